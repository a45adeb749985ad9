/*
 * Lists the view ids that framework code looks up, written as literal ints rather than read from
 * R, so they are fixed when this class is compiled.
 */
package com.edu.framework;

/**
 * View ids that framework code looks up (the same values as in the app's other id classes).
 */
public final class ViewIds {
    /**
     * These literals do not follow changes to R, so each must be kept equal by hand to the id the
     * resources assign; swLog uses the same literal as R2.id.swLog.
     */
    public static final int btn_delete = 2131296487;
    public static final int imgLoading = 2131296801;
    public static final int indicator = 2131296853;
    public static final int iv_img = 2131296901;
    public static final int jzVideo = 2131296913;
    public static final int loading_view = 2131296978;
    public static final int pb_loading = 2131297103;
    public static final int photoView = 2131297106;
    public static final int start = 2131297341;
    public static final int swLog = 2131297365;
    public static final int tvInfo = 2131297542;
    public static final int tvLoadingInfo = 2131297554;
    public static final int tvMsg = 2131297565;
    public static final int tvTitle = 2131297639;
    public static final int tv_progress = 2131297704;
    public static final int view_pager_photo = 2131297803;
    public static final int vp_pics = 2131297817;
    public static final int web_view = 2131297818;
}
