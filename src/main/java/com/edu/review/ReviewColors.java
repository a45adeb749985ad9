package com.edu.review;

/** color resource ids of the review screens, taken from the generated R. */
public final class ReviewColors {
    public static final int color_555555 = R.color.color_555555;
    public static final int color_FFFFFF = R.color.color_FFFFFF;
}
