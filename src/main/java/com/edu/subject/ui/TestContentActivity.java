/*
 * Test answering screen built on BaseSubjectActivity: it loads the test exercises for a course and
 * subject and lets the student submit or redo one question at a time. When userAnswer is set,
 * testMode becomes 3 and the per-question controls are left to the base class; otherwise testMode
 * is 1 and refreshPageControls sets the submit, answer-switch and analysis views from the current
 * question's type and answer state.
 */
package com.edu.subject.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.subject.model.repository.SubjectRepository;

import java.util.List;

/**
 * 测试答题页
 */
@Route(path = "/subject/TestContentActivity")
public class TestContentActivity extends BaseSubjectActivity {

    private String subjectId;

    private boolean userAnswer;

    private void onSubjectsLoaded(List list) {
        dismissDialog();
        setSubjects(list);
    }

    /**
     * A null or empty list shows a toast and closes the screen. Otherwise the pager is filled, and
     * checkKeyboardRemind runs only in answering mode.
     */
    private void setSubjects(List<SubjectData> subjects) {
        this.subjects = subjects;
        if (this.subjects != null && this.subjects.size() > 0) {
            pagerAdapter.setData(this.subjects);
            if (!userAnswer) {
                checkKeyboardRemind();
            }
        } else {
            ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
            finish();
        }
    }

    @Override
    protected void initView() {
        showLoadingDialog("正在加载题目数据");
        SubjectRepository.INSTANCE.requestExerciseTest(courseId, subjectId, userAnswer).observe(this, list -> {
            onSubjectsLoaded(list);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        btnCard.setVisibility(View.GONE);
        btnFavorite.setVisibility(View.GONE);
    }


    /**
     * An answer state above 1 means the current question was already submitted, so the button acts
     * as redo and clears the answers; otherwise it submits and scores the question. The keyboard
     * is then hidden and the controls refreshed to match the new state.
     */
    @Override
    protected void submitPaper() {
        int answerState = getAnswerStateAt(currentPosition);
        if (answerState > 1) {
            resetAnswers(false);
        } else {
            submitAndGetScore(false);
        }
        KeyboardUtils.hideKeyboard(this);
        refreshPageControls();
    }

    @Override
    protected void exitPage() {
        finish();
    }

    /**
     * The base arguments are read first. courseId and subjectType are inherited fields, filled
     * here before initView uses courseId for loading.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        subjectId = arguments.getString("subjectId");
        courseId = arguments.getString("courseId");
        userAnswer = arguments.getBoolean("userAnswer");
        subjectType = arguments.getInt("subjectType");
        if (userAnswer) {
            testMode = 3;
        } else {
            testMode = 1;
        }
    }

    /**
     * Type 1 and type 3 questions never show the submit button. For other types, a submitted
     * question shows the redo label, and only type 9 also shows the answer switch and analysis. An
     * unsubmitted question shows the submit label with both of those hidden.
     */
    @Override
    protected void refreshPageControls() {
        if (subjects != null && subjects.size() > 0) {
            super.refreshPageControls();
            if (!userAnswer) {
                int subjectType = subjects.get(currentPosition).subjectEntity.type;
                if (subjectType == 1 || subjectType == 3) {
                    btnSubmit.setVisibility(View.GONE);
                } else {
                    btnSubmit.setVisibility(View.VISIBLE);
                    int answerState = getAnswerStateAt(currentPosition);
                    if (answerState > 1) {
                        btnSubmit.setText("重做");
                        if (subjects.get(currentPosition).subjectEntity.type == 9) {
                            switchAnswer.setVisibility(View.VISIBLE);
                            setAnalysisVisibility(View.VISIBLE);
                        } else {
                            switchAnswer.setVisibility(View.GONE);
                            setAnalysisVisibility(View.GONE);
                        }
                    } else {
                        btnSubmit.setText("提交");
                        switchAnswer.setVisibility(View.GONE);
                        setAnalysisVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
