package com.edu.usercontent;

/**
 * Colours of the sign-in screens (values from the generated R).
 */
public final class ColorIds {
    public static final int blue_1A67D6 = R.color.blue_1A67D6;
}
