/*
 * Shows a full-screen task-info popup with the same flow as the task card: the current role reads
 * the task, accepts it, opens the purchase contract or asks to see answers. initWindow finds the
 * views and reads the role id. bindBillFlow must come next: it stores the entity, builds
 * text-labelled tabs from role and state, and fills the texts, including optional company info.
 * Tab changes go to onCheckedChanged, which shows the text pane or builds bill views. Those views
 * are made by loadBillFlows, sized by computeWidths and laid out by showBillFlowView. The chooser
 * answers through onAnswer.
 */
package com.edu.billflow.taskdialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.edu.billflow.bill.manager.BillManager;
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
 * 实训任务的弹出框
 */
public class TaskInfoDialog extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener, RequestAnswerDialog.RequestAnswerListener {
    /**
     * Package-private. It is set by bindBillFlow and read by canView, onAcceptClick, showBills and
     * onAnswer.
     */
    BillFlowEntity billFlow;

    private RadioGroup tabGroup;
    private ScrollView scrollView;
    private LinearLayout billFlowContainer;
    private List<BillFlowView> billFlowViews;
    private TextView contentText, tipsText, roleText, companyText;
    private ImageButton acceptButton;

    /**
     * Read once from FlowCache in initViews.
     */
    int role;
    /**
     * Copied from the bound flow; 0 picks the smaller tab set and the accept-button selector.
     */
    int state;
    private Callback listener;
    /**
     * Filled by computeWidths in billFlowViews order and indexed by showBillFlowView.
     */
    private int[] viewWidths;
    private RequestAnswerDialog chooser;

    private List<TestBillFlowData> testBills;

