package com.edu.billflow;

/**
 * Colours of the bill-flow screens (values from the generated R).
 */
public final class ResColor {
    public static final int black = com.edu.billflow.R.color.black;
    public static final int black_222222 = com.edu.billflow.R.color.black_222222;
    public static final int white = com.edu.billflow.R.color.white;
}
