/*
 * Overlay dialog for a sign-in request received over EduSmartClient. setEvent stores the request.
 * Tapping the image sends it back to its sender as request 19, clears the SignInCache flag and
 * dismisses. dismiss posts a SignInEvent only while that flag is still set, so a tap never posts
 * one, while closing the dialog any other way with the flag set does.
 */
package com.edu.jijiankuke.common.dialog;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.edu.framework.app.AppContext;
import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.SignInEvent;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.user2.SignInCache;
import com.edu.jijiankuke.R;

public class SignInDialog extends BaseDialog implements View.OnClickListener {
    private NettyEventDto event;

    public SignInDialog() {
        super(AppContext.getContext());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_sign_in);
        setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        findViewById(R.id.imgSignIn).setOnClickListener(this);
    }

    /**
     * Must be called before the image can be tapped, because onClick reads event and its sender.
     */
    public void setEvent(NettyEventDto dto) {
        event = dto;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Trace: flag true and the user taps; onClick sets it false, then dismiss runs and posts
        // nothing.
        if (SignInCache.getInstance().isSignInStata()) {
            EventBus2.post(new SignInEvent());
        }
    }

    @Override
    public void onClick(View view) {
        event.setReceiverId(event.getSendUser().getId());
        // 19: 签到应答事件
        EduSmartClient.getSingleton().sendRequest(event, 19);
        // Cleared before dismiss so the SignInEvent branch is skipped for a completed sign-in.
        SignInCache.getInstance().setSignInStata(false);
        this.dismiss();
    }
}
