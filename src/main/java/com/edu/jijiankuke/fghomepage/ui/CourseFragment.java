/*
 * Runs the home page course tab: a banner carousel, shortcut buttons, a two-column course grid, a
 * learning summary, a banner that shows whether a lesson is being taught, and a dialog for binding
 * a mobile number. initLazyView makes the first load: refreshData builds the grid adapter through
 * showCourseList, and loadLearningSituation fills the summary. Later reloads come from onResume,
 * from setUserVisibleHint and from a local broadcast. They go through loadCourseList and
 * onCourseListLoaded, which only swap new data into the adapter that already exists. EventBus is
 * registered from onCreate to onDestroy: CourseEvent shows or hides the lesson banner, and
 * PlainEvent marks the grid for a full rebuild on the next resume.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.course.ui.StartTeachingActivity;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.eventbus.PlainEvent;
import com.edu.framework.eventbus.UserInfoChangedEvent;
import com.edu.framework.netty.client.event.CourseEvent;
import com.edu.framework.netty.pub.entity.course.TagContentEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.course.local.CourseCache;
import com.edu.jijiankuke.common.dialog.BindingMobileDialog;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.databinding.HomePageBaseBinding;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppLearningSituationDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.ui.course.CourseBannerAdapter;
import com.edu.jijiankuke.fghomepage.ui.course.MyCourseAdapter;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;
import com.edu.jijiankuke.fghomepage.vm.HomePageVMFactory;
import com.edu.message.ui.MessageActivity;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseMVVMSupportFragment<HomePageBaseBinding, HomePageVM>  implements View.OnTouchListener {


    /**
     * Created on first use in showBindDialog and then reused; onBindSuccess closes it only if it
     * exists.
     */
    private BindingMobileDialog bindDialog;
    /**
     * Set by handleToastEvent and read once by onResume, which calls refreshData and clears it.
     */
    private boolean needRefresh = false;
    /**
     * Stays null until showCourseList gets a non-null response, so onCourseListLoaded can only
     * update the list after the first full build.
     */
    private MyCourseAdapter courseAdapter;
    /**
     * Registered in onActivityCreated; onDestroyView unregisters it and sets it back to null, so
     * the null check there skips a second unregister.
     */
    private BroadcastReceiver courseReceiver;
    /**
     * False until the first onResume finishes, so the first resume does not repeat the load that
     * initLazyView has just started; onDestroy sets it back to false.
     */
    private boolean hasResumed = false;


    /**
     * 弹出绑定手机号对话框
     */
    private void showBindDialog() {
        if (bindDialog == null) {
            bindDialog = new BindingMobileDialog(getContext());
        }
        // 绑定/注册窗口点击事件
        bindDialog.setOnBindListener(new BindingMobileDialog.OnBindListener() {
            @Override
            public void onRequest(String mobile) {
                requestVerifyCode(mobile);
            }

            @Override
            public void onConfirm(String mobile, String code) {
                bindAccount(mobile, code);
            }

        });
        bindDialog.show();
    }

    /**
     *
     * 开始授课
     */
    private void showTeachingStatus(CourseEvent event) {
        // The source entity is cast to TagContentEntity; if it is null, the course and name texts
        // keep their old values but the lesson group is still shown.
        TagContentEntity tagContentEntity = (TagContentEntity) event.getSourceEntity();
        if (tagContentEntity != null) {
            binding.txLessonCourse.setText(tagContentEntity.getCourseName());
            binding.txTdName.setText(tagContentEntity.getTdName());
        }
        LogUtils.logDebug("开始授课-----");
        binding.lessonGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 判断课程是否已被删除
     * @param delFlag 删除标志
     * @return 已删除时为true
     */
    private boolean isCourseDeleted(String delFlag) {
        // Only the exact string "1" counts as deleted. The toast is shown here, so callers only
        // need to return.
        if (delFlag.equals("1")) {
            ToastUtil.showShortToastWithContext(getContext(), "该课程已被老师删除，无法查看！");
            return true;
        }
        return  false;
    }

    /**
     * 结束授课
     */

    private void hideTeachingStatus() {
        LogUtils.logDebug("结束授课-----");
        binding.lessonGroup.setVisibility(View.GONE);
    }

    /**
     * 请求发送验证码
     *
     * @param mobile 手机号码
     */
    private void requestVerifyCode(String mobile) {
        showLoadingDialog("获取验证码...");
        // The dialog opened just above is closed in onVerifyCodeReceived when the LiveData emits,
        // whatever the result is.
        viewModel.requestSmsCode(mobile).observe(this, this::onVerifyCodeReceived);
    }

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    /**
     * 开始授课
     */
    private void startTeaching() {
        // The cache key is the sign-in tdId followed by "-0"; for example, tdId "abc" gives
        // "abc-0". A missing cached class is reported to the user as the lesson having ended.
        TaskClassEntity taskClass = CourseCache.getInstance().getTaskClass(SignInCache.getInstance().getTdId() + "-" + 0);
        if (taskClass == null) {
            ToastUtil.showShortToastWithContext(getContext(), "授课已结束");
            return;
        }
        // The task row is read straight from the local database by the class's taskId; if there is
        // none, the method returns without a message.
        TaskEntity taskEntity = EduDatabase.getSingleton().taskDao().getById(taskClass.taskId);
        if (taskEntity == null) {
            return;
        }
        // StartTeachingActivity reads these bundle keys. taskName comes from SignInCache, not from
        // the task row.
        Intent intent = new Intent(getContext(), StartTeachingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskClass", taskClass);
        bundle.putBoolean("isTeaching", true);
        bundle.putString("courseId", taskEntity.courseId);
        bundle.putString("teacherId", taskEntity.teacherId);
        bundle.putString("teacherName", taskEntity.teacherName);
        bundle.putString("teacherProfile", taskEntity.teacherProfile);
        bundle.putString("taskName", SignInCache.getInstance().getTdName());
        intent.putExtras(bundle);
        // The flag is added because the activity is started through getContext() instead of
        // through the fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 接收验证码
     */
    private void onVerifyCodeReceived(String res) {
        // Only closes the loading dialog; the bind dialog stays open so the code can be typed in.
        dismissDialog();
    }

    /**
     * 消息点击
     *
     * @param view 视图
     */
    private void openMessage(View view) {
        startActivityTo(MessageActivity.class);
    }


    /**
     * 课程目录
     *
     * @param view 视图
     */
    private void openCourseDetail(View view) {
        startActivityTo(CourseDetailActivity.class);
    }

    /**
     * 课堂
     *
     * @param view 视图
     */
    private void openClassRoom(View view) {
        startActivityTo(ClassRoomActivity.class);
    }

    /**
     * 知识
     *
     * @param view 视图
     */
    private void onLineChartClick(View view) {
        openLineChart();
    }


    /**
     * 缴费
     *
     * @param view 视图
     */

    private void openPaymentCenter(View view) {
        startActivityTo(PaymentCenterActivity.class);
    }

    /**
     * 在线活动
     *
     * @param view 视图
     */

    private void openOnlineActivities(View view) {
        startActivityTo(OnlineActivitiesActivity.class);
    }


    /**
     * 开始授课
     */


    private void onStartTeachingClick(View view) {
        startTeaching();
    }



    /**
     * 课程点击
     *
     * @param adapter 数据
     * @param view    视图
     * @param i       位置
     */
    private void onBoutiqueItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The item is taken from the adapter data by position. Type 1 opens the online course
        // detail, type 2 opens accountant study, and any other value opens voucher practice.
        RespBoutiqueDTO respBoutiqueDTO = (RespBoutiqueDTO) adapter.getData().get(i);
        if (respBoutiqueDTO.getCourseType() == 1) {
            // The online branch checks only the delete flag, not expireStatus.
            if (isCourseDeleted(respBoutiqueDTO.getDelFlag())) return;
            //走线上课程
            ARouter.getInstance().build("/app/CourseDetailNewActivity")
                    .withString("courseId", respBoutiqueDTO.getCourseId())
                    .withString("courseName", respBoutiqueDTO.getCourseName())
                    .withString("studyProgress", respBoutiqueDTO.getStudyProgress())
                    .navigation();
        } else if (respBoutiqueDTO.getCourseType() == 2) {
            if (isCourseDeleted(respBoutiqueDTO.getDelFlag())) return;
           // An expireStatus of "2" stops the navigation with no toast; the voucher branch below
           // does the same.
           if (respBoutiqueDTO.getExpireStatus().equals("2")) return;
            //走会计学习
            ARouter.getInstance().build("/accountant/AccountantActivity")
                    .withString("courseId", respBoutiqueDTO.getCourseId())
                    .withString("courseName", respBoutiqueDTO.getCourseName())
                    .navigation();
        } else {  //凭证
            if (isCourseDeleted(respBoutiqueDTO.getDelFlag())) return;
            if (respBoutiqueDTO.getExpireStatus().equals("2")) return;
            // Voucher practice is opened with no extras, so the tapped course's id is not passed
            // on.
            ARouter.getInstance().build("/voucher/VoucherPracticeActivity").
                    navigation();
        }
    }

    /**
     * 课程列表
     *
     * @param respListEntity 数据
     */
    private void onCourseListLoaded(RespListEntity respListEntity) {
        // Does nothing until showCourseList has built courseAdapter. A null response leaves the
        // current list unchanged.
        if (respListEntity != null && courseAdapter != null) {
            courseAdapter.setNewData(respListEntity.getList());
        }
    }

    /**
     * 打开课程包详情
     *
     * @param appCourseVo 数据
     */
    private void openCoursePackage(AppCourseVo appCourseVo) {
        // A null result from loadCourse leads to a toast instead of navigation.
        if (appCourseVo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", appCourseVo);
            startActivityWithBundle(CoursePackageInfoActivity.class, bundle);
        } else {
            ToastUtil.showShortToastWithContext(getContext(), "暂无当前课程信息！");
        }

    }


    /**
     * 加载课程列表
     *
     * @param respListEntity 数据
     */

    private void showCourseList(RespListEntity respListEntity) {
        // The loading dialog from refreshData is closed before the null check, so it also closes
        // when the response is null.
        dismissDialog();
        if (null == respListEntity) { //防止为空
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        // Adds the spacing decoration only once, so repeated refreshData calls do not stack
        // spacing on top of spacing.
        if (binding.rcCourse.getItemDecorationCount() == 0) {
            binding.rcCourse.addItemDecoration(new SpacingItemDecoration(10, 10));
        }
        binding.rcCourse.setLayoutManager(gridLayoutManager);
        // Each call makes a new adapter, replacing courseAdapter and its empty view; the click
        // listener is attached again below.
        courseAdapter = new MyCourseAdapter(R.layout.item_course_book);
        courseAdapter.setNewData(respListEntity.getList());
        View notDataView = View.inflate(getContext(), R.layout.item_task_empty_view, null);
        courseAdapter.setEmptyView(notDataView); //添加空布局
        binding.rcCourse.setAdapter(courseAdapter);
        // Turns off the grid's own nested scrolling, so it does not handle nested scroll events
        // itself.
        binding.rcCourse.setNestedScrollingEnabled(false);
        // This is a child-click listener, so it fires only for child views that MyCourseAdapter
        // registers for clicks, not for taps on the whole item.
        courseAdapter.setOnItemChildClickListener((adapter, view, i) -> onBoutiqueItemClick(adapter, view, i));
    }

    /**
     * 展示分布学习情况
     *
     * @param appLearningSituationDTO 数据
     */
    private void showLearningSituation(AppLearningSituationDTO appLearningSituationDTO) {
        if (appLearningSituationDTO != null) {
            // A null DTO leaves both texts as they were. The exercise count is shown as it comes,
            // and the study span goes through DurationFormatUtil.
            binding.tvSampleCount.setText("作答数量：" + appLearningSituationDTO.getCountExercise() + "道题");
            binding.tvSampleTime.setText("学习时长：" + DurationFormatUtil.formatDuration(appLearningSituationDTO.getSpanStudy()));
        }
    }


    /**
     * 加载学习情况
     */
    @SuppressLint("SetTextI18n")
    private void loadLearningSituation() {
        viewModel.loadLearningSituation().observe(this, this::showLearningSituation);
    }

    /**
     * 绑定成功
     */
    private void onBindSuccess(String string) {
        dismissDialog();
        // A null result means the binding did not succeed: the loading dialog is already closed,
        // but the bind dialog stays open for another try.
        if (string != null) {
            if (bindDialog != null) {
                bindDialog.dismiss();
            }
            ToastUtil.showShortToastWithContext(getContext(), "绑定成功");
        }
    }

    /**
     * 跳转折线图
     */
    private void openLineChart() {
        startActivityTo(LineChartActivity.class);
    }

    /**
     * 加载列表数据
     */
    private void loadCourseList() {
        // This is the same query as refreshData (page 1, size 6, null third argument), but the
        // result goes to onCourseListLoaded, which only replaces the data.
        viewModel.loadPagedList(1, 6, null).observe(this, this::onCourseListLoaded);
    }

    /**
     * 绑定账号
     *
     * @param caMobile 手机号
     * @param caCode   验证码
     */
    private void bindAccount(String caMobile, String caCode) {
        showLoadingDialog("绑定中...");
        // The user id comes from BaseCache, while the mobile number and code come from the dialog.
        viewModel.bindMobile(BaseCache.create().getUserId(), caMobile, caCode).observe(this, this::onBindSuccess);
    }

    protected void unregisterEventBus() {
        // Checking registration first lets this run even when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public HomePageVM getViewModel() {
        // ViewModelProvider is scoped to this fragment, so every call returns the same HomePageVM
        // for the fragment's lifetime.
        HomePageVMFactory socialVMFactory = HomePageVMFactory.getInstance(getActivity().getApplication(), HomepageViewModel.getInstance());
        return new ViewModelProvider(this, socialVMFactory).get(HomePageVM.class);
    }

    /**
     * 课程事件
     *
     * @param courseEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCourseEvent(CourseEvent courseEvent) {
        // Type 10 shows the lesson banner, type 50 hides it, and other types are ignored.
        switch (courseEvent.getMsgType()) {
            case 10: //开始授课
                showTeachingStatus(courseEvent);

                break;
            case 50: //结束授课
                hideTeachingStatus();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignInEvent(UserInfoChangedEvent event) {
        if (event != null) {
            // Builds the same greeting text as initData, using the current name from BaseCache.
            binding.tvWelcome.setText("Hi，" + BaseCache.create().getUserName() + "同学，欢迎回来");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastEvent(PlainEvent event) {
        // Only sets a flag; the rebuild waits for the next onResume.
        needRefresh = true;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Only this custom action is received. It is delivered through LocalBroadcastManager, so
        // it stays inside the app.
        filter.addAction("android.intent.action.CART_BROADCAST");
        courseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 经过广播，强制刷新当前课程
                loadCourseList();
            }
        };
        // Matched by the unregister in onDestroyView.
        mLocalBroadcastManager.registerReceiver(courseReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        if (courseReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(courseReceiver);
            courseReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object registers twice, so registerEventBus checks first.
        registerEventBus();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        unregisterEventBus();
        // Reset so that the next resume counts as a first resume again.
        hasResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If both needRefresh and hasResumed are true, refreshData rebuilds the grid and
        // loadCourseList also requests the list.
        if (needRefresh) {
            refreshData();
            needRefresh = false;
        }
        // Example: on the first onResume, hasResumed is false, so nothing loads and the flag
        // becomes true; from the second onResume on, the list and the summary reload.
        if (hasResumed) {
            loadCourseList();
            loadLearningSituation();
        }
        if (!hasResumed) {
            hasResumed = true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //在textView点击后 保持原背景
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            view.setAlpha(0.7f);
        } else {
            view.setAlpha(1.0f);
        }
        //返回false保持textView可点击
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only after the first resume, so the first time the tab becomes visible does not
        // repeat the lazy load.
        if (isVisibleToUser && hasResumed) {
            loadCourseList();
            loadLearningSituation();
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initLazyView() {
        // refreshData has to run first, because it creates the adapter that later loadCourseList
        // results depend on.
        refreshData();
        loadLearningSituation();
    }

    /**
     * 打开课程包
     *
     * @param courseId  课程id
     * @param packageId 包id
     */
    public void loadCoursePackage(String courseId, String packageId) {
        LogUtils.logDebug("11111111111111111111111111111111111111111111");
        // The loaded course is passed to openCoursePackage, which shows a toast on null.
        viewModel.loadCourse(courseId, packageId).observe(this, this::openCoursePackage);
    }

    public void refreshData() {
        // Closed in showCourseList.
        showDefaultLoading();
        viewModel.loadPagedList(1, 6, null).observe(this, this::showCourseList);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        //  设置了轮播图资源
        List<String> data = new ArrayList<>();
        // These resource names are passed to CourseBannerAdapter in this order, which sets the
        // click positions handled below.
        data.add("ic_banner1");
        data.add("ic_banner2");
        data.add("ic_banner3");
        CourseBannerAdapter bannerAdapter = new CourseBannerAdapter(data, true);

        //设置
        binding.banner.setAdapter(bannerAdapter);
        //设置轮播监听点击事件
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // Position 0 opens the payment center, positions 1 and 2 open fixed course
                // packages, and any other position does nothing.
                switch (position) {
                    case 0:
                        //缴费中心
                        startActivityTo(PaymentCenterActivity.class);
                        break;
                    case 1:
                        loadCoursePackage("1634138980584034305", "1634137960069591041");
                        break;
                    case 2:
                        loadCoursePackage("1635141301296185346", "1634158073055821825");
                        break;
                    default:
                        break;
                }
            }
        });

        binding.banner.setBannerGalleryMZ(getContext().getResources().getInteger(R.integer.banner_item_width));
        binding.banner.setIndicator(binding.indicator, false);              //设置指示器
        // The banner advances every 4000 ms.
        binding.banner.setLoopTime(4000);                                    //设置轮播时间

        //修改指示器图片
        binding.banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(7)); //设置选中的宽度
        binding.banner.setIndicatorNormalWidth((int) BannerUtils.dp2px(7));    //未选中宽度
        binding.banner.setIndicatorSpace((int) BannerUtils.dp2px(12)); //指示器的间距
        binding.banner.setIndicatorNormalColorRes(R.color.gray_cccccc); //指示器未选中颜色
        binding.banner.setIndicatorSelectedColorRes(R.color.color_446FFF); //指示器选中颜色

        //事件绑定
        binding.btnMsg.setOnClickListener(view -> openMessage(view));
        binding.tvCourseDetail.setOnClickListener(view -> openCourseDetail(view));
        binding.tvClass.setOnClickListener(view -> openClassRoom(view));
        binding.tvKnowledge.setOnClickListener(view -> onLineChartClick(view));
        binding.tvCost.setOnClickListener(view -> openPaymentCenter(view));
        binding.tvOnline.setOnClickListener(view -> openOnlineActivities(view));


        // Runs each time initData runs, so a user with an empty or missing cached mobile sees the
        // bind dialog again.
        if (TextUtils.isEmpty(UserCache.getInstance().getMobile())) {
            showBindDialog();
        }
        binding.imgLesson.setOnClickListener(view -> onStartTeachingClick(view));
        // Five views get the press-dim effect; btnMsg and tvCourseDetail do not. onTouch returns
        // false, so their click listeners still fire.
        binding.tvKnowledge.setOnTouchListener(this);
        binding.tvOnline.setOnTouchListener(this);
        binding.tvCost.setOnTouchListener(this);
        binding.tvClass.setOnTouchListener(this);
        binding.imgLesson.setOnTouchListener(this);
        //设置头显示名字
        binding.tvWelcome.setText("Hi，" + BaseCache.create().getUserName() + "同学，欢迎回来");

    }


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_course;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }


}
