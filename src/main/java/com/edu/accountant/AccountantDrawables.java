/*
 * Gives the accountant screens fixed names for drawable ids of the generated R, so other classes
 * refer to them through this class rather than through R.
 */
package com.edu.accountant;

/** drawable resource ids of the accountant screens, taken from the generated R. */
public final class AccountantDrawables {
    /**
     * Each value equals the matching R.drawable field, so it can be passed anywhere a drawable
     * resource id is accepted.
     */
    public static final int ic_doc = R.drawable.ic_doc;
    public static final int ic_game = R.drawable.ic_game;
    public static final int ic_right_arrow = R.drawable.ic_right_arrow;
    public static final int ic_up_arrow = R.drawable.ic_up_arrow;
    public static final int ic_video = R.drawable.ic_video;
    public static final int icon_first_level_close = R.drawable.icon_first_level_close;
    public static final int icon_first_level_open = R.drawable.icon_first_level_open;
    public static final int icon_second_level = R.drawable.icon_second_level;
    public static final int study_complete = R.drawable.study_complete;
    public static final int study_uncomplete = R.drawable.study_uncomplete;
}
