/*
 * Two-button check shown before submitting. The window is untitled and transparent, and an outside
 * touch does not cancel it. Cancel and ok go to a SubmitCheckListener set through setListener.
 * Every click dismisses the dialog before any callback.
 */
package com.edu.subject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.edu.framework.view.clickable.EduButton;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;

public class SubmitCheckDialog extends Dialog implements View.OnClickListener {
    private EduButton cancelButton;
    private EduButton okButton;

    private SubmitCheckListener listener;

    public SubmitCheckDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(SubjectLayouts.dialog_submit_check);
        // The back key can still cancel the dialog, and that closes it without calling either
        // listener method.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        cancelButton = (EduButton) findViewById(ViewIdConstants.btn_cancel);
        okButton = (EduButton) findViewById(ViewIdConstants.btn_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setListener(SubmitCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check closes the dialog even when no listener has been set.
        dismiss();
        if(listener == null) {
            return;
        }
        // Clicks are told apart by view id, so only the two wired buttons reach a callback.
        if (v.getId() == ViewIdConstants.btn_cancel) {
            listener.onCancel();
        } else if (v.getId() == ViewIdConstants.btn_ok) {
            listener.onConfirm();
        }
    }

    /**
     * 回调接口
     */
    public interface SubmitCheckListener {
        void onConfirm();
        void onCancel();
    }
}
