/*
 * Full-screen popup where the current role picks one of two candidate bills to submit. On creation
 * it shows up to two bills from BillManager2.getShuffledChoices side by side as non-touchable
 * BillFlowView copies, and tapping a card marks it selected. Confirm needs the checkbox, a flow
 * state of 4 and a selection. It then records the chosen bill's answer in the flow's answer map,
 * saves it locally and sends step 7. The return button sends step 11 with role 3 and closes the
 * window. The chat, card and mail buttons forward menu types 1, 2 and 3 to a FloatMenuWindow
 * listener.
 */
package com.edu.billflow.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.billflow.R;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.config.manager.BillPrompt;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BillManager2;
import com.edu.billflow.helper.request.BillFlowRequests;
import com.edu.billflow.view.BillFlowView;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.List;

/**
 * 选择发票列表窗口
 * 
 */

public class ChooseBillWindow extends BasePopupWindow {

    private TextView roleText;
    private TextView noDataText;
    private TextView roleTitleText;
    private CheckBox checkBox;
    private ScrollView scrollView;
    private BillFlowView leftBillView;
    private BillFlowView rightBillView;
    private LinearLayout leftBillLayout;
    private LinearLayout rightBillLayout;
    /**
     * Set in the constructor after the base constructor has already run initWindow, so it is null
     * while the bills are first shown. Only the click handlers use it.
     */
    private BillFlowEntity billFlow;
    /**
     * The first two entries feed the cards: index 0 the left card, index 1 the right.
     */
    private List<TestBillFlowData> billList;
    /**
     * Index into billList of the tapped card, 0 for left and 1 for right. It counts only when
     * hasSelection is true.
     */
    private int selectedIndex = 0;
    private boolean hasSelection = false;
    /**
     * Receives menu types 1, 2 and 3 from the menu buttons. It must be set through setListener
     * before any of them is tapped.
     */
    public FloatMenuWindow.FloatMenuListener listener;

    public ChooseBillWindow(Context context, BillFlowEntity billFlow) {
        super(context);
        this.context = context;
        this.billFlow = billFlow;
        // roleTitleText was found during the base constructor, so it can be filled in here.
        roleTitleText.setText("当前角色: " + RoleManager.getCurrentRoleName());
    }

    /**
     * 选题提交答案
     */
    private void submitAnswer() {
        if (checkBox.isChecked()) {
            // With the checkbox ticked but a state other than 4, nothing happens and no toast is
            // shown.
            if (billFlow.getState() == 4) {
                if (hasSelection) {
                    // 用户选提交答案数据
                    billFlow.getBillAnswerMap().remove("0003");
                    // Keys "0003" and "0004" are removed before the chosen answer is put under its
                    // bill id. If that id is one of these keys, its entry is replaced and the
                    // other key stays removed.
                    billFlow.getBillAnswerMap().remove("0004");
                    billFlow.getBillAnswerMap().put(billList.get(selectedIndex).getSubjectData().getBillId(), billList.get(selectedIndex).getUAnswerData());
                    // 本地保存提交答案数据
                    BillFlowTestDataDao.getInstance(context).updateTestData(billList.get(selectedIndex));
                    // 提交挑选结果
                    BillFlowRequests.sendFlowStep(billFlow, 7);
                } else {
                    ToastUtil.showShortToastWithContext(context, "请先选择一张票据，再提交");
                }
            }
        } else {
            ToastUtil.showShortToastWithContext(context, "请先粘贴凭证，再提交");
        }
    }

