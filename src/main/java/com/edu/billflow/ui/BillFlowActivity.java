/*
 * Implements the bill-flow screen at /billflow/BillFlowActivity, where roles 1 to 4 handle states
 * 1 to 7 of a bill in turn. onCreate injects the JSON extra, may seed test data, parses the
 * entity, and builds the task dialog and button styler. refreshView closes the windows and opens
 * the task dialog only for the user whose role handles the current state. handleStateAction
 * applies the same role check to menu actions 1 (chat), 2 (flow card) and 3 (task). A result event
 * closes the windows, shows the result and stores it locally.
 */
package com.edu.billflow.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.edu.billflow.R;
import com.edu.billflow.bill.core.style.FlowButtonBackgroundStyler;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.billflow.dialog.ChooseBillWindow;
import com.edu.billflow.dialog.FloatMenuWindow;
import com.edu.billflow.dialog.flow.BillFlowTaskDialog;
import com.edu.billflow.taskdialog.TaskCardDialog;
import com.edu.billflow.window.result.ResultDialog;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.state.FeatureFlags;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/billflow/BillFlowActivity")
public class BillFlowActivity extends BaseBillFlowActivity implements FloatMenuWindow.FloatMenuListener, TaskCardDialog.Callback {

    /**
     * Updates the four role buttons for the current toRole; it is created in initFlowViews, so
     * refreshView must not run before that.
     */
    private FlowButtonBackgroundStyler flowHelper;

    /**
     * Filled by the ARouter injector from the strBillFlowEntity extra; when it is null,
     * loadFlowEntity keeps the existing entity.
     */
    @Autowired(name = "strBillFlowEntity")
    String flowJson;

    /**
     * chatWindow holds the TaskCardDialog flow card that showFlowWindow rebuilds; detailPopup is
     * the bill-choosing window, which is opened only in state 4 for role 3.
     */
    private BillFlowTaskDialog taskDialog;
    private TaskCardDialog chatWindow;
    private ChooseBillWindow detailPopup;


