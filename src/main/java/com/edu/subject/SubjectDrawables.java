/*
 * Gathers the drawable ids of the exercise and result screens so their code can use
 * SubjectDrawables.name. Each field copies the id of the same name from com.edu.jijiankuke.R, the
 * app's generated R, not from an R of this package.
 */
package com.edu.subject;

import com.edu.jijiankuke.R;

/**
 * Drawable ids of the exercise and result screens, as the build generates them.
 */
public final class SubjectDrawables {
    public static final int bg_inbetweening_finishall = R.drawable.bg_inbetweening_finishall;
    public static final int bg_inbetweening_unfinishall = R.drawable.bg_inbetweening_unfinishall;
    public static final int ic_again = R.drawable.ic_again;
    public static final int ic_next_level = R.drawable.ic_next_level;
    public static final int rbtn_selector_ans_right = R.drawable.rbtn_selector_ans_right;
    public static final int rbtn_selector_ans_to_mark = R.drawable.rbtn_selector_ans_to_mark;
    public static final int rbtn_selector_ans_wrong = R.drawable.rbtn_selector_ans_wrong;
}
