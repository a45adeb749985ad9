/*
 * Notice dialog built on the application context instead of an activity, so its window is set to
 * an overlay type. That type is TYPE_APPLICATION_OVERLAY from API 26, where apps can no longer use
 * TYPE_SYSTEM_ALERT, and TYPE_SYSTEM_ALERT below it. Showing it needs the overlay permission. The
 * close icon and the confirm button both just dismiss it.
 */
package com.edu.jijiankuke.common.dialog;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.edu.framework.app.AppContext;
import com.edu.jijiankuke.R;

public class KickedOutDialog extends Dialog {
    public KickedOutDialog() {

        super(AppContext.getContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_kickedout);
        setCanceledOnTouchOutside(false);
        // API 26 is where TYPE_APPLICATION_OVERLAY replaced the system-alert types for ordinary
        // apps.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        initViews();
    }

    private void initViews() {
        Button btnSure = findViewById(R.id.btn_sure);
        // 关闭
        ImageView imgbtnClose = findViewById(R.id.imgbtn_close_dialog);
        imgbtnClose.setOnClickListener(v -> onCloseClick(v));

        // 确定
        btnSure.setOnClickListener(v -> onSureClick(v));
    }

    private void onCloseClick(View view) {
        this.dismiss();

    }

    private void onSureClick(View view) {
        this.dismiss();
    }
}
