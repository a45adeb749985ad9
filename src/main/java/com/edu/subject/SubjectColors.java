package com.edu.subject;

import com.edu.jijiankuke.R;

/**
 * Colour ids of the exercise and result screens, as the build generates them.
 */
public final class SubjectColors {
    public static final int blue_4E54E1 = R.color.blue_4E54E1;
    public static final int color_FFFFFFFF = R.color.color_FFFFFFFF;
}
