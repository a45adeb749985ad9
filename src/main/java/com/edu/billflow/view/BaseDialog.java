/*
 * Base dialog that keeps the caller's context, drops the title bar and gives the window a
 * transparent background, so subclasses can draw their own frame around the content layout.
 */
package com.edu.billflow.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    protected Context context;
    protected Window window = getWindow();

    public BaseDialog(Context context) {
        super(context);
        new Handler() {

            @Override
            public void handleMessage(Message msg) {

                dismiss();
            }
        };

        this.context = context;
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Hands the window's current attribute object back to setAttributes, so changes already made
     * to that object take effect.
     */
    public void applyWindowAttributes() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        window.setAttributes(attr);
    }
}
