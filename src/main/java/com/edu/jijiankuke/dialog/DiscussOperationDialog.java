/*
 * Runs one text-entry dialog in three modes chosen by an int type: 1 posts a comment, 2 files a
 * report and 3 sends a reply, each with its own title and input hint. Submitting empty input shows
 * a toast for the current mode and stops; otherwise the keyboard is hidden and the text and type
 * go to the listener. setType switches an existing instance to another mode. Cancel hides the
 * keyboard and dismisses.
 */
package com.edu.jijiankuke.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;

public class DiscussOperationDialog extends BaseDialog {
    private TextView titleView;
    private EditText inputView;
    private DiscussSubmitListener listener;

    /**
     * Any value other than 1, 2 or 3 leaves the title and hint unchanged, and its empty-input
     * toast is the comment one.
     */
    private int type;

    public interface DiscussSubmitListener {
        void onSubmit(String content, int type);
    }

    public DiscussOperationDialog(Context context, int operationType) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_discuss_operation);
        setCanceledOnTouchOutside(false);

        this.type = operationType;
        initViews();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        inputView = findViewById(R.id.etInfo);

        findViewById(R.id.btnCancel).setOnClickListener((View v) -> onCancelClick(v));
        findViewById(R.id.btnSure).setOnClickListener((View v) -> onSureClick(v));

        updateHint();
    }

    private void onCancelClick(View v) {
        closeDialog();
    }

    private void onSureClick(View v) {
        submit();
    }

    /**
     * The keyboard is hidden first, while the input view is still attached to the dialog's window.
     */
    private void closeDialog() {
        hideKeyboard();
        dismiss();
    }

    private void submit() {
        // Only zero-length text is rejected; text made of spaces passes as content.
        if (inputView.getText().toString().isEmpty()) {
            String hint = "请输入评论内容！";
            if (type == 3) {
                hint = "请输入回复内容！";
            } else {
                if (type == 2) {
                    hint = "请填写举报原因，确保真实性！";
                }
            }

            ToastUtil.showShortToastWithContext(context, hint);
            return;
        }

        hideKeyboard();
        // The dialog is not dismissed here; the listener closes it or keeps it open for another
        // try.
        listener.onSubmit(inputView.getText().toString(), type);
    }

    private void updateHint() {
        if (type == 1) {
            titleView.setText("发表评论");
            inputView.setHint("请输入评论内容！");
        } else if (type == 2) {
            titleView.setText("举报");
            inputView.setHint("请填写举报原因，确保真实性！");
        } else if (type == 3) {
            titleView.setText("回复");
            inputView.setHint("请输入回复内容！");
        }
    }

    public void setListener(DiscussSubmitListener l) {
        this.listener = l;
    }

    /**
     * Clearing the input stops text typed in one mode from being submitted under the next.
     */
    public void setType(int type) {
        this.type = type;
        inputView.setText(null);

        updateHint();
    }
}
