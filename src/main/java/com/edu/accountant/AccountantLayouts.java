/*
 * Gives the accountant screens fixed names for layout ids of the generated R, so inflation and
 * binding code refer to them through this class.
 */
package com.edu.accountant;

/** layout resource ids of the accountant screens, taken from the generated R. */
public final class AccountantLayouts {
    public static final int ac_knowledgge_point_content = R.layout.ac_knowledgge_point_content;
    public static final int ac_study_content = R.layout.ac_study_content;
    /**
     * activity_accountant and activity_accountant_content are also the two layout ids that
     * DataBinderMapperImpl maps to binding classes.
     */
    public static final int activity_accountant = R.layout.activity_accountant;
    public static final int activity_accountant_content = R.layout.activity_accountant_content;
    public static final int item_chapter_node_first = R.layout.item_chapter_node_first;
    public static final int item_chapter_node_second = R.layout.item_chapter_node_second;
    public static final int item_chapter_node_third = R.layout.item_chapter_node_third;
    public static final int item_material_list = R.layout.item_material_list;
    public static final int layout_ac_knowledge = R.layout.layout_ac_knowledge;
}
