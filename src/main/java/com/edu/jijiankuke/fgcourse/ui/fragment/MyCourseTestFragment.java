/*
 * Lists a course's knowledge tests page by page, with pull-to-refresh and load-more, and lets a
 * row's child view start or resume a test. initData sets up the adapter, the click listeners and
 * the refresh listener. onLazyInitView, pull-to-refresh and onResume reload from page 1 through
 * refresh, while load-more requests pageIndex; both paths end in applyExamList. Tapping a row
 * opens TestDetailsActivity. Tapping a row child asks CourseVM via isCourseFinished, may show
 * ContinueAnswerDialog, then clears the exam's local cache, loads subject groups and routes to the
 * subject screen.
 */
package com.edu.jijiankuke.fgcourse.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.MyCourseTestBinding;
import com.edu.jijiankuke.dialog.ContinueAnswerDialog;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.ui.TestDetailsActivity;
import com.edu.jijiankuke.fgcourse.ui.adapter.KnowExamAdapter;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.subject.local.SubjectLocalSource;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * <pre>
 *     desc   : 我的课程->测验列表Fragment
 * </pre>
 */

public class MyCourseTestFragment extends BaseMVVMSupportFragment<MyCourseTestBinding, CourseVM> {

    private KnowExamAdapter testAdapter;
    private ContinueAnswerDialog dialog;
    /**
     * Holds the layout from the latest refresh or load-more callback. It stays null until the
     * first gesture, so the load from onLazyInitView finishes no gesture.
     */
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;

    /**
     * Next page to request; refresh resets it to 1, and applyExamList advances it only when a page
     * returns at least one exam.
     */
    private int pageIndex = 1;
    /**
     * Set before leaving for another screen so that onResume reloads the list once on return.
     */
    private boolean needRefresh = false;

    private String courseId = "";
    private String semesterId = "";

    private void checkAndEnterExam(KnowExamVo exam, View view) {
        // The finished value from the ViewModel decides the path in onRecordChecked.
        viewModel.isCourseFinished(exam.getEndTime()).observe(this, finished -> onRecordChecked(exam, view, finished));
    }

    public static MyCourseTestFragment newInstance() {
        return new MyCourseTestFragment();
    }

