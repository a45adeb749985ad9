/*
 * Gives the bill-flow screens fixed names for layout ids, each read from the fully qualified
 * com.edu.billflow.R.
 */
package com.edu.billflow;

/**
 * Layouts of the bill-flow screens (values from the generated R).
 */
public final class BillFlowLayouts {
    public static final int activity_billflow_playvideo = com.edu.billflow.R.layout.activity_billflow_playvideo;
    /**
     * Two role-choose layouts exist side by side, with the second marked by the suffix 2.
     */
    public static final int activity_rolechoose = com.edu.billflow.R.layout.activity_rolechoose;
    public static final int activity_rolechoose2 = com.edu.billflow.R.layout.activity_rolechoose2;
    public static final int item_select_blank_text = com.edu.billflow.R.layout.item_select_blank_text;
    public static final int layout_billflow_radio_label = com.edu.billflow.R.layout.layout_billflow_radio_label;
    public static final int layout_task_card_des_label = com.edu.billflow.R.layout.layout_task_card_des_label;
    public static final int layout_task_result_score_item = com.edu.billflow.R.layout.layout_task_result_score_item;
    /**
     * The flow window and its result window each come in a plain form and a form ending in 2,
     * which gives four layouts.
     */
    public static final int window_bill_flow = com.edu.billflow.R.layout.window_bill_flow;
    public static final int window_bill_flow2 = com.edu.billflow.R.layout.window_bill_flow2;
    public static final int window_bill_flow_result = com.edu.billflow.R.layout.window_bill_flow_result;
    public static final int window_bill_flow_result2 = com.edu.billflow.R.layout.window_bill_flow_result2;
    public static final int window_remark = com.edu.billflow.R.layout.window_remark;
    public static final int window_select_blank = com.edu.billflow.R.layout.window_select_blank;
    /**
     * Task-card windows numbered 1 and 2.
     */
    public static final int window_task_card1 = com.edu.billflow.R.layout.window_task_card1;
    public static final int window_task_card2 = com.edu.billflow.R.layout.window_task_card2;
}
