/*
 * Shows a finished course attempt's questions in a read-only pager, with no submit, favorite,
 * answer switch or analysis. Arguments are read first: they set sendId, the start position, the
 * mode, showAnswer and isResult. initView then loads the questions. If isResult is true it loads
 * them at once. Otherwise it waits for the repository's answer list for sendId to arrive.
 * onResultShown gives the loaded subjects to the pager adapter and jumps to the requested page. If
 * nothing loaded, it shows a toast and closes the page.
 */
package com.edu.subject.ui.newsubject.jcourse;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.util.ToastUtil;
import com.edu.subject.model.repository.SubjectRepository;
import com.edu.subject.ui.newsubject.NewBaseSubjectActivity;

import java.util.List;

/**
 * This route string is the one JCourseSubjectResultActivity.onItemClick navigates to.
 */
@Route(path = "/newsubject/jcourse/JCourseSubjectDetailsContentActivity")
public class JCourseSubjectDetailsContentActivity extends NewBaseSubjectActivity {

    /**
     * 是否立即查看答案
     */
    private boolean showAnswer;
    /**
     * Read from the "isResult" extra. When true, questions load straight away instead of waiting
     * for the repository request.
     */
    private boolean isResult;

    /**
     * Invalidates the whole decor view to force a redraw. onResume posts this with an 800 ms
     * delay.
     */
    private void refreshView() {
        getWindow().getDecorView().invalidate();
    }

    /**
     * 加载题目，回调
     *
     * @param results
     */
    private void onSubjectsLoaded(List results) {
        // The observed list only signals that the answer request has finished. Loading then takes
        // the same base-class call as the direct path in loadSubjects.
        loadSubjectData(showAnswer, "", false);
    }

    private void loadSubjects() {
        /* isResult 为 true 时直接加载题目，否则等仓库数据返回后再加载 */
        boolean hasResult = isResult;
        if (!hasResult) {
            // The callback is observed with this activity as owner, so loadSubjectData runs only
            // after the repository responds.
            SubjectRepository.INSTANCE.requestAnswerList(sendId)
                    .observe(this, this::onSubjectsLoaded);
        } else {
            loadSubjectData(showAnswer, "", false);
        }
    }

    @Override
    protected void initView() {
        loadSubjects();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void exitPage() {
        finish();
    }

    @Override
    protected void onResultShown() {
        // A null or empty list means there is nothing to page through. The toast and finish
        // replace an empty pager, and return keeps the adapter from receiving null.
        if (subjects == null || subjects.size() <= 0) {
            ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
            finish();
            return;
        }
        pagerAdapter.setData(subjects);
        // Passing false jumps to the tapped question without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * 读取传过来的值
     *
     * @param bundle
     */
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        showAnswer = bundle.getBoolean("showAnswer");
        sendId = bundle.getString("sendId");
        currentPosition = bundle.getInt("position");
        bundle.getBoolean("upload");
        mode = bundle.getInt("subjectType");
        isResult = bundle.getBoolean("isResult");
        // testMode becomes 3 only when answers are to be shown. Otherwise whatever the base
        // readArguments set is kept.
        if (showAnswer) {
            testMode = 3;
        }
    }

    @Override
    protected void showTitle() {
        super.showTitle();
        // Submitting is never offered on this page. Only the title text depends on showAnswer.
        btnSubmit.setVisibility(View.GONE);
        if (showAnswer) {
            tvTitle.setText("查看答题详情");
        } else {
            tvTitle.setText("查看作答结果");
        }
    }


    @Override
    protected void toggleFavorite() {

    }

    /**
     * 刷新ViewPager时对其他控件的状态修改
     */
    @Override
    protected void refreshPageControls() {
        super.refreshPageControls();
        // Runs after the base refresh on every page change, so the answer switch and analysis stay
        // hidden whatever the base class set.
        switchAnswer.setVisibility(View.GONE);
        setAnalysisVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.postDelayed(this::refreshView, 800);
    }


    @Override
    protected void submitPaper() {
    }

}
