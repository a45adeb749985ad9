/*
 * Shows a title-less dialog with a transparent background that outside taps cannot close. Cancel
 * dismisses it, while confirm only calls onTimeUp on the listener and leaves closing to that
 * listener. setTitle picks which of two reasons appears in the title's secondary text.
 */
package com.edu.jijiankuke.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;

public class ContinueAnswerDialog extends BaseDialog {
    private SpannableTextView titleView;
    private ContinueAnswerListener listener;

    public interface ContinueAnswerListener {
        void onTimeUp();
    }

    public ContinueAnswerDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_continue_answer);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);

        findViewById(R.id.btnCancel).setOnClickListener((View v) -> onCancelClick(v));
        findViewById(R.id.btnSure).setOnClickListener((View v) -> onSureClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSureClick(View v) {
        // setListener has to be called before confirm is tapped, because the listener is called
        // directly.
        listener.onTimeUp();
    }

    public void setListener(ContinueAnswerListener l) {
        this.listener = l;
    }

    /**
     * Overrides Dialog.setTitle(int), normally a string resource id, and reads the int as a type
     * code: 1 shows the answering-time-ended text, and any other value shows the attempts-used-up
     * text.
     */
    @Override
    public void setTitle(int type) {
        if (1 == type) {
            titleView.setSecondaryText("\n作答时间已截止,");
        } else {
            titleView.setSecondaryText("\n作答次数已用完,");
        }
    }
}
