/*
 * Drives a bill flow test step for the current role: it picks the test bill and mode, shows its
 * pages, offers matching action buttons, and sends scored answers and flow steps. setEntity is the
 * entry point. It resolves billCode and roleType from the role and entity state, loads the page
 * list, and calls showData. showData refreshes the flow view, page arrows, action buttons and
 * title in that order. onClick dispatches every button, and on dismiss the currently shown page's
 * data is saved.
 */
package com.edu.billflow.dialog.flow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edu.billflow.BillFlowDrawables;
import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.config.manager.NodeManager;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BaseBillManager;
import com.edu.billflow.bill.manager.BillManager;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.dialog.FloatMenuWindow;
import com.edu.billflow.helper.request.BillFlowSender;
import com.edu.billflow.provider.servlet.task.TaskNodeDto;
import com.edu.billflow.view.BillFlowView;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.GifMovieView;

import java.util.ArrayList;
import java.util.List;

public class BillFlowTestDialog extends BillFlowDialog implements View.OnClickListener,FloatMenuWindow.FloatMenuListener {
    private ImageButton submitButton;
    private ImageButton submitAuditButton;
    private ImageButton sendUpdateButton;
    private ImageButton notStandardButton;
    private ImageButton returnAuditButton;
    private ImageButton createPaymentButton;
    private ImageButton submitSaveButton;
    private ImageButton qualifiedNextButton;
    private ImageButton scribingButton;
    private ImageButton flowBackButton;
    private ImageButton returnUpdateButton;
    private GifMovieView prevPageButton;
    private GifMovieView nextPageButton;
    private TextView titleText;
    private TextView roleText;
    /**
     * Holds the eleven action buttons whose visibility showButtons switches. The page arrows are
     * not in this list.
     */
    private List<ImageButton> actionButtons;