    public TaskInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The access gate compares label text, so the look-answer label here must exactly match the
     * one passed by refreshTabs. Each tab wraps its content and gets a 20 px right margin.
     */
    private void addTab(int tabId, String text) {
        //是否具有查看的权利
        if (text.equals("查看答案")) {
            if (!canView()) return;
        }
        RadioButton tab = (RadioButton) View.inflate(
                context, BillFlowLayouts.layout_billflow_radio_label, null);
        tab.setId(tabId);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);
        tab.setText(text);
        tabGroup.addView(tab, params);
    }

    /**
     * Divides the popup's content width minus 20 px among the views in proportion to their widths.
     * Example: content 800 gives 780; views of 300 and 100 (sum 400) get 585 and 195. Unlike a
     * capped split, a single view always stretches to the full 780.
     */
    private void computeWidths(List<BillFlowView> views) {
        this.viewWidths = new int[views.size()];
        int width[] = new int[views.size()];
        // An UNSPECIFIED spec of 0 yields the preferred size, not the laid-out size.
        contentView.measure(0, 0);
        int view_width = contentView.getMeasuredWidth()-20;
        LogUtils.logDebug("宽 = " + contentView.getMeasuredWidth() + ",高 = " + contentView.getMeasuredHeight());
        int sumWidth = 0;
        for (int i = 0; i < views.size(); i++) {
            width[i] = views.get(i).getViewWidth();
            sumWidth += views.get(i).getViewWidth();
        }
        for (int i = 0; i < views.size(); i++) {
            viewWidths[i] = (int) (view_width * ((float) width[i] / sumWidth));
        }
    }

    /**
     * The state parameter shadows the field, but bindBillFlow passes the same value. For roles
     * other than 1, look-answer is given id 1, so onCheckedChanged sends it through the non-leader
     * id-1 branch to showBills.
     */
    private void refreshTabs(int state) {
        tabGroup.removeAllViews();
        if (role == 1) {
            if (state == 0) {
                for (int i = 0; i < 2; i++) {
                    String label;
                    if (i == 0) {
                        label = "任务信息";
                    } else {
                        label = "采购合同";
                    }
                    addTab(i, label);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    String label;
                    if (i == 0) {
                        label = "任务信息";
                    } else if(i==1){
                        label = "采购合同";
                    }else {
                        label = "查看答案";
                    }
                    addTab(i, label);
                }
            }
        } else {
            if (state == 0) {
                addTab(0, "任务信息");
            } else {
                for (int i = 0; i < 2; i++) {
                    String label;
                    if (i == 0) {
                        label = "任务信息";
                    } else {
                        label = "查看答案";
                    }
                    addTab(i, label);
                }
            }
        }

        // Checking the first tab triggers onCheckedChanged with id 0, so the task text shows
        // first.
        RadioButton defaultTab = (RadioButton) tabGroup.getChildAt(0);
        defaultTab.setChecked(true);
    }

    /**
     * Must run before bindBillFlow, which writes into these views. The chooser is built once and
     * reused.
     */
    private void initViews() {
        role = FlowCache.getInstance().getCurrentRoleId();
        billFlowViews = new ArrayList<>();
        scrollView = contentView.findViewById(BillFlowViewIds.scroll_view);
        billFlowContainer = contentView.findViewById(BillFlowViewIds.ll_billflow_view);
        tabGroup = contentView.findViewById(BillFlowViewIds.tabs);
        tabGroup.setOnCheckedChangeListener(this);
        roleText = contentView.findViewById(BillFlowViewIds.tvCurrentRole);
        contentText = contentView.findViewById(BillFlowViewIds.tv_content);
        tipsText = contentView.findViewById(BillFlowViewIds.tv_tips);
        companyText = contentView.findViewById(BillFlowViewIds.tv_company_info);
        acceptButton = contentView.findViewById(BillFlowViewIds.img_btn_get_task);
        acceptButton.setOnClickListener(view -> onAcceptClick(view));
        chooser = new RequestAnswerDialog(context);
        chooser.setListener(this);
    }

    /**
     * Each listed state opens answers to one role id. States 3 and 4 map to role 3, and 5 and 6
     * map to role 4. Example: state 4 with role 3 gives true. State 0, state 7 and any other
     * unlisted value deny access.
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
            case 4:
                if (role == 3) {
                    accessible = true;
                }
                break;
            case 5:
            case 6:
                if (role == 4) {
                    accessible = true;
                }
                break;
        }
        return accessible;
    }

    @Override
    protected void initWindow() {
        // Outside touches do not close the popup.
        setOutsideTouchable(false);
        setFullScreenSize();
        initViews();
    }

    /**
     * Tabs are built before the texts are filled. The body texts get headings joined with an HTML
     * line break.
     */
    public void bindBillFlow(BillFlowEntity billFlow) {
        this.billFlow = billFlow;
        roleText.setText("当前岗位:" + RoleManager.getCurrentRoleName());

        state = this.billFlow.getState();
        refreshTabs(state);

        contentText.setText(Html.fromHtml("任务背景：<br>" + GroupTaskManager.getTaskContent()));
        tipsText.setText(Html.fromHtml("任务详情：<br>" + GroupTaskManager.getCurrentRoleContent()));
        // The company text is set only when non-empty, so an empty value leaves the view showing
        // whatever it already held.
        if(!com.blankj.utilcode.util.StringUtils.isEmpty(GroupTaskManager.getCompanyText()))
            companyText.setText(Html.fromHtml(GroupTaskManager.getCompanyText()));

        //如果任务状态未接受，那么按钮显示接受任务，
        //如果状态为被接受，则该按钮变更过去任务
        if (state == 0) {
            acceptButton.setBackgroundResource(BillFlowDrawables.btn_selector_accept_task);
        } else {
            acceptButton.setBackgroundResource(BillFlowDrawables.btn_selector_get_task);
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * At state 0, role 1 sends flow step 1 and keeps the dialog open without a callback. Other
     * roles call onFinish and close. At any other state only onFinish is called. The listener must
     * already be set.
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
        return BillFlowLayouts.window_task_card2;
    }

    /**
     * Role 1's id-1 tab loads BillManager's default subjects without checking the view-answer
     * flag. Other non-zero ids use showBills.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // 0:任务信息
        // 1:采购合同
        // 其它:查看答案
        if (checkedId == 0) {
            scrollView.setVisibility(View.VISIBLE);
            billFlowContainer.setVisibility(View.INVISIBLE);
        } else if (checkedId == 1) {
            if (role == 1) {
                testBills = BillManager.getDefaultSubjects();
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
            // show returns at once, so the views below exist before onAnswer can act on them.
            showChooser();
        } else {
            ToastUtil.showShortToastWithContext(context,"抱歉，现在不能查看正确答案");
        }
        // Bills load either way. Only onAnswer, after the sure button, takes a view out of test
        // mode.
        testBills = BillManager.getStateSubjectsMinimal(billFlow);
        loadBillFlows(testBills);
        computeWidths(billFlowViews);
        showBillFlowView();
    }

    /**
     * 根据单据数据创建单据视图
     */
    private void loadBillFlows(List<TestBillFlowData> billFlows) {
        // Clearing first discards views from an earlier selection.
        billFlowViews.clear();
        for(TestBillFlowData testBillFlowData : billFlows) {
            BillFlowView area = new BillFlowView(context);
            area.setTestData(testBillFlowData);
            area.setTouchable(true);
            billFlowViews.add(area);
        }
    }

    /**
     * Removes old children before re-adding, so repeated tab switches do not duplicate views. Each
     * view gets its computed width and 10 px side margins.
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
     * Prevents a second show while the chooser is already open.
     */
    private void showChooser() {
        if (chooser.isShowing()) return;
        chooser.show();
    }

    @Override
    public void onAnswer(boolean isSure) {
        // Only the first bill view leaves test mode, and only on the sure answer.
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
