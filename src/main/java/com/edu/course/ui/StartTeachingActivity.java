/*
 * Runs the live-lesson screen on top of TeachingActivity by reacting to EventBus events posted on
 * the main thread. Course events carrying a resource, exercise or flow are converted by
 * TaskRepository and appended to the list. An end-lesson event routes back to the main screen.
 * Connection events and every resume refresh the connection indicator. Sign-in events and a
 * confirmed sign-in both show the "SignIn" float window. The subscription is made in onCreate and
 * dropped in onDestroy, so handlers run only between those two calls.
 */
package com.edu.course.ui;

import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.view.View;

import com.edu.course.DrawableIds;
import com.edu.course.task.repository.TaskRepository;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.entity.course.CourseMaterialEntity;
import com.edu.framework.db.entity.task.HomeworkContentEntity;
import com.edu.framework.eventbus.SignInEvent;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.client.event.CourseEvent;
import com.edu.framework.netty.client.event.ServerConnectEvent;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.course.FlowContentEntity;
import com.edu.framework.netty.pub.entity.course.MsgContentEntity;
import com.edu.framework.netty.pub.entity.course.ResContentEntity;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始授课
 */
public class StartTeachingActivity extends TeachingActivity {
    /**
     * 添加收到作业至列表
     *
     * @param homework 作业
     * @param material 资源
     */
    private void addHomeworkItem(HomeworkContentEntity homework, CourseMaterialEntity material) {

        // The empty placeholder is hidden once, when the first item arrives; later calls find it
        // already gone and skip the change.
        if (noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(View.GONE);
        }

        HomeworkContentData data = new HomeworkContentData(homework, material);
        contentAdapter.addData(data);
        // After addData the count is at least 1, so the target index is never negative; with 3
        // items it scrolls to position 2.
        binding.rvTeaching.scrollToPosition(contentAdapter.getItemCount() - 1);
    }

    /**
     * 检查签到状态
     */
    private void checkSignInState() {
        final String studentId = SignInCache.getInstance().getGlId();
        // The result is observed against this activity's lifecycle. False clears the cached
        // sign-in, and true shows the tagged "SignIn" window.
        viewModel.checkSubmitted(studentId).observe(this, isSigned -> {
            if (!isSigned) {
                SignInCache.getInstance().clearSignIn();
            } else {
                FloatWindow.get("SignIn")
                        .show();
            }
        });
    }

    /**
     * 更新连接状态
     */
    private void updateConnectionState() {
        if (EduSmartClient.getSingleton().getStatus() == ConnectStatus.CONNECTED) {
            binding.itemTitleLayout.imgNettyState.setBackgroundResource(DrawableIds.shape_netty_connect_success);
        } else {
            binding.itemTitleLayout.imgNettyState.setBackgroundResource(DrawableIds.shape_netty_connect_fail);
        }
    }

    @Override
    public void initView2() {
        super.initView2();

        // The untagged float window is hidden here, while checkSignInState may afterwards show the
        // separate "SignIn" window.
        FloatWindow.get()
                .hide();

        binding.imgClassTitle.setVisibility(View.GONE);

        checkSignInState();
    }

    /**
     * 处理网络状态事件
     *
     * @param event 网络状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConnectEvent(ServerConnectEvent event) {
        updateConnectionState();
    }

    /**
     * 处理课程事件
     *
     * @param event 课程事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCourseEvent(CourseEvent event) {
        // Message types not listed below are ignored. Each case requires the event's source entity
        // to be the class that case casts to.
        switch (event.getMsgType()) {
            case CookConstant.MSGTYPE_RESOURCE_URL:
                // A resource message yields both homework and material, so the row can show a
                // thumbnail and name.
                HomeworkContentData data = (HomeworkContentData) TaskRepository.getInstance()
                        .resToEntity((ResContentEntity) event.getSourceEntity());
                if (null != data) addHomeworkItem(data.homework, data.material);
                break;
            case CookConstant.MSGTYPE_RESOURCE_EXER:
                // Exercise and flow messages yield only a homework, so the row is added with a
                // null material, which ResourceItemProvider handles.
                HomeworkContentEntity receivedHomework = (HomeworkContentEntity) TaskRepository.getInstance()
                        .msgToEntity((MsgContentEntity) event.getSourceEntity());
                if (null != receivedHomework) addHomeworkItem(receivedHomework, null);
                break;
            case CookConstant.MSGTYPE_RESOURCE_FLOW:
                FlowContentEntity flowEntity = (FlowContentEntity) event.getSourceEntity();
                HomeworkContentEntity flowHomework = (HomeworkContentEntity) TaskRepository.getInstance()
                        .flowToEntity(flowEntity);
                if (flowHomework != null) addHomeworkItem(flowHomework, null);
                break;
            case CookConstant.MSGTYPE_END_LESSON:
                // The toast is shown before navigating, because the route call leaves this screen.
                ToastUtil.showShortToastWithContext(context,
                        "结束授课");

                ARouter.getInstance()
                        .build("/main/MainActivity")
                        .navigation();

                LogUtils.logDebug("结束授课---------");
                break;
        }
    }

    /**
     * 处理签到通知
     *
     * @param event 签到状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignInEvent(SignInEvent event) {
        // Any non-null sign-in event shows the same window that checkSignInState shows for a
        // confirmed sign-in.
        if (event != null) {
            FloatWindow.get("SignIn")
                    .show();
        }
    }


    protected void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // calls harmless.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onResume keeps events flowing while the screen is
        // paused, until onDestroy.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is read directly so the indicator is right each time the screen returns, not
        // only after a ServerConnectEvent.
        updateConnectionState();
    }
}
