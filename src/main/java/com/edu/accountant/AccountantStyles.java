package com.edu.accountant;

import android.graphics.Typeface;

/** Text styles of ACTextView's spans. */
public final class AccountantStyles {
    public static final int STVBold = Typeface.BOLD;
}
