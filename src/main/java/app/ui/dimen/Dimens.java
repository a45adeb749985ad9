/*
 * Named int constants, grouped under header comments and annotated by the class comment as integer
 * resource IDs. Each is a public static final int with a literal initialiser, so it is a
 * compile-time constant: javac copies the value into every class that reads it, and those classes
 * must be recompiled if a value changes. Such constants can also be used as switch case labels,
 * and no two values in this class are equal.
 */
package app.ui.dimen;

/**
 * 整数资源 ID
 */
public final class Dimens {
    // ============ 动画时长 ============
    public static final int abc_config_activityDefaultDur = 2131361796;
    public static final int abc_config_activityShortDur = 2131361797;
    public static final int app_bar_elevation_anim_duration = 2131361798;
    public static final int bottom_sheet_slide_duration = 2131361800;
    public static final int config_tooltipAnimTime = 2131361804;
    public static final int hide_password_duration = 2131361807;
    public static final int show_password_duration = 2131361834;
    public static final int design_tab_indicator_anim_duration_ms = 2131361806;
    public static final int mtrl_chip_anim_duration = 2131361827;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361828;
    public static final int mtrl_btn_anim_duration_ms = 2131361821;
    public static final int mtrl_btn_anim_delay_ms = 2131361820;
    public static final int mtrl_card_anim_duration_ms = 2131361826;
    public static final int mtrl_card_anim_delay_ms = 2131361825;

    /**
     * No header marks this group or the two below. Fields are not in value order, so a field's
     * place in the file says nothing about its number.
     */
    public static final int child_question_text_size = 2131361802;
    public static final int question_text_size = 2131361830;
    public static final int select_text_size = 2131361833;
    public static final int subject_dialog_span_count = 2131361836;
    public static final int title_text_count = 2131361839;
    public static final int cancel_button_image_alpha = 2131361801;

    public static final int design_snackbar_text_max_lines = 2131361805;
    public static final int material_motion_path = 2131361818;
    public static final int material_motion_duration_long_1 = 2131361812;
    public static final int material_motion_duration_long_2 = 2131361813;
    public static final int material_motion_duration_medium_1 = 2131361814;
    public static final int material_motion_duration_medium_2 = 2131361815;
    public static final int material_motion_duration_short_1 = 2131361816;
    public static final int material_motion_duration_short_2 = 2131361817;
    public static final int mtrl_badge_max_character_count = 2131361819;
    public static final int mtrl_calendar_header_orientation = 2131361822;
    public static final int mtrl_calendar_selection_text_lines = 2131361823;
    public static final int mtrl_calendar_year_selector_span = 2131361824;
    public static final int status_bar_notification_info_maxnum = 2131361835;

    /**
     * As everywhere in this class, the literal is the only link between a name and its value.
     */
    public static final int ucrop_progress_loading_anim_time = 2131361840;
    public static final int yxhuang_click_limit_tag_view = 2131361841;
}
