/*
 * Decides how a D-pad key press is handled on a subject page, and returns true when the key is
 * consumed so default navigation stops. It compares the window's current focus with the page's
 * root view. Keys pressed while focus is inside the page are either swallowed or sent to the back
 * button. Keys pressed from outside may hand focus to the page through focusTab. Any exception is
 * logged and reported as not consumed.
 */
package com.edu.libsubject.content.focus;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ui.dimen.ViewIds;
import app.subject.view.SubjectPage;

import com.edu.framework.util.LogUtils;

public class FocusHandler {
    /**
     * Returns true only on a consumed key; a null page, an unmatched key or any exception gives
     * false, so default focus search runs.
     */
    public static boolean handleKeyNavigation(int keyCode, Window window, SubjectPage subjectPage) {
        if (subjectPage == null) {
            return false;
        }
        try {
            View rootView = subjectPage.getView();
            View focusedView = window.getCurrentFocus();
            LogUtils.logDebugWithTag("FocusHandler", keyCode + "," + rootView + "," + focusedView);
            // The root view is cast to ViewGroup; a ClassCastException here lands in the catch and
            // the method returns false. Inside the page, DOWN is not matched and falls through to
            // false.
            if (isFocusInside(focusedView, (ViewGroup) rootView)) {
                //焦点在内部
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    //按左直接失效
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    //按右直接失效
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    //焦点移到返回
                    window.findViewById(ViewIds.btnBack).requestFocus();
                    return true;
                }
            } else {
                // DOWN from a view tagged "toolbar" is consumed after focusTab(true, 2); from no
                // focus or the content container it calls focusTab(true, 4) but still returns
                // false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("toolbar")) {
                        subjectPage.focusTab(true, 2);
                        return true;
                    } else {
                        if (focusedView == null || focusedView.getId() == ViewIds.subjectContent) {
                            subjectPage.focusTab(true, 4);
                        }
                    }
                } else {
                    // For any other key, focusTab(true, 0) runs only when nothing is focused or
                    // the content container holds focus; both branches return false.
                    if (focusedView != null && focusedView.getId() != ViewIds.subjectContent) {
                        return false;
                    } else {
                        subjectPage.focusTab(true, 0);
                        return false;
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * getFocusedChild reports a direct child that has or contains focus, so focus anywhere in the
     * root's subtree counts, whichever view focusedView is.
     */
    private static boolean isFocusInside(View focusedView, ViewGroup rootView) {
        return focusedView == rootView
                || rootView.getFocusedChild() != null;
    }
}
