/*
 * Untitled dialog with a transparent window background. It tells the user that a mouse and
 * keyboard give the best experience on voucher questions, and asks whether to go on answering
 * without them. The constructor inflates the layout, wires the cancel, ok and close buttons to the
 * dialog itself, and fills the tip text from HTML. Each click first dismisses the dialog, then
 * reports cancel or confirm to the KeyboardCheckListener when one is present.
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

public class KeyboardCheckDialog extends Dialog implements View.OnClickListener {
    private EduButton cancelButton;
    private EduButton closeButton;
    private EduButton okButton;
    private TextView tipsText;
    private KeyboardCheckListener listener;

    public KeyboardCheckDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(SubjectLayouts.dialog_keyboard_check);
        setCanceledOnTouchOutside(false);
        // initViews must run after setContentView, since findViewById searches the inflated
        // layout. It also assigns tipsText, which the next lines use.
        initViews();

        // The br tags become line breaks after Html.fromHtml renders the text.
        String tips = "使用鼠标键盘能在你回答凭证题时带来<br>最好的使用体验。是否要在未使用鼠标<br>键盘的情况下继续答题？";
        tipsText.setText(Html.fromHtml(tips));
    }

    private void initViews() {
        cancelButton = (EduButton) findViewById(ViewIdConstants.btn_cancel);
        okButton = (EduButton) findViewById(ViewIdConstants.btn_ok);
        closeButton = (EduButton) findViewById(ViewIdConstants.imgbtn_close_dialog);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        tipsText = (TextView) findViewById(ViewIdConstants.tv_tips_content);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener check means any button closes the dialog, even when there
        // is no listener.
        dismiss();
        if (listener == null) {
            return;
        }

        // The close button's id matches neither branch, so closing only dismisses and sends no
        // callback.
        if (v.getId() == ViewIdConstants.btn_cancel
                || v.getId() == ViewIdConstants.btn_reinspection) {
            listener.onCancel();
        } else if (v.getId() == ViewIdConstants.btn_ok) {
            listener.onConfirm();
        }

    }

    public interface KeyboardCheckListener {
        void onConfirm();

        void onCancel();
    }
}
