/*
 * Shared logic for the role-choice screens of a group task. onCreate builds the subclass view,
 * registers on EventBus2, reads the ids from FlowCache and adds one radio button per role from
 * GroupTaskManager. Subclasses number those buttons 1..n. The next button sends the checked role
 * to the server. RoleChooseEntity replies carry an array with 1 for each taken role; each reply
 * disables the taken buttons, locks the user's confirmed role and updates the subclass's progress
 * out of 4. A reconnect asks for the state again, and a BillFlowEntity with state 0 closes the
 * screen.
 */
package com.edu.billflow.ui.rolechoose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.config.manager.GroupTaskManager;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.helper.request.BillFlowRequests;
import com.edu.billflow.provider.servlet.task.TaskRole;
import com.edu.framework.app.AppContext;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.client.event.ServerConnectEvent;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.flow.BaseFlowEntity;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.RoleChooseEntity;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.state.FeatureFlags;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRoleChooseActivity extends Activity implements View.OnClickListener {

    /**
     * 上下文
     */
    protected Context context;
    /**
     * 名称控件.
     */
    protected TextView tvName;
    /**
     * 角色单选按钮
     */
    protected RadioGroup rgRole;
    /**
     * 接下来的按钮.
     */
    protected ImageButton btnNext;

    protected String sendId;
    protected String teamSendId;
    protected String flowId;

    /**
     * 当前选择的角色
     */
    protected int selectedRoleId = 0;
    /**
     * Largest number of taken roles seen so far; replies reporting fewer are treated as stale and
     * dropped.
     */
    protected int chosenCount;
    /**
     * True once the server confirms this user's role; the next button then sends nothing more.
     */
    protected boolean hasChosen;
    /**
     * Set once a reply shows all 4 roles taken; later confirmations then report 4 of 4.
     */
    protected boolean allRolesChosen;
    /*获取角色*/
    protected List<TaskRole> roles;
    protected View rootView;

    private void initViews() {
        RoleManager.clearRoleCache();
        FlowCache.getInstance().setSendId(sendId);
        FlowCache.getInstance().setTeamSendId(teamSendId);
        FlowCache.getInstance().setTaskTaskFlowId(flowId);
        LogUtils.logDebugWithTag("RoleChooseActivity", ("sendId= " + sendId));

        tvName = findViewById(BillFlowViewIds.tv_name);
        btnNext = findViewById(BillFlowViewIds.img_btn_next);
        btnNext.setOnClickListener(this);
        findViewById(BillFlowViewIds.img_btn_back).setOnClickListener(this);
        rgRole = findViewById(BillFlowViewIds.rg_role);
        String userName = BaseCache.create().getUserName();
        showGreeting(TextUtils.isEmpty(userName) ? "亲爱的" : userName);
    }

    protected abstract View createContentView();

    protected abstract void initContentViews();

    protected abstract void styleRoleButton(RadioButton radioButton, String roleName, int index);

    protected abstract int getRoleButtonMargin();


    /**
     * Counts entries equal to 1, e.g. [1,0,1,1] gives 3.
     */
    private int countChosen(int[] rolesArr) {
        int count = 0;
        for (int i : rolesArr) {
            if (i == 1) {
                count++;
            }
        }
        return count;
    }

    private List<TaskRole> loadRoles(String sendId) {
        return GroupTaskManager.getRoleList(sendId);
    }

    /**
     * The index passed to styleRoleButton starts at 1 and becomes the button id, so button i+1
     * matches entry i of the chosen array. After the last button, index equals size+1, so only the
     * last button gets no right margin; with 4 roles, buttons 1–3 get the margin.
     */
    protected void addRoleButtons() {
        int index = 1;
        roles = loadRoles(sendId);
        for (TaskRole r : roles) {
            RadioButton radioButton = new RadioButton(this);
            styleRoleButton(radioButton, r.getRoleName(), index++);
            rgRole.addView(radioButton);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            if (index == roles.size() + 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, getRoleButtonMargin(), 0);
            }
            radioButton.setLayoutParams(params);
        }
    }

    /**
     * 检查单选框选项里面是否有被选中的项
     */
    private boolean hasCheckedRole() {
        boolean hasRoleChecked = false;
        for (int i = 0; i < rgRole.getChildCount(); i++) {
            if (rgRole.getChildAt(i).isEnabled() && ((RadioButton) rgRole.getChildAt(i)).isChecked()) {
                hasRoleChecked = true;
                break;
            }
        }
        return hasRoleChecked;
    }

    /**
     * 角色变回不可点击
     */
    private void disableChosenRoles(int[] rolesArr) {
        for (int i = 0; i < rolesArr.length; i++) {
            if (rolesArr[i] == 1) {
                rgRole.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * 选中参数中的按钮
     */
    private void selectRole(int roleId) {
        for (int i = 0; i < rgRole.getChildCount(); i++) {
            if (rgRole.getChildAt(i).getId() == roleId) {
                ((RadioButton) rgRole.getChildAt(i)).setChecked(true);
                rgRole.getChildAt(i).setEnabled(false);
            } else {
                rgRole.getChildAt(i).setClickable(false);
            }
        }
    }


    private void submitRole() {
        BillFlowRequests.sendRoleChoose(selectedRoleId);

    }

    /**
     * After a reconnect, a choose-role request is rebuilt from the cached ids and user id to ask
     * the server for the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConnectEvent(ServerConnectEvent event) {
        if (event.getStatus() == ConnectStatus.CONNECTED) {
            //重连成功
            LogUtils.logDebugWithTag("RoleChooseActivity", "掉线重连，请求当前状态");

            BaseFlowEntity RoleChoose = new RoleChooseEntity();
            RoleChoose.setSendId(FlowCache.getInstance().getSendId());
            RoleChoose.setTeamSendId(FlowCache.getInstance().getTeamSendId());
            RoleChoose.setStudentId(BaseCache.create().getUserId());

            EduSmartClient.getSingleton().sendRequest(RoleChoose, CookConstant.MSGTYPE_REQUEST_CHOOSE_ROLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RoleChooseEntity entity) {
        LogUtils.getInstance().logErrorToFile("RoleChooseActivity", "Rold:" + entity.getRoleId() + ",Success:" + entity.isChosed() +
                "数组内容:" + entity.getChosedArr()[0] + "," + entity.getChosedArr()[1] + "," + entity.getChosedArr()[2] + "," + entity.getChosedArr()[3]);
        //已选角色数少于已知数量时忽略该消息
        if (countChosen(entity.getChosedArr()) < chosenCount) {
            return;
        }
        chosenCount = countChosen(entity.getChosedArr());

        if (entity.isChosed()) {
            hasChosen = true;
            selectedRoleId = entity.getRoleId();
            disableChosenRoles(entity.getChosedArr());
            selectRole(selectedRoleId);
            FlowCache.getInstance().setCurrentRoleId(selectedRoleId);
            if (allRolesChosen) {
                updateProgress(4, 4);
            } else {
                updateProgress(4, chosenCount);
            }
        } else {
            disableChosenRoles(entity.getChosedArr());

            // For replies about other users, progress changes only after this user has a confirmed
            // role.
            if (hasChosen && !allRolesChosen) {
                updateProgress(4, chosenCount);
            }
        }

        if (countChosen(entity.getChosedArr()) == 4) {
            allRolesChosen = true;
        }
    }

    /**
     * Receives the total (always 4 here) and the current count.
     */
    protected abstract void updateProgress(int maxProgress, int progress);

    @Override
    public void onBackPressed() {
        LogUtils.logDebug("任务一角色选择阻止了点击返回键");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == BillFlowViewIds.img_btn_back) {
            finish();

        } else if (id == BillFlowViewIds.img_btn_next) {
            // Once the role is confirmed, the next button does nothing; before that, a checked,
            // enabled role is required.
            if (!hasChosen) {
                if (!hasCheckedRole()) {
                    ToastUtil.showShortToastWithContext(this, "请先选择一个角色");
                    return;
                }
                submitRole();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The view must be set before initViews and initContentViews call findViewById.
        rootView = createContentView();
        setContentView(rootView);

        if (!EventBus2.isRegistered(this)) {
            EventBus2.register(this);
        }
        //依赖注入
        ARouter.getInstance().inject(this);

        // These are read before initViews, which clears the role cache and writes them back.
        sendId = FlowCache.getInstance().getSendId();
        teamSendId = FlowCache.getInstance().getTeamSendId();
        flowId = FlowCache.getInstance().getTaskTaskFlowId();


        initViews();
        // Runs before addRoleButtons, because a subclass override there uses views found here.
        initContentViews();
        addRoleButtons();
        navigateToBillFlowAndFinish();
        navigateToBillFlow();


    }

    private void showGreeting(String name) {
        tvName.setText(name + "同学 请选择角色");

    }

    private void navigateToBillFlow() {
        // flagA opens BillFlowActivity2 and keeps this screen; if flagB is also set, the call
        // above has already finished it.
        if (AppContext.isEnabled() && FeatureFlags.flagA) {
            ARouter.getInstance().build("/billflow/BillFlowActivity2").navigation();
        }
    }

    private void navigateToBillFlowAndFinish() {
        if (AppContext.isEnabled() && FeatureFlags.flagB) {
            ARouter.getInstance().build("/billflow/BillFlowActivity2").navigation();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus2.isRegistered(this)) {
            EventBus2.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BillFlowEntity billFlowEntity) {
        // State 0 closes the chooser.
        if (billFlowEntity.getState() == 0) {
            finish();
        }
    }

}
