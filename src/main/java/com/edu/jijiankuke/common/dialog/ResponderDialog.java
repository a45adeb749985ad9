/*
 * Overlay dialog for a classroom quick-response round. onNewEvent stores the incoming event and
 * resets the state to a raised hand, not yet responded. Before a result arrives, tapping sends the
 * event back to its sender as request 17 and dismisses. showResult shows the rank image, marks the
 * round as responded, shows the dialog if it is hidden and schedules a delayed dismiss. After
 * that, a tap only closes the dialog.
 */
package com.edu.jijiankuke.common.dialog;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.edu.framework.app.AppContext;
import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.jijiankuke.R;

public class ResponderDialog extends BaseDialog implements View.OnClickListener {
    private NettyEventDto event;
    private ImageView responderImage;
    /**
     * Chooses what a tap does: false sends the response, true just closes.
     */
    private boolean responded = false;

    public ResponderDialog() {
        super(AppContext.getContext());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_responder);
        setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        responderImage = findViewById(R.id.imgResponder);
        responderImage.setOnClickListener(this);
    }

    /**
     * Must run before the first unresponded tap, because onClick reads event and its sender.
     */
    public void onNewEvent(NettyEventDto dto) {
        if (responderImage != null) {
            responderImage.setBackgroundResource(R.drawable.ic_hand_up);
        }
        this.event = dto;
        responded = false;

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public boolean isResponded() {
        return responded;
    }

    /**
     * type 1, 2 or 3 picks the matching rank image; any other value, such as 0 or 4, shows the
     * fail image. responded is set only when the image view exists.
     */
    public void showResult(int type) {
        if (responderImage != null) {
            responded = true;
            // 课堂应答：1-第一，2-第二，3-第三，其它-失败
            switch (type) {
                case 1:
                    responderImage.setBackgroundResource(R.drawable.ic_responder_first);
                    break;
                case 2:
                    responderImage.setBackgroundResource(R.drawable.ic_responder_two);
                    break;
                case 3:
                    responderImage.setBackgroundResource(R.drawable.ic_responder_three);
                    break;
                default:
                    responderImage.setBackgroundResource(R.drawable.ic_responder_fail);
                    break;

            }
        }
        if (!isShowing()) {
            this.show();
        }
        // Delay handled by BaseDialog; a new showResult call schedules it again.
        this.dismissDelayed(3000);
    }

    @Override
    public void onClick(View view) {
        // The dismiss override only calls super, so both branches close the dialog the same way.
        if (responded) {
            super.dismiss();
        } else {
            // Sets the receiver to the original sender so the reply goes back to whoever started
            // the round.
            event.setReceiverId(event.getSendUser().getId());
            // 17: 抢答应答事件
            EduSmartClient.getSingleton().sendRequest(event, 17);
            this.dismiss();
        }
    }
}
