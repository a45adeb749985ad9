/*
 * Dialog for entering an activation code. The constructor sets up a transparent window, inflates
 * the layout and wires the two buttons. Sure rejects empty input with a toast; otherwise it hides
 * the keyboard and hands the text to the registered listener without dismissing, so the caller
 * decides whether to clearInput or dismiss.
 */
package com.edu.jijiankuke.dialog2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;

public class ActivationCodeDialog extends BaseDialog {
    private EditText codeInput;
    private ActivationListener listener;

    public ActivationCodeDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_activation_code);
        // Touching outside the dialog does not close it; the cancel button dismisses it.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    public void hideKeyboard() {
        // The keyboard is hidden only when the input method manager reports itself active, using
        // the code field's window token.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.codeInput.getWindowToken(), 2);
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onSureClicked(View v) {
        submitCode();
    }

    private void bindViews() {
        findViewById(R.id.btnCancel).setOnClickListener(v -> onCancelClicked(v));
        findViewById(R.id.btnSure).setOnClickListener(v -> onSureClicked(v));
        this.codeInput = (EditText) findViewById(R.id.etCode);
    }

    private void submitCode() {
        // Empty input shows the toast "please enter the activation code" and returns before the
        // listener is reached; whitespace-only input is not treated as empty.
        if (this.codeInput.getText().toString().isEmpty()) {
            ToastUtil.showShortToastWithContext(this.context, "请输入激活码");
            return;
        }
        hideKeyboard();
        // The listener is called without a null check, so setActivationListener must be called
        // before the user can tap Sure.
        this.listener.onCodeEntered(this.codeInput.getText().toString());
    }

    public void setActivationListener(ActivationListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller reset the field, for example after a code is rejected, while the dialog
     * stays open.
     */
    public void clearInput() {
        this.codeInput.setText("");
    }

    public interface ActivationListener {
        void onCodeEntered(String str);
    }
}
