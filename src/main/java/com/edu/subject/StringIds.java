/*
 * Named int constants whose values rise with declaration order. All but cancel are compile-time
 * constants copied into referencing code; cancel is a blank final assigned in the static block, so
 * it is read at run time and cannot label a switch case.
 */
package com.edu.subject;

public final class StringIds {
	public static final int abc_action_bar_home_description = 2131820544;

	public static final int abc_action_bar_up_description = 2131820545;

	public static final int abc_action_menu_overflow_description = 2131820546;

	public static final int abc_action_mode_done = 2131820547;

	public static final int abc_activity_chooser_view_see_all = 2131820548;

	public static final int abc_activitychooserview_choose_application = 2131820549;

	public static final int abc_capital_off = 2131820550;

	public static final int abc_capital_on = 2131820551;

	public static final int abc_menu_alt_shortcut_label = 2131820552;

	public static final int abc_menu_ctrl_shortcut_label = 2131820553;

	public static final int abc_menu_delete_shortcut_label = 2131820554;

	public static final int abc_menu_enter_shortcut_label = 2131820555;

	public static final int abc_menu_function_shortcut_label = 2131820556;

	public static final int abc_menu_meta_shortcut_label = 2131820557;

	public static final int abc_menu_shift_shortcut_label = 2131820558;

	public static final int abc_menu_space_shortcut_label = 2131820559;

	public static final int abc_menu_sym_shortcut_label = 2131820560;

	public static final int abc_prepend_shortcut_label = 2131820561;

	public static final int abc_search_hint = 2131820562;

	public static final int abc_searchview_description_clear = 2131820563;

	public static final int abc_searchview_description_query = 2131820564;

	public static final int abc_searchview_description_search = 2131820565;

	public static final int abc_searchview_description_submit = 2131820566;

	public static final int abc_searchview_description_voice = 2131820567;

	public static final int abc_shareactionprovider_share_with = 2131820568;

	public static final int abc_shareactionprovider_share_with_application = 2131820569;

	public static final int abc_toolbar_collapse_description = 2131820570;

	public static final int action_settings = 2131820577;

	public static final int androidx_camera_default_config_provider = 2131820589;

	public static final int app_name = 2131820590;

	public static final int appbar_scrolling_view_behavior = 2131820591;

	public static final int banner_adapter_null_error = 2131820592;

	public static final int banner_adapter_use_error = 2131820593;

	public static final int bottom_sheet_behavior = 2131820594;

	public static final int bottomsheet_action_expand_halfway = 2131820595;

	public static final int brvah_app_name = 2131820596;

	public static final int brvah_load_end = 2131820597;

	public static final int brvah_load_failed = 2131820598;

	public static final int brvah_loading = 2131820599;

	/**
	 * Blank final; its value comes from the static block at the end of the class.
	 */
	public static final int cancel;

	public static final int cannot_open_document = 2131820601;

	public static final int cannot_open_document_Reason = 2131820602;

	public static final int character_counter_content_description = 2131820608;

	public static final int character_counter_overflowed_content_description = 2131820609;

	public static final int character_counter_pattern = 2131820610;

	public static final int chip_text = 2131820611;

	public static final int clear_text_end_icon_content_description = 2131820613;

	public static final int click_to_restart = 2131820614;

	public static final int confirm_papers = 2131820615;

	public static final int continue_answer_question = 2131820616;

	public static final int dismiss = 2131820620;

	public static final int enter_password = 2131820621;

	public static final int error_icon_content_description = 2131820624;

	public static final int exit = 2131820625;

	public static final int exit_answer = 2131820626;

	public static final int exit_answer_toast = 2131820627;

	public static final int exposed_dropdown_menu_content_description = 2131820628;

	public static final int fab_transformation_scrim_behavior = 2131820629;

	public static final int fab_transformation_sheet_behavior = 2131820630;

	public static final int fgh_mask_bottom = 2131820632;

	public static final int fgh_mask_top_pull = 2131820633;

	public static final int fgh_mask_top_release = 2131820634;

	public static final int fgh_text_game_over = 2131820635;

	public static final int fgh_text_loading = 2131820636;

	public static final int fgh_text_loading_failed = 2131820637;

	public static final int fgh_text_loading_finish = 2131820638;

	public static final int finish_all_question = 2131820639;

	public static final int fragmentation_stack_help = 2131820640;

	public static final int fragmentation_stack_view = 2131820641;

	public static final int get_ok = 2131820642;

	public static final int hello_world = 2131820645;

	public static final int hide_bottom_view_on_scroll_behavior = 2131820646;

	public static final int icon = 2131820647;

	public static final int icon_content_description = 2131820648;

	public static final int indicator_color_error = 2131820649;

	public static final int indicator_null_error = 2131820650;

	public static final int ip_all_images = 2131820652;

	public static final int ip_complete = 2131820653;

