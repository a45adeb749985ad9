/*
 * Shows one course's exams as a paged pull-to-refresh list, and lets the user open an exam's
 * details or start or continue answering it. A page-1 reload resets `page` and calls
 * `loadExams(true)`. Load-more calls `loadExams(false)`. Each reply passes through `onListLoaded`
 * into `showExamList`, which replaces or appends the adapter data and moves `page` forward.
 * Tapping a row's child view asks the view model about the exam's end time, then either shows
 * `ContinueAnswerDialog` or goes straight to `startExamRequest`, which loads the subject groups
 * and routes to the answering screen. Leaving for another screen sets `reloadOnResume`, so
 * `onResume` reloads page 1 on return.
 */
package com.edu.jijiankuke.fgcourse.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;

import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.dialog.ContinueAnswerDialog;
import com.edu.jijiankuke.databinding.MyCourseTestBinding;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.ui.TestDetailsActivity;
import com.edu.jijiankuke.fgcourse.ui.adapter.KnowExamAdapter;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.subject.local.SubjectLocalSource;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的课程考试列表
 **/

public class MyCourseQuizFragment extends BaseMVVMSupportFragment<MyCourseTestBinding, CourseVM> {
    /**
     * Next page to request: reset to 1 on every reload, and raised only by a non-empty reply, so
     * an empty load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Stays null until the user first pulls or loads more, so the initial load never touches the
     * refresh indicators.
     */
    private RefreshLayout refreshLayout;
    private KnowExamAdapter adapter;
    private ContinueAnswerDialog confirmDialog;

    /**
     * Set just before opening the details or answering screen, and cleared by `onResume` after it
     * triggers one silent page-1 reload.
     */
    private boolean reloadOnResume = false;
    /**
     * These keep their empty defaults when no arguments are given; `Bundle.getString` yields null
     * if a key is missing.
     */
    private String courseId = "", semesterId = "";

    public static MyCourseQuizFragment newInstance() {
        return new MyCourseQuizFragment();
    }

