package com.edu.accountant;

/** color resource ids of the accountant screens, taken from the generated R. */
public final class AccountantColors {
    public static final int black_222222 = R.color.black_222222;
    public static final int blue_4E54E1 = R.color.blue_4E54E1;
    public static final int green_59C16F = R.color.green_59C16F;
}
