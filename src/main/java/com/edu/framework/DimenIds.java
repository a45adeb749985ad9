/*
 * Defines named integer keys for dimension resources, which other code passes in place of literal
 * numbers. Nothing here computes or looks anything up; each value is only an id, and its
 * measurement is resolved elsewhere. Most of the constants are compile-time constants set inline.
 * The three thumb_image sizes are blank finals filled in by the static initializer when the class
 * is first initialised. Every value shares the 0x7f06 upper half and differs only in its low 16
 * bits. Declaration order does not follow numeric order, so neither a field's position nor
 * arithmetic on an id can find a neighbouring id.
 */
package com.edu.framework;

/**
 * Dimension resource ids.
 */
public final class DimenIds {

    /**
     * The design_tab ids step by one from 0x7f060192 to 0x7f060196, but the next declared value is
     * 0x7f060198. No name in this class holds 0x7f060197, so deriving an id by adding an offset to
     * another one can land on a value with no name here.
     */
    public static final int design_tab_max_width = 0x7f060192;
    public static final int design_tab_scrollable_min_width = 0x7f060193;
    public static final int design_tab_text_size = 0x7f060194;
    public static final int design_tab_text_size_2line = 0x7f060195;
    public static final int design_textinput_caption_translate_y = 0x7f060196;
    /**
     * The pair 0x7f060198 and 0x7f060199 are ids, not alpha fractions; the int stored is never a
     * number between 0 and 1 and must be resolved before it is used as an opacity.
     */
    public static final int disabled_alpha_material_dark = 0x7f060198;
    public static final int disabled_alpha_material_light = 0x7f060199;
    /**
     * dp_10, dp_4 and dp_40 hold ids, not lengths. dp_10 is 0x7f06019a, which is 2131100058 in
     * decimal, and never the number 10, so passing it straight to anything that expects a size
     * gives a huge wrong value. Their ids rise in the string order of the names (dp_10, dp_4,
     * dp_40) rather than in the order of the numbers inside those names.
     */
    public static final int dp_10 = 0x7f06019a;
    public static final int dp_4 = 0x7f06019b;
    public static final int dp_40 = 0x7f06019c;
    /**
     * After dp_40 at 0x7f06019c the next id is 0x7f0601a5, so the fastscroll ids do not directly
     * follow the preceding group numerically.
     */
    public static final int fastscroll_default_thickness = 0x7f0601a5;
    public static final int fastscroll_margin = 0x7f0601a6;
    public static final int fastscroll_minimum_range = 0x7f0601a7;
    /**
     * The fixed_ ids form an unbroken run from 0x7f0601a8 to 0x7f0601b9, one step apart, in the
     * same order as they are declared.
     */
    public static final int fixed_height = 0x7f0601a8;
    public static final int fixed_height_bottom_padding = 0x7f0601a9;
    public static final int fixed_height_top_padding_active = 0x7f0601aa;
    public static final int fixed_height_top_padding_inactive = 0x7f0601ab;
    public static final int fixed_icon_badge_grid_height = 0x7f0601ac;
    public static final int fixed_icon_badge_grid_width = 0x7f0601ad;
    public static final int fixed_icon_grid = 0x7f0601ae;
    public static final int fixed_label_active = 0x7f0601af;
    /**
     * This holds the id of a ratio, not the ratio itself; arithmetic on the int (for example
     * multiplying a label size by it) is meaningless until the value is resolved.
     */
    public static final int fixed_label_active_to_inactive_ratio = 0x7f0601b0;
    public static final int fixed_label_inactive = 0x7f0601b1;
    public static final int fixed_max_width = 0x7f0601b2;
    public static final int fixed_min_width = 0x7f0601b3;
    public static final int fixed_min_width_small_views = 0x7f0601b4;
    public static final int fixed_no_title_icon_container_height = 0x7f0601b5;
    public static final int fixed_no_title_icon_container_width = 0x7f0601b6;
    public static final int fixed_no_title_icon_height = 0x7f0601b7;
    public static final int fixed_no_title_icon_width = 0x7f0601b8;
    public static final int fixed_width_padding = 0x7f0601b9;
    /**
     * The highlight and hint alpha ids run from 0x7f0601be to 0x7f0601c4 without a break, so the
     * seven names map to seven consecutive ids.
     */
    public static final int highlight_alpha_material_colored = 0x7f0601be;
    public static final int highlight_alpha_material_dark = 0x7f0601bf;
    public static final int highlight_alpha_material_light = 0x7f0601c0;
    public static final int hint_alpha_material_dark = 0x7f0601c1;
    public static final int hint_alpha_material_light = 0x7f0601c2;
    public static final int hint_pressed_alpha_material_dark = 0x7f0601c3;
    public static final int hint_pressed_alpha_material_light = 0x7f0601c4;
    /**
     * These three touch-helper ids are consecutive (0x7f0601d3 to 0x7f0601d5); the names mention
     * speeds and velocities, but the stored ints carry no unit of their own.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0601d3;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0601d4;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0601d5;
    /**
     * The two jz_ start-button ids, 0x7f0601d6 and 0x7f0601d7, directly follow the touch-helper
     * run above them.
     */
    public static final int jz_start_button_w_h_fullscreen = 0x7f0601d6;
    public static final int jz_start_button_w_h_normal = 0x7f0601d7;
    /**
     * The material_emphasis ids jump to 0x7f0601f5 after 0x7f0601d7, so they do not follow the
     * previous group numerically.
     */
    public static final int material_emphasis_disabled = 0x7f0601f5;
    public static final int material_emphasis_high_type = 0x7f0601f6;
    public static final int material_emphasis_medium = 0x7f0601f7;
    /**
     * The two text-view test ids are consecutive, 0x7f060202 and 0x7f060203; the _override entry
     * is a separate id, not a flag on the first.
     */
    public static final int material_text_view_test_line_height = 0x7f060202;
    public static final int material_text_view_test_line_height_override = 0x7f060203;
    /**
     * def_height is 0x7f060162, well below the 0x7f060203 declared just above it, which shows that
     * file order and id order differ. default_dimension, declared further down, is the very next
     * id, 0x7f060163.
     */
    public static final int def_height = 0x7f060162;
    /**
     * The Main ids are split across the file: MainHeadIvWidth 0x6d, MainHeadMarginTop 0x6e,
     * MainItemBtnWith 0x70 and MainLogoutBtnMarginBottom 0x72 are here. MainItemBtnTextSize 0x6f
     * and MainItemTitleSize 0x71 fill the gaps a few lines below, so a search by name prefix, not
     * by position, finds the whole group.
     */
    public static final int MainHeadIvWidth = 0x7f06006d;
    public static final int MainHeadMarginTop = 0x7f06006e;
    public static final int MainItemBtnWith = 0x7f060070;
    public static final int MainLogoutBtnMarginBottom = 0x7f060072;
    /**
     * LoginIconText is 0x7f060062 and TitleTvSize is 0x7f0600a2; both names end in words about
     * text, but like every field here they are ids, not sizes.
     */
    public static final int LoginIconText = 0x7f060062;
    public static final int TitleTvSize = 0x7f0600a2;
    public static final int MainItemTitleSize = 0x7f060071;
    public static final int MainItemBtnTextSize = 0x7f06006f;
    /**
     * The Item ids are also out of order. ItemCourseCategoryMargin is 0x57 and
     * ItemDescribeTextSize is 0x5a, while ItemCourselistHeight 0x58 and ItemCourselistWith 0x59
     * come after them in the file.
     */
    public static final int ItemCourseCategoryMargin = 0x7f060057;
    public static final int ItemDescribeTextSize = 0x7f06005a;
    public static final int ItemCourselistHeight = 0x7f060058;
    public static final int ItemCourselistWith = 0x7f060059;
    /**
     * default_dimension, 0x7f060163, is numerically adjacent to def_height (0x7f060162) although
     * the two are declared apart; treat them as two distinct ids.
     */
    public static final int default_dimension = 0x7f060163;
    /**
     * The dialog-inset id and the common_title_padding id jump from 0x10e to 0x13f. The compat_
     * ids that follow then run consecutively from 0x140 to 0x146.
     */
    public static final int appcompat_dialog_background_inset = 0x7f06010e;
    public static final int common_title_padding = 0x7f06013f;
    public static final int compat_button_inset_horizontal_material = 0x7f060140;
    public static final int compat_button_inset_vertical_material = 0x7f060141;
    public static final int compat_button_padding_horizontal_material = 0x7f060142;
    public static final int compat_button_padding_vertical_material = 0x7f060143;
    public static final int compat_control_corner_material = 0x7f060144;
    public static final int compat_notification_large_icon_max_height = 0x7f060145;
    public static final int compat_notification_large_icon_max_width = 0x7f060146;
    /**
     * Most of the mtrl_btn ids step by one from 0x7f06021d, but 0x7f060228 and 0x7f06022e are
     * skipped. An id computed as "previous plus one" from mtrl_btn_letter_spacing or
     * mtrl_btn_pressed_z therefore does not give the next declared field.
     */
    public static final int mtrl_btn_corner_radius = 0x7f06021d;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f06021e;
    public static final int mtrl_btn_disabled_elevation = 0x7f06021f;
    public static final int mtrl_btn_disabled_z = 0x7f060220;
    public static final int mtrl_btn_elevation = 0x7f060221;
    public static final int mtrl_btn_focused_z = 0x7f060222;
    public static final int mtrl_btn_hovered_z = 0x7f060223;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f060224;
    public static final int mtrl_btn_icon_padding = 0x7f060225;
    public static final int mtrl_btn_inset = 0x7f060226;
    public static final int mtrl_btn_letter_spacing = 0x7f060227;
    public static final int mtrl_btn_padding_bottom = 0x7f060229;
    public static final int mtrl_btn_padding_left = 0x7f06022a;
    public static final int mtrl_btn_padding_right = 0x7f06022b;
    public static final int mtrl_btn_padding_top = 0x7f06022c;
    public static final int mtrl_btn_pressed_z = 0x7f06022d;
    public static final int mtrl_btn_stroke_size = 0x7f06022f;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f060230;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f060231;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f060232;
    public static final int mtrl_btn_text_size = 0x7f060233;
    public static final int mtrl_btn_z = 0x7f060234;
    /**
     * The three shape corner-size ids are consecutive, 0x2a9 to 0x2ab. The names say large, medium
     * and small, and the id increases as the named component size decreases.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f0602a9;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0602aa;
    public static final int mtrl_shape_corner_size_small_component = 0x7f0602ab;
    /**
     * The notification ids form one unbroken run from 0x7f0602cf to 0x7f0602dd, fifteen ids for
     * fifteen names, in declaration order.
     */
    public static final int notification_action_icon_size = 0x7f0602cf;
    public static final int notification_action_text_size = 0x7f0602d0;
    public static final int notification_big_circle_margin = 0x7f0602d1;
    public static final int notification_content_margin_start = 0x7f0602d2;
    public static final int notification_large_icon_height = 0x7f0602d3;
    public static final int notification_large_icon_width = 0x7f0602d4;
    public static final int notification_main_column_padding_top = 0x7f0602d5;
    public static final int notification_media_narrow_margin = 0x7f0602d6;
    public static final int notification_right_icon_size = 0x7f0602d7;
    public static final int notification_right_side_padding_top = 0x7f0602d8;
    public static final int notification_small_icon_background_padding = 0x7f0602d9;
    public static final int notification_small_icon_size_as_large = 0x7f0602da;
    public static final int notification_subtext_size = 0x7f0602db;
    public static final int notification_top_pad = 0x7f0602dc;
    public static final int notification_top_pad_large_text = 0x7f0602dd;
    /**
     * The subtitle ids run from 0x349 to 0x34c; the shadow offset and radius are separate ids, and
     * neither int is itself a pixel amount.
     */
    public static final int subtitle_corner_radius = 0x7f060349;
    public static final int subtitle_outline_width = 0x7f06034a;
    public static final int subtitle_shadow_offset = 0x7f06034b;
    public static final int subtitle_shadow_radius = 0x7f06034c;
    /**
     * The txt_size ids are declared in a different order from their values. large, medium and
     * normal are 0x3a0 to 0x3a2, small is 0x3a6, and the x_, xx_ and xxx_ names are 0x3ad to
     * 0x3b3. The special_ names declared afterwards take 0x3a7 to 0x3ab, in between. Sorting these
     * fields by value would interleave the special_ group with the others.
     */
    public static final int txt_size_large = 0x7f0603a0;
    public static final int txt_size_medium = 0x7f0603a1;
    public static final int txt_size_normal = 0x7f0603a2;
    public static final int txt_size_small = 0x7f0603a6;
    public static final int txt_size_x_large = 0x7f0603ad;
    public static final int txt_size_x_medium = 0x7f0603ae;
    public static final int txt_size_x_small = 0x7f0603af;
    public static final int txt_size_xx_large = 0x7f0603b0;
    public static final int txt_size_xx_small = 0x7f0603b1;
    public static final int txt_size_xxx_large = 0x7f0603b2;
    public static final int txt_size_xxx_small = 0x7f0603b3;
    public static final int txt_size_special_large = 0x7f0603a7;
    public static final int txt_size_special_normal = 0x7f0603a8;
    public static final int txt_size_special_small = 0x7f0603a9;
    public static final int txt_size_special_title = 0x7f0603aa;
    public static final int txt_size_special_title_large = 0x7f0603ab;
    /**
     * This id, 0x7f060371, sits between the subtitle and tooltip ranges numerically.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f060371;
    /**
     * The three thumb_image fields have no initializer here, so Java requires the static block at
     * the end to assign each exactly once. Removing or duplicating an assignment there is a
     * compile error. Because they are blank finals, they are not constant expressions: other
     * classes read them at run time instead of inlining them, and they cannot be used as switch
     * case labels or annotation values, unlike every other field in this class.
     */
    public static final int thumb_image_error_size;
    public static final int thumb_image_max_size;
    public static final int thumb_image_min_size;
    /**
     * From here the ids jump around: HistoryTextMarginBottom is 0x40, SelectCountWidth 0x91,
     * MessageDateTextSize 0x79 and SelectCourseRvHeight 0x92, while SelectCountHeight, at 0x90, is
     * declared several lines later.
     */
    public static final int HistoryTextMarginBottom = 0x7f060040;
    public static final int SelectCountWidth = 0x7f060091;
    public static final int MessageDateTextSize = 0x7f060079;
    public static final int SelectCourseRvHeight = 0x7f060092;
    /**
     * The repeat_dialog ids are 0x2f1 for the margin, 0x2f2 for the height and 0x2f3 for the
     * width, but the width is declared further down, after webview_git_width.
     */
    public static final int repeat_dialog_bg_exit_margin_top = 0x7f0602f1;
    public static final int repeat_dialog_height = 0x7f0602f2;
    public static final int SwipeRefreshHeaderLayoutHeight = 0x7f060096;
    public static final int result_item_size = 0x7f0602fd;
    public static final int result_score_text_size = 0x7f060302;
    /**
     * The two LoadingDialog ids are consecutive, 0x5f for the minimum height and 0x60 for the
     * minimum width.
     */
    public static final int LoadingDialogMinHeight = 0x7f06005f;
    public static final int LoadingDialogMinWidth = 0x7f060060;
    /**
     * This id, 0x7f0603d7, is the largest value among the fields in this class.
     */
    public static final int webview_git_width = 0x7f0603d7;
    public static final int SelectCountHeight = 0x7f060090;
    public static final int repeat_dialog_width = 0x7f0602f3;
    /**
     * The course_book ids are declared width first, but the height id (0x149) is one lower than
     * the width id (0x14a).
     */
    public static final int course_book_width = 0x7f06014a;
    public static final int course_book_height = 0x7f060149;
    /**
     * sp_14 holds the id 0x7f060331, not the number 14; like dp_10 above, it must be resolved
     * before it is used as a text size.
     */
    public static final int sp_14 = 0x7f060331;
    public static final int result_text_size = 0x7f060306;
    public static final int result_item_text_size = 0x7f0602fe;
    /**
     * CardGridViewColumnWidth, 0x7f06000b, is the smallest value in the class.
     */
    public static final int CardGridViewColumnWidth = 0x7f06000b;
    /**
     * The abc_ ids form an unbroken run from 0x7f0600ab to 0x7f0600fb: eighty-one ids for
     * eighty-one names, each one more than the line before. Inserting a new field in the middle
     * with an arbitrary value would break that one-to-one order.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0600ab;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0600ac;
    public static final int abc_action_bar_default_height_material = 0x7f0600ad;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0600ae;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0600af;
    public static final int abc_action_bar_elevation_material = 0x7f0600b0;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0600b1;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0600b2;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0600b3;
    public static final int abc_action_bar_stacked_max_height = 0x7f0600b4;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0600b5;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0600b6;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0600b7;
    public static final int abc_action_button_min_height_material = 0x7f0600b8;
    public static final int abc_action_button_min_width_material = 0x7f0600b9;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0600ba;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0600bb;
    public static final int abc_alert_dialog_button_dimen = 0x7f0600bc;
    public static final int abc_button_inset_horizontal_material = 0x7f0600bd;
    public static final int abc_button_inset_vertical_material = 0x7f0600be;
    public static final int abc_button_padding_horizontal_material = 0x7f0600bf;
    public static final int abc_button_padding_vertical_material = 0x7f0600c0;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0600c1;
    public static final int abc_config_prefDialogWidth = 0x7f0600c2;
    public static final int abc_control_corner_material = 0x7f0600c3;
    public static final int abc_control_inset_material = 0x7f0600c4;
    public static final int abc_control_padding_material = 0x7f0600c5;
    public static final int abc_dialog_corner_radius_material = 0x7f0600c6;
    public static final int abc_dialog_fixed_height_major = 0x7f0600c7;
    public static final int abc_dialog_fixed_height_minor = 0x7f0600c8;
    public static final int abc_dialog_fixed_width_major = 0x7f0600c9;
    public static final int abc_dialog_fixed_width_minor = 0x7f0600ca;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0600cb;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0600cc;
    public static final int abc_dialog_min_width_major = 0x7f0600cd;
    public static final int abc_dialog_min_width_minor = 0x7f0600ce;
    public static final int abc_dialog_padding_material = 0x7f0600cf;
    public static final int abc_dialog_padding_top_material = 0x7f0600d0;
    public static final int abc_dialog_title_divider_material = 0x7f0600d1;
    public static final int abc_disabled_alpha_material_dark = 0x7f0600d2;
    public static final int abc_disabled_alpha_material_light = 0x7f0600d3;
    public static final int abc_dropdownitem_icon_width = 0x7f0600d4;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0600d5;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0600d6;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0600d7;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0600d8;
    public static final int abc_edit_text_inset_top_material = 0x7f0600d9;
    public static final int abc_floating_window_z = 0x7f0600da;
    public static final int abc_list_item_height_large_material = 0x7f0600db;
    public static final int abc_list_item_height_material = 0x7f0600dc;
    public static final int abc_list_item_height_small_material = 0x7f0600dd;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0600de;
    public static final int abc_panel_menu_list_width = 0x7f0600df;
    public static final int abc_progress_bar_height_material = 0x7f0600e0;
    public static final int abc_search_view_preferred_height = 0x7f0600e1;
    public static final int abc_search_view_preferred_width = 0x7f0600e2;
    public static final int abc_seekbar_track_background_height_material = 0x7f0600e3;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0600e4;
    public static final int abc_select_dialog_padding_start_material = 0x7f0600e5;
    public static final int abc_star_big = 0x7f0600e6;
    public static final int abc_star_medium = 0x7f0600e7;
    public static final int abc_star_small = 0x7f0600e8;
    public static final int abc_switch_padding = 0x7f0600e9;
    public static final int abc_text_size_body_1_material = 0x7f0600ea;
    public static final int abc_text_size_body_2_material = 0x7f0600eb;
    public static final int abc_text_size_button_material = 0x7f0600ec;
    public static final int abc_text_size_caption_material = 0x7f0600ed;
    public static final int abc_text_size_display_1_material = 0x7f0600ee;
    public static final int abc_text_size_display_2_material = 0x7f0600ef;
    public static final int abc_text_size_display_3_material = 0x7f0600f0;
    public static final int abc_text_size_display_4_material = 0x7f0600f1;
    public static final int abc_text_size_headline_material = 0x7f0600f2;
    public static final int abc_text_size_large_material = 0x7f0600f3;
    public static final int abc_text_size_medium_material = 0x7f0600f4;
    public static final int abc_text_size_menu_header_material = 0x7f0600f5;
    public static final int abc_text_size_menu_material = 0x7f0600f6;
    public static final int abc_text_size_small_material = 0x7f0600f7;
    public static final int abc_text_size_subhead_material = 0x7f0600f8;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0600f9;
    public static final int abc_text_size_title_material = 0x7f0600fa;
    public static final int abc_text_size_title_material_toolbar = 0x7f0600fb;
    /**
     * design_appbar_elevation is 0x7f060168, which falls just below the design_bottom_navigation
     * ids declared further down, which start at 0x169.
     */
    public static final int design_appbar_elevation = 0x7f060168;
    /**
     * action_bar_size is 0x109 and apk_upgrade_dialog_height is 0x10d; the badge ids then run
     * consecutively from 0x111 to 0x115.
     */
    public static final int action_bar_size = 0x7f060109;
    public static final int apk_upgrade_dialog_height = 0x7f06010d;
    public static final int badge_corner_radius = 0x7f060111;
    public static final int badge_height_padding = 0x7f060112;
    public static final int badge_text_size = 0x7f060113;
    public static final int badge_top_margin = 0x7f060114;
    public static final int badge_width_padding = 0x7f060115;
    /**
     * The four bottom_navigation ids run from 0x120 to 0x123, and the three cardview ids continue
     * separately at 0x129 to 0x12b.
     */
    public static final int bottom_navigation_elevation = 0x7f060120;
    public static final int bottom_navigation_height = 0x7f060121;
    public static final int bottom_navigation_padded_height = 0x7f060122;
    public static final int bottom_navigation_top_margin_correction = 0x7f060123;
    public static final int cardview_compat_inset_shadow = 0x7f060129;
    public static final int cardview_default_elevation = 0x7f06012a;
    public static final int cardview_default_radius = 0x7f06012b;
    /**
     * The design_bottom_navigation ids step by one from 0x169 to 0x170, then skip 0x171 before
     * design_bottom_navigation_margin at 0x172. The run then continues without a break through the
     * bottom-sheet, fab, navigation and snackbar ids up to 0x191.
     */
    public static final int design_bottom_navigation_active_item_max_width = 0x7f060169;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f06016a;
    public static final int design_bottom_navigation_active_text_size = 0x7f06016b;
    public static final int design_bottom_navigation_elevation = 0x7f06016c;
    public static final int design_bottom_navigation_height = 0x7f06016d;
    public static final int design_bottom_navigation_icon_size = 0x7f06016e;
    public static final int design_bottom_navigation_item_max_width = 0x7f06016f;
    public static final int design_bottom_navigation_item_min_width = 0x7f060170;
    public static final int design_bottom_navigation_margin = 0x7f060172;
    public static final int design_bottom_navigation_shadow_height = 0x7f060173;
    public static final int design_bottom_navigation_text_size = 0x7f060174;
    public static final int design_bottom_sheet_elevation = 0x7f060175;
    public static final int design_bottom_sheet_modal_elevation = 0x7f060176;
    public static final int design_bottom_sheet_peek_height_min = 0x7f060177;
    /**
     * The fab ids share the run above; design_fab_size_mini and design_fab_size_normal are two
     * separate ids, 0x17b and 0x17c, not one size with a flag.
     */
    public static final int design_fab_border_width = 0x7f060178;
    public static final int design_fab_elevation = 0x7f060179;
    public static final int design_fab_image_size = 0x7f06017a;
    public static final int design_fab_size_mini = 0x7f06017b;
    public static final int design_fab_size_normal = 0x7f06017c;
    public static final int design_fab_translation_z_hovered_focused = 0x7f06017d;
    public static final int design_fab_translation_z_pressed = 0x7f06017e;
    public static final int design_navigation_elevation = 0x7f06017f;
    public static final int design_navigation_icon_padding = 0x7f060180;
    public static final int design_navigation_icon_size = 0x7f060181;
    public static final int design_navigation_item_horizontal_padding = 0x7f060182;
    public static final int design_navigation_item_icon_padding = 0x7f060183;
    public static final int design_navigation_max_width = 0x7f060184;
    public static final int design_navigation_padding_bottom = 0x7f060185;
    public static final int design_navigation_separator_vertical_padding = 0x7f060186;
    /**
     * The snackbar block ends at 0x7f060191, one below design_tab_max_width (0x192) near the top
     * of the class.
     */
    public static final int design_snackbar_action_inline_max_width = 0x7f060187;
    public static final int design_snackbar_action_text_color_alpha = 0x7f060188;
    public static final int design_snackbar_background_corner_radius = 0x7f060189;
    public static final int design_snackbar_elevation = 0x7f06018a;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f06018b;
    public static final int design_snackbar_max_width = 0x7f06018c;
    public static final int design_snackbar_min_width = 0x7f06018d;
    public static final int design_snackbar_padding_horizontal = 0x7f06018e;
    public static final int design_snackbar_padding_vertical = 0x7f06018f;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f060190;
    public static final int design_snackbar_text_size = 0x7f060191;
    /**
     * The mtrl_alert_dialog and mtrl_badge ids step by one from 0x20a to 0x213, then skip 0x214
     * and 0x215 before mtrl_badge_with_text_radius at 0x216.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f06020a;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f06020b;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f06020c;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f06020d;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f06020e;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f06020f;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f060210;
    public static final int mtrl_badge_radius = 0x7f060211;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f060212;
    public static final int mtrl_badge_text_size = 0x7f060213;
    public static final int mtrl_badge_with_text_radius = 0x7f060216;
    /**
     * The bottom-app-bar ids continue the badge run from 0x217 to 0x21c and lead straight into
     * mtrl_btn_corner_radius at 0x21d near the top of the class.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f060217;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f060218;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f060219;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f06021a;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f06021b;
    public static final int mtrl_bottomappbar_height = 0x7f06021c;
    /**
     * The calendar ids are one unbroken run from 0x236 to 0x25e, forty-one ids for forty-one
     * names. The card, chip, edittext, dropdown and fab ids after them carry on without a break up
     * to 0x289.
     */
    public static final int mtrl_calendar_action_height = 0x7f060236;
    public static final int mtrl_calendar_action_padding = 0x7f060237;
    public static final int mtrl_calendar_bottom_padding = 0x7f060238;
    public static final int mtrl_calendar_content_padding = 0x7f060239;
    public static final int mtrl_calendar_day_corner = 0x7f06023a;
    public static final int mtrl_calendar_day_height = 0x7f06023b;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f06023c;
    public static final int mtrl_calendar_day_today_stroke = 0x7f06023d;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f06023e;
    public static final int mtrl_calendar_day_width = 0x7f06023f;
    public static final int mtrl_calendar_days_of_week_height = 0x7f060240;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f060241;
    public static final int mtrl_calendar_header_content_padding = 0x7f060242;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f060243;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f060244;
    public static final int mtrl_calendar_header_height = 0x7f060245;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f060246;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f060247;
    public static final int mtrl_calendar_header_text_padding = 0x7f060248;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f060249;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f06024a;
    public static final int mtrl_calendar_landscape_header_width = 0x7f06024b;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f06024c;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f06024d;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f06024e;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f06024f;
    public static final int mtrl_calendar_navigation_height = 0x7f060250;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f060251;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f060252;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f060253;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f060254;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f060255;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f060256;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f060257;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f060258;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f060259;
    public static final int mtrl_calendar_year_corner = 0x7f06025a;
    public static final int mtrl_calendar_year_height = 0x7f06025b;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f06025c;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f06025d;
    public static final int mtrl_calendar_year_width = 0x7f06025e;
    public static final int mtrl_card_checked_icon_margin = 0x7f06025f;
    public static final int mtrl_card_checked_icon_size = 0x7f060260;
    public static final int mtrl_card_corner_radius = 0x7f060261;
    public static final int mtrl_card_dragged_z = 0x7f060262;
    public static final int mtrl_card_elevation = 0x7f060263;
    public static final int mtrl_card_spacing = 0x7f060264;
    public static final int mtrl_chip_pressed_translation_z = 0x7f060265;
    public static final int mtrl_chip_text_size = 0x7f060266;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f060267;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f060268;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f060269;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f06026a;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f06026b;
    public static final int mtrl_extended_fab_corner_radius = 0x7f06026c;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f06026d;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f06026e;
    public static final int mtrl_extended_fab_elevation = 0x7f06026f;
    public static final int mtrl_extended_fab_end_padding = 0x7f060270;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f060271;
    public static final int mtrl_extended_fab_icon_size = 0x7f060272;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f060273;
    public static final int mtrl_extended_fab_min_height = 0x7f060274;
    public static final int mtrl_extended_fab_min_width = 0x7f060275;
    public static final int mtrl_extended_fab_start_padding = 0x7f060276;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f060277;
    public static final int mtrl_extended_fab_top_padding = 0x7f060278;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f060279;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f06027a;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f06027b;
    /**
     * mtrl_fab_min_touch_target, mtrl_large_touch_target and mtrl_min_touch_target_size are three
     * distinct ids, 0x27d, 0x284 and 0x289, despite their similar names.
     */
    public static final int mtrl_fab_elevation = 0x7f06027c;
    public static final int mtrl_fab_min_touch_target = 0x7f06027d;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f06027e;
    public static final int mtrl_fab_translation_z_pressed = 0x7f06027f;
    public static final int mtrl_high_ripple_default_alpha = 0x7f060280;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f060281;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f060282;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f060283;
    public static final int mtrl_large_touch_target = 0x7f060284;
    public static final int mtrl_low_ripple_default_alpha = 0x7f060285;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f060286;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f060287;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f060288;
    public static final int mtrl_min_touch_target_size = 0x7f060289;
    /**
     * After mtrl_min_touch_target_size at 0x289 the navigation ids start at 0x28c, so 0x28a and
     * 0x28b have no name in this class.
     */
    public static final int mtrl_navigation_elevation = 0x7f06028c;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f06028d;
    public static final int mtrl_navigation_item_icon_padding = 0x7f06028e;
    public static final int mtrl_navigation_item_icon_size = 0x7f06028f;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f060290;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f060291;
    /**
     * The slider and snackbar ids run from 0x2ac to 0x2b9 with no break, directly after the shape
     * corner-size ids at 0x2a9 to 0x2ab.
     */
    public static final int mtrl_slider_halo_radius = 0x7f0602ac;
    public static final int mtrl_slider_label_padding = 0x7f0602ad;
    public static final int mtrl_slider_label_radius = 0x7f0602ae;
    public static final int mtrl_slider_label_square_side = 0x7f0602af;
    public static final int mtrl_slider_thumb_elevation = 0x7f0602b0;
    public static final int mtrl_slider_thumb_radius = 0x7f0602b1;
    public static final int mtrl_slider_track_height = 0x7f0602b2;
    public static final int mtrl_slider_track_side_padding = 0x7f0602b3;
    public static final int mtrl_slider_track_top = 0x7f0602b4;
    public static final int mtrl_slider_widget_height = 0x7f0602b5;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0602b6;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0602b7;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0602b8;
    public static final int mtrl_snackbar_margin = 0x7f0602b9;
    /**
     * mtrl_switch_thumb_elevation is 0x2bc. 0x2ba and 0x2bb are skipped after the snackbar margin,
     * and the text-input, toolbar, tooltip and transition ids then step by one up to 0x2cc.
     */
    public static final int mtrl_switch_thumb_elevation = 0x7f0602bc;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0602bd;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0602be;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0602bf;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0602c0;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0602c1;
    public static final int mtrl_textinput_counter_margin_start = 0x7f0602c2;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f0602c3;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0602c4;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f0602c5;
    public static final int mtrl_toolbar_default_height = 0x7f0602c6;
    public static final int mtrl_tooltip_arrowSize = 0x7f0602c7;
    public static final int mtrl_tooltip_cornerSize = 0x7f0602c8;
    public static final int mtrl_tooltip_minHeight = 0x7f0602c9;
    public static final int mtrl_tooltip_minWidth = 0x7f0602ca;
    public static final int mtrl_tooltip_padding = 0x7f0602cb;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0602cc;
    /**
     * The unprefixed tooltip ids run from 0x386 to 0x38d and are separate from the mtrl_tooltip
     * ids at 0x2c7 to 0x2cb.
     */
    public static final int tooltip_corner_radius = 0x7f060386;
    public static final int tooltip_horizontal_padding = 0x7f060387;
    public static final int tooltip_margin = 0x7f060388;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f060389;
    public static final int tooltip_precise_anchor_threshold = 0x7f06038a;
    public static final int tooltip_vertical_padding = 0x7f06038b;
    public static final int tooltip_y_offset_non_touch = 0x7f06038c;
    public static final int tooltip_y_offset_touch = 0x7f06038d;
    /**
     * toolbar_height, 0x385, is one below tooltip_corner_radius although it is declared after the
     * whole tooltip group.
     */
    public static final int toolbar_height = 0x7f060385;
    /**
     * ToolBarMarginLeft and ToolBarMarginRight are 0xa4 and 0xa5, immediately after TitleTvSize at
     * 0xa2 except for the skipped 0xa3.
     */
    public static final int ToolBarMarginLeft = 0x7f0600a4;
    public static final int ToolBarMarginRight = 0x7f0600a5;
    /**
     * The three ExerciseItem margin ids run from 0x37 to 0x39. The two Checked variants are
     * separate ids from ExerciseItemMarginNormal, so switching between states means picking a
     * different field.
     */
    public static final int ExerciseItemMarginLeftChecked = 0x7f060037;
    public static final int ExerciseItemMarginNormal = 0x7f060038;
    public static final int ExerciseItemMarginRightChecked = 0x7f060039;
    /**
     * The ucrop ids are one unbroken run from 0x3b4 to 0x3c9, twenty-two ids for twenty-two names.
     * They start right after txt_size_xxx_small at 0x3b3.
     */
    public static final int ucrop_default_crop_frame_stoke_width = 0x7f0603b4;
    public static final int ucrop_default_crop_grid_stoke_width = 0x7f0603b5;
    public static final int ucrop_default_crop_logo_size = 0x7f0603b6;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f0603b7;
    public static final int ucrop_default_crop_rect_corner_touch_threshold = 0x7f0603b8;
    public static final int ucrop_default_crop_rect_min_size = 0x7f0603b9;
    public static final int ucrop_height_crop_aspect_ratio_text = 0x7f0603ba;
    public static final int ucrop_height_divider_shadow = 0x7f0603bb;
    public static final int ucrop_height_horizontal_wheel_progress_line = 0x7f0603bc;
    public static final int ucrop_height_wrapper_controls = 0x7f0603bd;
    public static final int ucrop_height_wrapper_states = 0x7f0603be;
    public static final int ucrop_margin_horizontal_wheel_progress_line = 0x7f0603bf;
    public static final int ucrop_margin_top_controls_text = 0x7f0603c0;
    public static final int ucrop_margin_top_widget_text = 0x7f0603c1;
    public static final int ucrop_padding_crop_frame = 0x7f0603c2;
    public static final int ucrop_progress_size = 0x7f0603c3;
    public static final int ucrop_size_dot_scale_text_view = 0x7f0603c4;
    public static final int ucrop_size_wrapper_rotate_button = 0x7f0603c5;
    public static final int ucrop_text_size_controls_text = 0x7f0603c6;
    public static final int ucrop_text_size_widget_text = 0x7f0603c7;
    public static final int ucrop_width_horizontal_wheel_progress_line = 0x7f0603c8;
    public static final int ucrop_width_middle_wheel_progress_line = 0x7f0603c9;
    /**
     * The shifting ids cover 0x31a to 0x32b, but the declarations are shuffled. For example,
     * shifting_icon_grid is 0x321 while the two badge-grid ids declared after it are 0x320 and
     * 0x31f, and the last four no_title ids are declared in descending order from 0x32a to 0x327.
     */
    public static final int shifting_height = 0x7f06031a;
    public static final int shifting_height_top_padding_inactive = 0x7f06031e;
    public static final int shifting_icon_grid = 0x7f060321;
    public static final int shifting_icon_badge_grid_width = 0x7f060320;
    public static final int shifting_icon_badge_grid_height = 0x7f06031f;
    public static final int shifting_label = 0x7f060322;
    public static final int shifting_height_top_padding_active = 0x7f06031d;
    public static final int shifting_max_width_inactive = 0x7f060324;
    public static final int shifting_height_bottom_padding_active = 0x7f06031b;
    public static final int shifting_height_bottom_padding_inactive = 0x7f06031c;
    public static final int shifting_width_custom_padding = 0x7f06032b;
    public static final int shifting_max_width_active = 0x7f060323;
    public static final int shifting_min_width_active = 0x7f060325;
    public static final int shifting_min_width_inactive = 0x7f060326;
    public static final int shifting_no_title_icon_width = 0x7f06032a;
    public static final int shifting_no_title_icon_height = 0x7f060329;
    public static final int shifting_no_title_icon_container_width = 0x7f060328;
    public static final int shifting_no_title_icon_container_height = 0x7f060327;

    static {
        // This block runs once, when the class is initialised, and gives the three blank finals
        // consecutive ids, 0x37e to 0x380. Any code that reads one of them triggers that
        // initialisation first, so no reader outside the class sees an unassigned zero.
        thumb_image_error_size = 0x7f06037e;
        thumb_image_max_size = 0x7f06037f;
        thumb_image_min_size = 0x7f060380;
    }
}
