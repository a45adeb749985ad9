/*
 * Shows the user's joined courses as a paged, status-filterable list under a statistics header,
 * and routes taps to course pages. onResume loads the statistics and reloads page 1; pull-down
 * reloads and pull-up appends, both through requestCourses, whose LiveData result reaches
 * handleCourseList. pageIndex and statusFilter are shared state: every request reads them, a
 * non-empty page advances pageIndex, and a reload resets it to 1. The per-row more menu can remove
 * a course, after which the list and statistics are both reloaded.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.eventbus.CourseChangedEvent;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;
import com.edu.jijiankuke.databinding.ExaminationBindingBase;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppJCourseStatisticDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.ui.course.CourseStatusAdapter;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;
import com.edu.jijiankuke.fghomepage.vm.HomePageVMFactory;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class CourseDetailActivity extends BaseMVVMActivity<ExaminationBindingBase, HomePageVM> {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    private CourseStatusAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Page size sent with every list request; pageIndex is 1-based and names the next page to
     * fetch.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Status sent to loadPagedList: null until a filter is picked, an empty string for the
     * all-status entry, otherwise the menu position as text, e.g. "2" for 进行中.
     */
    private String statusFilter = null;
    @BindView(R.id.tvTitleInfo)
    TextView tvTitleInfo;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_course_detail;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @OnClick(R.id.tvTitleInfo)
    public void onTitleInfoClicked() {//去选课
         EventBus2.post(new CourseChangedEvent());
        finish();
    }

    @Override
    public void initView2() {
        // 课程更多操作弹窗
        final BoutiqueMorePopup morePopup = new BoutiqueMorePopup();
        morePopup.setGravity(Gravity.BOTTOM);
        // 监听popUp是否隐藏 隐藏后 将viewTop 设为隐藏状态
        morePopup.setDismissListener(() -> {
            dismissFilterPopup();
        });
        // One popup instance serves every row's more button; it is passed into onItemChildClick
        // and rebound to the clicked row each time.
        adapter = new CourseStatusAdapter(this, R.layout.item_course_detail);
        View emptyView = View.inflate(this, R.layout.item_task_empty_view, null);
        adapter.setEmptyView(emptyView);
        // 设置rvList 的适配器
        binding.rvList.setAdapter(adapter);
        // 设置rvList 的布局管理器
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // 添加adapter 子视图点击监听 参数 adapter ，子视图,position
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            onItemChildClick(morePopup,baseQuickAdapter,view,position);

        });
        // 添加 refreshLayout 监听
        initRefreshLayout();
    }


    @Override
    protected void initData(Bundle bundle) {
        tvTitleName.setText("我的课程");
        tvTitleInfo.setText("去选课");
        // tvCount acts as the filter trigger and later shows the chosen status text.
        binding.tvCount.setOnClickListener(v -> onFilterClicked(v));
    }

    @Override
    public HomePageVM getViewModel() {
        HomePageVMFactory factory = HomePageVMFactory.getInstance(getApplication(), HomepageViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(HomePageVM.class);
    }

    private void showStatistics(AppJCourseStatisticDTO data) {
        // A null result leaves the header as it was.
        if (data!=null){
            binding.tvStatus.setPrimaryText(data.getJoinCourseCount()+"");
            // The 60*60*24 threshold picks the layout: below it one minutes figure; at or above it
            // a days figure plus remaining hours, both derived by DurationFormatUtil from the same
            // studyTime.
            if (data.getStudyTime()<60*60*24) {
                binding.tvDate.setPrimaryText(DurationFormatUtil.getMinutesString(data.getStudyTime()));
                binding.tvDate.setSecondaryText("分钟");
            }
            else{
                binding.tvDate.setPrimaryText(DurationFormatUtil.getDays(data.getStudyTime()));
                binding.tvDate.setSecondaryText("天");
                binding.tvDate.setThirdText(DurationFormatUtil.getRemainingHours(data.getStudyTime()));
                binding.tvDate.setForthText("小时");
            }
            binding.tvCourseName.setPrimaryText(data.getGiveCount());
            binding.tvScore.setPrimaryText(data.getDiscussCount());
        }
    }

    private void onFilterSelected(ArrayList<String> popuList, int position) {
        // Position 0 maps to an empty filter; positions 1 to 3 are sent as their own number,
        // matching the order of the list built in showFilterPopup.
        if (position == 0) {//全部状态
            statusFilter = "";
        } else {
            statusFilter = String.valueOf(position);
        }
        // A filter change restarts paging at page 1 and replaces the list, then the label is set
        // to the chosen text.
        reloadCourses(true);
        binding.tvCount.setText(popuList.get(position));
    }

    private void loadMore() {//上拉加载
        // Fetches the page at the current pageIndex, which handleCourseList advanced after the
        // last non-empty page.
        requestCourses(false);//isFirstOpen 是否第一次打开页面
    }


    private void reloadCourses(boolean isFirstOpen) {//下拉加载
        // Resume, filter and removal call loadCourses first; a pull-down refresh passes false and
        // skips it.
        if (isFirstOpen) {
            loadCourses();
        }
        pageIndex = 1;
        // Passing true makes the result replace the adapter data instead of being appended.
        requestCourses(true);
    }

    private void requestCourses(boolean isFirstOpen) {
        // Each call observes a new LiveData with this activity as lifecycle owner, so results are
        // delivered only while the activity is active.
        viewModel.loadPagedList(pageIndex, pageSize, statusFilter)
                .observe(this, data -> onCourseListLoaded(isFirstOpen, data));
    }

    private void loadStatistics() {
        viewModel.loadStatisticSummary().observe(this, data -> showStatistics(data));
    }

    private void showFilterPopup() {
        //设置下拉表数据
        final ArrayList<String> list = new ArrayList<>();
        list.add("全部状态");
        list.add("已结束");
        list.add("进行中");
        list.add("预报名");
        BoutiqueMorePopup mTaskPopup = new BoutiqueMorePopup();
        mTaskPopup.setTopPadding(15);
        mTaskPopup.setHorizontalMargin(0);
        // The menu is anchored to tvCount, as wide as it and three times its height.
        mTaskPopup.showListMenuSized(viewModel.getApplication(), list, binding.tvCount, binding.tvCount.getWidth(), binding.tvCount.getHeight()*3);
        // The clicked position indexes the list built above, which onFilterSelected relies on for
        // both the filter value and the label.
        mTaskPopup.setItemClickListener(position -> {
            onFilterSelected(list, position);
        });
    }

    private void initRefreshLayout() {
        binding.srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeping the callback's layout lets handleCourseList finish the matching refresh
                // or load-more animation later.
                CourseDetailActivity.this.refreshLayout = refreshLayout;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                CourseDetailActivity.this.refreshLayout = refreshLayout;
                reloadCourses(false);
            }
        });
    }

    /**
     * delFlag "1" marks a course the teacher removed: a toast is shown and true tells the caller
     * to stop navigating.
     */
    private boolean isCourseDeleted(String s) {
        if(s.equals("1")){
            ToastUtil.showShortToastWithContext(context, "该课程已被老师删除，无法查看！");
            return true;
        }else {
            return false;
        }
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    private void handleCourseList(RespListEntity listEntity, boolean isFirstOpen) {
        boolean hasMoreData = false;
        // A missing list still ends both refresh and load-more animations so the indicator stops;
        // pageIndex and adapter data stay unchanged.
        if (listEntity == null || listEntity.getList() == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            hasMoreData = listEntity.getList() != null;
            // E.g. page 1 returning 20 items moves pageIndex to 2; an empty page leaves it, so the
            // next pull-up asks for the same page again.
            if (listEntity.getList() != null && listEntity.getList().size() > 0) {
                //只有在有数据的时候 pageIndex++
                pageIndex++;
            }
            // Reloads replace the adapter contents; pull-up appends and shows a toast when the
            // page came back empty.
            if (isFirstOpen) {
                adapter.setNewData(listEntity.getList());
                //重新加载数据时，如果判断为没有下一页
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(hasMoreData);
                }
            } else {
                adapter.addData(listEntity.getList());
                //没有下一页可加载时
                if (listEntity.getList() == null || listEntity.getList().size() <= 0) {
                    ToastUtil.showShortToastWithContext(context, "没有更多数据了");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(hasMoreData);
                }
            }
        } catch (Exception e) {
            // Any exception while applying the page is logged and shown as a toast instead of
            // propagating.
            LogUtils.logException(e);
            ToastUtil.showShortToastWithContext(context, "请求出错：" + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so statistics and page 1 are fetched again after
        // leaving a course page.
        loadStatistics();
        reloadCourses(true);
    }

    //下拉框消失时，viewTop改为View.GONE
    private void dismissFilterPopup() {
        LogUtils.logDebug("setOnDismissListener");
        binding.viewTop.setVisibility(View.GONE);
    }

    private void onItemChildClick(BoutiqueMorePopup mTaskPopup,BaseQuickAdapter baseQuickAdapter, View view, int position) {
        //viewTop可见
        if (view.getId() == R.id.imgMore) {
            /** adapter中imgMore的点击事件  */
            binding.viewTop.setVisibility(View.VISIBLE);
            mTaskPopup.showMoreMenu(context, binding.clRoot, (RespBoutiqueDTO) adapter.getData().get(position));
            // The listener is replaced on each open, so removal targets the row whose menu was
            // opened last.
            mTaskPopup.setActionListener(courseData -> {//移除课程
                removeCourse(courseData);
            });
        } else if (view.getId() == R.id.parent){
            //点击课程进入课程学习页面
            RespBoutiqueDTO data =(RespBoutiqueDTO) baseQuickAdapter.getData().get(position);
            // Type 1 opens the course study page with id, name and progress; type 2 opens the
            // accountant page with id, type id and name; any other value opens voucher practice.
            // Every type first stops on a deleted course, and types other than 1 also stop
            // silently when expireStatus is "2".
            Integer courseType= data.getCourseType();
            if(courseType==1){
                if(isCourseDeleted(data.getDelFlag())){
                    return;
                }
                ARouter.getInstance()
                        .build("/app/CourseDetailNewActivity")
                        .withString("courseId", data.getCourseId())
                        .withString("courseName", data.getCourseName())
                        .withString("studyProgress",data.getStudyProgress())
                        .navigation();
            } else if (courseType==2) {
                if(isCourseDeleted(data.getDelFlag())){
                    return;
                }
                if(data.getExpireStatus().equals("2")){
                    return;
                }
                ARouter.getInstance()
                        .build("/accountant/AccountantActivity")
                        .withString("courseId", data.getCourseId())
                        .withString("typeId",data.getTypeId())
                        .withString("courseName",data.getCourseName())
                        .navigation();
            }else {
                if(isCourseDeleted(data.getDelFlag())){
                    return;
                }
                if(data.getExpireStatus().equals("2")){
                    return;
                }
                ARouter.getInstance()
                        .build("/voucher/VoucherPracticeActivity")
                        .navigation();
            }

        }

    }
//为课程状态筛选点击事件
    private void onFilterClicked(View view) {
        showFilterPopup();
    }
//课程移除后展示课程信息
    private void onRemoveResult(String s) {
        // The dialog is dismissed in every case; only a non-null reply triggers both reloads and
        // the success toast.
        dismissDialog();
        if (s != null) {
            reloadCourses(true);//展示课程列表信息
            loadStatistics();//展示课程统计信息
            ToastUtil.showShortToastWithContext(context, "课程移除成功");
        }
    }

    //移除课程
    private void removeCourse(RespBoutiqueDTO courseData) {
        loadCourses();
        // Removal is keyed by the joined course's semester id, not by the course id.
        viewModel.removeJoinCourse(courseData.getjCourseSemesterId())
                .observe(this, data -> onRemoveResult(data));
    }

    private void onCourseListLoaded(boolean isFirstOpen, RespListEntity data) {
        // The dialog is dismissed before the null check; a null result skips handleCourseList
        // entirely.
        dismissDialog();
        if (data != null) {
            handleCourseList(data, isFirstOpen);
        }
    }

}
