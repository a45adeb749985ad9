/*
 * Base dialog that removes the title bar and makes the window background transparent while it is
 * being constructed, so a subclass can call setContentView right after super() and only its own
 * layout shows.
 */
package com.edu.libsubject.core.impl.entry.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public class BaseTransparentDialog extends Dialog {
    protected Context mContext;

    public BaseTransparentDialog(Context context) {
        super(context);
        getWindow();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                BaseTransparentDialog.this.dismiss();
            }
        };
        this.mContext = context;
        setupWindow();
    }

    private void setupWindow() {
        // It must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replacing the default window background leaves only the content view's drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
