/*
 * Copies layout resource ids from the app's generated R class under their own names, so engine
 * code can use AppLayout instead of importing com.edu.jijiankuke.R.
 */
package app.ui.dimen;

import com.edu.jijiankuke.R;

/**
 * Layout ids of the question engine, as the build generates them.
 */
public final class AppLayout {
    /**
     * activity_subject_content is the only id with the activity_ prefix; the others fall into the
     * dialog_, item_ and layout_ groups, each listed alphabetically.
     */
    public static final int activity_subject_content = R.layout.activity_subject_content;
    public static final int dialog_bill_analysis = R.layout.dialog_bill_analysis;
    public static final int dialog_primary_subject = R.layout.dialog_primary_subject;
    public static final int dialog_sign_select = R.layout.dialog_sign_select;
    public static final int dialog_subject_card = R.layout.dialog_subject_card;
    /**
     * There are nine item_ ids. Adding one means adding the file under res/layout and a line here
     * with exactly the same name.
     */
    public static final int item_entry_subject = R.layout.item_entry_subject;
    public static final int item_primary_rbtn = R.layout.item_primary_rbtn;
    public static final int item_select_option = R.layout.item_select_option;
    public static final int item_separate_blank = R.layout.item_separate_blank;
    public static final int item_sign = R.layout.item_sign;
    public static final int item_sign_type = R.layout.item_sign_type;
    public static final int item_simple_answer_image = R.layout.item_simple_answer_image;
    public static final int item_subject_card = R.layout.item_subject_card;
    public static final int item_subject_comprehensive = R.layout.item_subject_comprehensive;
    public static final int layout_complex_tab_radio = R.layout.layout_complex_tab_radio;
    public static final int layout_comprehensive_slider = R.layout.layout_comprehensive_slider;
    public static final int layout_entry_item_fill = R.layout.layout_entry_item_fill;
    public static final int layout_entry_item_select = R.layout.layout_entry_item_select;
    public static final int layout_picture_browse = R.layout.layout_picture_browse;
    public static final int layout_question = R.layout.layout_question;
    public static final int layout_subject_basic = R.layout.layout_subject_basic;
    /**
     * The four layout_subject_body_ ids sit together: sblank, select, simple_answer and
     * upload_file.
     */
    public static final int layout_subject_body_sblank = R.layout.layout_subject_body_sblank;
    public static final int layout_subject_body_select = R.layout.layout_subject_body_select;
    public static final int layout_subject_body_simple_answer = R.layout.layout_subject_body_simple_answer;
    public static final int layout_subject_body_upload_file = R.layout.layout_subject_body_upload_file;
    public static final int layout_subject_complex = R.layout.layout_subject_complex;
    public static final int layout_subject_comprehensive = R.layout.layout_subject_comprehensive;
}
