/*
 * Implements a second bill-flow screen at /billflow/BillFlowActivity2 with the same lifecycle as
 * the base flow but different windows: a BillFlowTestDialog for tasks, a TaskInfoDialog as the
 * flow card, and a ResultListDialog for results. States 1 to 6 map to handling roles 1 to 4, and
 * in state 4 role 3 gets the ordinary task dialog. Menu actions and state refreshes apply the same
 * role check, and resetWindows here also closes the chat popup.
 */
package com.edu.billflow.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.edu.billflow.R;
import com.edu.billflow.config.manager.ImageResourceManager;
import com.edu.billflow.bill.core.style.FlowButtonStateStyler;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.billflow.dialog.flow.BillFlowTestDialog;
import com.edu.billflow.taskdialog.TaskInfoDialog;
import com.edu.billflow.window.result.ResultListDialog;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.state.FeatureFlags;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/billflow/BillFlowActivity2")
public class BillFlowActivity2 extends BaseBillFlowActivity implements TaskInfoDialog.Callback {

    /**
     * Styles the role buttons from toRole; it is built in initFlowViews, so refreshView must not
     * run before that.
     */
    private FlowButtonStateStyler stateHelper;

    /**
     * Filled by the ARouter injector from the strBillFlowEntity extra; when it is null,
     * loadFlowEntity keeps the existing entity.
     */
    @Autowired(name = "strBillFlowEntity")
    String flowJson;

    /**
     * taskDialog is the handling role's task window; chatWindow holds the TaskInfoDialog flow card
     * that showFlowWindow rebuilds.
     */
    private BillFlowTestDialog taskDialog;
    private TaskInfoDialog chatWindow;

    // stateRole 为当前状态下办理的角色
    private void handleStateAction(int stateRole, int action) {
        // Action 2 opens the card only when none is showing; for the handling role the task dialog
        // is also closed after the card opens.
        if (action == 2) {
            if (userRole == stateRole) {
                if (chatWindow == null || !chatWindow.isShowing()) {
                    showFlowWindow();
                    dismissTaskDialog();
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
            // Action 3 gives the handling role its task dialog unless it is already open; any
            // other role just has the card and chat closed.
            if (userRole == stateRole) {
                if (!taskDialog.isShowing()) {
                    showTaskDialog();
                    dismissChatWindow();
                    dismissChatPopup();
                }
            } else {
                dismissChatWindow();
                dismissChatPopup();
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
     * fixed FlowCache ids and log the task image address; a non-empty JSON extra still replaces
     * the entity afterwards.
     */
    private void prepareTestDataA() {
        if (AppContext.isEnabled()) {
            if (FeatureFlags.flagA) {
                flowEntity = new BillFlowEntity();
                FlowCache.getInstance().setCurrentRoleId(1);
                FlowCache.getInstance().setSendId("1002");
                FlowCache.getInstance().setTaskTaskFlowId("0002");
                FlowCache.getInstance().setTeamSendId("100102");
                LogUtils.logDebug("image:" + ImageResourceManager.getTaskImageUrl());
            }
        }
    }

    /**
     * Under flagB this seeds the same ids and reveals the layout_test row, sending each child's
     * click to the inherited onClick, which acts only on the four role button ids; it runs after
     * super.onCreate, so the view already exists.
     */
    private void prepareTestDataB() {
        if (AppContext.isEnabled()) {
            if (FeatureFlags.flagB) {
                flowEntity = new BillFlowEntity();
                FlowCache.getInstance().setCurrentRoleId(1);
                FlowCache.getInstance().setSendId("1002");
                FlowCache.getInstance().setTaskTaskFlowId("0002");
                FlowCache.getInstance().setTeamSendId("100102");
                LinearLayout layoutTestButtons = findViewById(R.id.layout_test);
                layoutTestButtons.setVisibility(View.VISIBLE);
                for (int i = 0; i < layoutTestButtons.getChildCount(); i++) {
                    View v = layoutTestButtons.getChildAt(i);
                    v.setOnClickListener(this);
                }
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

    private void dismissChatWindow() {
        if (chatWindow != null && chatWindow.isShowing()) {
            chatWindow.dismiss();
        }
    }

    /**
     * Sets the entity only on the call that opens the dialog; a dialog that is already open keeps
     * its earlier entity.
     */
    private void showTaskDialog() {
        if (taskDialog != null && !taskDialog.isShowing()) {
            taskDialog.show();
            taskDialog.setEntity(flowEntity);
        }
    }

    // 按流转状态确定当前办理的角色
    @Override
    protected void dispatchAction(int action) {
        // State 0 has no case here, so no action does anything before the flow starts. States 3
        // and 4 go to role 3, and 5 and 6 to role 4; 7, 99 and any other state are ignored.
        switch (flowEntity.getState()) {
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
                handleStateAction(4, action);
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskResultEvent(TaskResultEntity event) {
        LogUtils.logDebugWithTag("BillFlowActivity2", "收到票据流转结果数据TaskResultEvent，当前状态=");
        if (event != null) {
            resetWindows();
            ResultListDialog resultDialog = new ResultListDialog(context, event);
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
        return View.inflate(context, R.layout.activity_billflow2, null);
    }

    /**
     * For states 1 to 6 this closes the windows and opens the task dialog only for the handling
     * role; state 0 opens the card without closing anything, and 99 only closes. State 4 for role
     * 3 returns before showRoleMenu, so the menu is not reshown in that case.
     */
    @Override
    protected void refreshView() {
        stateHelper.applyStyleForState(context,
                flowEntity.getToRole(),
                roleButtonOne,
                roleButtonTwo,
                roleButtonThree,
                roleButtonFour);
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
                    showTaskDialog();
                    return;
                }
                break;

            case 5:
            case 6:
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
        // Closes the waiting-task window only when neither the task dialog nor the card is open;
        // otherwise back does nothing.
        if (!taskDialog.isShowing() && (chatWindow == null || !chatWindow.isShowing())) {
            dismissMessagePopup();
        }
    }

    /**
     * prepareTestDataB needs the layout_test view from super.onCreate; inject precedes
     * loadFlowEntity, and initFlowViews comes last because it creates taskDialog and stateHelper.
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
     * Rebuilds the card each time so it is bound to the current entity, closing the old one first.
     */
    @Override
    protected void showFlowWindow() {
        if (chatWindow != null && chatWindow.isShowing()) {
            chatWindow.dismiss();
        }
        chatWindow = new TaskInfoDialog(context);
        chatWindow.setListener(this);
        chatWindow.bindBillFlow(flowEntity);
        chatWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Closes the card, task dialog, waiting-task window and chat popup; the role detail and role
     * menu stay open.
     */
    protected void resetWindows() {
        dismissChatWindow();
        dismissTaskDialog();
        dismissMessagePopup();
        dismissChatPopup();
    }

    //仅调用一次
    protected void initFlowViews() {
        rolePopup.refreshButtons();
        taskDialog = new BillFlowTestDialog(context, this);
        taskDialog.setActionListener(this);

        stateHelper = new FlowButtonStateStyler();
        // Shows a fixed start background until the first BillFlowEntity event swaps in the
        // per-state image.
        Glide.with(this)
                .load(R.drawable.bg_flow2_start)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(backgroundImage);
    }

    /**
     * Completion callback, handled as menu action 3.
     */
    @Override
    public void onFinish() {
        dispatchAction(3);
    }
}