	public static final int ip_folder_image_count = 2131820654;

	public static final int ip_photo_crop = 2131820655;

	public static final int ip_select_limit = 2131820656;

	public static final int item_view_role_description = 2131820657;

	public static final int material_clock_display_divider = 2131820670;

	public static final int material_clock_toggle_content_description = 2131820671;

	public static final int material_hour_selection = 2131820672;

	public static final int material_hour_suffix = 2131820673;

	public static final int material_minute_selection = 2131820674;

	public static final int material_minute_suffix = 2131820675;

	public static final int material_motion_easing_accelerated = 2131820676;

	public static final int material_motion_easing_decelerated = 2131820677;

	public static final int material_motion_easing_emphasized = 2131820678;

	public static final int material_motion_easing_linear = 2131820679;

	public static final int material_motion_easing_standard = 2131820680;

	public static final int material_slider_range_end = 2131820681;

	public static final int material_slider_range_start = 2131820682;

	public static final int material_timepicker_am = 2131820683;

	public static final int material_timepicker_clock_mode_description = 2131820684;

	public static final int material_timepicker_hour = 2131820685;

	public static final int material_timepicker_minute = 2131820686;

	public static final int material_timepicker_pm = 2131820687;

	public static final int material_timepicker_select_time = 2131820688;

	public static final int material_timepicker_text_input_mode_description = 2131820689;

	public static final int mtrl_badge_numberless_content_description = 2131820691;

	public static final int mtrl_chip_close_icon_content_description = 2131820692;

	public static final int mtrl_exceed_max_badge_number_content_description = 2131820693;

	public static final int mtrl_exceed_max_badge_number_suffix = 2131820694;

	public static final int mtrl_picker_a11y_next_month = 2131820695;

	public static final int mtrl_picker_a11y_prev_month = 2131820696;

	public static final int mtrl_picker_announce_current_selection = 2131820697;

	public static final int mtrl_picker_cancel = 2131820698;

	public static final int mtrl_picker_confirm = 2131820699;

	public static final int mtrl_picker_date_header_selected = 2131820700;

	public static final int mtrl_picker_date_header_title = 2131820701;

	public static final int mtrl_picker_date_header_unselected = 2131820702;

	public static final int mtrl_picker_day_of_week_column_header = 2131820703;

	public static final int mtrl_picker_invalid_format = 2131820704;

	public static final int mtrl_picker_invalid_format_example = 2131820705;

	public static final int mtrl_picker_invalid_format_use = 2131820706;

	public static final int mtrl_picker_invalid_range = 2131820707;

	public static final int mtrl_picker_navigate_to_year_description = 2131820708;

	public static final int mtrl_picker_out_of_range = 2131820709;

	public static final int mtrl_picker_range_header_only_end_selected = 2131820710;

	public static final int mtrl_picker_range_header_only_start_selected = 2131820711;

	public static final int mtrl_picker_range_header_selected = 2131820712;

	public static final int mtrl_picker_range_header_title = 2131820713;

	public static final int mtrl_picker_range_header_unselected = 2131820714;

	public static final int mtrl_picker_save = 2131820715;

	public static final int mtrl_picker_text_input_date_hint = 2131820716;

	public static final int mtrl_picker_text_input_date_range_end_hint = 2131820717;

	public static final int mtrl_picker_text_input_date_range_start_hint = 2131820718;

	public static final int mtrl_picker_text_input_day_abbr = 2131820719;

	public static final int mtrl_picker_text_input_month_abbr = 2131820720;

	public static final int mtrl_picker_text_input_year_abbr = 2131820721;

	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820722;

	public static final int mtrl_picker_toggle_to_day_selection = 2131820723;

	public static final int mtrl_picker_toggle_to_text_input_mode = 2131820724;

	public static final int mtrl_picker_toggle_to_year_selection = 2131820725;

	public static final int no_further_occurrences_found = 2131820726;

	public static final int no_url = 2131820727;

	public static final int not_supported = 2131820728;

	public static final int okay = 2131820729;

	public static final int password_toggle_content_description = 2131820730;

	public static final int path_password_eye = 2131820731;

	public static final int path_password_eye_mask_strike_through = 2131820732;

	public static final int path_password_eye_mask_visible = 2131820733;

	public static final int path_password_strike_through = 2131820734;

	public static final int picture_all_audio = 2131820735;

	public static final int picture_audio = 2131820736;

	public static final int picture_audio_empty = 2131820737;

	public static final int picture_audio_error = 2131820738;

	public static final int picture_camera = 2131820739;

	public static final int picture_camera_roll = 2131820740;

	public static final int picture_camera_roll_num = 2131820741;

	public static final int picture_cancel = 2131820742;

	public static final int picture_choose_limit_seconds = 2131820743;

	public static final int picture_choose_max_seconds = 2131820744;

