/*
 * Named int constants, grouped under button and image header comments and annotated by the class
 * comment as image resource IDs. Each is a compile-time constant that javac inlines into the code
 * that reads it, so changing a literal means recompiling that code. All values are distinct. The
 * class is final, but it keeps Java's implicit public constructor.
 */
package app.ui.dimen;

/**
 * 图片资源 ID
 */
public final class DrawableRes {
    // ============ 按钮 ============
    public static final int btn_add_photo = 2131623945;
    public static final int btn_card = 2131623946;
    public static final int btn_close_dialog = 2131623947;
    public static final int btn_close_menu = 2131623948;
    public static final int btn_close_subject_card = 2131623949;
    public static final int btn_del_img = 2131623950;
    public static final int btn_entry_minus = 2131623951;
    public static final int btn_entry_plus = 2131623952;
    public static final int btn_fav = 2131623953;
    public static final int btn_fav_un = 2131623954;
    public static final int btn_line = 2131623955;
    public static final int btn_page_next = 2131623956;
    public static final int btn_page_pre = 2131623957;
    public static final int btn_recycle_bin = 2131623958;
    public static final int btn_shortcut_key_help = 2131623959;
    public static final int btn_sign = 2131623960;
    public static final int btn_submit = 2131623961;

    // ============ 图片 ============
    public static final int grid_camera = 2131623963;
    public static final int ic_appicon = 2131623964;
    public static final int ic_arrow_down = 2131623965;
    public static final int ic_bill_analysis_header = 2131623966;
    public static final int ic_bottom = 2131623976;
    public static final int ic_eye_close = 2131623983;
    public static final int ic_eye_open = 2131623984;
    public static final int ic_indicator = 2131623995;
    public static final int ic_indicator_current = 2131623996;
    public static final int ic_launcher = 2131623997;
    public static final int ic_launcher_round = 2131623998;
    public static final int ic_loading = 2131624002;
    public static final int ic_study_task = 2131624013;
    public static final int ic_timer = 2131624018;
}