    private void openExamDetail(KnowExamVo exam) {
        // Leaving for the detail screen marks the list for one reload in onResume.
        needRefresh = true;
        // 跳转测试详情
        Bundle bundle = new Bundle();
        bundle.putSerializable("knowExam", exam);
        bundle.putInt("subjectType", 11);
        bundle.putString("semesterId", semesterId);
        bundle.putString("courseId", courseId);
        Intent intent = new Intent(getContext(), TestDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * isRefresh is true for a reload from page 1 and false for appending a page.
     */
    private void applyExamList(List<KnowExamVo> exams, boolean isRefresh) {
        // 如果是刷新的数据，并且返回的数据为空，需要在界面显示“无数据”文本
        if (isRefresh && (exams == null || exams.size() == 0)) {
            // On an empty refresh, the list is cleared and the no-data text shown. A non-null
            // empty list then still reaches the refresh branch below, which finishes the gesture.
            testAdapter.setNewData(null);
            binding.noneDataText.setVisibility(View.VISIBLE);
        } else binding.noneDataText.setVisibility(View.GONE);
        // A null result ends both gestures without a success flag and leaves the list and
        // pageIndex unchanged, so the next load-more asks for the same page.
        if (exams == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } else {
            try {
                // If page 1 returns 10 exams, pageIndex becomes 2. An empty page leaves pageIndex
                // as it is, so a later load-more requests that page again.
                if (exams != null && exams.size() > 0) {
                    pageIndex++;
                }
                // 刷新数据
                if (isRefresh) {
                    testAdapter.setNewData(exams);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(true);
                    }
                } else {
                    // Load-more appends the page to the list; an empty page shows the no-more-data
                    // toast.
                    testAdapter.addData(exams);
                    if (exams.size() <= 0) {
                        ToastUtil.showShortToastWithContext(getContext(), "没有更多数据了");
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(true);
                    }
                }
            } catch (Exception e) {
                // Errors raised while updating the adapter are logged and shown as a toast with
                // the exception message.
                LogUtils.logException(e);
                ToastUtil.showShortToastWithContext(getContext(), "请求出错：" + e.getMessage());
            }
        }
    }

    // ****************************** 测试相关的业务操作 ********************************

    private void openSubject(String examId, View view, long endTime) {
        // Marks the list for reload when the user returns from the subject screen.
        needRefresh = true;
        // Re-enables the child view that onRecordChecked or the dialog disabled before startExam.
        setViewEnabled(view, true);
        // The route passes semesterId under the key courseId, together with subjectType 11 and the
        // exam's end time.
        ARouter.getInstance()
                .build("/newsubject/SubjectContentActivity")
                .withString("taskName", "我的课程测验")
                .withString("sendId", examId)
                .withString("courseId", semesterId)
                .withInt("subjectType", 11)
                .withLong("endTime", endTime)
                .navigation();
    }

    private void onRecordChecked(KnowExamVo exam, View view, Boolean finished) {
        // With finished true, a record count equal to getNumber shows dialog type 2; for example,
        // 3 records out of 3 show it, while 2 out of 3 start at once. With finished false, dialog
        // type 1 is shown.
        if (finished) {
            if (exam.getExamRecordList() != null && exam.getExamRecordList().size() == exam.getNumber()) {
                showConfirmDialog(exam, view, 2);
            } else {
                // Disables the child view so repeated taps cannot start the exam twice while
                // loading; openSubject enables it again.
                setViewEnabled(view, false);
                startExam(exam, view);
            }
        } else {
            showConfirmDialog(exam, view, 1);
        }
    }

    private void onListLoaded(boolean isRefresh, List data) {
        // Closes the loading dialog that refresh(true) may have shown, before the list is updated.
        dismissDialog();
        applyExamList(data, isRefresh);
    }

    private void openSubjectAfterCheck(KnowExamVo exam, View view, Boolean allow) {
        // Runs each time loadSubjectGroups emits, and opens the subject screen for this exam.
        openSubject(exam.getExamId(), view, exam.getEndTime());
    }

    private void refresh(boolean loading) {
        // Only the first load from onLazyInitView passes true; pull-to-refresh and onResume pass
        // false.
        if (loading) {
            showDefaultLoading();
        }
        pageIndex = 1;
        loadExamList(true);
    }

    private void loadExamList(boolean isRefresh) {
        // The lambda captures isRefresh, so each response is applied as either a replacement or an
        // append.
        viewModel.loadKnowExamList(pageIndex, courseId, semesterId, "2").observe(this, data -> onListLoaded(isRefresh, data));
    }

    private void startExam(KnowExamVo exam, View view) {
        // The exam's local cache is cleared before its subject groups are loaded.
        SubjectLocalSource.getInstance().clearExamCache(exam.getExamId());
        viewModel.loadSubjectGroups(exam.getExamId(), "", 11).observe(this, allow -> openSubjectAfterCheck(exam, view, allow));
    }

    private void setViewEnabled(View view, boolean clickable) {
        // 通过设置它可否点击来控制
        view.setEnabled(clickable);
        // Enabled and clickable are set together, so the view stops both showing and taking taps.
        view.setClickable(clickable);
    }

    private void showConfirmDialog(KnowExamVo exam, View view, int type) {
        // The dialog is created once and reused. The title type is set only when the dialog is
        // newly shown, so a call while it is open keeps the old title.
        if (dialog == null) {
            dialog = new ContinueAnswerDialog(getContext());
        }
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setTitle(type);
        }
        // The listener is replaced on each call, so onTimeUp starts the exam and view from the
        // most recent call.
        dialog.setListener(new ContinueAnswerDialog.ContinueAnswerListener() {
            @Override
            public void onTimeUp() {
                setViewEnabled(view, false);
                startExam(exam, view);
                dialog.dismiss();
            }
        });
    }

    private void initRefresh() {
        // 设置上下拉刷新监听器
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout1) {
                refreshLayout = refreshLayout1;
                loadExamList(false);
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout1) {
                refreshLayout = refreshLayout1;
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToastWithContext(getContext(), "网络不可用");
                    // The gesture is finished as failed before returning.
                    refreshLayout1.finishRefresh(false);
                    return;
                }
                // Reloads from page 1 without a loading dialog.
                refresh(false);
            }
        });
    }

    @Override
    public CourseVM getViewModel() {
        CourseVMFactory factory = CourseVMFactory.getInstance(getActivity().getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first visible load shows the loading dialog.
        refresh(true);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            // The courseSemesterId argument is stored as semesterId, which openSubject later sends
            // under the courseId key.
            semesterId = bundle.getString("courseSemesterId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once after returning from a screen opened by openExamDetail or openSubject, then
        // clears the flag so later resumes do not reload.
        if (needRefresh) {
            refresh(false);
            needRefresh = false;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragmnet_mycourse_test;
    }

    /**
     * Sets up the list and listeners only; the first request comes from onLazyInitView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.courseTestList.setLayoutManager(new LinearLayoutManager(getContext()));

        testAdapter = new KnowExamAdapter(R.layout.item_mycourse_test_list);
        testAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        testAdapter.setHasStableIds(true);
        binding.courseTestList.setAdapter(testAdapter);

        testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the test detail screen for that exam.
                KnowExamVo item = (KnowExamVo) adapter.getData().get(position);
                openExamDetail(item);
            }
        });

        testAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KnowExamVo item = (KnowExamVo) adapter.getData().get(position);
                // The tapped child view is passed along so that it can be disabled while the exam
                // starts and enabled again in openSubject.
                checkAndEnterExam(item, view);
            }
        });

        initRefresh();
    }
}
