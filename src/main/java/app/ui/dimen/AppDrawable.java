/*
 * Re-exports drawable resource ids from the app's generated R class under the same names, so
 * question-engine code can refer to AppDrawable instead of com.edu.jijiankuke.R.
 */
package app.ui.dimen;

import com.edu.jijiankuke.R;

/**
 * Drawable ids of the question engine, as the build generates them.
 */
public final class AppDrawable {
    /**
     * Each value is a resource id, not a drawable: pass it to Resources or a view setter, and do
     * not store it across builds, since ids can change when resources are added or removed.
     */
    public static final int blank_selector_bg = R.drawable.blank_selector_bg;
    public static final int child_question_item_selector = R.drawable.child_question_item_selector;
    public static final int ic_error = R.drawable.ic_error;
    public static final int img_selector_sign = R.drawable.img_selector_sign;
    /**
     * The ten rbtn_selector_circle_ ids form two sets of five: one with current in the name (bare,
     * init, right, un_finish, wrong) and one without (critical, init, right, un_finish, wrong).
     */
    public static final int rbtn_selector_circle_critical = R.drawable.rbtn_selector_circle_critical;
    public static final int rbtn_selector_circle_current = R.drawable.rbtn_selector_circle_current;
    public static final int rbtn_selector_circle_current_init = R.drawable.rbtn_selector_circle_current_init;
    public static final int rbtn_selector_circle_current_right = R.drawable.rbtn_selector_circle_current_right;
    public static final int rbtn_selector_circle_current_un_finish = R.drawable.rbtn_selector_circle_current_un_finish;
    public static final int rbtn_selector_circle_current_wrong = R.drawable.rbtn_selector_circle_current_wrong;
    public static final int rbtn_selector_circle_init = R.drawable.rbtn_selector_circle_init;
    public static final int rbtn_selector_circle_right = R.drawable.rbtn_selector_circle_right;
    public static final int rbtn_selector_circle_un_finish = R.drawable.rbtn_selector_circle_un_finish;
    public static final int rbtn_selector_circle_wrong = R.drawable.rbtn_selector_circle_wrong;
    /**
     * When a drawable in res is renamed or deleted, its line here must change with it, or this
     * class no longer compiles.
     */
    public static final int shadow = R.drawable.shadow;
    public static final int shape_blank_label_bg_normal = R.drawable.shape_blank_label_bg_normal;
    public static final int shape_child_question_pop_bg = R.drawable.shape_child_question_pop_bg;
    /**
     * The shape_item_bg_ ids cover checked and normal, each also with a focused variant, plus
     * right and wrong.
     */
    public static final int shape_item_bg_checked = R.drawable.shape_item_bg_checked;
    public static final int shape_item_bg_checked_focused = R.drawable.shape_item_bg_checked_focused;
    public static final int shape_item_bg_normal = R.drawable.shape_item_bg_normal;
    public static final int shape_item_bg_normal_focused = R.drawable.shape_item_bg_normal_focused;
    public static final int shape_item_bg_right = R.drawable.shape_item_bg_right;
    public static final int shape_item_bg_wrong = R.drawable.shape_item_bg_wrong;
    /**
     * The entry_subject variants have only checked, checked_focused and normal, with no right or
     * wrong entries.
     */
    public static final int shape_item_entry_subject_bg_checked = R.drawable.shape_item_entry_subject_bg_checked;
    public static final int shape_item_entry_subject_bg_checked_focused = R.drawable.shape_item_entry_subject_bg_checked_focused;
    public static final int shape_item_entry_subject_bg_normal = R.drawable.shape_item_entry_subject_bg_normal;
    public static final int shape_line = R.drawable.shape_line;
    public static final int shape_menu_focus_blue = R.drawable.shape_menu_focus_blue;
    /**
     * The multi and single option backgrounds share the same four states (checked, normal, right,
     * wrong), so the same state can choose between either set.
     */
    public static final int shape_option_multi_bg_checked = R.drawable.shape_option_multi_bg_checked;
    public static final int shape_option_multi_bg_normal = R.drawable.shape_option_multi_bg_normal;
    public static final int shape_option_multi_bg_right = R.drawable.shape_option_multi_bg_right;
    public static final int shape_option_multi_bg_wrong = R.drawable.shape_option_multi_bg_wrong;
    public static final int shape_option_single_bg_checked = R.drawable.shape_option_single_bg_checked;
    public static final int shape_option_single_bg_normal = R.drawable.shape_option_single_bg_normal;
    public static final int shape_option_single_bg_right = R.drawable.shape_option_single_bg_right;
    public static final int shape_option_single_bg_wrong = R.drawable.shape_option_single_bg_wrong;
    public static final int shape_piechart_circle_current = R.drawable.shape_piechart_circle_current;
    public static final int shape_piechart_circle_focus = R.drawable.shape_piechart_circle_focus;
    public static final int shape_upload_bg_normal = R.drawable.shape_upload_bg_normal;
    public static final int shape_white_corner_15 = R.drawable.shape_white_corner_15;
}
