/*
 * Gives framework code named drawable ids, each copied from the field of the same name in
 * R.drawable; the class has no behaviour.
 */
package com.edu.framework;

/**
 * Drawables that framework code loads (values from the generated R).
 */
public final class DrawableRes {
    /**
     * A drawable must stay in the resources for its line to compile.
     */
    public static final int ic_error = R.drawable.ic_error;
    public static final int icon_boy = R.drawable.icon_boy;
    public static final int icon_common = R.drawable.icon_common;
    public static final int icon_girl = R.drawable.icon_girl;
    public static final int img_normal_man = R.drawable.img_normal_man;
    public static final int img_normal_women = R.drawable.img_normal_women;
    public static final int iv_indicator = R.drawable.iv_indicator;
    public static final int iv_indicator_current = R.drawable.iv_indicator_current;
    public static final int jz_loading = R.drawable.jz_loading;
    public static final int webview_loading = R.drawable.webview_loading;
}
