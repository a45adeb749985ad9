/*
 * Shows a paged list of online activities with pull-to-refresh and load-more, and turns a tap on a
 * row into a chain of view-model checks that may end in navigation to an exam screen. Pages come
 * from viewModel.loadOnlineList(pageNum), and showOnlineList either replaces or appends rows and
 * advances pageNum, while reloadFirstPage resets it to 1. A tap runs checkStatus, then possibly
 * queryOnlineStatus, then loadSubjectGroups, then handleTaskState, which opens the result route
 * or, after checkOnline, the answering route. needsRefresh, set during that chain, makes onResume
 * reload from page one.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.support.annotation.ClickDebounce;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.AbstractOnlineBinding;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;
import com.edu.jijiankuke.fghomepage.ui.course.OnlineCourseAdapter;
import com.edu.jijiankuke.fghomepage.vm.OnlineVM;
import com.edu.jijiankuke.fghomepage.vm.OnlineVMFactory;
import com.edu.jijiankuke.homepage.viewmodel.OnlineViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OnlineActivitiesActivity extends BaseMVVMActivity<AbstractOnlineBinding, OnlineVM> {
    /**
     * Next page to request: reset to 1 by reloadFirstPage and raised by one for each non-empty
     * page shown, so after two non-empty pages it is 3.
     */
    private int pageNum = 1;
    private OnlineCourseAdapter adapter;

    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    /**
     * Taken from the listener callbacks so showOnlineList can stop the matching refresh or
     * load-more animation; it stays null until the first pull, so the initial load has nothing to
     * finish.
     */
    private RefreshLayout refreshLayout;
    /**
     * Set by handleTaskState for task states other than 1, 2 and 4; read and cleared in onResume.
     */
    private boolean needsRefresh = false;


    @Override
    public void initView2() {
        // The first load shows the loading dialog and requests page one as new data.
        reloadFirstPage(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText("线上活动");
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public OnlineVM getViewModel() {
        // The factory wraps the shared OnlineViewModel instance; ViewModelProvider keeps one
        // OnlineVM for this activity across recreation.
        return new ViewModelProvider(this, OnlineVMFactory.getInstance(getApplication(), OnlineViewModel.getInstance())).get(OnlineVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_online_activities;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initRecyclerView() {
        binding.onlineList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnlineCourseAdapter(R.layout.item_online_activities_list);
        binding.onlineList.setAdapter(adapter);
        adapter.openLoadAnimation();
        // This view is shown whenever the adapter holds no rows.
        adapter.setEmptyView(View.inflate(this, R.layout.item_task_empty_view, null));
        // Row taps and taps on a row's child views both go to checkStatus with the same position.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        checkStatus(position);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        checkStatus(position);
    }

    @ClickDebounce
    private void checkStatus(int position){
        OnLineVo curItem = adapter.getData().get(position);
        if (curItem.getStatus() == 0) {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.showShortToastWithContext(context, "网络不可用");
                return;
            }
            OnlineActivitiesActivity _this = OnlineActivitiesActivity.this;
            // Observing with the activity as owner delivers the result only while the activity is
            // at least started.
            _this.viewModel.queryOnlineStatus(curItem.getStartTime()).observe(_this, aBoolean -> onExamStartChecked(curItem, aBoolean));
        } else {
            checkPaper(curItem);
        }
    }

    /**
     * True continues to checkPaper; false only shows a toast that the exam has not started.
     */
    private void onExamStartChecked(OnLineVo curItem, Boolean aBoolean) {
        if (aBoolean) {
            checkPaper(curItem);
        } else {
            ToastUtil.showShortToastWithContext(context, "考试未开始");
        }
    }

    private void checkPaper(OnLineVo curItem) {
        // The value from loadSubjectGroups is not read; handleTaskState runs with the item whenever
        // the callback fires.
        viewModel.loadSubjectGroups(curItem.getPaperFsId()).observe(this, aBoolean -> handleTaskState(curItem));
    }

    /**
     * Task state 2 stops with a toast. States 1 and 4 open the result screen with upload and
     * showAnswer true. Any other state sets needsRefresh, then opens the result screen with both
     * false if SignInCache.isSubject is true for the paper id, or else asks checkEndTime first.
     */
    private void handleTaskState(OnLineVo onLineVo) {
        if (2 == onLineVo.getTaskState()) {
            ToastUtil.showShortToastWithContext(context, "当前试卷已截止！");
            return;
        }
        if (1 == onLineVo.getTaskState() || 4 == onLineVo.getTaskState()) {
            navigateToSubject(true, onLineVo,"/newsubject/exam/CourseResultActivity");
        } else {
            if (2 == onLineVo.getTaskState()) {

            } else {
                needsRefresh = true;
            }
            if (SignInCache.getInstance().isSubject(onLineVo.getPaperFsId())) {
                navigateToSubject(false, onLineVo,"/newsubject/exam/CourseResultActivity");
            } else {
                checkEndTime(false, onLineVo);
            }
        }
    }

    /**
     * upload drives both the "upload" and "showAnswer" extras, and subjectType is fixed at 6.
     * isRandomOptions is true only when chooseOrder is 1. isCountDown is false only when
     * answerTimeFlag equals "2", so a null flag gives true.
     */
    private void navigateToSubject(boolean upload, OnLineVo onLineVo, String router) {
        ARouter.getInstance()
                .build(router)
                .withString("sendId", onLineVo.getPaperFsId())
                .withBoolean("upload", upload)
                .withInt("subjectType", 6)
                .withBoolean("showAnswer", upload)
                .withLong("endTime", onLineVo.getEndTime())
                .withInt("answerState", onLineVo.getWatchAnswerType())
                .withFloat("countScore", onLineVo.getTotalScore())
                .withBoolean("isRandomOptions", onLineVo.getChooseOrder() == 1)
                .withFloat("score", onLineVo.getScore())

                .withBoolean("isCountDown", !"2".equals(onLineVo.getAnswerTimeFlag()))
                .withLong("subjectStartTime", onLineVo.getStartTime())
                .navigation();
    }

    /**
     * Sends only the item's end time to checkOnline; the answering screen opens from the callback.
     */
    private void checkEndTime(boolean upload, OnLineVo onLineVo) {
        viewModel.checkOnline(onLineVo.getEndTime())
                .observe(this, endResult -> openSubjectContent(onLineVo, endResult));
    }

    private void openSubjectContent(OnLineVo onLineVo, Boolean endResult) {
        // A false result does nothing: no navigation and no toast.
        if (endResult) {
            navigateToSubject(false, onLineVo,"/newsubject/SubjectContentActivity");
        }
    }

    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Storing the callback's layout lets showOnlineList finish the load-more
                // animation.
                OnlineActivitiesActivity.this.refreshLayout = refreshLayout;
                loadPage(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OnlineActivitiesActivity.this.refreshLayout = refreshLayout;
                // The network check only shows a toast; the reload below runs either way.
                checkNetwork();
                reloadFirstPage(false);
            }
        });
    }

    private void checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(this, "网络不可用");
        }
    }

    /**
     * newData true replaces the rows, false appends them. A null or empty result with newData
     * clears the list and reinstalls the empty view; an empty non-null load-more shows a "no more
     * data" toast, and a null one is silent; both animations are finished in every empty case.
     * Example: page 1 returns ten rows, so pageNum becomes 2, the rows replace the list, and the
     * next load-more asks for page 2.
     */
    private void showOnlineList(List<OnLineVo> data, boolean newData) {
        if (data == null || data.size() == 0) {
            if (newData) {
                adapter.setNewData(null);
                adapter.setEmptyView(View.inflate(this, R.layout.item_task_empty_view, null));
            } else if (data != null) {
                ToastUtil.showShortToastWithContext(this, "没有更多数据了");
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }

        try {
            if (data != null && data.size() > 0) {
                pageNum++;
            }
            if (newData) {
                adapter.setNewData(data);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);

                }
            } else {
                adapter.addData(data);
                if (data.size() <= 0) {
                    ToastUtil.showShortToastWithContext(this, "没有更多数据了");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtil.showShortToastWithContext(this, "请求出错：" + e.getMessage());
        }
    }

    /**
     * The flag only decides whether the loading dialog is shown; the page is always passed on as
     * new data, so it replaces the list.
     */
    private void reloadFirstPage(boolean showDialog) {
        if (showDialog) {
            loadCourses();
        }
        pageNum = 1;
        loadPage(true);
    }

    private void loadPage(boolean showDialog) {
        OnlineActivitiesActivity mContext = OnlineActivitiesActivity.this;
        // The parameter is passed as showOnlineList's newData: true replaces rows and false
        // appends. dismissDialog runs on every delivery, whether a dialog was shown or not.
        viewModel.loadOnlineList(pageNum).observe(mContext, data -> {
            dismissDialog();
            showOnlineList(data, showDialog);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Clearing here removes stale rows before the first page is requested again.
            adapter.setNewData(null);
            reloadFirstPage(false);
            // Cleared after the reload so the next resume reloads only if a new tap sets the flag
            // again.
            needsRefresh = false;
        }
    }
}
