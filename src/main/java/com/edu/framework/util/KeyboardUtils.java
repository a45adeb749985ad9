/*
 * Wraps InputMethodManager to hide or show the soft keyboard for a view's window, and tells
 * whether a touch falls outside an EditText. It also keeps an input above the keyboard by
 * scrolling its root view. The hide and show calls look up the manager from the view's own
 * context.
 */
package com.edu.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token is used, so the keyboard is still
        // hidden for the activity's window.
        hideKeyboardForView(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboardForView(View view) {
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** True when the touch lands outside the focused EditText (false for any other view). */
    public static boolean isOutsideEditText(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Raw coordinates are screen coordinates, which match getLocationOnScreen. For example, an
        // EditText at y 400 with height 80 counts a touch at y 490 as outside, since 490 > 480.
        return x < location[0] || x > location[0] + view.getWidth() || y < location[1] || y > location[1] + view.getHeight();
    }

    /** While the keyboard covers the input, scrolls the root up so the input stays visible. */
    public static void adjustScrollOnKeyboard(final ViewGroup root, final View input) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int covered = root.getRootView().getHeight() - visible.bottom;
            // More than a quarter of the root height covered counts as the keyboard being open,
            // for example 600 of 2000 pixels; a smaller gap resets the scroll.
            if (covered > root.getRootView().getHeight() / 4) {
                int[] location = new int[2];
                input.getLocationInWindow(location);
                int overlap = location[1] + input.getHeight() - visible.bottom;
                if (overlap > 0) {
                    // Once scrolled, the input sits higher, so the next layout pass finds no
                    // overlap and does not scroll again.
                    root.scrollBy(0, overlap);
                }
            } else if (root.getScrollY() != 0) {
                root.scrollTo(0, 0);
            }
        });
    }
}
