/*
 * Shows toasts from anywhere in the app. All of them go through one stored Toast, so a new message
 * replaces the one on screen instead of waiting in a queue.
 */
package com.edu.framework.util;

import android.content.Context;
import android.widget.Toast;

import com.edu.framework.app.AppContext;

public class ToastUtil {

    /**
     * Holds the last toast shown, so the next call can cancel it.
     */
    private static Toast toast;

    public static void showLongToast(String content) {
        showToast(AppContext.getContext(), content, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String content) {
        showToast(AppContext.getContext(), content, Toast.LENGTH_SHORT);
    }


    /**
     * 在任意activity 里面没有 上下文的时候，需要传一下
     */
    public static void showShortToastWithContext(Context context, String content) {
        showToast(context, content, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            // The application context keeps the toast from holding a reference to an activity.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            // Cancelling first makes the new text appear at once rather than after the old toast
            // times out.
            toast.cancel();
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        }
        toast.show();
    }
}
