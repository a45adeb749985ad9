/*
 * Shows a debug screen, reached through the ARouter path below, that toggles the AppContext
 * enabled flag and exports the app's own files. initView opens a non-cancellable password dialog
 * unless the flag is already on. A wrong entry shows a toast and reopens the dialog, and cancel
 * closes the activity. initData mirrors the flag into the swLog checkbox and wires its click to
 * write the checkbox state back to AppContext.
 */
package com.edu.framework.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncryptUtils;
import com.edu.framework.LayoutIds;
import com.edu.framework.R2;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.BaseActivity;
import com.edu.framework.util.FileCopyUtil;
import com.edu.framework.util.ToastUtil;

/**
 * ARouter opens this screen through this exact path string, so callers must use it unchanged.
 */
@Route(path = "/debug/EduDebugActivity")
public class EduDebugActivity extends BaseActivity {

    @BindView(R2.id.swLog)
    public CheckBox swLog;
    /**
     * SHA-256 of the password (upper-case hex, as EncryptUtils writes it), compared with the digest of the dialog
     * input; the input is case-sensitive, and any mismatch reopens the prompt.
     */
    private String passwordSha256 = "AA4D7BECE524D3385CBEDDDB3AB37AAF28CAB282E9083B4C8449C85E40400655";

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already holds the new state
     * passed to AppContext.
     */
    private void onLogSwitchClick(View view) {
        AppContext.setEnabled(swLog.isChecked());
    }

    private void checkPassword(EditText editText, DialogInterface dialog, int which) {
        String pwd = editText.getText().toString();
        // Hashes the raw text with SHA-256 and compares it with the stored upper-case hex. On a
        // match nothing more happens here, and the positive button simply closes the dialog.
        if (!EncryptUtils.encryptSHA256ToString(pwd).equals(passwordSha256)) {
            ToastUtil.showShortToast("密码错误");
            // Each retry builds a fresh dialog, so the user is asked again until the input matches
            // or they cancel.
            showPasswordDialog();
        }
    }

    /**
     * Cancelling leaves the debug screen entirely rather than showing it without the password.
     */
    private void onPasswordCancel(DialogInterface dialog, int which) {
        finish();
    }

    private void showPasswordDialog() {
        // With the flag already on, no password is asked, so reopening the screen after enabling
        // it skips the prompt.
        if (AppContext.isEnabled()) {
            return;
        }
        EditText editText = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入密码");
        builder.setView(editText);
        builder.setCancelable(false);
        // Swallow the back key so the dialog cannot be dismissed without a choice
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        // The lambda captures this EditText, so the check reads whatever text it holds when the
        // button is pressed.
        builder.setPositiveButton("确定", (dialog, which) -> checkPassword(editText, dialog, which));

        builder.setNegativeButton("取消", (dialog, which) -> onPasswordCancel(dialog, which));
        builder.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_edu_debug;
    }

    @Override
    protected void initView() {
        showPasswordDialog();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Starts the checkbox from the current flag so it shows what AppContext already holds.
        swLog.setChecked(AppContext.isEnabled());
        swLog.setOnClickListener(view -> onLogSwitchClick(view));
    }

    /**
     * Delegates the whole export to FileCopyUtil, passing this activity as the context.
     */
    public void onExportClick(View view) {
        FileCopyUtil.copyOwnFilesToExternal(this);
    }
}
