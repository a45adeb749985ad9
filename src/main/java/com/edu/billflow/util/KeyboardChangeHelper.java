package com.edu.billflow.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard of an activity comes up or goes down, from the visible part of its
 * window: a shrink of more than a quarter of the window's height counts as the keyboard.
 */
public class KeyboardChangeHelper {

    public interface OnKeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    private final View rootView;
    private OnKeyboardChangeListener listener;
    private boolean shown;

    public KeyboardChangeHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    private void onLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        int keyboardHeight = height - visible.bottom;
        boolean nowShown = height > 0 && keyboardHeight > height / 4;
        if (listener != null && nowShown != shown) {
            if (nowShown) {
                listener.onKeyboardShow(keyboardHeight);
            } else {
                listener.onKeyboardHide(keyboardHeight);
            }
        }
        shown = nowShown;
    }
}
