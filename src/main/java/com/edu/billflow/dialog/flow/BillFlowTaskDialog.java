/*
 * Runs the bill-flow task dialog for the current role. bindEntity takes a flow entity, saves its
 * user answers, picks the bill code and test mode from the role id and the flow state, loads the
 * pages of test data and shows the first one. showData and reloadWithMode put a page into flowView
 * and then refresh the page buttons, the action buttons and the title. onClick saves the scored
 * answer and calls submitToNext, which turns the role, the state and a qualified flag into the
 * flow step sent to the server. initUi has to run before bindEntity, because bindEntity and the
 * refresh methods use the views that initUi looks up.
 */
package com.edu.billflow.dialog.flow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.config.manager.NodeManager;
import com.edu.billflow.config.manager.RemarkHelper;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BaseBillManager;
import com.edu.billflow.bill.manager.BillManager2;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.dialog.RemarkDialog;
import com.edu.billflow.provider.servlet.task.TaskNodeDto;
import com.edu.billflow.helper.request.BillFlowRequests;
import com.edu.billflow.view.BillFlowView;
import com.edu.framework.app.AppContext;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.state.FeatureFlags;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the dialog's own buttons and the test buttons report their clicks to onClick on this
 * object.
 */
public class BillFlowTaskDialog extends BillFlowDialog implements View.OnClickListener {
    private ImageButton submitButton;
    private ImageButton submitAuditButton;
    private ImageButton returnUpdateButton;
    private ImageButton notStandardButton;

    public BillFlowTaskDialog(Context context, Activity activity) {
        super(context, activity);
    }

    private ImageButton returnAuditButton;
    private ImageButton signButton;

    private ImageButton previousPageButton;
    private ImageButton nextPageButton;
    private ImageButton submitSaveButton;
    private TextView remarkText;
    private ImageButton remarkButton;
    private TextView titleText;
    private ImageButton qualifiedNextButton;
    private ImageButton flowBackButton;
    private ImageButton scribingButton;
    private TextView roleText;
    private CheckBox signCheckBox;
    /**
     * The action buttons that showButtonGroup switches. The page buttons and the checkbox are not
     * in it, so only refreshNavigation changes them.
     */
    private List<ImageButton> buttonList;
    private RemarkDialog remarkWindow;

    // Picks the bill code and test mode from the current role and the flow state
    private void resolveStage() {
        // Roles 1 and 2 always get bill "0001". Roles 3 and 4 only get a value in the states
        // listed, and any other role or state leaves billCode and roleType as they were. For
        // example, role 4 in state 6 gets "0003" when the answer map has that key and "0004"
        // otherwise, both with mode 3.
        switch (FlowCache.getInstance().getCurrentRoleId()) {
            case 1: {
                billCode = "0001";
                roleType = 1;
            }
            break;
            case 2: {
                billCode = "0001";
                roleType = 3;
            }
            break;
            case 3: {
                if (flowEntity.getState() == 3) {
                    billCode = "0001";
                    roleType = 3;
                }
            }
            break;
            case 4: {
                if (flowEntity.getState() == 5) {
                    billCode = "0001";
                    roleType = 3;
                } else if (flowEntity.getState() == 6) {
                    if (flowEntity.getBillAnswerMap().keySet().contains("0003")) {
                        billCode = "0003";
                    } else {
                        billCode = "0004";
                    }
                    roleType = 3;
                } else if (flowEntity.getState() == 7) {
                    billCode = "0002";
                    roleType = 1;
                }
            }
            break;
        }
    }