    @Override
    public void initWindow() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public CourseVM getViewModel() {
        CourseVMFactory factory =
                CourseVMFactory.getInstance(getActivity().getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load shows the blocking loading indicator, unlike later pulls and resumes.
        refreshList(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            semesterId = bundle.getString("courseSemesterId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs before the flag is cleared, and only once per return from a screen
        // opened by this fragment.
        if (reloadOnResume) {
            refreshList(false);
            reloadOnResume = false;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.courseTestList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new KnowExamAdapter(R.layout.item_mycourse_test_list);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setHasStableIds(true);
        binding.courseTestList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `adapter` here is the callback parameter, not the field; `position` indexes its
                // current data list.
                KnowExamVo knowExamVo = (KnowExamVo) adapter.getData().get(position);
                openExamDetails(knowExamVo);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KnowExamVo knowExamVo = (KnowExamVo) adapter.getData().get(position);
                // The tapped child view is passed along so it can be disabled while the exam
                // request runs and re-enabled on navigation.
                checkExamAvailable(knowExamVo, view);
            }
        });
        initRefresh();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragmnet_mycourse_test;
    }


    private void checkExamAvailable(KnowExamVo knowExamVo, View view) {
        // Each tap registers a new observer on the `LiveData` that `isCourseFinished` returns,
        // tied to this fragment's lifecycle.
        viewModel.isCourseFinished(knowExamVo.getEndTime()).observe(this,
                isComplete -> handleRecordCheck(knowExamVo, view, isComplete));
    }

    private void openExamDetails(KnowExamVo knowExamVo) {
        reloadOnResume = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("knowExam", knowExamVo);
        bundle.putInt("subjectType", 10);
        bundle.putString("semesterId", semesterId);
        bundle.putString("courseId", courseId);
        Intent intent = new Intent(getContext(), TestDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showExamList(List<KnowExamVo> knowExamVos, boolean loadType) {
        // Only a page-1 load can clear the list and show the empty hint; an empty load-more leaves
        // earlier rows in place.
        if (loadType && (knowExamVos == null || knowExamVos.size() == 0)) {
            adapter.setNewData(null);
            binding.noneDataText.setVisibility(View.VISIBLE);
        } else {
            binding.noneDataText.setVisibility(View.GONE);
        }
        // A null reply only stops both spinners, whichever one is running, and leaves `page`
        // unchanged.
        if (knowExamVos == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            // Example: page 1 returns 10 exams, so `page` becomes 2 and the next load-more
            // requests page 2.
            if (knowExamVos != null && knowExamVos.size() > 0) {
                page++;
            }
            if (loadType) {
                adapter.setNewData(knowExamVos);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
            } else {
                adapter.addData(knowExamVos);
                // Reached only with an empty, non-null list, which is treated as the end of the
                // data.
                if (knowExamVos.size() <= 0) {
                    ToastUtil.showShortToastWithContext(getContext(), "没有更多数据了");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
            ToastUtil.showShortToastWithContext(getContext(), "请求出错：" + ex.getMessage());
        }
    }

    private void openSubjectActivity(String examId, View view, long endTime) {
        reloadOnResume = true;
        // Re-enables the view that `handleRecordCheck` or the dialog disabled before the request.
        setViewEnabled(view, true);
        ARouter.getInstance().build("/newsubject/SubjectContentActivity").withString("taskName", "我的课程考试")
                .withString("sendId", examId).withString("courseId", semesterId)
                .withInt("subjectType", 10).withLong("endTime", endTime).navigation();
    }

    private void handleRecordCheck(KnowExamVo knowExamVo, View view, Boolean isComplete) {
        // When true and the record count equals `getNumber()`, dialog type 2 is shown. When true
        // with any other count, the exam starts at once. When false, dialog type 1 is shown.
        if (isComplete) {
            if (knowExamVo.getExamRecordList() != null &&
                    knowExamVo.getExamRecordList().size() == knowExamVo.getNumber()) {
                showStartDialog(knowExamVo, view, 2);
            } else {
                // Disabled so repeated taps can't send a second request before navigation
                // re-enables it.
                setViewEnabled(view, false);
                startExamRequest(knowExamVo, view);
            }
        } else {
            showStartDialog(knowExamVo, view, 1);
        }
    }

    private void onListLoaded(boolean loadType, List<KnowExamVo> knowExamVos) {
        dismissDialog();
        showExamList(knowExamVos, loadType);
    }

    private void onExamStarted(KnowExamVo knowExamVo, View view, Boolean isSubmit) {
        openSubjectActivity(knowExamVo.getExamId(), view, knowExamVo.getEndTime());
    }

    private void refreshList(boolean isRefresh) {
        if (isRefresh) {
            showDefaultLoading();
        }
        // Page 1 is forced here, so pull-to-refresh, resume and the first load all rebuild the
        // list from the start.
        page = 1;
        loadExams(true);
    }

    private void loadExams(boolean loadType) {
        // The "1" argument is passed as is; `loadType` selects replace (true) or append (false) in
        // `showExamList`.
        viewModel.loadKnowExamList(page, courseId, semesterId, "1")
                .observe(this, knowExamVos -> onListLoaded(loadType, knowExamVos));
    }

    private void startExamRequest(KnowExamVo knowExamVo, View view) {
        // The local exam cache for this id is cleared before the subject groups are requested, and
        // navigation happens only in the reply callback.
        SubjectLocalSource.getInstance().clearExamCache(knowExamVo.getExamId());
        viewModel.loadSubjectGroups(knowExamVo.getExamId(), "", 10)
                .observe(this, isSubmit -> onExamStarted(knowExamVo, view, isSubmit));
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    private void showStartDialog(KnowExamVo knowExamVo, View view, int type) {
        // A single dialog instance is created lazily and reused for every exam.
        if (confirmDialog == null) {
            confirmDialog = new ContinueAnswerDialog(getContext());
        }
        // Title and show apply only when the dialog is not already open, so a second tap keeps the
        // first title.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitle(type);
        }
        // The listener is replaced on every call, so `onTimeUp` always acts on the most recently
        // tapped exam and view.
        confirmDialog.setListener(new ContinueAnswerDialog.ContinueAnswerListener() {
            @Override
            public void onTimeUp() {
                setViewEnabled(view, false);
                startExamRequest(knowExamVo, view);
                confirmDialog.dismiss();
            }
        });
    }


    /**
     * 初始化刷新组件
     */
    private void initRefresh() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The callback's layout is saved so that `showExamList` can later stop its
                // spinner.
                MyCourseQuizFragment.this.refreshLayout = refreshLayout;
                loadExams(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MyCourseQuizFragment.this.refreshLayout = refreshLayout;
                // With no network the pull ends as failed at once, and no request is sent.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToastWithContext(getContext(), "网络不可用");
                    refreshLayout.finishRefresh(false);
                    return;
                }
                refreshList(false);
            }
        });
    }

}
