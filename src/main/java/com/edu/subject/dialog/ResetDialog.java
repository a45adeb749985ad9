/*
 * Confirmation dialog for answering again, warning that earlier answer data will be cleared. It
 * builds an untitled, transparent window that an outside touch cannot cancel, and wires cancel, ok
 * and close to itself. Any click dismisses the dialog. Only ok then calls the ResetListener's
 * onConfirm.
 */
package com.edu.subject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.edu.framework.view.clickable.EduButton;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;

/**
 * 重新作答确认dialog
 */
public class ResetDialog extends Dialog implements View.OnClickListener {
    private EduButton cancelButton;
    private EduButton closeButton;     //关闭
    private EduButton okButton;

    private TextView infoText;

    private ResetListener listener;

    public ResetDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(SubjectLayouts.dialog_reset);
        setCanceledOnTouchOutside(false);
        initViews();
        // Needs infoText, which initViews assigns. The font tag colours the word orange and the br
        // tag breaks the line.
        infoText.setText(Html.fromHtml("若选择<font color= '#FF9D33'>重新</font>作答<br>则之前答题的数据将会被清空"));
    }

    private void initViews() {
        cancelButton = (EduButton) findViewById(ViewIdConstants.btn_cancel);
        okButton = (EduButton) findViewById(ViewIdConstants.btn_ok);
        closeButton = (EduButton) findViewById(ViewIdConstants.img_close_dialog);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        infoText = (TextView) findViewById(ViewIdConstants.tvInfo);
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setListener(ResetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel and close end after the dismiss, because only ok leads to a callback.
        dismiss();
        if (listener == null) {
            return;
        }

        if (v.getId() == ViewIdConstants.btn_ok) {
            listener.onConfirm();
        }
    }

    /**
     * 回调接口
     */
    public interface ResetListener {
        void onConfirm();
    }
}
