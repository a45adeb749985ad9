/*
 * Gives the bill-flow screens fixed names for drawable ids. Each value is read from the fully
 * qualified com.edu.billflow.R, so it stays the id of this module's resources even where another
 * module's R is also imported. The constants come in groups that share a name prefix, such as task
 * buttons, numbered flow buttons, page gifs, role icons and selectors. Code picks one id of a
 * group by state or role without naming R directly.
 */
package com.edu.billflow;

/**
 * Drawables of the bill-flow screens (values from the generated R).
 */
public final class BillFlowDrawables {
    /**
     * btn_agree_task and btn_get_task below are separate from their selector counterparts
     * btn_selector_accept_task and btn_selector_get_task.
     */
    public static final int btn_agree_task = com.edu.billflow.R.drawable.btn_agree_task;
    /**
     * Twelve ids: four numbered buttons, one to four. Each comes in enable, unable and wating
     * variants, listed here in alphabetical order of the number word (four, one, three, two) and
     * spelled as in the resources.
     */
    public static final int btn_flow1_four_enable = com.edu.billflow.R.drawable.btn_flow1_four_enable;
    public static final int btn_flow1_four_unable = com.edu.billflow.R.drawable.btn_flow1_four_unable;
    public static final int btn_flow1_four_wating = com.edu.billflow.R.drawable.btn_flow1_four_wating;
    public static final int btn_flow1_one_enable = com.edu.billflow.R.drawable.btn_flow1_one_enable;
    public static final int btn_flow1_one_unable = com.edu.billflow.R.drawable.btn_flow1_one_unable;
    public static final int btn_flow1_one_wating = com.edu.billflow.R.drawable.btn_flow1_one_wating;
    public static final int btn_flow1_three_enable = com.edu.billflow.R.drawable.btn_flow1_three_enable;
    public static final int btn_flow1_three_unable = com.edu.billflow.R.drawable.btn_flow1_three_unable;
    public static final int btn_flow1_three_wating = com.edu.billflow.R.drawable.btn_flow1_three_wating;
    public static final int btn_flow1_two_enable = com.edu.billflow.R.drawable.btn_flow1_two_enable;
    public static final int btn_flow1_two_unable = com.edu.billflow.R.drawable.btn_flow1_two_unable;
    public static final int btn_flow1_two_wating = com.edu.billflow.R.drawable.btn_flow1_two_wating;
    /**
     * Three single flow-button ids (green, trans, waiting) that carry no number.
     */
    public static final int btn_flow_green = com.edu.billflow.R.drawable.btn_flow_green;
    public static final int btn_flow_trans = com.edu.billflow.R.drawable.btn_flow_trans;
    public static final int btn_flow_waiting = com.edu.billflow.R.drawable.btn_flow_waiting;
    public static final int btn_get_task = com.edu.billflow.R.drawable.btn_get_task;
    public static final int btn_selector_accept_task = com.edu.billflow.R.drawable.btn_selector_accept_task;
    public static final int btn_selector_get_task = com.edu.billflow.R.drawable.btn_selector_get_task;
    /**
     * The next-page and previous-page gifs each have a matching _start id.
     */
    public static final int gif_next_page = com.edu.billflow.R.drawable.gif_next_page;
    public static final int gif_next_page_start = com.edu.billflow.R.drawable.gif_next_page_start;
    public static final int gif_previous_page = com.edu.billflow.R.drawable.gif_previous_page;
    public static final int gif_previous_page_start = com.edu.billflow.R.drawable.gif_previous_page_start;
    public static final int gif_role_choose_bg = com.edu.billflow.R.drawable.gif_role_choose_bg;
    /**
     * Four icons and, below, four role selectors that share no names, so a mapping between them
     * must be made by whoever uses them.
     */
    public static final int icon_accounting = com.edu.billflow.R.drawable.icon_accounting;
    public static final int icon_cashier = com.edu.billflow.R.drawable.icon_cashier;
    public static final int icon_purchase = com.edu.billflow.R.drawable.icon_purchase;
    public static final int icon_warehouse = com.edu.billflow.R.drawable.icon_warehouse;
    /**
     * Role images numbered one to four, in alphabetical order of the number word.
     */
    public static final int img_role_four = com.edu.billflow.R.drawable.img_role_four;
    public static final int img_role_one = com.edu.billflow.R.drawable.img_role_one;
    public static final int img_role_three = com.edu.billflow.R.drawable.img_role_three;
    public static final int img_role_two = com.edu.billflow.R.drawable.img_role_two;
    /**
     * Seven rb_selector ids: four named after the same four words as the icons above, plus three
     * task ones (task1_look, task_bill, task_card).
     */
    public static final int rb_selector_account = com.edu.billflow.R.drawable.rb_selector_account;
    public static final int rb_selector_cashier = com.edu.billflow.R.drawable.rb_selector_cashier;
    public static final int rb_selector_purchase = com.edu.billflow.R.drawable.rb_selector_purchase;
    public static final int rb_selector_task1_look = com.edu.billflow.R.drawable.rb_selector_task1_look;
    public static final int rb_selector_task_bill = com.edu.billflow.R.drawable.rb_selector_task_bill;
    public static final int rb_selector_task_card = com.edu.billflow.R.drawable.rb_selector_task_card;
    public static final int rb_selector_warehouse = com.edu.billflow.R.drawable.rb_selector_warehouse;
    public static final int role_selector_accountant = com.edu.billflow.R.drawable.role_selector_accountant;
    public static final int role_selector_cashier = com.edu.billflow.R.drawable.role_selector_cashier;
    public static final int role_selector_manager = com.edu.billflow.R.drawable.role_selector_manager;
    public static final int role_selector_traveller = com.edu.billflow.R.drawable.role_selector_traveller;
}
