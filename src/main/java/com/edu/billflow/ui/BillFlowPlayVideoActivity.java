/*
 * Plays a task introduction for a grouped bill-flow exercise and leads into role choice. initView2
 * injects the route extras, asks the view model for the group task of sendId, and observes the
 * reply. handleTaskResult takes teamSendId and flowId from that reply and only then calls init,
 * because the layout, background, role-choose route and result dialog are all chosen by flowId.
 * init swaps in the flow-specific layout, writes the ids into FlowCache, wires the accept button,
 * the tabs and the video player, and then shows any stored task result.
 */
package com.edu.billflow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.billflow.BR;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.config.manager.GroupTaskManager;
import com.edu.billflow.config.manager.ImageResourceManager;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.config.manager.VideoResourceManager;
import com.edu.billflow.databinding.ActivityBillflowPlayvideoBinding;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.billflow.task.viewmodel.TaskViewModel;
import com.edu.billflow.vm.BillFlowVM;
import com.edu.billflow.vm.BillFlowVMFactory;
import com.edu.billflow.window.result.ResultDialog;
import com.edu.billflow.window.result.ResultListDialog;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.net.video.EduJzvdStd;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.state.FeatureFlags;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.service.CoreService;

@Route(path = "/billflow/BillFlowPlayVideoActivity")
public class BillFlowPlayVideoActivity extends BaseMVVMActivity<ActivityBillflowPlayvideoBinding, BillFlowVM> {

    /**
     * Route extra used as the key for loadRespGroup and written into FlowCache by initViews.
     */
    @Autowired(name = "sendId")
    String sendId;
    /**
     * Defaults to false when the extra is missing; in that case the accept button and the result
     * step only show a toast.
     */
    @Autowired(name = "isTeaching")
    boolean isTeaching;
    /**
     * Taken from the group task reply, not from the intent; stays null until handleTaskResult
     * runs.
     */
    String teamSendId;
    /**
     * The handled values are "0001" and "0002"; any other value gets no role-choose route and no
     * result dialog.
     */
    String flowId;
    @Autowired(name = "homeContentId")
    String homeContentId;
    private RelativeLayout videoOverlay;

    private ConstraintLayout videoBackground;
    private EduJzvdStd videoPlayer;

    @Override
    public void initView2() {
        // Must run before loadTask, because sendId is only filled by the injector.
        ARouter.getInstance().inject(this);
        loadTask(sendId);
        loadTeamMembers();


    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }


    /**
     * The layout must be set before initViews looks up views. The debug setup runs after FlowCache
     * is filled, so its fixed values override the real ones.
     */
    private void init() {
        setContentLayout();
        initViews();
        setupDebugBillFlow();
        showTaskResultDialog();
    }

    private void setContentLayout() {
        // For example, flowId "0001" resolves the layout "activity_billflow_playvideo_0001", which
        // replaces the base layout from getLayoutId.
        setContentView(getResources().getIdentifier("activity_billflow_playvideo_" + flowId, "layout", getPackageName()));
    }

