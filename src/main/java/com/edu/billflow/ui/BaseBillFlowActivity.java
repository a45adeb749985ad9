/*
 * Provides the shared screen logic for a bill-flow task in which up to four roles pass a bill
 * between them, and leaves the layout, the state-driven windows and the menu actions to
 * subclasses. onCreate inflates the subclass view, registers for events, and wires the four role
 * buttons and popups; the subclass then fills flowEntity. BillFlowEntity events replace that
 * entity, save answers, load a per-state background and call refreshView, while stop events toggle
 * a blocking dialog. Role-menu actions 1 to 3 go to dispatchAction, and closing the chat popup is
 * sent there as action 3.
 */
package com.edu.billflow.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.edu.billflow.R;
import com.edu.billflow.config.manager.GroupTaskManager;
import com.edu.billflow.config.manager.ImageResourceManager;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BaseBillManager;
import com.edu.billflow.dialog.BillFlowWindow;
import com.edu.billflow.dialog.ChatWindow;
import com.edu.billflow.dialog.FloatMenuWindow;
import com.edu.billflow.dialog.StopTaskDialog;
import com.edu.billflow.dialog.TaskWaitingWindow;
import com.edu.billflow.groupchat.db.GroupChatDao;
import com.edu.billflow.helper.request.BillFlowRequests;
import com.edu.framework.app.AppContext;
import com.edu.framework.app.InputMethodHelper;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.client.event.ServerConnectEvent;
import com.edu.framework.netty.client.event.TaskStopEvent;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.FlowChatDto;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBillFlowActivity extends Activity implements FloatMenuWindow.FloatMenuListener, View.OnClickListener {
    protected static final String TAG = "BaseBillFlowActivity";

    /** 当前用户角色 */
    protected int userRole = 1;

    /** 首次获得焦点时是否已显示流转窗口 */
    private boolean focusHandled = false;

    /** 流转数据 */
    protected BillFlowEntity flowEntity;

    protected Context context;
    protected View rootView;
    protected ImageView backgroundImage;
    protected TextView currentRoleText;
    protected Button roleButtonOne;
    protected Button roleButtonTwo;
    protected Button roleButtonThree;
    protected Button roleButtonFour;

    /**
     * All five windows are built once in initViews, except roleDetailPopup, which showRoleDetail
     * rebuilds on each call.
     */
    protected FloatMenuWindow rolePopup;
    protected TaskWaitingWindow messagePopup;
    protected ChatWindow chatPopup;
    protected BillFlowWindow roleDetailPopup;
    protected StopTaskDialog stopTaskDialog;

    /**
     * Order matters here: the content view must be set before initViews looks up the buttons and
     * background, and subclass setup runs only after this returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // createContentView runs before any subclass field is set, so it can rely only on context;
        // the view must hold bg_image, tv_current_role and the four role button ids.
        rootView = createContentView();
        setContentView(rootView);
        // The subscriber methods below start receiving events from this point, on the main thread.
        if (!EventBus2.isRegistered(this)) {
            EventBus2.register(this);
        }
        initViews();
    }

    /**
     * Checks run in priority order on each focus gain: first the global stop flag in FlowCache,
     * then the entity's own stopFlag of 1, and either one reopens the stop dialog. Only if neither
     * holds and the state is 0 does the first such gain open the flow window and role popup;
     * focusHandled keeps that from repeating. Example: returning to the app while stopFlag is 1
     * shows the stop dialog again and skips the state-0 branch.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && FlowCache.getInstance().getTaskStopFlag() == CookConstant.TASK_STOP) {
            showStopTaskDialog();
        } else if (hasFocus && flowEntity != null && flowEntity.getStopFlag() == 1) {
            showStopTaskDialog();
        } else if (hasFocus && !focusHandled && flowEntity != null && flowEntity.getState() == 0) {
            showFlowWindow();
            showRolePopup();
            focusHandled = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a switch to a fixed input-method package on every resume.
        InputMethodHelper.getInstance(AppContext.getContext()).switchIme("com.sohu.inputmethod.sogou");
    }

    /**
     * Closes each popup and dialog this class tracks, then unregisters so no subscriber runs on
     * the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rolePopup != null && rolePopup.isShowing()) {
            rolePopup.dismiss();
        }
        // Closing the chat window here must not act like role menu action 3.
        if (chatPopup != null) {
            chatPopup.setOnDismissListener(null);
        }
        dismissChatPopup();
        dismissMessagePopup();
        dismissStopTaskDialog();
        if (roleDetailPopup != null && roleDetailPopup.isShowing()) {
            roleDetailPopup.dismiss();
        }
        if (EventBus2.isRegistered(this)) {
            EventBus2.unregister(this);
        }
    }

    // 点击的角色正是待办角色时显示待办箱，否则显示该角色的详情
    @Override
    public void onClick(View v) {
        // Ignores clicks while a role detail is open or before any flow data exists;
        // roleDetailPopup is assigned in initViews and only replaced with new instances, so it is
        // never null here.
        if (roleDetailPopup.isShowing() || flowEntity == null) {
            return;
        }

        int id = v.getId();
        // Example: with toRole 3, tapping the third button opens the waiting-task window, while
        // tapping the first opens role 1's detail.
        if (id == R.id.btn_role_one) {
            if (flowEntity.getToRole() == 1) {
                showMessagePopup();
            } else {
                showRoleDetail(1);
            }
        } else if (id == R.id.btn_role_two) {
            if (flowEntity.getToRole() == 2) {
                showMessagePopup();
            } else {
                showRoleDetail(2);
            }
        } else if (id == R.id.btn_role_three) {
            if (flowEntity.getToRole() == 3) {
                showMessagePopup();
            } else {
                showRoleDetail(3);
            }
        } else if (id == R.id.btn_role_four) {
            if (flowEntity.getToRole() == 4) {
                showMessagePopup();
            } else {
                showRoleDetail(4);
            }
        }
    }

    /**
     * Only the CONNECTED status triggers a fresh request for the flow info; other statuses are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConnectEvent(ServerConnectEvent event) {
        if (event.getStatus() == ConnectStatus.CONNECTED) {
            LogUtils.logDebugWithTag(TAG, "掉线重连，请求当前状态");
            BillFlowRequests.requestFlowInfo();
        }
    }

    /**
     * Drops a state-0 update once an entity exists, so a start-state message cannot overwrite data
     * already loaded; any other state, or the first entity of any state, replaces flowEntity
     * outright. Answers are saved before the background and subclass view are refreshed, and
     * loadBackground relies on flowEntity being set at this point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BillFlowEntity event) {
        if (flowEntity != null && event.getState() == 0) {
            return;
        }
        LogUtils.getInstance().logErrorToFile(TAG, "收到票据流转数据BillFlowEvent，当前状态=" + event.getState());
        flowEntity = event;
        BaseBillManager.saveAllUserAnswers(event);

        loadBackground();
        refreshView();
    }

    /**
     * Copies the stop state into flowEntity.stopFlag (1 stopped, 0 running) so
     * onWindowFocusChanged can reshow the dialog when focus returns; any flag other than TASK_STOP
     * counts as a resume and closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStopTaskEvent(TaskStopEvent event) {
        // 26 表示任务被暂停
        if (event.getStopFlag() == CookConstant.TASK_STOP) {
            LogUtils.logDebugWithTag(TAG, "暂停任务");
            if (flowEntity != null) {
                flowEntity.setStopFlag(1);
            }
            showStopTaskDialog();
        } else {
            if (flowEntity != null) {
                flowEntity.setStopFlag(0);
            }
            dismissStopTaskDialog();
        }
    }

    /**
     * Drops chat messages with a toast when the local group-chat table has no data; otherwise
     * appends a non-null message to the chat popup, whether or not it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskChatEvent(FlowChatDto event) {
        LogUtils.logDebugWithTag(TAG, "收到票据流转聊天数据");
        boolean hasGroupChat = GroupChatDao.getInstance(AppContext.getContext()).hasData();

        if (!hasGroupChat) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "班级未分组，请通知老师进行分组");
            return;
        }

        if (event != null) {
            chatPopup.appendMessage(event);
        }
    }

    // 按当前流转状态加载背景图
    private void loadBackground() {
        // The image address is chosen from the current state, so this must run only after
        // flowEntity is set; Glide caches the decoded resource on disk and skips the fade-in.
        String url = ImageResourceManager.getBackgroundImage(flowEntity.getState());

        Glide.with(this)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(backgroundImage);

        LogUtils.logDebugWithTag(TAG, "流转背景图片地址= " + url);
    }

    /**
     * Null or empty JSON leaves flowEntity and userRole untouched, so a test entity or null stays
     * in place. Otherwise the entity is parsed, the user role is read from FlowCache, and a
     * non-empty group task text replaces the entity's task card content.
     */
    protected void loadFlowEntity(String json) {
        if (json != null && json.length() > 0) {
            flowEntity = JSON.parseObject(json, BillFlowEntity.class);
            userRole = FlowCache.getInstance().getCurrentRoleId();
            String taskContent = GroupTaskManager.getTaskContent();
            if (taskContent != null && !taskContent.equals("")) {
                flowEntity.setTaskCardContent(taskContent);
            }
        }
    }

    /**
     * Runs once from onCreate after setContentView, so the id lookups resolve against the inflated
     * view.
     */
    private void initViews() {
        backgroundImage = rootView.findViewById(R.id.bg_image);
        currentRoleText = rootView.findViewById(R.id.tv_current_role);

        roleButtonOne = findViewById(R.id.btn_role_one);
        roleButtonTwo = findViewById(R.id.btn_role_two);
        roleButtonThree = findViewById(R.id.btn_role_three);
        roleButtonFour = findViewById(R.id.btn_role_four);

        roleButtonOne.setOnClickListener(this);
        roleButtonTwo.setOnClickListener(this);
        roleButtonThree.setOnClickListener(this);
        roleButtonFour.setOnClickListener(this);

        rolePopup = new FloatMenuWindow(context);
        chatPopup = new ChatWindow(context);
        // Any dismissal of the chat popup is forwarded as action 3 through onRoleMenuDismissed.
        chatPopup.setOnDismissListener(() -> onRoleMenuDismissed());
        roleDetailPopup = new BillFlowWindow(context);
        messagePopup = new TaskWaitingWindow(context);
        stopTaskDialog = new StopTaskDialog(context);
        rolePopup.setListener(this);
        currentRoleText.setText("当前角色: " + RoleManager.getCurrentRoleName());
    }

    /**
     * Forwards actions 1, 2 and 3 unchanged; any other value is ignored.
     */
    @Override
    public void onMenuAction(int action) {
        if (action == 1) {
            dispatchAction(1);
        } else if (action == 2) {
            dispatchAction(2);
        } else if (action == 3) {
            dispatchAction(3);
        }
    }

    private void onRoleMenuDismissed() {
        dispatchAction(3);
    }

    /**
     * Replaces any open detail window with a new one, shows it, then loads the chosen role's view
     * of the current entity; the new instance becomes the one that onClick and showRoleMenu check.
     */
    private void showRoleDetail(int roleId) {
        if (roleDetailPopup != null && roleDetailPopup.isShowing()) {
            roleDetailPopup.dismiss();
        }
        roleDetailPopup = new BillFlowWindow(context);
        roleDetailPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        roleDetailPopup.loadBillFlow(roleId, flowEntity);
    }

    protected void dismissChatPopup() {
        if (chatPopup != null && chatPopup.isShowing()) {
            chatPopup.dismiss();
        }
    }

    protected void dismissMessagePopup() {
        if (messagePopup != null && messagePopup.isShowing()) {
            messagePopup.dismiss();
        }
    }

    protected void showChatPopup() {
        if (chatPopup != null && !chatPopup.isShowing()) {
            chatPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Leaves an open menu as it is; showRoleMenu instead closes and reopens it.
     */
    protected void showRolePopup() {
        if (rolePopup != null && rolePopup.isShowing()) {
            return;
        }
        rolePopup.showAtLocation(getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
    }

    protected void showMessagePopup() {
        if (messagePopup != null && !messagePopup.isShowing()) {
            messagePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    // 详情窗口或聊天窗口显示时不显示角色菜单
    protected void showRoleMenu() {
        if ((roleDetailPopup != null && roleDetailPopup.isShowing()) || (chatPopup != null && chatPopup.isShowing())) {
            return;
        }
        // Unlike showRolePopup, an open menu is closed and shown again rather than left as is.
        if (rolePopup != null && rolePopup.isShowing()) {
            rolePopup.dismiss();
        }
        rolePopup.showAtLocation(getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
    }

    /**
     * Receives action 1, 2 or 3 from the role menu, and 3 also when the chat popup closes;
     * subclasses map it to windows by flow state.
     */
    protected abstract void dispatchAction(int action);

    /**
     * Called after each accepted BillFlowEntity event, once flowEntity and the background are
     * updated.
     */
    protected abstract void refreshView();

    /**
     * Called on the first state-0 focus gain and by subclasses to open the flow card.
     */
    protected abstract void showFlowWindow();

    /**
     * Called in onCreate before any lookup, so the returned view must contain every id that
     * initViews finds.
     */
    protected abstract View createContentView();

    private void showStopTaskDialog() {
        // The isShowing guard means repeated stop events and focus gains show the dialog only
        // once.
        if (stopTaskDialog != null && !stopTaskDialog.isShowing()) {
            stopTaskDialog.show();
        }
    }

    private void dismissStopTaskDialog() {
        if (stopTaskDialog != null && stopTaskDialog.isShowing()) {
            stopTaskDialog.dismiss();
        }
    }

}
