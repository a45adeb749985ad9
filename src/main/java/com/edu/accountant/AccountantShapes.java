package com.edu.accountant;

/** drawable resource ids of the accountant screens, taken from the generated R. */
public final class AccountantShapes {
    public static final int shape_level_one_open = R.drawable.shape_level_one_open;
    public static final int shape_level_two_bottom = R.drawable.shape_level_two_bottom;
    public static final int shape_level_two_common = R.drawable.shape_level_two_common;
    public static final int shape_res_done_count_bg = R.drawable.shape_res_done_count_bg;
    public static final int shape_res_undo_count_bg = R.drawable.shape_res_undo_count_bg;
}
