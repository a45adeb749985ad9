package com.edu.review;

/** drawable resource ids of the review screens, taken from the generated R. */
public final class ReviewDrawables {
    public static final int select_course_down_img = R.drawable.select_course_down_img;
    public static final int shape_btn_practicemore_bg = R.drawable.shape_btn_practicemore_bg;
    public static final int shape_corner_enter_blue = R.drawable.shape_corner_enter_blue;
    public static final int shape_title_name_choose = R.drawable.shape_title_name_choose;
    public static final int shape_title_name_normal = R.drawable.shape_title_name_normal;
}
