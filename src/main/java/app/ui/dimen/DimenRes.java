/*
 * Defines a flat table of named int constants with no methods, no mutable state and no required
 * call order; other code reads each value by its field name. Every field is public static final
 * and set from an int literal, so each is a compile-time constant that Java inlines at every use
 * site. A changed value reaches a caller only when that caller is recompiled, and reading a field
 * does not initialize this class. Names are declared in ascending character-code order and values
 * rise strictly in the same order, so no two fields share a value and any subset can serve as case
 * labels in one switch.
 */
package app.ui.dimen;

/**
 * Declared final so no subclass can add to or hide these constants. Since no constructor is
 * declared, the implicit public no-argument one still lets callers create an instance, and that
 * instance carries nothing because every member is static.
 */
public final class DimenRes {
    /**
     * Smallest value in the table, 2131099659. Names beginning with an upper-case letter come
     * first because ordering follows character codes, where 'C' is 67 and 'a' is 97. So every
     * capitalized name precedes the first abc_ name at 2131099819, although a case-insensitive
     * sort would mix them.
     */
    public static final int CardGridViewColumnWidth = 2131099659;
    /**
     * These three fields hold consecutive values 2131099703, 2131099704 and 2131099705, so
     * adjacent names can sit one apart. The step from the previous field at 2131099659 is 44,
     * which shows a gap can also be much larger.
     */
    public static final int ExerciseItemMarginLeftChecked = 2131099703;
    public static final int ExerciseItemMarginNormal = 2131099704;
    public static final int ExerciseItemMarginRightChecked = 2131099705;
    /**
     * Value 2131099712 follows 2131099705, skipping the six integers from 2131099706 to
     * 2131099711. Because of gaps like this the table is not a dense range, so a value cannot be
     * computed from a field's position and must be read from its declaration.
     */
    public static final int HistoryTextMarginBottom = 2131099712;
    /**
     * ItemCourseCategoryMargin precedes ItemCourselistHeight because, after the shared prefix
     * ItemCourse, 'C' (67) is compared with 'l' (108). The ordering is by raw character code, not
     * dictionary order, and the values 2131099735 and 2131099736 follow it.
     */
    public static final int ItemCourseCategoryMargin = 2131099735;
    public static final int ItemCourselistHeight = 2131099736;
    public static final int ItemCourselistWith = 2131099737;
    public static final int ItemDescribeTextSize = 2131099738;
    /**
     * LoadingDialogMinHeight at 2131099743 is five above ItemDescribeTextSize at 2131099738. Both
     * LoadingDialog names sit ahead of LoginIconText because 'a' (97) is below 'g' (103) at the
     * fourth character, and the values 2131099743, 2131099744 and 2131099746 keep rising with one
     * integer skipped.
     */
    public static final int LoadingDialogMinHeight = 2131099743;
    public static final int LoadingDialogMinWidth = 2131099744;
    public static final int LoginIconText = 2131099746;
    /**
     * MainHeadIvWidth comes before MainHeadMarginTop because 'I' (73) is below 'M' (77). The six
     * Main names fill 2131099757 to 2131099762, six values for six fields, with no integer skipped
     * inside the run.
     */
    public static final int MainHeadIvWidth = 2131099757;
    public static final int MainHeadMarginTop = 2131099758;
    public static final int MainItemBtnTextSize = 2131099759;
    public static final int MainItemBtnWith = 2131099760;
    public static final int MainItemTitleSize = 2131099761;
    public static final int MainLogoutBtnMarginBottom = 2131099762;
    /**
     * MessageDateTextSize at 2131099769 sits seven above MainLogoutBtnMarginBottom at 2131099762,
     * and the next field jumps to 2131099792, a step of 23.
     */
    public static final int MessageDateTextSize = 2131099769;
    /**
     * SelectCountHeight and SelectCountWidth take 2131099792 and 2131099793, and
     * SelectCourseRvHeight takes 2131099794. SelectCount sorts before SelectCourse because, after
     * the shared prefix SelectCou, 'n' (110) is below 'r' (114).
     */
    public static final int SelectCountHeight = 2131099792;
    public static final int SelectCountWidth = 2131099793;
    public static final int SelectCourseRvHeight = 2131099794;
    public static final int SwipeRefreshHeaderLayoutHeight = 2131099798;
    /**
     * TitleTvSize at 2131099810 and the two ToolBar fields at 2131099812 and 2131099813 close the
     * capitalized names. Title comes first because 'i' (105) is below 'o' (111), and
     * ToolBarMarginLeft precedes ToolBarMarginRight because 'L' (76) is below 'R' (82).
     */
    public static final int TitleTvSize = 2131099810;
    public static final int ToolBarMarginLeft = 2131099812;
    public static final int ToolBarMarginRight = 2131099813;
    /**
     * The abc_ run is dense. It starts at 2131099819 and its last field,
     * abc_text_size_title_material_toolbar, holds 2131099899, so 81 fields fill exactly 81
     * consecutive integers and none is skipped. The step into it from ToolBarMarginRight at
     * 2131099813 is six.
     */
    public static final int abc_action_bar_content_inset_material = 2131099819;
    public static final int abc_action_bar_content_inset_with_nav = 2131099820;
    public static final int abc_action_bar_default_height_material = 2131099821;
    public static final int abc_action_bar_default_padding_end_material = 2131099822;
    public static final int abc_action_bar_default_padding_start_material = 2131099823;
    public static final int abc_action_bar_elevation_material = 2131099824;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099825;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099826;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099827;
    public static final int abc_action_bar_stacked_max_height = 2131099828;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099829;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099830;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099831;
    public static final int abc_action_button_min_height_material = 2131099832;
    public static final int abc_action_button_min_width_material = 2131099833;
    public static final int abc_action_button_min_width_overflow_material = 2131099834;
    public static final int abc_alert_dialog_button_bar_height = 2131099835;
    public static final int abc_alert_dialog_button_dimen = 2131099836;
    public static final int abc_button_inset_horizontal_material = 2131099837;
    public static final int abc_button_inset_vertical_material = 2131099838;
    public static final int abc_button_padding_horizontal_material = 2131099839;
    public static final int abc_button_padding_vertical_material = 2131099840;
    public static final int abc_cascading_menus_min_smallest_width = 2131099841;
    public static final int abc_config_prefDialogWidth = 2131099842;
    public static final int abc_control_corner_material = 2131099843;
    public static final int abc_control_inset_material = 2131099844;
    public static final int abc_control_padding_material = 2131099845;
    public static final int abc_dialog_corner_radius_material = 2131099846;
    public static final int abc_dialog_fixed_height_major = 2131099847;
    public static final int abc_dialog_fixed_height_minor = 2131099848;
    public static final int abc_dialog_fixed_width_major = 2131099849;
    public static final int abc_dialog_fixed_width_minor = 2131099850;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099851;
    public static final int abc_dialog_list_padding_top_no_title = 2131099852;
    public static final int abc_dialog_min_width_major = 2131099853;
    public static final int abc_dialog_min_width_minor = 2131099854;
    public static final int abc_dialog_padding_material = 2131099855;
    public static final int abc_dialog_padding_top_material = 2131099856;
    public static final int abc_dialog_title_divider_material = 2131099857;
    /**
     * The _dark and _light pairs show suffix ordering. Since 'd' (100) sorts below 'l' (108), each
     * _dark name takes the lower of the two adjacent values, here 2131099858 against 2131099859.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099858;
    public static final int abc_disabled_alpha_material_light = 2131099859;
    public static final int abc_dropdownitem_icon_width = 2131099860;
    public static final int abc_dropdownitem_text_padding_left = 2131099861;
    public static final int abc_dropdownitem_text_padding_right = 2131099862;
    public static final int abc_edit_text_inset_bottom_material = 2131099863;
    public static final int abc_edit_text_inset_horizontal_material = 2131099864;
    public static final int abc_edit_text_inset_top_material = 2131099865;
    public static final int abc_floating_window_z = 2131099866;
    public static final int abc_list_item_height_large_material = 2131099867;
    public static final int abc_list_item_height_material = 2131099868;
    public static final int abc_list_item_height_small_material = 2131099869;
    public static final int abc_list_item_padding_horizontal_material = 2131099870;
    public static final int abc_panel_menu_list_width = 2131099871;
    public static final int abc_progress_bar_height_material = 2131099872;
    public static final int abc_search_view_preferred_height = 2131099873;
    public static final int abc_search_view_preferred_width = 2131099874;
    public static final int abc_seekbar_track_background_height_material = 2131099875;
    public static final int abc_seekbar_track_progress_height_material = 2131099876;
    public static final int abc_select_dialog_padding_start_material = 2131099877;
    /**
     * abc_star_big, abc_star_medium and abc_star_small take 2131099878 to 2131099880. Their order
     * comes from spelling alone: 'b' is below 'm', which is below 's'.
     */
    public static final int abc_star_big = 2131099878;
    public static final int abc_star_medium = 2131099879;
    public static final int abc_star_small = 2131099880;
    public static final int abc_switch_padding = 2131099881;
    public static final int abc_text_size_body_1_material = 2131099882;
    public static final int abc_text_size_body_2_material = 2131099883;
    public static final int abc_text_size_button_material = 2131099884;
    public static final int abc_text_size_caption_material = 2131099885;
    public static final int abc_text_size_display_1_material = 2131099886;
    public static final int abc_text_size_display_2_material = 2131099887;
    public static final int abc_text_size_display_3_material = 2131099888;
    public static final int abc_text_size_display_4_material = 2131099889;
    public static final int abc_text_size_headline_material = 2131099890;
    public static final int abc_text_size_large_material = 2131099891;
    public static final int abc_text_size_medium_material = 2131099892;
    public static final int abc_text_size_menu_header_material = 2131099893;
    public static final int abc_text_size_menu_material = 2131099894;
    public static final int abc_text_size_small_material = 2131099895;
    public static final int abc_text_size_subhead_material = 2131099896;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099897;
    /**
     * abc_text_size_title_material precedes abc_text_size_title_material_toolbar because a name
     * that is a prefix of another sorts first. Their values, 2131099898 and 2131099899, end the
     * dense abc_ run.
     */
    public static final int abc_text_size_title_material = 2131099898;
    public static final int abc_text_size_title_material_toolbar = 2131099899;
    /**
     * action_bar_size jumps to 2131099913, fourteen above 2131099899, so thirteen integers are
     * skipped. It sorts after every abc_ name because 'c' (99) is above 'b' (98) at the second
     * character.
     */
    public static final int action_bar_size = 2131099913;
    /**
     * apk_upgrade_dialog_height precedes appcompat_dialog_background_inset because 'k' (107) is
     * below 'p' (112) at the third character. Their values, 2131099917 and 2131099918, are
     * adjacent.
     */
    public static final int apk_upgrade_dialog_height = 2131099917;
    public static final int appcompat_dialog_background_inset = 2131099918;
    /**
     * The five badge_ fields occupy 2131099921 through 2131099925 with no gap. Then
     * bill_blank_padding jumps to 2131099928 and blank_height to 2131099935, steps of three and
     * seven.
     */
    public static final int badge_corner_radius = 2131099921;
    public static final int badge_height_padding = 2131099922;
    public static final int badge_text_size = 2131099923;
    public static final int badge_top_margin = 2131099924;
    public static final int badge_width_padding = 2131099925;
    public static final int bill_blank_padding = 2131099928;
    public static final int blank_height = 2131099935;
    /**
     * Four bottom_navigation fields take 2131099936 to 2131099939, directly after blank_height at
     * 2131099935. bottom_navigation_height precedes bottom_navigation_padded_height because 'h'
     * (104) is below 'p' (112).
     */
    public static final int bottom_navigation_elevation = 2131099936;
    public static final int bottom_navigation_height = 2131099937;
    public static final int bottom_navigation_padded_height = 2131099938;
    public static final int bottom_navigation_top_margin_correction = 2131099939;
    /**
     * The cardview_ values start at 2131099945, six above 2131099939, and all three are
     * contiguous. clock_face_margin_start then lands at 2131099955, skipping the seven integers
     * from 2131099948 to 2131099954.
     */
    public static final int cardview_compat_inset_shadow = 2131099945;
    public static final int cardview_default_elevation = 2131099946;
    public static final int cardview_default_radius = 2131099947;
    public static final int clock_face_margin_start = 2131099955;
    /**
     * From common_title_padding at 2131099967 through course_book_width at 2131099978 the values
     * are dense, twelve fields on twelve integers. common_ precedes compat_ because 'm' is below
     * 'p' at the fourth character, and compat_ precedes complex_ because 'a' is below 'l' at the
     * fifth.
     */
    public static final int common_title_padding = 2131099967;
    public static final int compat_button_inset_horizontal_material = 2131099968;
    public static final int compat_button_inset_vertical_material = 2131099969;
    public static final int compat_button_padding_horizontal_material = 2131099970;
    public static final int compat_button_padding_vertical_material = 2131099971;
    public static final int compat_control_corner_material = 2131099972;
    public static final int compat_notification_large_icon_max_height = 2131099973;
    public static final int compat_notification_large_icon_max_width = 2131099974;
    public static final int complex_menu_question_padding = 2131099975;
    public static final int complex_menu_question_padding_top = 2131099976;
    public static final int course_book_height = 2131099977;
    public static final int course_book_width = 2131099978;
    /**
     * def_height precedes default_dimension because '_' (95) is below 'a' (97) at the fourth
     * character. Its value, 2131100002, is 24 above course_book_width at 2131099978.
     */
    public static final int def_height = 2131100002;
    public static final int default_dimension = 2131100003;
    /**
     * The design_ names form a dense run from 2131100008 to 2131100054, 47 fields on 47 integers,
     * five above default_dimension at 2131100003. Inside the run,
     * design_bottom_navigation_active_item_max_width precedes
     * design_bottom_navigation_active_text_size because 'i' (105) is below 't' (116).
     */
    public static final int design_appbar_elevation = 2131100008;
    public static final int design_bottom_navigation_active_item_max_width = 2131100009;
    public static final int design_bottom_navigation_active_item_min_width = 2131100010;
    public static final int design_bottom_navigation_active_text_size = 2131100011;
    public static final int design_bottom_navigation_elevation = 2131100012;
    public static final int design_bottom_navigation_height = 2131100013;
    public static final int design_bottom_navigation_icon_size = 2131100014;
    public static final int design_bottom_navigation_item_max_width = 2131100015;
    public static final int design_bottom_navigation_item_min_width = 2131100016;
    public static final int design_bottom_navigation_label_padding = 2131100017;
    public static final int design_bottom_navigation_margin = 2131100018;
    public static final int design_bottom_navigation_shadow_height = 2131100019;
    public static final int design_bottom_navigation_text_size = 2131100020;
    public static final int design_bottom_sheet_elevation = 2131100021;
    public static final int design_bottom_sheet_modal_elevation = 2131100022;
    public static final int design_bottom_sheet_peek_height_min = 2131100023;
    public static final int design_fab_border_width = 2131100024;
    public static final int design_fab_elevation = 2131100025;
    public static final int design_fab_image_size = 2131100026;
    public static final int design_fab_size_mini = 2131100027;
    public static final int design_fab_size_normal = 2131100028;
    public static final int design_fab_translation_z_hovered_focused = 2131100029;
    public static final int design_fab_translation_z_pressed = 2131100030;
    public static final int design_navigation_elevation = 2131100031;
    public static final int design_navigation_icon_padding = 2131100032;
    public static final int design_navigation_icon_size = 2131100033;
    public static final int design_navigation_item_horizontal_padding = 2131100034;
    public static final int design_navigation_item_icon_padding = 2131100035;
    public static final int design_navigation_max_width = 2131100036;
    public static final int design_navigation_padding_bottom = 2131100037;
    public static final int design_navigation_separator_vertical_padding = 2131100038;
    public static final int design_snackbar_action_inline_max_width = 2131100039;
    public static final int design_snackbar_action_text_color_alpha = 2131100040;
    public static final int design_snackbar_background_corner_radius = 2131100041;
    public static final int design_snackbar_elevation = 2131100042;
    public static final int design_snackbar_extra_spacing_horizontal = 2131100043;
    public static final int design_snackbar_max_width = 2131100044;
    public static final int design_snackbar_min_width = 2131100045;
    public static final int design_snackbar_padding_horizontal = 2131100046;
    public static final int design_snackbar_padding_vertical = 2131100047;
    public static final int design_snackbar_padding_vertical_2lines = 2131100048;
    public static final int design_snackbar_text_size = 2131100049;
    public static final int design_tab_max_width = 2131100050;
    public static final int design_tab_scrollable_min_width = 2131100051;
    public static final int design_tab_text_size = 2131100052;
    /**
     * design_tab_text_size_2line follows design_tab_text_size because a prefix sorts before any
     * longer name that extends it. Their values, 2131100052 and 2131100053, are adjacent.
     */
    public static final int design_tab_text_size_2line = 2131100053;
    public static final int design_textinput_caption_translate_y = 2131100054;
    public static final int disabled_alpha_material_dark = 2131100056;
    public static final int disabled_alpha_material_light = 2131100057;
    /**
     * dp_10, dp_4 and dp_40 are ordered as text, not as numbers. Because '1' (49) is below '4'
     * (52) and dp_4 is a prefix of dp_40, the order is dp_10, dp_4, dp_40, with values 2131100058,
     * 2131100059 and 2131100060. A numeric reading of the suffixes would put dp_4 first.
     */
    public static final int dp_10 = 2131100058;
    public static final int dp_4 = 2131100059;
    public static final int dp_40 = 2131100060;
    /**
     * The six entry_ fields are dense from 2131100061 to 2131100066, continuing directly from
     * dp_40. entry_group_ names precede entry_item_ and entry_loan_ because 'g' (103) is below 'i'
     * (105) and 'l' (108).
     */
    public static final int entry_group_btn_margin = 2131100061;
    public static final int entry_group_padding_bottom = 2131100062;
    public static final int entry_group_padding_top = 2131100063;
    public static final int entry_item_btn_margin = 2131100064;
    public static final int entry_item_margin = 2131100065;
    public static final int entry_loan_padding = 2131100066;
    /**
     * The fastscroll_ values 2131100069 to 2131100071 follow a skip of two integers. The fixed_
     * names then run densely from 2131100072 to 2131100089, eighteen fields on eighteen integers.
     */
    public static final int fastscroll_default_thickness = 2131100069;
    public static final int fastscroll_margin = 2131100070;
    public static final int fastscroll_minimum_range = 2131100071;
    public static final int fixed_height = 2131100072;
    public static final int fixed_height_bottom_padding = 2131100073;
    public static final int fixed_height_top_padding_active = 2131100074;
    public static final int fixed_height_top_padding_inactive = 2131100075;
    public static final int fixed_icon_badge_grid_height = 2131100076;
    public static final int fixed_icon_badge_grid_width = 2131100077;
    public static final int fixed_icon_grid = 2131100078;
    public static final int fixed_label_active = 2131100079;
    /**
     * fixed_label_active_to_inactive_ratio follows fixed_label_active as the longer name sharing
     * its prefix. fixed_label_inactive comes after both because 'i' (105) is above 'a' (97). Their
     * values are 2131100079, 2131100080 and 2131100081.
     */
    public static final int fixed_label_active_to_inactive_ratio = 2131100080;
    public static final int fixed_label_inactive = 2131100081;
    public static final int fixed_max_width = 2131100082;
    public static final int fixed_min_width = 2131100083;
    public static final int fixed_min_width_small_views = 2131100084;
    public static final int fixed_no_title_icon_container_height = 2131100085;
    public static final int fixed_no_title_icon_container_width = 2131100086;
    public static final int fixed_no_title_icon_height = 2131100087;
    public static final int fixed_no_title_icon_width = 2131100088;
    public static final int fixed_width_padding = 2131100089;
    /**
     * The highlight_ and hint_ fields fill 2131100094 to 2131100100 without a gap, after the four
     * integers from 2131100090 to 2131100093 are skipped. highlight_ precedes hint_ because 'g'
     * (103) is below 'n' (110) at the third character.
     */
    public static final int highlight_alpha_material_colored = 2131100094;
    public static final int highlight_alpha_material_dark = 2131100095;
    public static final int highlight_alpha_material_light = 2131100096;
    public static final int hint_alpha_material_dark = 2131100097;
    public static final int hint_alpha_material_light = 2131100098;
    public static final int hint_pressed_alpha_material_dark = 2131100099;
    public static final int hint_pressed_alpha_material_light = 2131100100;
    /**
     * The item_touch_helper_ values jump to 2131100115, fifteen above 2131100100. The two jz_
     * fields take 2131100118 and 2131100119, and the _fullscreen name precedes the _normal one
     * because 'f' (102) is below 'n' (110).
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100115;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131100116;
    public static final int item_touch_helper_swipe_escape_velocity = 2131100117;
    public static final int jz_start_button_w_h_fullscreen = 2131100118;
    public static final int jz_start_button_w_h_normal = 2131100119;
    /**
     * From here to mtrl_transition_shared_axis_slide_distance the values are dense: 2131100135 to
     * 2131100364 covers 230 integers with 230 fields, the longest unbroken run in the table. It
     * opens sixteen above 2131100119.
     */
    public static final int material_bottom_sheet_max_width = 2131100135;
    public static final int material_clock_display_padding = 2131100136;
    public static final int material_clock_face_margin_top = 2131100137;
    public static final int material_clock_hand_center_dot_radius = 2131100138;
    public static final int material_clock_hand_padding = 2131100139;
    public static final int material_clock_hand_stroke_width = 2131100140;
    public static final int material_clock_number_text_size = 2131100141;
    public static final int material_clock_period_toggle_height = 2131100142;
    public static final int material_clock_period_toggle_margin_left = 2131100143;
    public static final int material_clock_period_toggle_width = 2131100144;
    public static final int material_clock_size = 2131100145;
    public static final int material_cursor_inset_bottom = 2131100146;
    public static final int material_cursor_inset_top = 2131100147;
    public static final int material_cursor_width = 2131100148;
    public static final int material_emphasis_disabled = 2131100149;
    public static final int material_emphasis_high_type = 2131100150;
    public static final int material_emphasis_medium = 2131100151;
    /**
     * The material_filled_edittext_font_ names show digits sorting by character code. font_1_3
     * comes before font_2_0 because '1' (49) is below '2' (50), and within each pair
     * padding_bottom precedes padding_top because 'b' is below 't'.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131100152;
    public static final int material_filled_edittext_font_1_3_padding_top = 2131100153;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131100154;
    public static final int material_filled_edittext_font_2_0_padding_top = 2131100155;
    public static final int material_font_1_3_box_collapsed_padding_top = 2131100156;
    public static final int material_font_2_0_box_collapsed_padding_top = 2131100157;
    public static final int material_helper_text_default_padding_top = 2131100158;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131100159;
    public static final int material_helper_text_font_1_3_padding_top = 2131100160;
    public static final int material_input_text_to_prefix_suffix_padding = 2131100161;
    public static final int material_text_view_test_line_height = 2131100162;
    public static final int material_text_view_test_line_height_override = 2131100163;
    public static final int material_textinput_default_width = 2131100164;
    public static final int material_textinput_max_width = 2131100165;
    public static final int material_textinput_min_width = 2131100166;
    public static final int material_time_picker_minimum_screen_height = 2131100167;
    public static final int material_time_picker_minimum_screen_width = 2131100168;
    public static final int material_timepicker_dialog_buttons_margin_top = 2131100169;
    /**
     * The move from material_ to mtrl_ names at 2131100170 continues the dense run without a skip.
     * material_ sorts first because 'a' (97) is below 't' (116) at the second character.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131100170;
    public static final int mtrl_alert_dialog_background_inset_end = 2131100171;
    public static final int mtrl_alert_dialog_background_inset_start = 2131100172;
    public static final int mtrl_alert_dialog_background_inset_top = 2131100173;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131100174;
    public static final int mtrl_badge_horizontal_edge_offset = 2131100175;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131100176;
    public static final int mtrl_badge_radius = 2131100177;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131100178;
    public static final int mtrl_badge_text_size = 2131100179;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131100180;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131100181;
    public static final int mtrl_badge_with_text_radius = 2131100182;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode precedes mtrl_bottomappbar_fab_bottom_margin because
     * upper-case 'O' (79) is below '_' (95). So this mixed-case name lands ahead of its
     * underscored neighbours, with value 2131100183.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131100183;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131100184;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131100185;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131100186;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131100187;
    public static final int mtrl_bottomappbar_height = 2131100188;
    /**
     * The mtrl_btn_ group spans 2131100189 to 2131100212, twenty-four fields. mtrl_btn_z is last
     * because 'z' (122) is the highest lower-case letter, and mtrl_btn_text_btn_icon_padding
     * precedes mtrl_btn_text_size because 'b' is below 's'.
     */
    public static final int mtrl_btn_corner_radius = 2131100189;
    public static final int mtrl_btn_dialog_btn_min_width = 2131100190;
    public static final int mtrl_btn_disabled_elevation = 2131100191;
    public static final int mtrl_btn_disabled_z = 2131100192;
    public static final int mtrl_btn_elevation = 2131100193;
    public static final int mtrl_btn_focused_z = 2131100194;
    public static final int mtrl_btn_hovered_z = 2131100195;
    public static final int mtrl_btn_icon_btn_padding_left = 2131100196;
    public static final int mtrl_btn_icon_padding = 2131100197;
    public static final int mtrl_btn_inset = 2131100198;
    public static final int mtrl_btn_letter_spacing = 2131100199;
    public static final int mtrl_btn_max_width = 2131100200;
    public static final int mtrl_btn_padding_bottom = 2131100201;
    public static final int mtrl_btn_padding_left = 2131100202;
    public static final int mtrl_btn_padding_right = 2131100203;
    public static final int mtrl_btn_padding_top = 2131100204;
    public static final int mtrl_btn_pressed_z = 2131100205;
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131100206;
    public static final int mtrl_btn_stroke_size = 2131100207;
    public static final int mtrl_btn_text_btn_icon_padding = 2131100208;
    public static final int mtrl_btn_text_btn_padding_left = 2131100209;
    public static final int mtrl_btn_text_btn_padding_right = 2131100210;
    public static final int mtrl_btn_text_size = 2131100211;
    public static final int mtrl_btn_z = 2131100212;
    /**
     * The mtrl_calendar_ group holds 42 fields, 2131100213 to 2131100254. The mtrl_calendar_day_
     * names precede mtrl_calendar_days_of_week_height because '_' (95) is below 's' (115), so
     * day_width at 2131100223 comes just before it.
     */
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131100213;
    public static final int mtrl_calendar_action_height = 2131100214;
    public static final int mtrl_calendar_action_padding = 2131100215;
    public static final int mtrl_calendar_bottom_padding = 2131100216;
    public static final int mtrl_calendar_content_padding = 2131100217;
    public static final int mtrl_calendar_day_corner = 2131100218;
    public static final int mtrl_calendar_day_height = 2131100219;
    public static final int mtrl_calendar_day_horizontal_padding = 2131100220;
    public static final int mtrl_calendar_day_today_stroke = 2131100221;
    public static final int mtrl_calendar_day_vertical_padding = 2131100222;
    public static final int mtrl_calendar_day_width = 2131100223;
    public static final int mtrl_calendar_days_of_week_height = 2131100224;
    public static final int mtrl_calendar_dialog_background_inset = 2131100225;
    public static final int mtrl_calendar_header_content_padding = 2131100226;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131100227;
    public static final int mtrl_calendar_header_divider_thickness = 2131100228;
    public static final int mtrl_calendar_header_height = 2131100229;
    public static final int mtrl_calendar_header_height_fullscreen = 2131100230;
    public static final int mtrl_calendar_header_selection_line_height = 2131100231;
    public static final int mtrl_calendar_header_text_padding = 2131100232;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131100233;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131100234;
    public static final int mtrl_calendar_landscape_header_width = 2131100235;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131100236;
    public static final int mtrl_calendar_month_horizontal_padding = 2131100237;
    public static final int mtrl_calendar_month_vertical_padding = 2131100238;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131100239;
    public static final int mtrl_calendar_navigation_height = 2131100240;
    public static final int mtrl_calendar_navigation_top_padding = 2131100241;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131100242;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131100243;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131100244;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131100245;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131100246;
    public static final int mtrl_calendar_text_input_padding_top = 2131100247;
    public static final int mtrl_calendar_title_baseline_to_top = 2131100248;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131100249;
    public static final int mtrl_calendar_year_corner = 2131100250;
    public static final int mtrl_calendar_year_height = 2131100251;
    public static final int mtrl_calendar_year_horizontal_padding = 2131100252;
    public static final int mtrl_calendar_year_vertical_padding = 2131100253;
    public static final int mtrl_calendar_year_width = 2131100254;
    public static final int mtrl_card_checked_icon_margin = 2131100255;
    public static final int mtrl_card_checked_icon_size = 2131100256;
    public static final int mtrl_card_corner_radius = 2131100257;
    public static final int mtrl_card_dragged_z = 2131100258;
    public static final int mtrl_card_elevation = 2131100259;
    public static final int mtrl_card_spacing = 2131100260;
    public static final int mtrl_chip_pressed_translation_z = 2131100261;
    public static final int mtrl_chip_text_size = 2131100262;
    public static final int mtrl_edittext_rectangle_top_offset = 2131100263;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131100264;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131100265;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131100266;
    public static final int mtrl_extended_fab_bottom_padding = 2131100267;
    public static final int mtrl_extended_fab_corner_radius = 2131100268;
    public static final int mtrl_extended_fab_disabled_elevation = 2131100269;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131100270;
    public static final int mtrl_extended_fab_elevation = 2131100271;
    public static final int mtrl_extended_fab_end_padding = 2131100272;
    public static final int mtrl_extended_fab_end_padding_icon = 2131100273;
    public static final int mtrl_extended_fab_icon_size = 2131100274;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131100275;
    public static final int mtrl_extended_fab_min_height = 2131100276;
    public static final int mtrl_extended_fab_min_width = 2131100277;
    public static final int mtrl_extended_fab_start_padding = 2131100278;
    public static final int mtrl_extended_fab_start_padding_icon = 2131100279;
    public static final int mtrl_extended_fab_top_padding = 2131100280;
    public static final int mtrl_extended_fab_translation_z_base = 2131100281;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131100282;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131100283;
    public static final int mtrl_fab_elevation = 2131100284;
    public static final int mtrl_fab_min_touch_target = 2131100285;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131100286;
    public static final int mtrl_fab_translation_z_pressed = 2131100287;
    /**
     * mtrl_high_ripple_ and mtrl_low_ripple_ each hold four fields, default, focused, hovered and
     * pressed, in spelling order. mtrl_large_touch_target at 2131100292 splits the two groups
     * because 'h' is below 'l', and 'la' is below 'lo'.
     */
    public static final int mtrl_high_ripple_default_alpha = 2131100288;
    public static final int mtrl_high_ripple_focused_alpha = 2131100289;
    public static final int mtrl_high_ripple_hovered_alpha = 2131100290;
    public static final int mtrl_high_ripple_pressed_alpha = 2131100291;
    public static final int mtrl_large_touch_target = 2131100292;
    public static final int mtrl_low_ripple_default_alpha = 2131100293;
    public static final int mtrl_low_ripple_focused_alpha = 2131100294;
    public static final int mtrl_low_ripple_hovered_alpha = 2131100295;
    public static final int mtrl_low_ripple_pressed_alpha = 2131100296;
    public static final int mtrl_min_touch_target_size = 2131100297;
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131100298;
    public static final int mtrl_navigation_bar_item_default_margin = 2131100299;
    public static final int mtrl_navigation_elevation = 2131100300;
    public static final int mtrl_navigation_item_horizontal_padding = 2131100301;
    public static final int mtrl_navigation_item_icon_padding = 2131100302;
    public static final int mtrl_navigation_item_icon_size = 2131100303;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131100304;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131100305;
    public static final int mtrl_navigation_rail_active_text_size = 2131100306;
    public static final int mtrl_navigation_rail_compact_width = 2131100307;
    public static final int mtrl_navigation_rail_default_width = 2131100308;
    public static final int mtrl_navigation_rail_elevation = 2131100309;
    public static final int mtrl_navigation_rail_icon_margin = 2131100310;
    public static final int mtrl_navigation_rail_icon_size = 2131100311;
    public static final int mtrl_navigation_rail_margin = 2131100312;
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131100313;
    public static final int mtrl_navigation_rail_text_size = 2131100314;
    /**
     * The mtrl_progress_circular_ inset names sort by spelling only. The bare inset comes first,
     * then inset_extra_small, inset_medium and inset_small, with values 2131100315 to 2131100318,
     * because a prefix comes first and then 'e' is below 'm', which is below 's'.
     */
    public static final int mtrl_progress_circular_inset = 2131100315;
    public static final int mtrl_progress_circular_inset_extra_small = 2131100316;
    public static final int mtrl_progress_circular_inset_medium = 2131100317;
    public static final int mtrl_progress_circular_inset_small = 2131100318;
    public static final int mtrl_progress_circular_radius = 2131100319;
    public static final int mtrl_progress_circular_size = 2131100320;
    public static final int mtrl_progress_circular_size_extra_small = 2131100321;
    public static final int mtrl_progress_circular_size_medium = 2131100322;
    public static final int mtrl_progress_circular_size_small = 2131100323;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131100324;
    public static final int mtrl_progress_circular_track_thickness_medium = 2131100325;
    public static final int mtrl_progress_circular_track_thickness_small = 2131100326;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131100327;
    public static final int mtrl_progress_track_thickness = 2131100328;
    public static final int mtrl_shape_corner_size_large_component = 2131100329;
    public static final int mtrl_shape_corner_size_medium_component = 2131100330;
    public static final int mtrl_shape_corner_size_small_component = 2131100331;
    public static final int mtrl_slider_halo_radius = 2131100332;
    public static final int mtrl_slider_label_padding = 2131100333;
    public static final int mtrl_slider_label_radius = 2131100334;
    public static final int mtrl_slider_label_square_side = 2131100335;
    public static final int mtrl_slider_thumb_elevation = 2131100336;
    public static final int mtrl_slider_thumb_radius = 2131100337;
    public static final int mtrl_slider_track_height = 2131100338;
    public static final int mtrl_slider_track_side_padding = 2131100339;
    public static final int mtrl_slider_track_top = 2131100340;
    public static final int mtrl_slider_widget_height = 2131100341;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131100342;
    public static final int mtrl_snackbar_background_corner_radius = 2131100343;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131100344;
    public static final int mtrl_snackbar_margin = 2131100345;
    public static final int mtrl_snackbar_message_margin_horizontal = 2131100346;
    public static final int mtrl_snackbar_padding_horizontal = 2131100347;
    public static final int mtrl_switch_thumb_elevation = 2131100348;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131100349;
    public static final int mtrl_textinput_box_corner_radius_small = 2131100350;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131100351;
    public static final int mtrl_textinput_box_stroke_width_default = 2131100352;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131100353;
    public static final int mtrl_textinput_counter_margin_start = 2131100354;
    public static final int mtrl_textinput_end_icon_margin_start = 2131100355;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131100356;
    public static final int mtrl_textinput_start_icon_margin_end = 2131100357;
    public static final int mtrl_toolbar_default_height = 2131100358;
    /**
     * The camel-case tooltip names still sort by character code. Because 'a' < 'c' < 'm' < 'p',
     * the order is arrowSize, cornerSize, minHeight, minWidth, padding, with values 2131100359 to
     * 2131100363, and minHeight precedes minWidth because 'H' is below 'W'.
     */
    public static final int mtrl_tooltip_arrowSize = 2131100359;
    public static final int mtrl_tooltip_cornerSize = 2131100360;
    public static final int mtrl_tooltip_minHeight = 2131100361;
    public static final int mtrl_tooltip_minWidth = 2131100362;
    public static final int mtrl_tooltip_padding = 2131100363;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131100364;
    /**
     * The notification_ fields start at 2131100367, three above 2131100364, which ends the
     * 230-value dense run. The fifteen notification_ fields are themselves dense up to 2131100381.
     */
    public static final int notification_action_icon_size = 2131100367;
    public static final int notification_action_text_size = 2131100368;
    public static final int notification_big_circle_margin = 2131100369;
    public static final int notification_content_margin_start = 2131100370;
    public static final int notification_large_icon_height = 2131100371;
    public static final int notification_large_icon_width = 2131100372;
    public static final int notification_main_column_padding_top = 2131100373;
    public static final int notification_media_narrow_margin = 2131100374;
    public static final int notification_right_icon_size = 2131100375;
    public static final int notification_right_side_padding_top = 2131100376;
    public static final int notification_small_icon_background_padding = 2131100377;
    public static final int notification_small_icon_size_as_large = 2131100378;
    public static final int notification_subtext_size = 2131100379;
    public static final int notification_top_pad = 2131100380;
    public static final int notification_top_pad_large_text = 2131100381;
    /**
     * The pieChart_ values begin at 2131100392, eleven above 2131100381. The capital 'C' inside
     * the name plays no part in placing it after notification_, because that comparison is settled
     * at the first character, 'p' (112) against 'n' (110).
     */
    public static final int pieChart_height = 2131100392;
    public static final int pieChart_margin_start_end = 2131100393;
    public static final int pieChart_margin_top_bottom = 2131100394;
    public static final int pieChart_width = 2131100395;
    /**
     * The primary_subject_dialog_ and repeat_dialog_ fields pair up as adjacent values, 2131100397
     * and 2131100398, then 2131100402 and 2131100403. repeat_dialog_bg_exit_margin_top at
     * 2131100401 sits ahead of repeat_dialog_height because 'b' (98) is below 'h' (104).
     */
    public static final int primary_subject_dialog_height = 2131100397;
    public static final int primary_subject_dialog_width = 2131100398;
    public static final int repeat_dialog_bg_exit_margin_top = 2131100401;
    public static final int repeat_dialog_height = 2131100402;
    public static final int repeat_dialog_width = 2131100403;
    /**
     * The result_ fields are not dense: 2131100413, 2131100414, 2131100418 and 2131100422 leave
     * two gaps of three integers each. So even a single name group can be spread over non-adjacent
     * values.
     */
    public static final int result_item_size = 2131100413;
    public static final int result_item_text_size = 2131100414;
    public static final int result_score_text_size = 2131100418;
    public static final int result_text_size = 2131100422;
    public static final int select_item_size = 2131100438;
    public static final int select_option_bg_size = 2131100439;
    public static final int select_option_decoration = 2131100440;
    /**
     * From shifting_height at 2131100442 through sp_14 at 2131100465 the values are dense, 24
     * fields on 24 integers, running across the shifting_, sign_ and sp_14 names without a skip.
     * The select_ fields before it end at 2131100440, one integer short.
     */
    public static final int shifting_height = 2131100442;
    public static final int shifting_height_bottom_padding_active = 2131100443;
    public static final int shifting_height_bottom_padding_inactive = 2131100444;
    public static final int shifting_height_top_padding_active = 2131100445;
    public static final int shifting_height_top_padding_inactive = 2131100446;
    public static final int shifting_icon_badge_grid_height = 2131100447;
    public static final int shifting_icon_badge_grid_width = 2131100448;
    public static final int shifting_icon_grid = 2131100449;
    public static final int shifting_label = 2131100450;
    /**
     * shifting_max_width_active precedes shifting_max_width_inactive because 'a' (97) is below 'i'
     * (105). The max_ pair precedes the min_ pair because 'a' is below 'i' after shifting_m.
     * Together they take 2131100451 to 2131100454.
     */
    public static final int shifting_max_width_active = 2131100451;
    public static final int shifting_max_width_inactive = 2131100452;
    public static final int shifting_min_width_active = 2131100453;
    public static final int shifting_min_width_inactive = 2131100454;
    public static final int shifting_no_title_icon_container_height = 2131100455;
    public static final int shifting_no_title_icon_container_width = 2131100456;
    public static final int shifting_no_title_icon_height = 2131100457;
    public static final int shifting_no_title_icon_width = 2131100458;
    public static final int shifting_width_custom_padding = 2131100459;
    public static final int sign_content_margin_bottom = 2131100460;
    public static final int sign_item_height = 2131100461;
    public static final int sign_select_dialog_h_margin = 2131100462;
    public static final int sign_select_dialog_v_margin = 2131100463;
    public static final int sign_select_tab_h_padding = 2131100464;
    public static final int sp_14 = 2131100465;
    /**
     * The subject_ fields resume at 2131100475, ten above sp_14.
     * subject_card_submit_btn_marginBottom is the last subject_card_ name because 's' (115)
     * follows 'i' (105), and it takes 2131100480.
     */
    public static final int subject_card_dialog_margin_top = 2131100475;
    public static final int subject_card_dialog_min_height = 2131100476;
    public static final int subject_card_dialog_padding = 2131100477;
    public static final int subject_card_item_padding = 2131100478;
    public static final int subject_card_item_size = 2131100479;
    public static final int subject_card_submit_btn_marginBottom = 2131100480;
    public static final int subject_content_h_margin = 2131100481;
    public static final int subject_content_v_margin = 2131100482;
    public static final int subject_padding = 2131100483;
    /**
     * subtitle_ follows subject_ because 't' (116) is above 'j' (106) at the fourth character, and
     * switch_answer_ follows subtitle_ because 'w' (119) is above 'u' (117). Together they fill
     * 2131100489 to 2131100497 densely, after a skip from 2131100483.
     */
    public static final int subtitle_corner_radius = 2131100489;
    public static final int subtitle_outline_width = 2131100490;
    public static final int subtitle_shadow_offset = 2131100491;
    public static final int subtitle_shadow_radius = 2131100492;
    public static final int switch_answer_h = 2131100493;
    public static final int switch_answer_line_h = 2131100494;
    public static final int switch_answer_margin_s = 2131100495;
    public static final int switch_answer_padding_h = 2131100496;
    public static final int switch_answer_padding_v = 2131100497;
    /**
     * The test_ names open at 2131100529, a step of 32 from 2131100497.
     * test_mtrl_calendar_day_cornerSize precedes the test_navigation_bar_ group because 'm' (109)
     * is below 'n' (110), and the eleven bar fields after it run densely to 2131100540.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131100529;
    public static final int test_navigation_bar_active_item_max_width = 2131100530;
    public static final int test_navigation_bar_active_item_min_width = 2131100531;
    public static final int test_navigation_bar_active_text_size = 2131100532;
    public static final int test_navigation_bar_elevation = 2131100533;
    public static final int test_navigation_bar_height = 2131100534;
    public static final int test_navigation_bar_icon_size = 2131100535;
    public static final int test_navigation_bar_item_max_width = 2131100536;
    public static final int test_navigation_bar_item_min_width = 2131100537;
    public static final int test_navigation_bar_label_padding = 2131100538;
    public static final int test_navigation_bar_shadow_height = 2131100539;
    public static final int test_navigation_bar_text_size = 2131100540;
    /**
     * thumb_image_error_size, thumb_image_max_size and thumb_image_min_size take 2131100542 to
     * 2131100544 by spelling, since 'e' < 'ma' < 'mi'. The toolbar_ and tooltip_ fields follow
     * from 2131100546, with toolbar_ first because 'b' (98) is below 't' (116).
     */
    public static final int thumb_image_error_size = 2131100542;
    public static final int thumb_image_max_size = 2131100543;
    public static final int thumb_image_min_size = 2131100544;
    public static final int toolbar_button_drawable_padding = 2131100546;
    public static final int toolbar_button_margin = 2131100547;
    public static final int toolbar_h_margin = 2131100548;
    public static final int toolbar_height = 2131100549;
    public static final int tooltip_corner_radius = 2131100550;
    public static final int tooltip_horizontal_padding = 2131100551;
    public static final int tooltip_margin = 2131100552;
    public static final int tooltip_precise_anchor_extra_offset = 2131100553;
    public static final int tooltip_precise_anchor_threshold = 2131100554;
    public static final int tooltip_vertical_padding = 2131100555;
    public static final int tooltip_y_offset_non_touch = 2131100556;
    public static final int tooltip_y_offset_touch = 2131100557;
    /**
     * The txt_size_ values have gaps inside one name group: 2131100578 jumps to 2131100582, and
     * 2131100587 jumps to 2131100589. txt_size_small precedes the txt_size_special_ names because
     * 'm' (109) is below 'p' (112) at the second letter after the s.
     */
    public static final int txt_size_large = 2131100576;
    public static final int txt_size_medium = 2131100577;
    public static final int txt_size_normal = 2131100578;
    public static final int txt_size_small = 2131100582;
    public static final int txt_size_special_large = 2131100583;
    public static final int txt_size_special_normal = 2131100584;
    public static final int txt_size_special_small = 2131100585;
    public static final int txt_size_special_title = 2131100586;
    public static final int txt_size_special_title_large = 2131100587;
    /**
     * The txt_size_x_, txt_size_xx_ and txt_size_xxx_ names interleave by spelling. The x_ names
     * come first, then the xx_ and xxx_ forms, because '_' (95) is below 'x' (120) at the
     * character after the first x; the values run 2131100589 to 2131100595.
     */
    public static final int txt_size_x_large = 2131100589;
    public static final int txt_size_x_medium = 2131100590;
    public static final int txt_size_x_small = 2131100591;
    public static final int txt_size_xx_large = 2131100592;
    public static final int txt_size_xx_small = 2131100593;
    public static final int txt_size_xxx_large = 2131100594;
    public static final int txt_size_xxx_small = 2131100595;
    /**
     * The 22 ucrop_ fields are dense from 2131100596 to 2131100617, following txt_size_xxx_small
     * at 2131100595 with no skip. ucrop_default_crop_frame_stoke_width precedes the _grid_ name
     * because 'f' (102) is below 'g' (103).
     */
    public static final int ucrop_default_crop_frame_stoke_width = 2131100596;
    public static final int ucrop_default_crop_grid_stoke_width = 2131100597;
    public static final int ucrop_default_crop_logo_size = 2131100598;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131100599;
    public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131100600;
    public static final int ucrop_default_crop_rect_min_size = 2131100601;
    public static final int ucrop_height_crop_aspect_ratio_text = 2131100602;
    public static final int ucrop_height_divider_shadow = 2131100603;
    public static final int ucrop_height_horizontal_wheel_progress_line = 2131100604;
    public static final int ucrop_height_wrapper_controls = 2131100605;
    public static final int ucrop_height_wrapper_states = 2131100606;
    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131100607;
    public static final int ucrop_margin_top_controls_text = 2131100608;
    public static final int ucrop_margin_top_widget_text = 2131100609;
    public static final int ucrop_padding_crop_frame = 2131100610;
    public static final int ucrop_progress_size = 2131100611;
    public static final int ucrop_size_dot_scale_text_view = 2131100612;
    public static final int ucrop_size_wrapper_rotate_button = 2131100613;
    public static final int ucrop_text_size_controls_text = 2131100614;
    public static final int ucrop_text_size_widget_text = 2131100615;
    public static final int ucrop_width_horizontal_wheel_progress_line = 2131100616;
    public static final int ucrop_width_middle_wheel_progress_line = 2131100617;
    /**
     * This is the largest value, 2131100631, fourteen above the last ucrop_ field. Across the
     * table, 599 fields hold distinct values spanning 2131099659 to 2131100631, a range of 973
     * integers, so 374 of them are unused. The top value is 16383016 below Integer.MAX_VALUE, so
     * every literal fits in an int.
     */
    public static final int webview_git_width = 2131100631;
}
