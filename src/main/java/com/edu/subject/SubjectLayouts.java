/*
 * Gathers the layout ids of the exercise and result screens and their dialogs. Each field copies
 * the id of the same name from com.edu.jijiankuke.R, so callers reach them through SubjectLayouts.
 */
package com.edu.subject;

import com.edu.jijiankuke.R;

/**
 * Layout ids of the exercise and result screens, as the build generates them.
 */
public final class SubjectLayouts {
    public static final int activity_course_result = R.layout.activity_course_result;
    public static final int dialog_keyboard_check = R.layout.dialog_keyboard_check;
    public static final int dialog_reset = R.layout.dialog_reset;
    public static final int dialog_subject_level_result = R.layout.dialog_subject_level_result;
    public static final int dialog_submit_check = R.layout.dialog_submit_check;
    public static final int dialog_submit_paper = R.layout.dialog_submit_paper;
    public static final int item_result = R.layout.item_result;
}
