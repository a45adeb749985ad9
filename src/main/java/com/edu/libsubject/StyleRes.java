package com.edu.libsubject;

import com.edu.jijiankuke.R;

/**
 * Style ids used by the stamp picker, as the build generates them.
 */
public final class StyleRes {
    public static final int sign_dialog_style = R.style.sign_dialog_style;
}
