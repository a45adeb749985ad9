/*
 * Confirmation dialog whose icon, message and confirm label depend on the type passed in. Cancel
 * dismisses the dialog. Confirm passes the type to the listener and does not dismiss, so the
 * listener decides whether to close. Touching outside does not cancel it.
 */
package com.edu.jijiankuke.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.jijiankuke.R;

public class CustomDialog extends BaseDialog {
    private OnDialogActionListener listener;//事件监听
    /**
     * Set before initViews runs, because the layout choices read it.
     */
    private int type = 0;
    private TextView infoView;

    public CustomDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        this.type = type;
        initViews();
    }

    private void initViews() {
        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnExit = findViewById(R.id.btnExit);
        ImageView imgDialogLogo = findViewById(R.id.imgDialogLogo);
        infoView = findViewById(R.id.tvInfo);
        btnCancel.setOnClickListener(v -> onCancelClick(v));
        btnExit.setOnClickListener(v -> onExitClick(v));

        // type: 1-退出登录，2-清除缓存，3-删除收藏，4-删除错题，其它-通用确认
        if (type != 1) {
            // Every type except 1 gets the delete label and the clear-cache background. The
            // default branch below then replaces the label. Example: type 7 ends with the label
            // "确定" but keeps the shape_clear_cache background.
            btnExit.setText(R.string.delete);
            btnExit.setBackgroundResource(R.drawable.shape_clear_cache);
        }

        if(type == 1) {
            imgDialogLogo.setBackgroundResource(R.drawable.ic_logout);
            infoView.setText(R.string.logout_toast);
        } else if (type == 2) {
            imgDialogLogo.setBackgroundResource(R.drawable.ic_clear_cache_dialog);
            infoView.setText(R.string.clear_cache_toast);
        } else if(type == 3) {
            imgDialogLogo.setBackgroundResource(R.drawable.ic_delete_favourite);
            infoView.setText(R.string.delete_favourite_toast);
        } else if(type == 4) {
            imgDialogLogo.setBackgroundResource(R.drawable.ic_delete_favourite);
            infoView.setText(R.string.delete_error_toast);
        } else {
            // Covers every type not matched above, including 0 and negative values.
            imgDialogLogo.setBackgroundResource(R.drawable.ic_delete_favourite);
            infoView.setText("确定要执行此操作吗?");
            btnExit.setText("确定");
        }
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    /**
     * listener is used without a null check, so setOnDialogActionListener must be called before
     * the user can press confirm.
     */
    private void onExitClick(View view) {
        listener.onAction(type);
    }

    public void setOnDialogActionListener(OnDialogActionListener listener) {
        this.listener = listener;
    }

    public interface OnDialogActionListener {
        void onAction(int type);
    }
}
