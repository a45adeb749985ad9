package com.edu.jijiankuke.host;

import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The host's soft keyboard (registered in robolectric.properties): hideSoftInputFromWindow answers as a device does,
 * true only when the keyboard was shown (and hides it), false when none was up. Robolectric's own shadow always
 * answers true.
 */
@Implements(InputMethodManager.class)
public class ShadowSoftKeyboard extends ShadowInputMethodManager {

    @Implementation
    @Override
    protected boolean hideSoftInputFromWindow(IBinder windowToken, int flags, ResultReceiver resultReceiver) {
        boolean shown = isSoftInputVisible();
        super.hideSoftInputFromWindow(windowToken, flags, resultReceiver);
        return shown;
    }
}