    /**
     * Each role, state and verdict maps to one step number. For example, role 4 in state 6 sends
     * 10 when qualified and 11 when not, and role 3 in state 4 sends 7 whatever the verdict. Role
     * 1 needs the checkbox ticked, or it only shows a toast. A combination that is not listed
     * sends nothing.
     */
    private void submitToNext(boolean qualified) {
        switch (FlowCache.getInstance().getCurrentRoleId()) {
            case 1: {
                if (signCheckBox.isChecked()) {
                    BillFlowRequests.sendFlowStep(flowEntity, 2);
                } else {
                    ToastUtil.showShortToastWithContext(context, "请粘贴凭证");
                }
            }
            break;
            case 2: {
                if (qualified) {
                    BillFlowRequests.sendFlowStep(flowEntity, 3);
                } else {
                    BillFlowRequests.sendFlowStep(flowEntity, 4);
                }
            }
            break;
            case 3: {
                if (flowEntity.getState() == 3) {
                    if (qualified) {
                        BillFlowRequests.sendFlowStep(flowEntity, 5);
                    } else {
                        BillFlowRequests.sendFlowStep(flowEntity, 6);
                    }
                } else if (flowEntity.getState() == 4) {
                    BillFlowRequests.sendFlowStep(flowEntity, 7);
                }
            }
            break;
            case 4: {
                if (flowEntity.getState() == 5) {
                    if (qualified) {
                        BillFlowRequests.sendFlowStep(flowEntity, 8);
                    } else {
                        BillFlowRequests.sendFlowStep(flowEntity, 9);
                    }
                } else if (flowEntity.getState() == 6) {
                    if (qualified) {
                        BillFlowRequests.sendFlowStep(flowEntity, 10);
                    } else {
                        BillFlowRequests.sendFlowStep(flowEntity, 11);
                    }
                } else if (flowEntity.getState() == 7) {
                    BillFlowRequests.sendFlowStep(flowEntity, 12);
                }
            }
            break;
        }
    }

    /**
     * Mode 1 shows return-audit and submit-audit, mode 2 shows return-audit and return-update, and
     * mode 3 shows not-standard and sign. Any other mode leaves the buttons as they are.
     */
    private void showStageButtons() {
        if (roleType == 1) {
            showButtonGroup(returnAuditButton, submitAuditButton);
        } else if (roleType == 2) {
            showButtonGroup(returnAuditButton, returnUpdateButton);
        } else if (roleType == 3) {
            showButtonGroup(notStandardButton, signButton);
        }
    }

