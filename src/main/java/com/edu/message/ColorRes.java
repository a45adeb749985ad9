package com.edu.message;

/** color resource ids of the message screens, taken from the generated R. */
public final class ColorRes {
    public static final int appRightGray = R.color.appRightGray;
    public static final int white = R.color.white;
}
