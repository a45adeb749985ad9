/*
 * Named int constants, most given inline and eight blank finals assigned in the static block.
 * Inline constant initializers make compile-time constants that the compiler copies into
 * referencing code and that may serve as switch case labels. The blank finals are not constants:
 * callers read them from the class at run time, so they cannot label a switch case, and each must
 * be assigned exactly once in the static block.
 */
package com.edu.subject;

public final class DrawableIds {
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

	public static final int grid_camera = 2131623963;

	public static final int ic_appicon = 2131623964;

	public static final int ic_arrow_down = 2131623965;

	public static final int ic_bill_analysis_header = 2131623966;

	public static final int ic_bottom = 2131623976;

	public static final int ic_eye_close = 2131623983;

	public static final int ic_eye_open = 2131623984;

	/**
	 * Blank final; its value comes from the static block below.
	 */
	public static final int ic_fail_bg;

	public static final int ic_fail_one_start;

	public static final int ic_fail_two_start;

	public static final int ic_fail_zero_start;

	public static final int ic_indicator = 2131623995;

	public static final int ic_indicator_current = 2131623996;

	public static final int ic_launcher = 2131623997;

	public static final int ic_launcher_round = 2131623998;

	public static final int ic_loading = 2131624002;

	public static final int ic_study_task = 2131624013;

	public static final int ic_succeed_bg;

	public static final int ic_succeed_one_start;

	public static final int ic_succeed_two_start;

	public static final int ic_succeed_zero_start;

	public static final int ic_timer = 2131624018;

	static {
		// Each blank final above is assigned here once; leaving one out or assigning it twice
		// fails to compile.
		ic_fail_bg = 2131623985;
		ic_fail_one_start = 2131623986;
		ic_fail_two_start = 2131623987;
		ic_fail_zero_start = 2131623988;
		ic_succeed_bg = 2131624014;
		ic_succeed_one_start = 2131624015;
		ic_succeed_two_start = 2131624016;
		ic_succeed_zero_start = 2131624017;
	}
}