    /**
     * Always builds a fresh window bound to the current entity, closing any previous one first.
     */
    private void showDetailPopup() {
        if (detailPopup != null && detailPopup.isShowing()) {
            detailPopup.dismiss();
        }
        detailPopup = new ChooseBillWindow(this, flowEntity);
        detailPopup.setListener(this);
        detailPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // stateRole 为当前状态下办理的角色
    private void handleStateAction(int stateRole, int action) {
        // Action 2 opens the flow card only when none is showing; for the handling role it also
        // closes the task dialog and bill window, and both paths close chat and reshow the role
        // menu.
        if (action == 2) {
            if (userRole == stateRole) {
                if (chatWindow == null || !chatWindow.isShowing()) {
                    showFlowWindow();
                    dismissTaskDialog();
                    dismissDetailPopup();
                    dismissChatPopup();
                    showRoleMenu();
                }
            } else {
                if (chatWindow == null || !chatWindow.isShowing()) {
                    dismissChatPopup();
                    showFlowWindow();
                    showRoleMenu();
                }
            }
        } else if (action == 3) {
            // Action 3 for the handling role opens its task window unless the task dialog is
            // already up, then closes the card and chat. Example: state 4 with userRole 3 gives
            // stateRole 3, so the bill-choosing window opens instead of the task dialog. Other
            // roles only close the card and chat, and skip even that while the waiting-task window
            // is open.
            if (userRole == stateRole) {
                if (!taskDialog.isShowing()) {
                    if (flowEntity.getState() == 4 && userRole == 3) {
                        showDetailPopup();
                    } else {
                        showTaskDialog();
                    }
                    dismissChatWindow();
                    dismissChatPopup();
                }
            } else {
                if (!messagePopup.isShowing()) {
                    dismissChatWindow();
                    dismissChatPopup();
                }
            }
        } else if (action == 1) {
            // Action 1 opens the chat popup, closing the task dialog and card first, unless chat
            // is already open.
            if (!chatPopup.isShowing()) {
                dismissTaskDialog();
                dismissChatWindow();
                showChatPopup();
            }
        }
    }

    /**
     * Only when AppContext.isEnabled() and flagA are both true does this seed an empty entity and
     * fixed ids in FlowCache; a non-empty JSON extra still replaces the entity afterwards in
     * loadFlowEntity.
     */
    private void prepareTestDataA() {
        if (AppContext.isEnabled()) {
            if (FeatureFlags.flagA) {
                flowEntity = new BillFlowEntity();
                FlowCache.getInstance().setCurrentRoleId(1);
                FlowCache.getInstance().setSendId("1001");
                FlowCache.getInstance().setTaskTaskFlowId("0001");
                FlowCache.getInstance().setTeamSendId("100101");
            }
        }
    }

    /**
     * Under flagB only an empty entity is set, with no cache ids.
     */
    private void prepareTestDataB() {
        if (AppContext.isEnabled()) {
            if (FeatureFlags.flagB) {
                flowEntity = new BillFlowEntity();
            }
        }
    }

    /**
     * Needs initFlowViews to have run, since taskDialog is used here without a null check.
     */
    private void dismissTaskDialog() {
        if (taskDialog.isShowing()) {
            taskDialog.dismiss();
        }
    }

    private void dismissDetailPopup() {
        if (detailPopup != null && detailPopup.isShowing()) {
            detailPopup.dismiss();
        }
    }

    private void dismissChatWindow() {
        if (chatWindow != null && chatWindow.isShowing()) {
            chatWindow.dismiss();
        }
    }

    /**
     * Binds the entity after show(), and only on the call that opens the dialog; a dialog that is
     * already open keeps its earlier binding.
     */
    private void showTaskDialog() {
        if (taskDialog != null && !taskDialog.isShowing()) {
            taskDialog.show();
            taskDialog.bindEntity(flowEntity);
        }
    }

    /**
     * Completion callback, handled as menu action 3, which opens the handling role's task window.
     */
    @Override
    public void onFinish() {
        dispatchAction(3);
    }

    // 按流转状态确定当前办理的角色
    @Override
    protected void dispatchAction(int action) {
        // State 0 has no handling role, so only action 2 reopens the card and menu. States 3 and 4
        // share role 3, and states 5 to 7 share role 4; other states, including 99, ignore all
        // actions.
        switch (flowEntity.getState()) {
            case 0:
                if (action == 2) {
                    showFlowWindow();
                    showRoleMenu();
                }
                break;
            case 1:
                handleStateAction(1, action);
                break;

            case 2:
                handleStateAction(2, action);
                break;

            case 3:
            case 4:
                handleStateAction(3, action);
                break;

            case 5:
            case 6:
            case 7:
                handleStateAction(4, action);
                break;

            default:
                break;
        }
    }

    /**
     * Closes the task windows before showing the result dialog, then records the result under the
     * cached send id with the local flag set and marks the cached home content as read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskResultEvent(TaskResultEntity event) {
        LogUtils.logDebugWithTag("BillFlowActivity", "收到票据流转结果数据TaskResultEvent，当前状态=");
        if (event != null) {
            resetWindows();
            ResultDialog resultDialog = new ResultDialog(this, event);
            resultDialog.show();

            boolean isLocal = true;
            GroupTaskDataDao.getInstance(this).updateTaskResult(
                    FlowCache.getInstance().getSendId(),
                    event,
                    isLocal);

            UploadRepository.getInstance().updateReadFlag(FlowCache.getInstance().getHomeContentId());
        }
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; the base onCreate uses it as the whole content view.
        return View.inflate(context, R.layout.activity_billflow, null);
    }

    /**
     * Restyles the buttons, then for states 1 to 7 closes the task windows and opens the task
     * window only if userRole handles that state; state 0 opens the card without closing anything,
     * and 99 only closes. State 4 for role 3 opens the bill window and returns before
     * showRoleMenu. Every other path ends by reshowing the role menu, which itself holds back
     * while a detail or chat window is open.
     */
    @Override
    protected void refreshView() {
        flowHelper.updateButtonsForStep(flowEntity.getToRole(), roleButtonOne, roleButtonTwo, roleButtonThree, roleButtonFour);
        int state = flowEntity.getState();
        switch (state) {
            case 0:
                showFlowWindow();
                break;

            case 1:
                resetWindows();
                if (userRole == 1) {
                    showTaskDialog();
                }
                break;

            case 2:
                resetWindows();
                if (userRole == 2) {
                    showTaskDialog();
                }
                break;

            case 3:
                resetWindows();
                if (userRole == 3) {
                    showTaskDialog();
                }
                break;

            case 4:
                resetWindows();
                if (userRole == 3) {
                    showDetailPopup();
                    return;
                }
                break;

            case 5:
            case 6:
            case 7:
                resetWindows();
                if (userRole == 4) {
                    showTaskDialog();
                }
                break;

            case 99:
                resetWindows();
                break;

            default:
                break;
        }
        showRoleMenu();
    }

    // 不调用 super，返回键不会关闭页面
    @Override
    public void onBackPressed() {
        // Back does nothing while the bill window is open; otherwise each press closes the role
        // detail first, then the waiting-task window.
        if (detailPopup != null && detailPopup.isShowing()) {
            return;
        }
        if (roleDetailPopup != null && roleDetailPopup.isShowing()) {
            roleDetailPopup.dismiss();
            return;
        }
        if (messagePopup != null && messagePopup.isShowing()) {
            messagePopup.dismiss();
            return;
        }
        if (!taskDialog.isShowing()) {
            if (chatWindow != null && chatWindow.isShowing()) {
            }
        }
    }

    /**
     * inject must run before loadFlowEntity so that flowJson holds the extra, and the test hooks
     * run first so that real JSON wins. initFlowViews comes last, and refreshView and
     * dispatchAction depend on the taskDialog and flowHelper it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(context);
        prepareTestDataA();
        prepareTestDataB();
        loadFlowEntity(flowJson);
        initFlowViews();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the card each time so it is bound to the current entity, closing the old one first;
     * this activity receives its onFinish.
     */
    @Override
    protected void showFlowWindow() {
        if (chatWindow != null && chatWindow.isShowing()) {
            chatWindow.dismiss();
        }
        chatWindow = new TaskCardDialog(context);
        chatWindow.setListener(this);
        chatWindow.bindBillFlow(flowEntity);
        chatWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Closes the card, waiting-task window, task dialog and bill window; the chat popup, role
     * detail and role menu stay open.
     */
    protected void resetWindows() {
        dismissChatWindow();
        dismissMessagePopup();
        dismissTaskDialog();
        dismissDetailPopup();
    }

    //仅调用一次
    protected void initFlowViews() {
        taskDialog = new BillFlowTaskDialog(this, this);

        taskDialog.setActionListener(this);

        flowHelper = new FlowButtonBackgroundStyler();
        // Shows a fixed start background until the first BillFlowEntity event swaps in the
        // per-state image.
        Glide.with(this)
                .load(R.drawable.bg_flow_start)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(backgroundImage);
    }

}
