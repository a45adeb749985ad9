/*
 * Read-only detail pager for review practice and level answers. Arguments set showAnswer, upload,
 * the start position and the mode. The mode comes from the "subjectType" extra. testMode is chosen
 * from showAnswer and upload. It decides whether the answer switch and analysis can ever appear.
 * initView loads the questions without waiting on any request. onResultShown binds them to the
 * pager at the start position, or closes with a toast when none loaded. Leaving the page while
 * mode is 9 routes back to the level screen before finishing.
 */
package com.edu.subject.ui.newsubject.level;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.util.ToastUtil;
import com.edu.subject.ui.newsubject.NewBaseSubjectActivity;

/**
 * This route string is the one LSubjectResultActivity.onItemClick navigates to.
 */
@Route(path = "/newsubject/level/SubjectDetailsContentActivity")
public class LSubjectDetailsContentActivity extends NewBaseSubjectActivity {


    /**
     * 是否立即查看答案
     */
    private boolean showAnswer;

    /**
     * Combined with showAnswer in readArguments to pick testMode.
     */
    private boolean upload;

    private void refreshView() {
        getWindow().getDecorView().invalidate();
    }

    @Override
    protected void initView() {
        loadSubjectData(showAnswer, "", false);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void exitPage() {
        // Mode 9 means the answers came from inside a level, so the level screen is opened before
        // this page closes.
        if (mode == 9) {
            ARouter.getInstance()
                    .build("/review/SubjectLevelActivity")
                    .navigation();
        }
        finish();
    }

    @Override
    protected void onResultShown() {
        // With no subjects the page cannot show anything, so it tells the user and closes. return
        // keeps the adapter from getting a null or empty list.
        if (subjects == null || subjects.size() <= 0) {
            ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
            finish();
            return;
        }
        pagerAdapter.setData(subjects);
        viewPager.setCurrentItem(currentPosition, false);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        showAnswer = bundle.getBoolean("showAnswer");
        courseId = bundle.getString("courseId");
        sendId = bundle.getString("sendId");
        upload = bundle.getBoolean("upload");
        currentPosition = bundle.getInt("position");
        mode = bundle.getInt("subjectType");
        // Both flags are needed for mode 3. For example, showAnswer true with upload false gives
        // testMode 4, which hides the switch and analysis on every page.
        if (showAnswer && upload) {
            testMode = 3;
        } else {
            testMode = 4;
        }
    }

    @Override
    protected void showTitle() {
        super.showTitle();
        btnSubmit.setVisibility(View.GONE);
        if (showAnswer) {
            tvTitle.setText("查看答题详情");
        } else {
            tvTitle.setText("查看作答结果");
        }

    }

    @Override
    protected void submitPaper() {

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
        // testMode 4 hides both controls regardless of question type.
        if (testMode == 4) {
            switchAnswer.setVisibility(View.GONE);
            setAnalysisVisibility(View.GONE);
        } else {
            // The question at currentPosition decides the controls. Type 9 shows the switch and
            // analysis, type 8 shows only the switch, and any other type hides both. The same
            // happens whenever showAnswer is false.
            if (showAnswer && (subjects.get(currentPosition).subjectEntity.type == 9
                    || subjects.get(currentPosition).subjectEntity.type == 8)) {
                switchAnswer.setVisibility(View.VISIBLE);
                if (subjects.get(currentPosition).subjectEntity.type == 9) {
                    setAnalysisVisibility(View.VISIBLE);
                } else {
                    setAnalysisVisibility(View.GONE);
                }
            } else {
                switchAnswer.setVisibility(View.GONE);
                setAnalysisVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the window 800 ms after each resume, posted on the pager.
        viewPager.postDelayed(this::refreshView, 800);
    }

}
