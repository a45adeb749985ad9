/*
 * Acts as the user at the debug screen's password prompt. find walks the dialog's view tree for
 * its text field. answer types into that field, clicks the positive button and drains the main
 * looper so the toast or the next dialog exists before asserting. passwordDialog fetches whichever
 * dialog Robolectric saw shown last. The test then clicks the log switch and reads the shared
 * enabled flag.
 */
package com.edu.framework.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.edu.framework.ViewIds;
import com.edu.framework.app.AppContext;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The debug screen asks for its password while dev logging is off; once in, its switch turns dev logging on.
 */
@RunWith(RobolectricTestRunner.class)
public class EduDebugActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        // Forced off before each test so that the password dialog appears.
        AppContext.setEnabled(false);
    }

    private static AlertDialog passwordDialog() {
        // Robolectric records the most recently shown dialog, and the cast expects an AppCompat
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(AlertDialog dialog, String password) {
        find(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so that the click's effects exist before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private static EditText find(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wrongPasswordAsksAgainAndTheSwitchTurnsDevLoggingOn() {
        EduDebugActivity activity = Robolectric.buildActivity(EduDebugActivity.class).setup().get();
        AlertDialog first = passwordDialog();
        assertTrue(first.isShowing());

        answer(first, "guess");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        AlertDialog second = passwordDialog();
        // A wrong password brings up a new dialog instance instead of reshowing the old one.
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        answer(second, "edu@jjkk");
        assertFalse(second.isShowing());
        // The accepted password dismisses the dialog but keeps the activity open.
        assertFalse(activity.isFinishing());

        // The click on the switch is what sets the flag that is checked next.
        activity.findViewById(ViewIds.swLog).performClick();
        assertTrue(AppContext.isEnabled());
    }
}
