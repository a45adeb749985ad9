/*
 * Answering page for one paper: readArguments fills the shared fields, initView loads exercises
 * with the CourseContent source and picks a timer mode, and the submit and exit buttons both open
 * the answer sheet, whose choice returns through onAnswerSheetAction.
 */
package com.edu.subject.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/subject/CourseContentActivity")
public class CourseContentActivity extends BaseSubjectActivity {

    private boolean randomOptions;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        testMode = 2;
        sendId = arguments.getString("sendId");
        serverId = arguments.getString("serverId");
        courseId = arguments.getString("courseId");
        endTime = arguments.getLong("endTime");
        answerState = arguments.getInt("answerState");
        taskType = arguments.getInt("taskType");
        passCorrectPercent = arguments.getInt("passCorrectPercent");
        taskName = arguments.getString("taskName");
        randomOptions = arguments.getBoolean("isRandomOptions");
        isCountDown = arguments.getBoolean("isCountDown");
        subjectStartTime = arguments.getLong("subjectStartTime");

    }

    @Override
    protected void initView() {
        loadSubjects(true, "CourseContent", randomOptions);
        // Task types 1 to 3 are timed, either as a countdown from requestAnswerTime or as a fixed
        // date range; other types fall back to server time, which only counts down when taskType
        // is non-zero and endTime lies ahead.
        if (taskType == 1 || taskType == 2 || taskType == 3) {
            if (isCountDown) {
                // 显示限时
                loadStartTime();
            } else {
                showTimeRange();
            }
        } else {
            loadServerTime();
        }
    }

    @Override
    public void onAnswerSheetAction(int action) {
        // Action 1 leaves the page, first reporting the timer's remaining time divided by 1000 for
        // timed tasks; action 2 submits with the pass check.
        if (action == 1) {
            if (taskType == 1 || taskType == 2 || taskType == 3) {
                if (null != timer) {
                    reportUsedTime(sendId, timer.getRemainingTime() / 1000);
                }
            }
            finish();
        } else if (action == 2) {
            submitAnswers();
        }
    }

    @Override
    protected void showTitle() {
        super.showTitle();
        btnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void submitPaper() {
        showAnswerSheet(2);
    }

    @Override
    protected void exitPage() {
        showAnswerSheet(1);
    }

    @Override
    protected void toggleFavorite() {
        toggleSubjectFavorite();
    }

    @Override
    protected void refreshPageControls() {
        super.refreshPageControls();
        onSubjectsReady();
    }
}