    /**
     * 显示挑选进来对比显示提交的票据
     */
    private void showBills() {
        // Both bills present shows the left and right cards, and only the first hides the right
        // card. A null first with a present second shows only the right card. An empty list or no
        // usable bill shows the no-data text; for example, [billA, null] shows billA on the left
        // only.
        billList = BillManager2.getShuffledChoices();
        if (billList.size() > 0) {
            if (billList.get(0) != null) {
                // 显示票据
                scrollView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                leftBillLayout.setVisibility(View.VISIBLE);
                leftBillView.setTestData(billList.get(0));
                //禁用触摸
                leftBillView.setTouchable(false);
                // setTouchable(false) disables touch on the bill view itself, and selection is
                // handled by the card's click listener.
                leftBillLayout.addView(leftBillView);
                if (billList.size( ) > 1 && billList.get(1) != null) {
                    rightBillLayout.setVisibility(View.VISIBLE);
                    rightBillView.setTestData(billList.get(1));
                    //禁用触摸
                    rightBillView.setTouchable(false);
                    rightBillLayout.addView(rightBillView);
                } else {
                    rightBillLayout.setVisibility(View.GONE);
                }
            } else if (billList.size( ) > 1 && billList.get(1) != null) {
                scrollView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                rightBillLayout.setVisibility(View.VISIBLE);
                leftBillLayout.setVisibility(View.GONE);
                rightBillView.setTestData(billList.get(1));
                rightBillView.setTouchable(false);
                rightBillLayout.addView(rightBillView);
            } else {
                // 隐藏
                scrollView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        } else {
            scrollView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        scrollView = contentView.findViewById(R.id.scroll_view);
        noDataText = contentView.findViewById(R.id.tv_nodata);
        roleText = contentView.findViewById(R.id.tvTitle);
        roleTitleText = contentView.findViewById(R.id.tv_role);
        roleText.setText(BillPrompt.getSelectPrompt());
        checkBox = contentView.findViewById(R.id.cb_flow);
        // The bill views are built in code, not taken from the layout, and showBills attaches them
        // to the cards.
        leftBillView = new BillFlowView(context);
        rightBillView = new BillFlowView(context);
        LinearLayout layout = contentView.findViewById(R.id.ll_container);
        // 以下是展示票据的View
        leftBillLayout = contentView.findViewById(R.id.rl_one);
        // Both cards start in the unselected style. Each click handler sets its own card to the
        // chosen style and the other to unselected.
        leftBillLayout.setBackgroundResource(R.drawable.bg_bill_nochoose);
        leftBillLayout.setOnClickListener(v -> onLeftClicked(v));
        rightBillLayout = contentView.findViewById(R.id.rl_two);
        rightBillLayout.setBackgroundResource(R.drawable.bg_bill_nochoose);
        rightBillLayout.setOnClickListener(v -> onRightClicked(v));
        // 确定提交
        contentView.findViewById(R.id.btn_affirm).setOnClickListener(v -> onConfirmClicked(v));
        // 打回
        contentView.findViewById(R.id.btn_return_audit).setOnClickListener(v -> onReturnAuditClicked(v));
        // 菜单项
        contentView.findViewById(R.id.btn_chat).setOnClickListener(v -> onChatClicked(v));
        contentView.findViewById(R.id.btn_card).setOnClickListener(v -> onCardClicked(v));
        contentView.findViewById(R.id.btn_mail).setOnClickListener(v -> onMailClicked(v));
        roleTitleText = contentView.findViewById(R.id.tv_role);
    }

    private void onLeftClicked(View view) {
        // Marks index 0 as chosen and shows the chosen style on the left card only.
        selectedIndex = 0;
        hasSelection = true;
        leftBillLayout.setBackgroundResource(R.drawable.bg_bill_choose);
        rightBillLayout.setBackgroundResource(R.drawable.bg_bill_nochoose);
    }

    private void onRightClicked(View view) {
        selectedIndex = 1;
        hasSelection = true;
        leftBillLayout.setBackgroundResource(R.drawable.bg_bill_nochoose);
        rightBillLayout.setBackgroundResource(R.drawable.bg_bill_choose);
    }

    private void onConfirmClicked(View view) {
        submitAnswer();
    }

    private void onReturnAuditClicked(View view) {
        returnAudit();
    }

    private void onChatClicked(View view) {
        notifyMenuAction(1);
    }

    private void onCardClicked(View view) {
        notifyMenuAction(2);
    }

    private void onMailClicked(View view) {
        notifyMenuAction(3);
    }

    /**
     * 打回审核
     */
    private void returnAudit() {
        // The role is set on billFlow before it is sent with step 11, and the window then closes.
        billFlow.setToRole(3);
        BillFlowRequests.sendFlowStep(billFlow, 11);
        dismiss();
    }

    private void notifyMenuAction(int type) {
        LogUtils.logDebug(type + "");
        listener.onMenuAction(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_choose_bill;
    }

    @Override
    protected void initWindow() {
        // Outside touches do not reach the window. showBills runs after initViews because it needs
        // the cards and bill views found there.
        setOutsideTouchable(false);
        setFullScreenSize();
        initViews();
        showBills();
    }

    /**
     * Takes the same callback type as FloatMenuWindow, so one handler can serve both menus.
     */
    public void setListener(FloatMenuWindow.FloatMenuListener listener) {
        this.listener = listener;
    }
}
