package com.edu.usercontent;

/**
 * Drawables of the login and register screens (values from the generated R).
 */
public final class DrawableIds {
    public static final int select_btn_login = R.drawable.select_btn_login;
    public static final int shape_login_btn_bg_unnormal = R.drawable.shape_login_btn_bg_unnormal;
}
