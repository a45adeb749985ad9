/*
 * Review tab screen showing a greeting, the user's avatar, two statistics figures and a paged list
 * of exams, plus buttons that open other review screens by route path. Data comes from ReviewVM,
 * observed with this fragment as lifecycle owner, one observe call per request. pageNum holds
 * paging state: a refresh resets it to 1, and each non-empty page advances it. Tapping an exam
 * disables the tapped view and runs a chain of asynchronous checks (start time, subject groups,
 * task state, review cache, end time) before routing or re-enabling it. Flags set before leaving
 * make onResume reload the list and the statistics on return.
 */
package com.edu.jijiankuke.review.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.ReviewBindingBase;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewStatisticsVo;
import com.edu.jijiankuke.fgreview.vm.ReviewVM;
import com.edu.jijiankuke.fgreview.vm.ReviewVMFactory;
import com.edu.jijiankuke.review.repository.ReviewRepository;
import com.edu.jijiankuke.review.result.ReviewPageResult;
import com.edu.jijiankuke.exam.adapter.ExamTaskAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReviewFragment extends BaseMVVMSupportFragment<ReviewBindingBase, ReviewVM> {

    private ExamTaskAdapter adapter;
    /**
     * Taken from the refresh and load-more callbacks; it stays null until the user first pulls or
     * scrolls, so the initial load has no spinner to stop.
     */
    private RefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. reloadExams resets it to 1, a non-empty refresh page
     * sets it to 2, and each non-empty load-more page adds one.
     */
    private int pageNum = 1;

    /**
     * Set when an exam is opened for answering; onResume then reloads from page 1 and clears it.
     */
    private boolean needRefreshRecord = false;
    /**
     * Set by any navigation away from this screen; onResume re-requests statistics and clears it.
     */
    private boolean needRefreshData = false;

    public static ReviewFragment newInstance() {
        return new ReviewFragment();
    }

    @Override
    public ReviewVM getViewModel() {
        // ViewModelProvider scoped to this fragment returns the same ReviewVM for every call
        // during the fragment's lifetime, so the factory only matters on first creation.
        ReviewVMFactory factory = ReviewVMFactory.getInstance(getActivity().getApplication(), ReviewRepository.getInstance());
        return new ViewModelProvider(this, factory).get(ReviewVM.class);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_review;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First initialisation loads the page at pageNum (still 1) in replace mode and requests
        // statistics once.
        loadExamPage(true);
        observeStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared after use, so one return to this screen triggers one reload.
        if (needRefreshRecord) {
            reloadExams(true);
            needRefreshRecord = false;
        }
        if (needRefreshData) {
            observeStatistics();
            needRefreshData = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads page 1 with the loading dialog and refreshes the avatar and
        // greeting, so switching back to this tab shows current data.
        if (isVisibleToUser) {
            LogUtils.logDebug("isVisibleToUser");
            reloadExams(true);
            loadBanner();
            binding.tvName.setText("Hi, " + BaseCache.create().getUserName() + "同学");

        }
    }

    @Override
    public void initLazyView() {
        binding.tvName.setText("Hi, " + BaseCache.create().getUserName() + "同学");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupList();
        setupRefresh();
        binding.tvEmigrated.setOnClickListener((v) -> onRushLevelClick(v));
        binding.tvIntelligentPush.setOnClickListener((v) -> onIntelligentPushClick(v));
        binding.tvPastPapers.setOnClickListener((v) -> onPastPapersClick(v));
        binding.tvReport.setOnClickListener((v) -> onWeeklyReportClick(v));
    }


    private void onIntelligentPushClick(View v) {
        navigateTo("/review/IntelligentPushActivity");
    }


    private void onRushLevelClick(View v) {
        navigateTo("/review/RushLevelActivity");
    }

    private void onPastPapersClick(View v) {
        openPastPapersIfOnline();
    }

    private void onWeeklyReportClick(View v) {
        navigateTo("/review/WeeklyReportActivity");
    }

    private void showStatistics(ReviewStatisticsVo data) {
        if (data != null) {
            // A null or empty score rate falls back to "0": "" shows "0", "85" shows "85".
            binding.tvAverage.setPrimaryText(data.getScoreRate() != null && !"".equals(data.getScoreRate()) ? data.getScoreRate() : "0");
            binding.tvCount.setPrimaryText("" + data.getCountExer());
        } else {
            // Null data, which the repository posts when offline or on failure, shows zeros rather
            // than stale figures.
            binding.tvAverage.setPrimaryText("0");
            binding.tvCount.setPrimaryText("0");
        }
    }


    private void setupList() {
        binding.rvExaminationList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExamTaskAdapter(R.layout.item_exam_list);
        binding.rvExaminationList.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setEmptyView(View.inflate(getContext(), R.layout.item_task_empty_view, null));
        // Whole-item taps and child-view taps both end in onExamItemClick, so they route the same
        // way.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildLongClick(adapter1, view, position);
        });
    }

    private void setupRefresh() {
        binding.srlExamination.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                // Load-more requests the page at pageNum, which the previous non-empty page has
                // already advanced.
                loadExamPage(false);
            }

            // pull to refresh
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                // When offline, pull-to-refresh stops at once with a failed result instead of
                // asking the view model.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToastWithContext(getContext(), "网络不可用");
                    refreshlayout.finishRefresh(false);
                } else {
                    reloadExams(false);
                }
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onExamItemClick(view, position);
    }

    private void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        onExamItemClick(view, position);
    }

    private void onExamItemClick(View view, int position) {
        // Disabled first so repeated taps are ignored while the asynchronous checks run.
        setViewEnabled(view, false);
        ExamEntity item = (ExamEntity) adapter.getData().get(position);
        // Only taskState 0 passes through the start-time check first; every other state goes
        // straight to startExam.
        if (item.taskState == 0) {
            viewModel.checkReviewState(item.startTime).observe(this, (isAble) ->
                    onStartTimeChecked(view, item, isAble));
        } else {
            startExam(view, item);
        }
    }

    //考试，根据状态进行跳转
    private void onExamClicked(View view, ExamEntity item) {
        int taskState = item.taskState;
        // State 2 stops here: it shows the closed-paper toast and re-enables the view, since no
        // navigation follows.
        if (2 == taskState) {
            setViewEnabled(view, true);
            ToastUtil.showShortToastWithContext(getContext(), "当前试卷已截止！");
            return;
        }
        // States 1 and 4 open the result page with goResult true, so both "upload" and
        // "showAnswer" are sent as true.
        if (1 == taskState || 4 == taskState) {
            navigateToExamPage(view, true, item, "/newsubject/exam/CourseResultActivity");
        } else {
            if (2 != taskState) {
                // Both refresh flags are set before leaving, so the list and the statistics reload
                // when the user returns.
                needRefreshRecord = true;
                needRefreshData = true;
            }
            // A sendId already recorded in ReviewCache opens the result page with answers hidden;
            // otherwise the end-time check decides whether the answering page opens.
            if (ReviewCache.getInstance().isReviewed(item.sendId)) {
                navigateToExamPage(view, false, item, "/newsubject/exam/CourseResultActivity");
            } else {
                checkExamEndTime(view, false, item);
            }
        }
    }


    private void checkExamEndTime(View view, boolean b, ExamEntity item) {
        // The view model's answer for the end time is routed through onSubjectResult.
        viewModel.isRecordSynced(item.endTime).observe(this, (isAble) ->
                onSubjectResult(view, item, isAble));
    }

    private void onSubjectResult(View view, ExamEntity item, Boolean isAble) {
        // True opens the answering page. False only re-enables the view, with no message.
        if (isAble) {
            navigateToExamPage(view, false, item, "/newsubject/SubjectContentActivity");
        } else {
            setViewEnabled(view, true);
        }
    }


    private void navigateTo(String path) {
        // Set so the statistics reload when the user comes back from the opened screen.
        needRefreshData = true;
        ARouter.getInstance().build(path).navigation();
    }

    private void navigateToExamPage(View view, boolean goResult, ExamEntity item, String path) {
        // Re-enabled before leaving so the item can be tapped again on return.
        setViewEnabled(view, true);
        // goResult drives both "upload" and "showAnswer". subjectType is always 7 from this
        // screen. isRandomOptions is true only when randomOptionsState is 1, and isCountDown is
        // false only when answerTimeFlag is "2".
        ARouter.getInstance().build(path)
                .withBoolean("upload", goResult)
                .withString("serverId", item.serverId)
                .withString("sendId", item.sendId)
                .withString("taskName", item.examName)
                .withBoolean("showAnswer", goResult)
                .withInt("answerState", item.answerState)
                .withInt("passCorrectPercent", item.passCorrectPercent)
                .withLong("endTime", item.endTime)
                .withInt("subjectType", 7)
                .withBoolean("isRandomOptions", 1 == item.randomOptionsState)
                .withFloat("countScore", item.totalScore)
                .withFloat("score", item.uScore)
                .withLong("endTime", item.endTime)
                .withInt("answerState", item.answerState)
                .withBoolean("isCountDown", !"2".equals(item.answerTimeFlag))
                .withLong("subjectStartTime", item.startTime)
                .navigation();
    }

    private void onExamStateChecked(View view, ExamEntity item, Boolean isPracticing) {
        onExamClicked(view, item);
    }

    private void onStartTimeChecked(View view, ExamEntity item, Boolean isAble) {
        // True continues to startExam. False shows the not-started toast and re-enables the view.
        if (isAble) {
            startExam(view, item);
        } else {
            ToastUtil.showShortToastWithContext(getContext(), "测验未开始");
            setViewEnabled(view, true);
        }
    }

    private void startExam(View view, ExamEntity item) {
        // Routing waits for loadSubjectGroups to answer. onExamClicked then decides by taskState.
        viewModel.loadSubjectGroups(item.sendId).observe(this, (isPracticing) ->
                onExamStateChecked(view, item, isPracticing));
    }

    // 刷新方式的做题记录（最新数据）
    private void reloadExams(boolean showLoading) {
        if (showLoading)
            showDefaultLoading();
        // Resetting to page 1 and passing true makes applyExamResult replace the adapter data
        // rather than append to it.
        pageNum = 1;
        loadExamPage(true);
    }

    private void loadExamPage(boolean refresh) {
        // The refresh flag is carried through to applyExamResult as the replace-or-append choice.
        viewModel.getReviewRecord(pageNum).observe(this, (result) ->
                onExamPageLoaded(refresh, result));
    }

    private void observeStatistics() {
        viewModel.getStatistics().observe(this, (data) -> showStatistics(data));
    }

    private void onExamPageLoaded(boolean showLoading, ReviewPageResult result) {
        // Runs for every result, including loads started without the loading dialog.
        dismissDialog();
        applyExamResult(result, showLoading);
    }

    private void applyExamResult(ReviewPageResult result, boolean clear) {
        // A null result or null list (offline or failed load) only stops the spinners; the list
        // and pageNum stay as they were.
        if (result == null || result.getExams() == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            boolean success = result.isSuccess();
            List<ExamEntity> takingDoTasks = result.getExams();
            if (takingDoTasks != null && takingDoTasks.size() > 0) {
                // For example: a refresh returning 20 exams sets 2, a load-more returning 20 then
                // sets 3, and a load-more returning 0 leaves 3.
                pageNum = clear ? 2 : pageNum + 1;
            }
            if (clear) {
                // Replaces all rows; an empty list brings up the empty view set in setupList.
                adapter.setNewData(takingDoTasks);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh(success);
            } else {
                adapter.addData(takingDoTasks);
                // An empty load-more leaves pageNum unchanged, so the next load-more asks for the
                // same page again.
                if (takingDoTasks.size() <= 0) {
                   ToastUtil.showShortToastWithContext(getContext(), "没有更多数据了");
                }
               if (refreshLayout != null)
                   refreshLayout.finishLoadMore(success);
            }
        } catch (Exception e) {
            // Errors while applying the page are logged and toasted instead of crashing the
            // screen.
            LogUtils.logException(e);
            ToastUtil.showShortToastWithContext(getContext(), "请求出错：" + e.getMessage());
        }
    }

    private void loadBanner() {
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), UserCache.getInstance().getUserHeader(), binding.imgHeader, false, UserCache.getInstance().getUserSex());
    }

    private void setViewEnabled(View view, boolean enabled) {
        // Both enabled and clickable are switched so the view neither draws as active nor accepts
        // taps.
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }


    private void openPastPapersIfOnline() {
        // When offline, it returns before asking the view model, so the past-papers screen is
        // never opened.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(getContext(), "网络不可用");
            return;
        }
        viewModel.getReviewState().observe(this, (isOn) -> openPastPapers(isOn));
    }

    private void openPastPapers(Boolean isOn) {
        // Only a true answer marks statistics for reload and opens past papers; false does nothing
        // visible.
        if (isOn) {
            needRefreshData = true;
            ARouter.getInstance().build("/review/PastPapersActivity").navigation();
        }
    }

    public void lazyLoad() {
    }
}