	public static final int picture_choose_min_seconds = 2131820745;

	public static final int picture_completed = 2131820746;

	public static final int picture_confirm = 2131820747;

	public static final int picture_data_exception = 2131820748;

	public static final int picture_done = 2131820749;

	public static final int picture_done_front_num = 2131820750;

	public static final int picture_empty = 2131820751;

	public static final int picture_empty_audio_title = 2131820752;

	public static final int picture_empty_title = 2131820753;

	public static final int picture_error = 2131820754;

	public static final int picture_gif_tag = 2131820755;

	public static final int picture_go_setting = 2131820756;

	public static final int picture_jurisdiction = 2131820757;

	public static final int picture_long_chart = 2131820758;

	public static final int picture_message_audio_max_num = 2131820759;

	public static final int picture_message_max_num = 2131820760;

	public static final int picture_message_video_max_num = 2131820761;

	public static final int picture_min_img_num = 2131820762;

	public static final int picture_min_video_num = 2131820763;

	public static final int picture_not_crop_data = 2131820764;

	public static final int picture_original_image = 2131820765;

	public static final int picture_pause_audio = 2131820766;

	public static final int picture_photo_camera = 2131820767;

	public static final int picture_photo_pictures = 2131820768;

	public static final int picture_photo_recording = 2131820769;

	public static final int picture_photograph = 2131820770;

	public static final int picture_play_audio = 2131820771;

	public static final int picture_please = 2131820772;

	public static final int picture_please_select = 2131820773;

	public static final int picture_preview = 2131820774;

	public static final int picture_preview_image_num = 2131820775;

	public static final int picture_preview_num = 2131820776;

	public static final int picture_prompt = 2131820777;

	public static final int picture_prompt_content = 2131820778;

	public static final int picture_quit_audio = 2131820779;

	public static final int picture_record_video = 2131820780;

	public static final int picture_recording_time_is_short = 2131820781;

	public static final int picture_rule = 2131820782;

	public static final int picture_save_error = 2131820783;

	public static final int picture_save_success = 2131820784;

	public static final int picture_select = 2131820785;

	public static final int picture_send = 2131820786;

	public static final int picture_send_num = 2131820787;

	public static final int picture_stop_audio = 2131820788;

	public static final int picture_take_picture = 2131820789;

	public static final int picture_tape = 2131820790;

	public static final int picture_video_error = 2131820791;

	public static final int picture_video_toast = 2131820792;

	public static final int picture_warning = 2131820793;

	public static final int re_examine = 2131820799;

	public static final int replay = 2131820800;

	public static final int search = 2131820808;

	public static final int search_menu_title = 2131820809;

	public static final int searching_ = 2131820810;

	public static final int srl_component_falsify = 2131820814;

	public static final int srl_content_empty = 2131820815;

	public static final int srl_footer_failed = 2131820816;

	public static final int srl_footer_finish = 2131820817;

	public static final int srl_footer_loading = 2131820818;

	public static final int srl_footer_nothing = 2131820819;

	public static final int srl_footer_pulling = 2131820820;

	public static final int srl_footer_refreshing = 2131820821;

	public static final int srl_footer_release = 2131820822;

	public static final int srl_header_failed = 2131820823;

	public static final int srl_header_finish = 2131820824;

	public static final int srl_header_loading = 2131820825;

	public static final int srl_header_pulling = 2131820826;

	public static final int srl_header_refreshing = 2131820827;

	public static final int srl_header_release = 2131820828;

	public static final int srl_header_secondary = 2131820829;

	public static final int srl_header_update = 2131820830;

	public static final int status_bar_notification_info_overflow = 2131820831;

	public static final int text_not_found = 2131820840;

	public static final int tips_not_wifi = 2131820841;

	public static final int tips_not_wifi_cancel = 2131820842;

	public static final int tips_not_wifi_confirm = 2131820843;

	public static final int ucrop_crop = 2131820844;

	public static final int ucrop_error_input_data_is_absent = 2131820845;

	public static final int ucrop_gif_tag = 2131820846;

	public static final int ucrop_label_edit_photo = 2131820847;

	public static final int ucrop_label_original = 2131820848;

	public static final int ucrop_menu_crop = 2131820849;

	public static final int ucrop_mutate_exception_hint = 2131820850;

	public static final int ucrop_rotate = 2131820851;

	public static final int ucrop_scale = 2131820852;

	public static final int unfinish_all_question = 2131820853;

	public static final int video_loading_failed = 2131820854;

	public static final int zxing_app_name = 2131820855;

	public static final int zxing_button_ok = 2131820856;

	public static final int zxing_msg_camera_framework_bug = 2131820857;

	public static final int zxing_msg_default_status = 2131820858;

	static {
		// The only assignment of cancel; Java needs exactly one for a static blank final.
		cancel = 2131820600;
	}
}
