/*
 * Collects the review module's layout ids under one class so code can refer to Layout.name. It
 * holds no logic, and each constant equals the id of the same name in this package's generated R.
 */
package com.edu.review;

/** layout resource ids of the review screens, taken from the generated R. */
public final class Layout {
    /**
     * Renaming a layout file renames its R id, so the matching constant here must be renamed too
     * or this class stops compiling.
     */
    public static final int activity_intelligent_push = R.layout.activity_intelligent_push;
    public static final int activity_past_papers = R.layout.activity_past_papers;
    public static final int empty_layout = R.layout.empty_layout;
    public static final int item_academic_title_layout = R.layout.item_academic_title_layout;
    public static final int item_past_papers_layout = R.layout.item_past_papers_layout;
    public static final int item_past_papers_result_layout = R.layout.item_past_papers_result_layout;
    public static final int item_practice_record_layout = R.layout.item_practice_record_layout;
    public static final int item_subject_level = R.layout.item_subject_level;
    public static final int item_title_coures_name_layout = R.layout.item_title_coures_name_layout;
    public static final int item_title_style_layout = R.layout.item_title_style_layout;
}
