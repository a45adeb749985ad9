/*
 * Main screen after login. It puts HomeFragment into the main container, asks MainVM for the
 * server path and starts CoreService whenever that LiveData emits. It handles EventBus course,
 * kick-out, session-expiry and toast events on the main thread. The isForeground flag is set in
 * onStart and onResume and cleared in onStop and onDestroy; it decides whether a class-start event
 * shows the float window. The result of the last root-level back press is stored in
 * shouldKillProcess, and onDestroy reads it to end the process. A kick-out stops the service on a
 * worker thread and returns to login once the dialog is dismissed.
 */
package com.edu.jijiankuke.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.edu.course.signin.SignInFloatWindowManager;
import com.edu.course.task.repository.TaskRepository;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.BaseMVVMSupportActivity;
import com.edu.usercontent.model.bean.RespLogin;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.CourseStartEvent;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.file.apk.ApkUpgradeManager;
import com.edu.framework.net.http.message.MessageEvent;
import com.edu.framework.netty.client.event.CourseEvent;
import com.edu.framework.netty.pub.entity.course.RushAnswerMsgEntity;
import com.edu.framework.netty.pub.entity.course.TagContentEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.service.CoreService;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.BackPressUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.DialogManager;
import com.edu.jijiankuke.common.FloatWindowManager;
import com.edu.jijiankuke.common.dialog.KickedOutDialog;
import com.edu.jijiankuke.databinding.MainBaseBinding;
import com.edu.jijiankuke.fghomepage.fghome.ui.HomeFragment;
import com.edu.jijiankuke.group.repo.GroupRepository;
import com.edu.jijiankuke.main.vm.MainVM;
import com.edu.jijiankuke.main.vm.MainVMFactory;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseMVVMSupportActivity<MainBaseBinding, MainVM> {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    /* EventBus -------------------------------------------------------------------------------------- */
    protected void registerEventBus() {
        // greenrobot EventBus throws if an object registers twice, so the check allows this to be
        // called more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /* Application ------------------------------------------------------------------------------------ */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SignInCache.getInstance().setGiveType(50);
        registerEventBus();
        // Must exist before any course event arrives, because the handlers for msgType 15, 16, 17,
        // 11 and 18 call it without a null check.
        messageHelper = new DialogManager(context);
        //检查安装包
        new ApkUpgradeManager().checkUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Runs on every resume, so studentInfo is read again from the current launching Intent's
        // "data" extra each time.
        ARouter.getInstance().inject(this);
        // Redraws the window 800 ms after resume through a post on the container view, not right
        // away.
        binding.mainContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDecorView();
            }
        }, 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
        //解注册EventBus
        unregisterEventBus();
        //停止服务
        stopCoreService();
        //关闭签到抢答弹框
        FloatWindow.get().hide();
        // Hides both the default float window and the one tagged "SignIn".
        FloatWindow.get("SignIn").hide();

        // Is true only if the last root-level back press returned true from
        // BackPressUtil.exitOnDoubleBack. In that case the whole app process is killed, not just
        // this activity.
        if (shouldKillProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
        //关闭签到窗口
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
        }
    }

    @Autowired(name = "data")
    RespLogin studentInfo;

    @Override
    public void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the cached task exam and course ids each time the window is set up.
        UserCache.getInstance().setTaskExamId("");
        UserCache.getInstance().setTaskCourseId("");
    }

    private boolean isForeground;
    private DialogManager messageHelper;
    @Override
    protected void initData(Bundle savedInstanceState) {
        //加载HomeFragment组件
        HomeFragment homeFragment = findFragment(HomeFragment.class);
        // Skips loading when a HomeFragment is already present, for example after recreation
        // restored it, so a second copy is not added.
        if (homeFragment == null) {
            loadRootFragment(R.id.main_container, HomeFragment.newInstance());
        }
    }

    @Override
    public MainVM getViewModel() {
        // Gets the shared factory singleton, so the Application and repository passed here are
        // used only on the very first call in the process.
        MainVMFactory factory = MainVMFactory.getInstance(this.getApplication(), GroupRepository.getInstance());
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        return provider.get(MainVM.class);
    }

    //请求服务器地址，并在结果返回时启动服务
    private void observeConnectionState() {
        // Must run before observe below, because connectionState stays null until
        // bindConnectionState assigns it.
        viewModel.bindConnectionState();
        viewModel.connectionState.observe(this, aBoolean -> {
            // Every emission starts CoreService, true or false alike. Calling startService on a
            // service that is already running does not create a second instance.
            onConnectionStateChanged(aBoolean);
        });
    }

    //班级id不为空时交给viewModel处理
    private void restoreSession() {
        String classId = UserCache.getInstance().getClassId();
        // Does nothing when the cached class id is null or empty.
        if (!TextUtils.isEmpty(classId)){
            viewModel.syncStudents(classId);
        }
    }

    //connectionState回调
    private void onConnectionStateChanged(Boolean aBoolean) {
        // The Boolean is ignored; any state change leads to a service start.
        startCoreService();
    }

    private void onKickDialogDismissed(DialogInterface dialog) {
        navigateToLogin(false);
    }

    private void navigateToLogin(boolean isAutoLogin) {
        ARouter.getInstance().build("/user/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withBoolean("isAutoLogin", isAutoLogin).navigation();
        finish();
    }

    /* CourseService --------------------------------------------------------------------------------- */

    @Override
    public void initView2() {
        observeConnectionState();
        restoreSession();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getString returns null when the key is missing. TextUtils.isEmpty below
            // treats null the same as "".
            courseId = extras.getString("courseId");
        }
        // Opens the course detail screen only for a real id. Empty, null and the literal
        // "undefined" are all skipped.
        if (!TextUtils.isEmpty(courseId) && !"undefined".equals(courseId)) {
            ARouter.getInstance().build("/app/CourseDetailNewActivity").withString("courseId", courseId).navigation();
        }
    }

    private String courseId = "";

    private void stopCoreService() {
        Intent intent = new Intent(MainActivity.this, CoreService.class);
        stopService(intent);
    }

    //清除签到状态，稍后停止服务
    private void stopNettyAndService() {
        try {
            // Sign-in state is cleared first, then the service is stopped 800 ms later. The pause
            // blocks the calling thread, so this must not run on the main thread; handleEvent
            // calls it from a new thread.
            SignInCache.getInstance().clearSignIn();
            LogUtils.logDebugWithTag("JiJianLog", "停止服务，断开netty连接");
            Thread.sleep(800);//子线程睡眠800ms,断开netty连接
            stopCoreService();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /* 监听返回按钮点击事件 --------------------------------------------------------------------------- */

    private void refreshDecorView() {
        getWindow().getDecorView().invalidate();
    }

    private boolean shouldKillProcess = false;

    @Override
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // With more than one back-stack entry Back pops a fragment; otherwise the exit check
        // decides whether onDestroy kills the process.
        if (count > 1) {
            popFragment();
        } else {
            shouldKillProcess = BackPressUtil.exitOnDoubleBack(this);
        }
    }

    /* EventBus处理消息---------------------------------------------------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN) //表示该方法将在主线程中运行，即使事件是在其他线程中发布的。
    public void handleCourseEvent(CourseEvent event) {
        switch (event.getMsgType()) {
            case 10://上课标签
                // msgType 10 saves the class tag and shows the float window only while this screen
                // is in the foreground. It then repositions the window, syncs students again,
                // posts CourseStartEvent and shows a toast.
                TaskRepository.getInstance().saveTag((TagContentEntity) event.getSourceEntity());
                //窗口变换
                if (isForeground) {
                    FloatWindow.get().show();
                    LogUtils.logDebug("updateX===  " + FloatWindow.get().getX());
                    LogUtils.logDebug("updateY===  " + FloatWindow.get().getY());
                }
                FloatWindowManager.adjustPosition();
                restoreSession();
                EventBus2.post(new CourseStartEvent());
                ToastUtil.showShortToastWithContext(this, "授课开始");
                break;
            case 50:
                // msgType 50 discards the saved tag, hides the float window and clears sign-in
                // state.
                TaskRepository.getInstance().ignoreTag((TagContentEntity) event.getSourceEntity());
                FloatWindow.get().hide();
                SignInCache.getInstance().clearSignIn();
                break;
            case 15:
                // msgType 15 shows the primary dialog and msgType 16 dismisses it. Both go through
                // the same DialogManager.
                messageHelper.showPrimaryEvent(event.getNettyEventDto());
                break;
            case 16:
                messageHelper.dismissPrimaryDialog();
                ToastUtil.showShortToastWithContext(context,"抢答结束");
                break;
            case 17:
                // msgType 17 ignores events with no DTO or no content. If fastjson returns null,
                // the return leaves the handler, which here has the same effect as break.
                if (event.getNettyEventDto() == null || event.getNettyEventDto().getMsgContent() == null) {
                    break;
                }
                RushAnswerMsgEntity msgEntity = JSON.parseObject(event.getNettyEventDto().getMsgContent(), RushAnswerMsgEntity.class);
                if (msgEntity == null) {
                    return;
                }
                // Updates the open dialog's progress with the rank from the parsed message, then
                // toasts the message title.
                messageHelper.setProgress(msgEntity.getRank());
                ToastUtil.showShortToastWithContext(context,event.getNettyEventDto().getMsgTitle());
                break;
            case 11:
                messageHelper.showSecondaryEvent(event.getNettyEventDto());
                // msgType 11 shows the secondary dialog, marks sign-in as active and hands the
                // event to the sign-in float window. msgType 18 dismisses that dialog and clears
                // sign-in state.
                SignInCache.getInstance().setSignInStata(true);
                SignInFloatWindowManager.getInstance(context).setEvent(event.getNettyEventDto());
                break;
            case 18:
                messageHelper.dismissSecondaryDialog();
                SignInCache.getInstance().clearSignIn();
                break;
            case 19:
                ToastUtil.showShortToastWithContext(context,"签到成功");
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    //处理强制踢出用户的消息通知，并触发登录页
    public void handleEvent(NettyEventDto nettyEventDto) {
        if (nettyEventDto != null && nettyEventDto.getMsgType() == 3) {
            //手动断开netty链接
            new Thread(() -> {
                stopNettyAndService();
            }).start();

            showKickDialog();
        }
    }

    private KickedOutDialog kickDialog;

    //被踢出弹框
    private void showKickDialog() {
        // Keeps one dialog instance and shows it only when it is not already visible, so repeated
        // kick events do not stack dialogs.
        if (kickDialog == null) {
            kickDialog = new KickedOutDialog();
            kickDialog.show();
        } else if (!kickDialog.isShowing()) {
            kickDialog.show();
        }

        // The listener is set again on every call. Dismissing the dialog always leads to login
        // with auto-login off.
        kickDialog.setOnDismissListener((dialog) -> onKickDialogDismissed(dialog));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleExpireEvent(MessageEvent messageEvent) {
        LogUtils.logDebug("handleExpireEvent：" + messageEvent.getMessage());
        // An expiry message sends the user to login with auto-login on, clearing the task and
        // finishing this screen.
        navigateToLogin(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastEvent(BusinessException exception) {
        ToastUtil.showToast(context, exception.getMessage(), exception.getCode());
    }

    /* CourseService --------------------------------------------------------------------------------- */
    private void startCoreService() {
        // Uses the application context, so the started service is not tied to this activity's
        // Context.
        Intent intent = new Intent(AppContext.getContext(), CoreService.class);
        AppContext.getContext().startService(intent);
    }
}