    private void initViews() {
        // Drops roles cached from an earlier task before the new ids are stored.
        RoleManager.clearRoleCache();
        FlowCache.getInstance().setSendId(sendId);
        FlowCache.getInstance().setTeamSendId(teamSendId);
        FlowCache.getInstance().setTaskTaskFlowId(flowId);
        FlowCache.getInstance().setHomeContentId(homeContentId);

        setupDebugTeaching();


        LogUtils.logDebugWithTag("BillFlowPlayVideoActivity", ("sendId= " + sendId));


        ImageButton btnAccpet = findViewById(BillFlowViewIds.btn_accpet);
        btnAccpet.setOnClickListener(this::onAcceptClick);
        videoBackground = findViewById(BillFlowViewIds.bg_main_play_video);

        RadioGroup tabs = findViewById(BillFlowViewIds.tabs);
        tabs.setOnCheckedChangeListener(this::onTabChanged);
        videoOverlay = findViewById(BillFlowViewIds.rl_bg_video);


        // These Jzvd settings are static, so they affect every player in the process.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
        videoPlayer = findViewById(BillFlowViewIds.player_video);
        videoPlayer.posterImageView.setVisibility(View.VISIBLE);
        videoPlayer.backButton.setOnClickListener(this::onVideoClick);

        String videoUrl = VideoResourceManager.getTaskVideoUrl();
        videoPlayer.setUp(videoUrl, "");

        LogUtils.logDebugWithTag("BillFlowPlayVideoActivity", "视频地址： " + videoUrl);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Review mode (isTeaching false) only shows a toast. Otherwise the video is paused, the role
     * chooser matching flowId is opened, and this screen finishes; any other flowId just finishes.
     */
    private void onAcceptClick(View view) {
        if (!isTeaching) {
            ToastUtil.showShortToastWithContext(context,"课堂回顾不支持分组任务");
            return;
        }
        Jzvd.goOnPlayOnPause();
        if (flowId.equals("0001")) {
            ARouter.getInstance().build("/billflow/RoleChooseActivity").navigation();
        } else if (flowId.equals("0002")) {
            ARouter.getInstance().build("/billflow/RoleChooseActivity2").navigation();
        }
        finish();
    }

    /**
     * The video tab restores the flow background and shows the overlay. The picture tab releases
     * the video and loads the task image asynchronously.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == BillFlowViewIds.rb_task_video) {
            int bgResId = getResources().getIdentifier("bg_play_video_" + flowId, "drawable", getPackageName());
            videoBackground.setBackgroundResource(bgResId);
            videoOverlay.setVisibility(View.VISIBLE);
        } else if (checkedId == BillFlowViewIds.rb_task_pic) {
            Jzvd.releaseAllVideos();
            Glide.with(this).load(ImageResourceManager.getTaskImageUrl()).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The image arrives later, so it is applied only if the picture tab is still
                    // checked; a late load cannot replace the background after a switch back to
                    // video.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && group.getCheckedRadioButtonId() == BillFlowViewIds.rb_task_pic) {
                        videoBackground.setBackground(resource);
                    }
                }
            });
            videoOverlay.setVisibility(View.INVISIBLE);
        }
    }

    private void onVideoClick(View view) {
        Jzvd.backPress();
    }

    /**
     * Debug path when AppContext.isEnabled and flagB: overwrites FlowCache with fixed ids, sets a
     * fixed server address and port, starts CoreService and jumps to RoleChooseActivity.
     */
    private void setupDebugBillFlow() {
        if (AppContext.isEnabled() && FeatureFlags.flagB) {
            FlowCache.getInstance().setCurrentRoleId(1);
            FlowCache.getInstance().setSendId("1001");
            FlowCache.getInstance().setTaskTaskFlowId("0001");
            FlowCache.getInstance().setTeamSendId("100101");
            BaseCache.create().setServerIp("192.168.1.139");
            BaseCache.create().setNettyPort("9200");

            startService(new Intent(AppContext.getContext(), CoreService.class));
            ARouter.getInstance().build("/billflow/RoleChooseActivity").navigation();
        }
    }

    /**
     * Debug path for flagC that replaces the cached ids with fixed values; it runs after initViews
     * has stored the real ones.
     */
    private void setupDebugTeaching() {
        if (AppContext.isEnabled() && FeatureFlags.flagC) {
            FlowCache.getInstance().setCurrentRoleId(1);
            FlowCache.getInstance().setSendId("1002");
            FlowCache.getInstance().setTaskTaskFlowId("0002");
            FlowCache.getInstance().setTeamSendId("100102");
        }
    }


    @Override
    public int getLayoutId(Bundle bundle) {
        // Base layout, shown until the task reply supplies flowId and setContentLayout replaces
        // it.
        return getResources().getIdentifier("activity_billflow_playvideo", "layout", getPackageName());
    }

    @Override
    public BillFlowVM getViewModel() {
        // The factory is given the shared TaskViewModel instance, so the view model draws on it.
        BillFlowVMFactory factory = BillFlowVMFactory.getInstance(getApplication(), TaskViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(BillFlowVM.class);
    }

    /**
     * A dialog appears only when GroupTaskManager reports a started task with a non-null result:
     * ResultDialog for "0001" and ResultListDialog for "0002". A started task without a result
     * shows nothing.
     */
    private void showTaskResultDialog() {
        if (GroupTaskManager.isTaskStarted()) {
            TaskResultEntity taskResult = GroupTaskManager.getTaskResult();
            Dialog dialog = null;
            if (taskResult != null) {
                if (flowId.equals("0001")) {
                    dialog = new ResultDialog(this, taskResult);
                } else if (flowId.equals("0002")) {
                    dialog = new ResultListDialog(this, taskResult);
                }
                if (dialog != null) {
                    dialog.show();
                }
            }
        } else {
            if (!isTeaching){
                ToastUtil.showShortToastWithContext(context,"课堂回顾不支持分组任务");
            }
        }
    }

    /**
     * 根据发送ID加载分组任务
     */
    private void loadTask(String sendId) {
        viewModel.loadRespGroup(sendId);
        loadCourses();
        // Each value delivered to this observer calls handleTaskResult, which runs init again.
        viewModel.respGroupData.observe(this, task -> handleTaskResult(sendId, task));
    }


    /**
     * 处理获取到的分组任务
     *
     * @param task 获取到的任务
     */
    private void handleTaskResult(String sendId, RespGroupTask task) {
        dismissDialog();
        if (task != null) {
            // A reply without flowId ends the screen, since every layout and branch depends on it.
            // A null reply leaves the base layout in place.
            if (task.getFlowId() == null) {
                ToastUtil.showShortToastWithContext(context, "当前没有数据，无法继续");
                finish();
                return;
            }
            teamSendId = task.getTeamSendId();
            flowId = task.getFlowId();
            init();
            LogUtils.logDebugWithTag("BillFlowPlayVideoActivity", "票据流转：" +
                    "--sendId: " + sendId + "---teamSendId: " + teamSendId + "---flowId: " + flowId);
        }
    }

    private void loadTeamMembers() {
        viewModel.refresh();
    }
}
