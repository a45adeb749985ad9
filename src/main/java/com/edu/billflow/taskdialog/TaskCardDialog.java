/*
 * Shows a full-screen task-card popup for one bill flow, where the current role reads the task,
 * accepts it, opens bills or asks to see answers. initWindow finds the views and reads the role id
 * from FlowCache. bindBillFlow must run next: it stores the entity, fills the texts and builds the
 * tabs from role and flow state. Picking a tab calls onCheckedChanged, which shows either the
 * scrolling task text or a row of BillFlowView instances. Those are built by loadBillFlows, sized
 * by computeWidths and laid out by showBillFlowView, in that order. The answer chooser reports
 * back through onAnswer.
 */
package com.edu.billflow.taskdialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.billflow.BillFlowDrawables;
import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.config.manager.GroupTaskManager;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BillManager2;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.dialog.BasePopupWindow;
import com.edu.billflow.dialog.RequestAnswerDialog;
import com.edu.billflow.helper.request.BillFlowRequests;
import com.edu.billflow.view.BillFlowView;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实训任务卡的弹出框
 *
 */
public class TaskCardDialog extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener, RequestAnswerDialog.RequestAnswerListener {
    /**
     * Set by bindBillFlow and read by canView, onAcceptClick, showBills and onAnswer, so none of
     * those may run before a flow is bound.
     */
    private BillFlowEntity billFlow;

    private RadioGroup tabGroup;
    private ScrollView scrollView;
    private LinearLayout billFlowContainer;
    /**
     * Rebuilt on each bill-tab selection; index i lines up with viewWidths[i].
     */
    private List<BillFlowView> billFlowViews;
    private TextView contentText, tipsText, roleText;
    private ImageButton acceptButton;
    private ImageView backgroundImage;

    /**
     * Read once in initViews, so a role change after the window is set up is not seen here.
     */
    private int role;
    /**
     * Copied from the bound flow; 0 selects the shorter tab set and the accept-button image.
     */
    private int state;
    private Callback listener;
    /**
     * Filled by computeWidths in billFlowViews order; showBillFlowView indexes it, so it must be
     * recomputed whenever the views are reloaded.
     */
    private int[] viewWidths;
    private RequestAnswerDialog chooser;

    private List<TestBillFlowData> testBills;

    public TaskCardDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The tab id is also the checkedId that onCheckedChanged switches on. When canView denies
     * access, the look-answer tab is skipped without notice, so the group can end up with fewer
     * tabs than refreshTabs asked for.
     */
    private void addTab(int tabId, int bgResId) {
        if (bgResId == BillFlowDrawables.rb_selector_task1_look) {
            if (!canView())
                return;
        }
        RadioButton tab = (RadioButton) View.inflate(
                context, BillFlowLayouts.layout_task_card_des_label, null);
        tab.setId(tabId);
        tab.setBackgroundResource(bgResId);
        tabGroup.addView(tab);
    }