    /**
     * Shows clickButton and hides every other button in buttonList, then shows unClickButton as
     * well. Buttons outside the list keep their visibility, and nothing changes while buttonList
     * is still null.
     */
    private void showButtonGroup(ImageButton clickButton, ImageButton unClickButton) {
        if (this.buttonList != null) {
            for (ImageButton button : this.buttonList) {
                if (clickButton == button) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
            if (unClickButton != null) {
                for (ImageButton button : this.buttonList) {
                    if (unClickButton == button) {
                        button.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * For roles other than 1, next shows when there is more than one page, previous hides on page
     * 0, and the last page hides next. With 3 pages, index 0 shows only next, index 1 shows both
     * and index 2 shows only previous. Role 1, or no entity, hides both.
     */
    private void refreshNavigation() {
        if (flowEntity != null && FlowCache.getInstance().getCurrentRoleId() != 1) {
            if (testDataList != null && testDataList.size() > 1) {
                nextPageButton.setVisibility(View.VISIBLE);
            } else {
                nextPageButton.setVisibility(View.GONE);
            }
            if (pageIndex == 0) {
                previousPageButton.setVisibility(View.GONE);
            } else {
                previousPageButton.setVisibility(View.VISIBLE);
            }
            if ((testDataList != null) && (pageIndex != 0) && (pageIndex == testDataList.size() - 1)) {
                previousPageButton.setVisibility(View.VISIBLE);
                nextPageButton.setVisibility(View.GONE);
            }
        } else {
            previousPageButton.setVisibility(View.GONE);
            nextPageButton.setVisibility(View.GONE);
        }
        if (flowEntity != null && FlowCache.getInstance().getCurrentRoleId() == 1) {
            signCheckBox.setVisibility(View.VISIBLE);
        } else {
            signCheckBox.setVisibility(View.GONE);
        }
    }

    private void bindScrollButtons() {
        // This reads as (isEnabled and debugMode) or testMode, so testMode alone shows the test
        // strip.
        if (AppContext.isEnabled() && FeatureFlags.debugMode || FeatureFlags.testMode) {
            HorizontalScrollView scrollView = contentView.findViewById(BillFlowViewIds.test);
            findViewById(BillFlowViewIds.test).setVisibility(View.VISIBLE);
            // Each child of the strip's inner layout gets this dialog as its listener, so its
            // clicks fall through to the last branch of onClick.
            LinearLayout linearLayout = (LinearLayout) scrollView.getChildAt(0);
            int count = linearLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                linearLayout.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    /**
     * The same gate as bindScrollButtons. Save stores the scored answer, submit builds a task
     * result without sending it, and each toast shows the partial-answer flag.
     */
    private void handleOperationClick(View v) {
        if (AppContext.isEnabled() && FeatureFlags.debugMode || FeatureFlags.testMode) {
            if (v.getId() == BillFlowViewIds.btnSave) {
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(false));
                ToastUtil.showShortToastWithContext(context, "canChooseBill:" + BillManager2.isPartialAnswer());
            } else if (v.getId() == BillFlowViewIds.btnSub) {
                BillManager2.buildTaskResult(flowEntity, flowView.scoreAnswerFully());
                ToastUtil.showShortToastWithContext(context, "canChooseBill:" + BillManager2.isPartialAnswer());
            } else if (v.getId() == BillFlowViewIds.btnStroke) {
                flowView.showStrokes();
            }
        }
    }

    /**
     * For role 2, showStageButtons hides remarkButton because it is in buttonList, so its
     * visibility has to be set after that call. For roles 3 and 4, bill "0002" in mode 1 gets a
     * single submit or save button. For role 4 in state 6, the choice is not-standard or
     * qualified-next.
     */
    private void refreshButtons() {
        switch (FlowCache.getInstance().getCurrentRoleId()) {
            case 1: {
                showButtonGroup(submitButton, null);
            }
            break;
            case 2: {
                showStageButtons();
                if (roleType == 3) {
                    remarkButton.setVisibility(View.VISIBLE);
                } else {
                    remarkButton.setVisibility(View.GONE);
                }
            }
            break;
            case 3: {
                if (billCode.equals("0002") && roleType == 1) {
                    showButtonGroup(submitButton, null);
                } else {
                    showStageButtons();
                }
            }
            break;
            case 4: {
                if (billCode.equals("0002") && roleType == 1) {
                    showButtonGroup(submitSaveButton, null);
                } else {
                    if (flowEntity.getState() == 6) {
                        showButtonGroup(notStandardButton, qualifiedNextButton);
                    } else {
                        showStageButtons();
                    }
                }
            }
            break;
        }
    }

    /**
     * When no node matches the state, the old title stays.
     */
    private void refreshTitle() {
        TaskNodeDto node = NodeManager.getNodeById(flowEntity.getState());
        if (node != null) {
            titleText.setText(node.getTitle());
        }
    }

    /**
     * Registered in initUi as the dismiss listener of this dialog, not of the remark window. It
     * saves the page being shown, and the index check skips the save when pageIndex is past the
     * list.
     */
    private void onRemarkDismissed(DialogInterface dialogInterface) {
        if (testDataList != null && pageIndex < testDataList.size()) {
            BaseBillManager.saveAnswer(flowEntity, testDataList.get(pageIndex));
        }
    }

    /**
     * Runs when the remark window closes, so the text shows the remark just edited.
     */
    private void refreshRemark() {
        remarkText.setText(RemarkHelper.getRemarkText(billCode));
    }

    /**
     * Only the answer on page 0 is saved before moving on. With 3 pages, going from 0 saves and
     * then shows 1, going from 1 shows 2 without saving, and on 2 nothing happens.
     */
    private void goNextPage() {
        if (testDataList != null && (testDataList.size() > 0) && pageIndex < testDataList.size() - 1) {
            if (pageIndex == 0) {
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
            }
            ++pageIndex;
            showData(testDataList.get(pageIndex));
        }
    }

    private void goPreviousPage() {
        if (testDataList != null && (testDataList.size() > 0) && pageIndex > 0) {
            --pageIndex;
            showData(testDataList.get(pageIndex));
        }
    }

    /**
     * A null page still refreshes the buttons and the title after the toast.
     */
    private void showData(TestBillFlowData data) {
        if (data != null) {
            flowView.setTestData(data);
        } else {
            ToastUtil.showShortToastWithContext(context, "data is empty");
        }
        refreshNavigation();
        refreshButtons();
        refreshTitle();
    }

    /**
     * This reads the page at pageIndex, so callers set pageIndex to 0 first. A non-null list must
     * hold that page, or get throws. Setting the test mode on the data makes flowView redraw the
     * same page in that mode.
     */
    private void reloadWithMode(String billCode, int roleType) {
        this.billCode = billCode;
        this.roleType = roleType;
        if (testDataList != null) {
            TestBillFlowData data = testDataList.get(pageIndex);
            data.setTestMode(this.roleType);
            flowView.setTestData(data);
        } else {
            ToastUtil.showShortToastWithContext(context, "data is empty");
        }
        refreshNavigation();
        refreshButtons();
        refreshTitle();
    }

    /**
     * Binding the same instance again does nothing, so the page index and the answers survive.
     * resolveStage runs before showData because refreshButtons reads billCode and roleType. An
     * empty page list shows nothing, but the remark text is still set.
     */
    public void bindEntity(BillFlowEntity entity) {
        if (flowEntity != null && flowEntity == entity) {
            return;
        }
        flowEntity = entity;
        pageIndex = 0;
        BaseBillManager.saveAllUserAnswers(entity);
        resolveStage();
        testDataList = BillManager2.getBillSubjects(entity);
        if (testDataList != null && (testDataList.size() > 0)) {
            showData(testDataList.get(pageIndex));
        }
        remarkText.setText(RemarkHelper.getRemarkText(this.billCode));
    }

    @Override
    protected void initUi() {
        submitButton = contentView.findViewById(BillFlowViewIds.btnSubmit);
        submitAuditButton = contentView.findViewById(BillFlowViewIds.btnSubmitAudit);
        returnUpdateButton = contentView.findViewById(BillFlowViewIds.btnReturnUpdate);
        notStandardButton = contentView.findViewById(BillFlowViewIds.btnNotStandard);
        returnAuditButton = contentView.findViewById(BillFlowViewIds.btnReturnAudit);
        signButton = contentView.findViewById(BillFlowViewIds.btnSign);
        submitSaveButton = contentView.findViewById(BillFlowViewIds.btnSubmitSave);
        qualifiedNextButton = contentView.findViewById(BillFlowViewIds.btnQualifiedNext);
        titleText = contentView.findViewById(BillFlowViewIds.tvTitle);
        remarkText = contentView.findViewById(BillFlowViewIds.tv_remark);
        scribingButton = contentView.findViewById(BillFlowViewIds.btnScribing);
        flowBackButton = contentView.findViewById(BillFlowViewIds.btnFlowBack);
        signCheckBox = contentView.findViewById(BillFlowViewIds.checkBox);
        remarkButton = contentView.findViewById(BillFlowViewIds.btnRemark);
        previousPageButton = contentView.findViewById(BillFlowViewIds.btnPreviousPage);
        nextPageButton = contentView.findViewById(BillFlowViewIds.btnNextPage);
        roleText = contentView.findViewById(BillFlowViewIds.tvCurrentRole);
        scribingButton.setOnClickListener(this);
        flowBackButton.setOnClickListener(this);
        remarkButton.setOnClickListener(this);
        submitSaveButton.setOnClickListener(this);
        previousPageButton.setOnClickListener(this);
        qualifiedNextButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        returnAuditButton.setOnClickListener(this);
        notStandardButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitAuditButton.setOnClickListener(this);
        returnUpdateButton.setOnClickListener(this);
        buttonList = new ArrayList<>();
        buttonList.add(submitSaveButton);
        buttonList.add(signButton);
        buttonList.add(returnAuditButton);
        buttonList.add(notStandardButton);
        buttonList.add(submitButton);
        buttonList.add(returnUpdateButton);
        buttonList.add(submitAuditButton);
        buttonList.add(remarkButton);
        buttonList.add(qualifiedNextButton);
        buttonList.add(flowBackButton);
        buttonList.add(scribingButton);
        // Saves the current page whenever the dialog is dismissed.
        this.setOnDismissListener(dialog -> onRemarkDismissed(dialog));
        remarkWindow = new RemarkDialog(context);
        remarkWindow.setListener(this);
        remarkWindow.setOnDismissListener(() -> refreshRemark());
        roleText.setText("当前角色: " + RoleManager.getCurrentRoleName());
        bindScrollButtons();
    }

    @Override
    protected BillFlowView createFlowView() {
        return contentView.findViewById(BillFlowViewIds.billFlowView);
    }

    @Override
    protected View createBottomView() {
        return contentView.findViewById(BillFlowViewIds.bottomLayout);
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, BillFlowLayouts.window_bill_flow, null);
    }

    @Override
    public void onClick(View view) {
        // The first press on a later page only goes back to page 0 in mode 2. A second press on
        // page 0 checks the marks and then sends the step.
        if (view.getId() == BillFlowViewIds.btnReturnUpdate) {
            if (pageIndex != 0) {
                pageIndex = 0;
                reloadWithMode(billCode, 2);
                return;
            }
            // Outside state 6, a non-empty remark with no marked borders is refused.
            if (flowView.getBorderCount() == 0 && flowEntity.getState() != 6) {
                if (!(RemarkHelper.getRemarkText(billCode)).equals("")) {
                    ToastUtil.showShortToastWithContext(context, "您需要标记出错误的地方");
                    return;
                }
            }
            if (FlowCache.getInstance().getCurrentRoleId() == 2) {
                if (flowView.getBorderCount() == 0) {
                    ToastUtil.showShortToastWithContext(context, "您需要标记出错误的地方");
                    return;
                }
            }
            BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
            // State 6 rejects to role 3. Otherwise, no borders and no remark send the flow to role
            // 2, and any marks send it to the role that flowView reports.
            if (flowEntity.getState() != 6) {
                if (flowView.getBorderCount() == 0 && (RemarkHelper.getRemarkText(billCode)).equals("")) {
                    flowEntity.setToRole(2);
                } else {
                    flowEntity.setToRole(flowView.getRejectRole());
                }
            } else {
                flowEntity.setToRole(3);
            }
            submitToNext(false);
        } else if (view.getId() == BillFlowViewIds.btnSubmit
                || view.getId() == BillFlowViewIds.btnSubmitAudit) {
            // The answer is saved before the role 3 check, so it is stored even when the submit is
            // refused for missing balance or overspend amounts.
            if (checkClickInterval()) {
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
                if (FlowCache.getInstance().getCurrentRoleId() == 3 && !BillManager2.isPartialAnswer()) {
                    ToastUtil.showShortToastWithContext(context, "请填写结余金额或者超支金额");
                    return;
                }
                submitToNext(true);
            }
        } else if (view.getId() == BillFlowViewIds.btnQualifiedNext) {
            if (checkClickInterval()) {
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
                submitToNext(true);
            }
        } else if (view.getId() == BillFlowViewIds.btnSubmitSave) {
            // Scores every bill and sends the task result directly. No flow step is sent.
            if (checkClickInterval()) {
                TestBillFlowData data = flowView.scoreAnswerFully();
                BillFlowRequests.sendTaskResult(BillManager2.buildTaskResult(flowEntity, data));
            }
        } else if (view.getId() == BillFlowViewIds.btnNotStandard) {
            // In state 6 this rejects to role 3 at once. In other states it clears the marks and
            // reopens page 0 in mode 2 so the user can mark errors.
            if (flowEntity.getState() == 6) {
                flowEntity.setToRole(3);
                submitToNext(false);
            } else {
                pageIndex = 0;
                flowView.clearBorders();
                reloadWithMode(billCode, 2);
            }
        } else if (view.getId() == BillFlowViewIds.btnReturnAudit) {
            pageIndex = 0;
            flowView.clearBorders();
            reloadWithMode(billCode, 3);
        } else if (view.getId() == BillFlowViewIds.btnScribing) {
            // The save button is shown next to flow-back, so the result can be sent while the
            // strokes are shown.
            flowView.showStrokes();
            showButtonGroup(flowBackButton, submitSaveButton);
        } else if (view.getId() == BillFlowViewIds.btnFlowBack) {
            flowView.clearStrokes();
            showButtonGroup(scribingButton, null);
        } else if (view.getId() == BillFlowViewIds.btnSign) {
            pageIndex = 0;
            reloadWithMode(billCode, 1);
        } else if (view.getId() == BillFlowViewIds.btnRemark) {
            if (remarkWindow != null) {
                // The window is dismissed first if it is already open, so it reopens centred, and
                // setData then fills it for the current bill code.
                if (remarkWindow.isShowing()) {
                    remarkWindow.dismiss();
                }
                remarkWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                remarkWindow.setData(flowEntity, billCode);
            }
        } else if (view.getId() == BillFlowViewIds.btnPreviousPage) {
            goPreviousPage();
        } else if (view.getId() == BillFlowViewIds.btnNextPage) {
            goNextPage();
        } else {
            handleOperationClick(view);
        }
    }
}
