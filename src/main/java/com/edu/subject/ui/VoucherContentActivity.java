/*
 * Answer screen for a voucher's questions, built on BaseContentActivity with the card, favorite
 * and previous/next buttons hidden. Questions are loaded by voucherId and subjectId. After each
 * submit and each move to the next question, AnswerHandler builds answers for the whole loaded
 * list and they are saved under voucherId. Submitting a question that was already answered resets
 * it and restarts its timer instead.
 */
package com.edu.subject.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.subject.answer.AnswerHandler;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.content.BaseContentActivity;
import com.edu.subject.model.repository.SubjectRepository;

import java.util.List;

/**
 * 答题卡提交答案逻辑
 */
@Route(path = "/subject/VoucherContentActivity")
public class VoucherContentActivity extends BaseContentActivity {

    private String voucherId;
    private String subjectId;
    private boolean userAnswer;

    /**
     * An empty or null list shows a toast and closes the page, since there is nothing to answer.
     */
    private void onSubjectsLoaded(List list) {
        dismissDialog();
        subjects = list;
        if (subjects != null && subjects.size() > 0) {
            pagerAdapter.setData(subjects);
        } else {
            ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
            finish();
        }
    }

    @Override
    protected void initView() {
        showLoadingDialog("正在加载题目数据");
        SubjectRepository.INSTANCE.requestVoucherSubjects(voucherId, subjectId, true).observe(this, list -> {
            onSubjectsLoaded(list);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        btnCard.setVisibility(View.GONE);
        btnFavorite.setVisibility(View.GONE);
        btnPre.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
    }

    /**
     * An answer state above 1 means redo: the answers are cleared, startTime is restarted and the
     * question's useTime is zeroed so that timing begins again. Otherwise the answer is scored,
     * saveUseTime runs, and only then are answers for the whole subjects list built and saved.
     */
    @Override
    protected void submitPaper() {
        int answerState = getAnswerStateAt(currentPosition);
        if (answerState > 1) {
            resetAnswers(false);
            startTime = System.currentTimeMillis();
            subjects.get(currentPosition).useTime = 0;
        } else {
            submitAndGetScore(false);
            saveUseTime();
            //数据上传
            List<SubjectAnswerResult> results = AnswerHandler.buildAnswers(subjects);
            SubjectRepository.INSTANCE.saveAnswerResults(results, voucherId);
        }
        KeyboardUtils.hideKeyboard(this);
        refreshPageControls();
    }

    @Override
    protected void exitPage() {
        finish();
    }

    /**
     * userAnswer defaults to false when the extra is absent, which gives testMode 1. mode is set
     * to 1 here on every call.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        voucherId = arguments.getString("voucherId");
        subjectId = arguments.getString("subjectId");
        userAnswer = arguments.getBoolean("userAnswer", false);
        if (userAnswer) {
            testMode = 3;
        } else {
            testMode = 1;
        }
        mode = 1;
    }

    /**
     * Refreshes the controls for the new question, then saves the answers of every loaded question
     * while mode is 1 or 3.
     */
    @Override
    public void onNextSubject(SubjectData newSubject) {
        super.onNextSubject(newSubject);
        refreshPageControls();
        // 写入答案
        if (mode == 1 || mode == 3) {
            List<SubjectAnswerResult> results = AnswerHandler.buildAnswers(subjects);
            SubjectRepository.INSTANCE.saveAnswerResults(results, voucherId);
        }
    }

    /**
     * Type 1 and type 3 questions hide the submit button until they are answered, then show it
     * with the redo label. Other types always show it: with the redo label after submission, where
     * only type 9 also shows the answer switch, or with the submit label otherwise.
     */
    @Override
    protected void refreshPageControls() {
        if (subjects != null && subjects.size() > 0) {
            super.refreshPageControls();
            if (!userAnswer) {
                int subjectType = subjects.get(currentPosition).subjectEntity.type;
                if (subjectType == 1 || subjectType == 3) {
                    if (getAnswerStateAt(currentPosition) > 1) {
                        btnSubmit.setText("重做");
                        btnSubmit.setVisibility(View.VISIBLE);
                    } else {
                        btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    btnSubmit.setVisibility(View.VISIBLE);
                    int answerState = getAnswerStateAt(currentPosition);
                    if (answerState > 1) {
                        btnSubmit.setText("重做");
                        if (subjects.get(currentPosition).subjectEntity.type == 9) {
                            switchAnswer.setVisibility(View.VISIBLE);
                        } else {
                            switchAnswer.setVisibility(View.GONE);
                        }
                    } else {
                        btnSubmit.setText("提交");
                        switchAnswer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