    /**
     * Splits the background image's width minus 30 px among the views in proportion to their own
     * widths. Example: image 600 gives 570 available; views of 100 and 200 (sum 300) get 190 and
     * 380. A single view keeps its own width but is capped: 800 becomes 570, while 400 stays 400.
     */
    private void computeWidths(List<BillFlowView> views) {
        this.viewWidths = new int[views.size()];
        int width[] = new int[views.size()];
        // A spec of 0 is UNSPECIFIED with size 0, so the image reports its preferred size rather
        // than its laid-out size.
        backgroundImage.measure(0, 0);
        int view_width = backgroundImage.getMeasuredWidth()-30;
        LogUtils.logDebug("宽 = " + backgroundImage.getMeasuredWidth() + ",高 = " + backgroundImage.getMeasuredHeight());
        int sumWidth = 0;
        for (int i = 0; i < views.size(); i++) {
            width[i] = views.get(i).getViewWidth();
            sumWidth += views.get(i).getViewWidth();
        }
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                // Casting to float avoids integer division, which would make every ratio 0. The
                // final int cast truncates, so the widths can add up to a few pixels less than the
                // available width.
                viewWidths[i] = (int) (view_width * ((float) width[i] / sumWidth));
            }
        } else if(views.size() == 1){
            this.viewWidths[0] = sumWidth > view_width?view_width:sumWidth;
        }
    }

    /**
     * Role 1 gets the card and bill tabs, plus look-answer once the state is not 0. Other roles
     * get only the card tab at state 0, and card plus look-answer otherwise. For those roles the
     * look-answer tab carries id 1, so it reaches the id-1 branch in onCheckedChanged, which sends
     * non-leaders to showBills.
     */
    private void refreshTabs() {
        tabGroup.removeAllViews();
        if (role == 1) {
            if (state == 0) {
                for (int i = 0; i < 2; i++) {
                    int bgResId;
                    if (i == 0) {
                        bgResId = BillFlowDrawables.rb_selector_task_card;
                    } else {
                        bgResId = BillFlowDrawables.rb_selector_task_bill;
                    }
                    addTab(i, bgResId);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    int bgResId;
                    if (i == 0) {
                        bgResId = BillFlowDrawables.rb_selector_task_card;
                    } else if(i==1){
                        bgResId = BillFlowDrawables.rb_selector_task_bill;
                    }else {
                        bgResId = BillFlowDrawables.rb_selector_task1_look;
                    }
                    addTab(i, bgResId);
                }
            }
        } else {
            if (state == 0) {
                addTab(0, BillFlowDrawables.rb_selector_task_card);
            } else {
                for (int i = 0; i < 2; i++) {
                    int bgResId;
                    if (i == 0) {
                        bgResId = BillFlowDrawables.rb_selector_task_card;
                    } else {
                        bgResId = BillFlowDrawables.rb_selector_task1_look;
                    }
                    addTab(i, bgResId);
                }
            }
        }

        // Checking the first child makes the RadioGroup call onCheckedChanged with id 0, so the
        // task text shows by default.
        RadioButton defaultTab = (RadioButton) tabGroup.getChildAt(0);
        defaultTab.setChecked(true);
    }

    /**
     * Must run before bindBillFlow, which writes into the text views and tab group found here. The
     * chooser is created once and reused for every answer request.
     */
    private void initViews() {
        role = FlowCache.getInstance().getCurrentRoleId();
        billFlowViews = new ArrayList<>();
        scrollView = contentView.findViewById(BillFlowViewIds.scroll_view);
        billFlowContainer = contentView.findViewById(BillFlowViewIds.ll_billflow_view);
        tabGroup = contentView.findViewById(BillFlowViewIds.tabs);
        backgroundImage = contentView.findViewById(BillFlowViewIds.img_bg);
        tabGroup.setOnCheckedChangeListener(this);
        roleText = contentView.findViewById(BillFlowViewIds.tvCurrentRole);
        contentText = contentView.findViewById(BillFlowViewIds.tv_content);
        tipsText = contentView.findViewById(BillFlowViewIds.tv_tips);
        acceptButton = contentView.findViewById(BillFlowViewIds.img_btn_get_task);
        acceptButton.setOnClickListener(view -> onAcceptClick(view));
        chooser = new RequestAnswerDialog(context);
        chooser.setListener(this);
    }

    /**
     * Each listed flow state opens answers to exactly one role id. Example: state 2 with role 2
     * gives true, and state 2 with role 1 gives false. States 5 and 7 both map to role 4, and any
     * unlisted state, 0 included, denies access.
     */
    private boolean canView() {
        // 只有与当前流程状态对应的岗位才能查看答案
        boolean accessible = false;
        int state = billFlow.getState();
        switch (state) {
            case 1:
                if (role == 1) {
                    accessible = true;
                }
                break;
            case 2:
                if (role == 2) {
                    accessible = true;
                }
                break;
            case 3:
                if (role == 3) {
                    accessible = true;
                }
                break;
            case 5:
            case 7:
                if (role == 4) {
                    accessible = true;
                }
                break;
        }
        return accessible;
    }

    /**
     * Outside touches do not close the popup.
     */
    @Override
    protected void initWindow() {
        setOutsideTouchable(false);
        setFullScreenSize();
        initViews();
    }

    /**
     * The task and role texts come from GroupTaskManager, and only the state comes from the
     * entity. The state is assigned before refreshTabs because the tab set and canView depend on
     * it.
     */
    public void bindBillFlow(BillFlowEntity billFlow) {
        this.billFlow = billFlow;
        roleText.setText("当前角色:" + RoleManager.getCurrentRoleName());
        contentText.setText(Html.fromHtml(GroupTaskManager.getTaskContent()));
        tipsText.setText(Html.fromHtml(GroupTaskManager.getCurrentRoleContent()));
        state = this.billFlow.getState();
        refreshTabs();
        //如果任务状态未接受，那么按钮显示接受任务，
        //如果状态为被接受，则该按钮变更过去任务
        if (state == 0) {
            acceptButton.setBackgroundResource(BillFlowDrawables.btn_agree_task);
        } else {
            acceptButton.setBackgroundResource(BillFlowDrawables.btn_get_task);
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * At state 0, role 1 sends flow step 1 and leaves the dialog open with no callback. Other
     * roles call onFinish and close the dialog. At any other state only onFinish is called, and
     * closing is left to the listener. setListener must have been called before the first click on
     * a path that calls onFinish.
     */
    private void onAcceptClick(View view) {
        if (state == 0) {
            //如果是组长，必须发送同意协议给服务器
            //如果其它角色那么直接关闭即可
            if (role == 1) {
                BillFlowRequests.sendFlowStep(billFlow, 1);
            } else {
                this.listener.onFinish();
                dismiss();
            }
        } else {
            this.listener.onFinish();
        }
    }

    @Override
    protected int getLayoutId() {
        return BillFlowLayouts.window_task_card1;
    }

    /**
     * Role 1's id-1 tab loads the extra subjects from BillManager2 without checking the
     * view-answer flag. Every other non-zero id goes through showBills.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        //radioButton的点击事件
        // 0:任务卡
        // 1:单据
        // 其它:查看答案
        if (checkedId == 0) {
            scrollView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the container's layout space, so switching tabs
            // does not reflow the window.
            billFlowContainer.setVisibility(View.INVISIBLE);
        } else if (checkedId == 1) {
            if (role == 1) {
                testBills = BillManager2.getExtraSubjects();
                loadBillFlows(testBills);
                computeWidths(billFlowViews);
                showBillFlowView();
            } else {
                showBills();
            }
        } else {
            showBills();
        }
    }

    /**
     * 显示合同或者题目
     */
    private void showBills() {
        //弹出答案
        int state = FlowCache.getInstance().getViewAnswerFlag();
        // The local state shadows the field and holds the view-answer flag. Only 1 opens the
        // view-answer chooser.
        if (state == 1) {
            // show returns before the user answers, so the bill views below are built first and
            // onAnswer later acts on them.
            showChooser();
        } else {
            ToastUtil.showShortToastWithContext(context,"抱歉，现在不能查看正确答案");
        }
        // Bills load whether or not the chooser opened. Only onAnswer, after the sure button,
        // takes a view out of test mode.
        testBills = BillManager2.getInitialSubjects(billFlow);
        loadBillFlows(testBills);
        computeWidths(billFlowViews);
        showBillFlowView();
    }

    /**
     * 根据单据数据创建单据视图
     */
    private void loadBillFlows(List<TestBillFlowData> billFlows) {
        // Clearing first stops views from an earlier tab selection from piling up in the list.
        billFlowViews.clear();
        for(TestBillFlowData testBillFlowData : billFlows) {
            BillFlowView area = new BillFlowView(context);
            area.setTestData(testBillFlowData);
            area.setTouchable(true);
            billFlowViews.add(area);
        }
    }

    /**
     * Swaps the panes, then removes and re-adds every view with its computed width, wrapped height
     * and 10 px side margins. Removing first prevents duplicates when tabs are switched
     * repeatedly.
     */
    private void showBillFlowView() {
        scrollView.setVisibility(View.INVISIBLE);
        billFlowContainer.setVisibility(View.VISIBLE);
        billFlowContainer.removeAllViews();

        for (int i = 0; i < billFlowViews.size(); i++) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    viewWidths[i], ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).setMargins(10, 0, 10, 0);
            billFlowContainer.addView(billFlowViews.get(i), params);
        }
    }

    /**
     * The guard keeps a second show from stacking the chooser when showBills runs again while it
     * is open.
     */
    private void showChooser() {
        if (chooser.isShowing()) return;
        chooser.show();
    }

    @Override
    public void onAnswer(boolean isSure) {
        if (isSure) {
            billFlowViews.get(0).exitTestMode();
            //通报 “查看答案”
            RoleManager.recordViewAnswer(billFlow);
        }
    }

    /**
     * 外部回调接口
     */
    public interface Callback {
        /**
         * 同意任务或者关闭任务
         */
        void onFinish();
    }
}