    public BillFlowTestDialog(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected void initUi() {

        submitButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnSubmit);
        submitAuditButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnSubmitAudit);
        sendUpdateButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnSendUpdate);
        notStandardButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnNotStandard);
        returnAuditButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnReturnAudit);
        createPaymentButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnCreatePaymentBill);
        submitSaveButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnSubmitSave);
        qualifiedNextButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnQualifiedNext);
        returnUpdateButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnReturnUpdate);
        titleText = (TextView) contentView.findViewById(BillFlowViewIds.tvTitle);
        scribingButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnScribing);
        flowBackButton = (ImageButton) contentView.findViewById(BillFlowViewIds.btnFlowBack);
        prevPageButton = (GifMovieView) contentView.findViewById(BillFlowViewIds.btnPreviousPage);
        nextPageButton = (GifMovieView) contentView.findViewById(BillFlowViewIds.btnNextPage);
        roleText = (TextView) contentView.findViewById(BillFlowViewIds.tvCurrentRole);

        // Both arrows start with their "start" animations; updatePageButtons later swaps
        // animations as the page changes.
        prevPageButton.setMovieResource(BillFlowDrawables.gif_previous_page_start, true);
        nextPageButton.setMovieResource(BillFlowDrawables.gif_next_page_start, true);

        scribingButton.setOnClickListener(this);
        flowBackButton.setOnClickListener(this);
        submitSaveButton.setOnClickListener(this);
        prevPageButton.setOnClickListener(this);
        qualifiedNextButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        createPaymentButton.setOnClickListener(this);
        returnAuditButton.setOnClickListener(this);
        notStandardButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitAuditButton.setOnClickListener(this);
        sendUpdateButton.setOnClickListener(this);
        returnUpdateButton.setOnClickListener(this);

        actionButtons = new ArrayList<ImageButton>();
        actionButtons.add(submitSaveButton);
        actionButtons.add(createPaymentButton);
        actionButtons.add(returnAuditButton);
        actionButtons.add(notStandardButton);
        actionButtons.add(submitButton);
        actionButtons.add(sendUpdateButton);
        actionButtons.add(submitAuditButton);
        actionButtons.add(qualifiedNextButton);
        actionButtons.add(flowBackButton);
        actionButtons.add(scribingButton);
        actionButtons.add(returnUpdateButton);

        // Saves the current page when the dialog closes, whether through the outside touch enabled
        // by the base class or through dismiss.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                onDismissed(dialog);
            }
        });


        roleText.setText("当前岗位: " + RoleManager.getCurrentRoleName());
    }

    @Override
    protected BillFlowView createFlowView() {
        return (BillFlowView) contentView.findViewById(BillFlowViewIds.billFlowView);
    }

    @Override
    protected View createBottomView() {
        return contentView.findViewById(BillFlowViewIds.bottomLayout);
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, BillFlowLayouts.window_bill_flow2, null);
    }

    @Override
    public void onClick(View v) {

        // On a page other than 0, the first press only returns to page 0 in mode 2 and sends
        // nothing. A second press on page 0 then requires at least one marked border before saving
        // and sending.
        if (v.getId() == BillFlowViewIds.btnSendUpdate) {
            if (pageIndex != 0) {
                pageIndex = 0;
                loadTestData(billCode, 2);
                return;
            }
            if (flowView.getBorderCount() == 0) {
                ToastUtil.showShortToastWithContext(context, "您需要标记出错误的地方");
                return;
            }
            BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
            // The reject role read from the flow view becomes the target role before advanceFlow
            // runs with pass false.
            flowEntity.setToRole(flowView.getRejectRole());
            advanceFlow(false);
        } else if (v.getId() == BillFlowViewIds.btnSubmit || v.getId() == BillFlowViewIds.btnSubmitAudit) {
            if (checkClickInterval()) {
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
                advanceFlow(true);
            }
        } else if (v.getId() == BillFlowViewIds.btnQualifiedNext) {
            if (checkClickInterval()) {
                // Unlike btnSubmit, this path always scores in mode true, whatever roleType is.
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(true));
                advanceFlow(true);
            }
        } else if (v.getId() == BillFlowViewIds.btnSubmitSave) {
            if (checkClickInterval()) {
                // The fully scored bill goes to BillManager.submitBill, and the result is sent as
                // the task result. No flow step is sent here.
                TestBillFlowData bill = flowView.scoreAnswerFully();
                BillFlowSender.sendTaskResult(BillManager.submitBill(flowEntity, bill));
            }
        } else if (v.getId() == BillFlowViewIds.btnNotStandard) {
            // Keeps the current billCode and page, and reapplies them in mode 2.
            loadTestData(billCode, 2);
        } else if (v.getId() == BillFlowViewIds.btnCreatePaymentBill) {
            BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(true));
            // Needs a non-null list. Afterwards it holds a single item, shown from page 0.
            testDataList.clear();
            pageIndex = 0;
            // Fetches the subject for the cached send id with code "0014" and mode 3. It is the
            // only item in the list, and loadTestData then shows it in mode 3.
            testDataList.add(BillFlowTestDataDao.getInstance(context).getBillFlowSubject(FlowCache.getInstance().getSendId(), "0014", 3));
            loadTestData("0014", 3);
        } else if (v.getId() == BillFlowViewIds.btnReturnUpdate) {
            // Only two combinations do anything: state 3 with code "0014" reloads the subjects,
            // and state 4 with code "0012" sends step 3. Any other combination ignores the press.
            if (flowEntity.getState() == 3 && billCode.equals("0014")) {
                resolveTestCode();
                testDataList = BillManager.getStateSubjects(flowEntity);
                if (testDataList != null && testDataList.size() > 0) {
                    // Shows the entry at the current pageIndex, which is not reset to 0 here.
                    showData(testDataList.get(pageIndex));
                }
            } else if (flowEntity.getState() == 4 && billCode.equals("0012")) {
                BillFlowSender.sendFlowStep(flowEntity, 3);
            }
        } else if (v.getId() == BillFlowViewIds.btnReturnAudit) {
            BillFlowSender.sendFlowStep(flowEntity, 5);
        } else if (v.getId() == BillFlowViewIds.btnScribing) {
            flowView.showStrokes();
            // Swaps the visible pair to back plus save while strokes are shown; btnFlowBack
            // reverses both.
            showButtons(flowBackButton, submitSaveButton);
        } else if (v.getId() == BillFlowViewIds.btnFlowBack) {
            flowView.clearStrokes();
            showButtons(returnAuditButton, scribingButton);
        } else if (v.getId() == BillFlowViewIds.btnPreviousPage) {
            showPreviousPage();
        } else if (v.getId() == BillFlowViewIds.btnNextPage) {
            showNextPage();
        }
    }

    // 根据当前角色和单据状态发送下一步流程
    private void advanceFlow(boolean pass) {

        // Picks the next step from the cached role id and the entity state. Role 2 sends step 5
        // when the entity came from role 4, otherwise step 3. Role 4 in state 5 sends step 6 when
        // pass is true, step 7 when false, and in state 6 sends step 8 either way. Role ids or
        // states not listed send nothing.
        int role = FlowCache.getInstance().getCurrentRoleId();
        switch (role) {
            case 1:
                BillFlowSender.sendFlowStep(flowEntity, 2);
                break;
            case 2:
                if (flowEntity.getFromRole() == 4) {
                    BillFlowSender.sendFlowStep(flowEntity, 5);
                } else {
                    BillFlowSender.sendFlowStep(flowEntity, 3);
                }
                break;
            case 3:
                if (flowEntity.getState() == 3) {
                    BillFlowSender.sendFlowStep(flowEntity, 4);
                } else if (flowEntity.getState() == 4) {
                    BillFlowSender.sendFlowStep(flowEntity, 5);
                }
                break;
            case 4:
                if (flowEntity.getState() == 5) {
                    if (pass) {
                        BillFlowSender.sendFlowStep(flowEntity, 6);
                    } else {
                        BillFlowSender.sendFlowStep(flowEntity, 7);
                    }
                } else if (flowEntity.getState() == 6) {
                    BillFlowSender.sendFlowStep(flowEntity, 8);
                }
                break;
        }
    }

    /**
     * The first loop shows button1 and hides every other action button; the second loop then
     * reveals button2. For example, showButtons(flowBackButton, submitSaveButton) leaves those 2
     * visible and the other 9 hidden.
     */
    private void showButtons(ImageButton button1, ImageButton button2) {
        if (actionButtons == null) {
            return;
        }
        for (ImageButton button : actionButtons) {
            if (button1 == button) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
        if (button2 != null) {
            for (ImageButton button : actionButtons) {
                if (button2 == button) {
                    button.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updatePageButtons() {

        // With no entity, or for role 1, both page arrows are hidden whatever the page count.
        if (flowEntity == null || FlowCache.getInstance().getCurrentRoleId() == 1) {
            prevPageButton.setVisibility(View.GONE);
            nextPageButton.setVisibility(View.GONE);
        } else {
            // For a list of 3 pages: page 0 shows only next with its start animation; page 1 shows
            // both arrows; page 2 shows only previous, switched back to its start animation by the
            // last-page check below.
            if (testDataList != null && testDataList.size() > 1) {
                nextPageButton.setVisibility(View.VISIBLE);
            } else {
                nextPageButton.setVisibility(View.GONE);
            }
            if (pageIndex != 0) {
                nextPageButton.setMovieResource(BillFlowDrawables.gif_next_page, true);
            } else {
                nextPageButton.setMovieResource(BillFlowDrawables.gif_next_page_start, true);
            }
            if (pageIndex == 0) {
                prevPageButton.setVisibility(View.GONE);
            } else {
                prevPageButton.setVisibility(View.VISIBLE);
                prevPageButton.setMovieResource(BillFlowDrawables.gif_previous_page, true);
            }
            if (testDataList != null && pageIndex != 0 && pageIndex == testDataList.size() - 1) {
                prevPageButton.setVisibility(View.VISIBLE);
                prevPageButton.setMovieResource(BillFlowDrawables.gif_previous_page_start, true);
                nextPageButton.setVisibility(View.GONE);
            }
        }
    }

    private void updateButtonVisibility() {

        // Combinations not matched below leave every button's visibility unchanged. For example,
        // role 4 in state 6 on page 1 without strokes keeps whatever was shown before.
        int role = FlowCache.getInstance().getCurrentRoleId();
        switch (role) {
            case 1:
            case 2:
                showButtons(submitButton, null);
                break;
            case 3:
                if (billCode.equals("0010") && roleType == 1) {
                    showButtons(createPaymentButton, null);
                } else if (billCode.equals("0014") && roleType == 3) {
                    showButtons(returnUpdateButton, submitButton);
                } else if (billCode.equals("0012") && roleType == 1) {
                    showButtons(returnUpdateButton, submitButton);
                }
                break;
            case 4:
                if (flowEntity.getState() == 5 && roleType == 3) {
                    showButtons(notStandardButton, qualifiedNextButton);
                } else if (flowEntity.getState() == 5 && roleType == 2) {
                    showButtons(returnAuditButton, sendUpdateButton);
                } else if (flowEntity.getState() == 6) {
                    if (flowView.isStrokesShown()) {
                        showButtons(flowBackButton, submitSaveButton);
                    } else if (pageIndex == 0) {
                        showButtons(returnAuditButton, scribingButton);
                    }
                }
                break;
        }
    }

    private void refreshTitle() {

        // An unknown state leaves the previous title text in place.
        TaskNodeDto node = NodeManager.getNodeById(flowEntity.getState());
        if (node != null) {
            titleText.setText(node.getTitle());
        }
    }

    private void onDismissed(DialogInterface dialog) {
        // The bound check stops a stale pageIndex past the end of the list from being read.
        if (testDataList != null && pageIndex < testDataList.size()) {
            BaseBillManager.saveAnswer(flowEntity, testDataList.get(pageIndex));
        }
    }

    private void showNextPage() {

        if (testDataList != null && testDataList.size() > 0 && pageIndex < testDataList.size() - 1) {
            // Only page 0's answer is scored and saved, just before leaving it; later pages move
            // forward without scoring.
            if (pageIndex == 0) {
                BaseBillManager.saveAnswer(flowEntity, flowView.scoreAnswer(roleType == 1));
            }
            pageIndex++;
            showData(testDataList.get(pageIndex));
        }
    }

    private void showPreviousPage() {

        // Moving back does not score or save the page being left.
        if (testDataList != null && testDataList.size() > 0 && pageIndex > 0) {
            pageIndex--;
            showData(testDataList.get(pageIndex));
        }
    }

    private void showData(TestBillFlowData data) {

        // Even when data is null, the arrows, buttons and title are still refreshed for the
        // current state.
        if (data != null) {
            flowView.setTestData(data);
        } else {
            ToastUtil.showShortToastWithContext(context, "data is empty");
        }
        updatePageButtons();
        updateButtonVisibility();
        refreshTitle();
    }

    private void loadTestData(String code, int type) {

        // billCode and roleType are set before the refresh calls, so updateButtonVisibility
        // already sees the new mode.
        billCode = code;
        roleType = type;
        if (testDataList != null) {
            TestBillFlowData data = testDataList.get(pageIndex);
            // The mode is written into the current page's data object before it is rebound to the
            // flow view.
            data.setTestMode(roleType);
            flowView.setTestData(data);
        } else {
            ToastUtil.showShortToastWithContext(context, "data is empty");
        }
        updatePageButtons();
        updateButtonVisibility();
        refreshTitle();
    }

    // 根据当前角色和单据状态选择测试单据编码与模式
    private void resolveTestCode() {

        // For role 3 or 4 with a state not listed below, billCode and roleType keep their previous
        // values.
        int role = FlowCache.getInstance().getCurrentRoleId();
        switch (role) {
            case 1:
                billCode = "0011";
                roleType = 1;
                break;
            case 2:
                billCode = "0009";
                roleType = 1;
                break;
            case 3:
                if (flowEntity.getState() == 3) {
                    billCode = "0010";
                    roleType = 1;
                } else if (flowEntity.getState() == 4) {
                    billCode = "0012";
                    roleType = 1;
                }
                break;
            case 4:
                if (flowEntity.getState() == 5) {
                    billCode = "0009";
                    roleType = 3;
                } else if (flowEntity.getState() == 6) {
                    billCode = "0013";
                    roleType = 1;
                }
                break;
        }
    }

    public void setEntity(BillFlowEntity entity) {

        // Passing the same entity object again skips reloading and keeps the current page. A
        // different object always reloads from page 0.
        if (flowEntity != null && flowEntity == entity) {
            return;
        }
        flowEntity = entity;
        pageIndex = 0;
        resolveTestCode();
        testDataList = BillManager.getStateSubjects(entity);
        // A null or empty subject list shows nothing, and the buttons and title keep their
        // previous state.
        if (testDataList != null && testDataList.size() > 0) {
            showData(testDataList.get(pageIndex));
        }
    }

}
