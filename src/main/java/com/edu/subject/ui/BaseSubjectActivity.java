/*
 * Shared answering-page logic for the subject activities: it asks SubjectRepository for exercises,
 * timing data and favourite changes, and each LiveData result comes back through a private handler
 * that updates the inherited subjects list, pager adapter or countdown. Submission runs
 * submitAnswers, which scores the answers, applies an optional pass threshold, then saves through
 * LibSubjectRepository before opening the result page and finishing. Subclasses fill the protected
 * fields from their arguments, choose which loaders to call in initView, and plug in through the
 * onAnswerSheetAction and onOtherSubjectsLoaded hooks.
 */
package com.edu.subject.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.app.InputMethodHelper;
import com.edu.framework.ui.timer.countdown.TextCountdownTimer;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.content.BaseContentActivity;
import com.edu.subject.dialog.KeyboardCheckDialog;
import com.edu.subject.dialog.SubmitPaperDialog;
import com.edu.subject.model.repository.SubjectRepository;
import app.subject.repository.LibSubjectRepository;

import java.util.List;

/**
 * Registering itself as the countdown's finish listener is what makes an expired timer submit the
 * paper.
 */
public class BaseSubjectActivity extends BaseContentActivity implements TextCountdownTimer.OnFinishListener {
    protected String sendId = "";
    protected String serverId;
    protected String courseId;
    protected int taskType;
    /**
     * A value of 0 or below turns off the pass check in submitAnswers; otherwise it is the minimum
     * whole percentage of the total score.
     */
    protected int passCorrectPercent;
    protected int answerState;
    /**
     * Subtracted from server time and compared with System.currentTimeMillis, so it is held in
     * milliseconds; 0 or below stops updateRemainingTime from starting a countdown.
     */
    protected long endTime;
    protected long subjectStartTime;
    protected String taskName;
    protected boolean isCountDown;
    private SubmitPaperDialog answerSheetPopup;
    private KeyboardCheckDialog keyboardRemindDialog;
    protected int subjectType;

    /**
     * Runs when the cancel request finishes: on success it clears favFlag on the subject at the
     * current position and calls onSubjectsReady to redraw; the loading dialog is dismissed in
     * both outcomes.
     */
    private void onUnfavoriteResult(Boolean success) {
        if (success) {
            subjects.get(currentPosition).subjectEntity.favFlag = 0;
            onSubjectsReady();
        } else {
            ToastUtil.showShortToast("操作失败,请检查网络情况");
        }
        dismissDialog();
    }

    private void onFavoriteResult(Boolean success) {
        if (success) {
            subjects.get(currentPosition).subjectEntity.favFlag = 1;
            onSubjectsReady();
        } else {
            ToastUtil.showShortToast("操作失败,请检查网络情况");
        }
        dismissDialog();
    }

    /**
     * A null total from requestAnswerTime leaves no limit to count, so the page asks the user to
     * reopen it and closes.
     */
    private void onTotalTimeLoaded(Long totalTime) {
        if (totalTime == null) {
            ToastUtil.showShortToast("请重新进入答题页面！");
            finish();
        } else {
            startTimeLimit(totalTime);
        }
    }

    /**
     * Only the "CourseContent" source binds the pager here. Every other source is handed to
     * onOtherSubjectsLoaded for the subclass to handle.
     */
    private void onSubjectsLoaded(String source, List subjects) {
        // Dismissed first so the loading dialog closes on every branch, including the early
        // finish.
        dismissDialog();
        // Stored before the source check so subclasses see the list in onOtherSubjectsLoaded.
        this.subjects = subjects;
        if ("CourseContent".equals(source)) {
            if (null == this.subjects || this.subjects.size() <= 0) {
                ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
                finish();
                return;
            }
            pagerAdapter.setData(this.subjects);
            checkKeyboardRemind();
        } else {
            onOtherSubjectsLoaded();
        }
    }

    private void onServerTimeReceived(Long serverTime) {
        updateRemainingTime(serverTime);
    }

    private void onAnswerSheetSelected(int position) {
        onAnswerSheetAction(position);
    }

    /**
     * Passes serverId and true to SignInCache, opens the result page with the scores and task
     * values, then finishes so Back does not return to the answered paper.
     */
    private void openResultPage(float score, float countScore, Boolean success) {
        dismissDialog();
        SignInCache.getInstance().setSubject(serverId, true);
        ARouter.getInstance().build("/subject/CourseResultActivity")
                .withBoolean("upload", false)
                .withString("serverId", serverId)
                .withString("courseId", courseId)
                .withString("sendId", sendId)
                .withBoolean("showAnswer", true)
                .withInt("taskType", taskType)
                .withInt("answerState", answerState)
                .withFloat("score", score)
                .withFloat("countScore", countScore)
                .withLong("endTime", endTime)
                .withString("taskName", taskName)
                .withBoolean("updateScore", false)
                .navigation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    /**
     * Sets state to 1 on the answer of each non-null entry that has a subjectEntity; submitAnswers
     * calls it when the score is below the pass mark.
     */
    private void markAnswersUnfinished() {
        for (SubjectData subject : subjects) {
            if (subject != null) {
                if (subject.subjectEntity != null) {
                    subject.userAnswerEntity.state = 1;
                }
            }
        }
    }

    // totalTime is in seconds
    private void startTimeLimit(long totalTime) {
        // Seconds to milliseconds: a total of 90 gives 90000, and a total of 0 or less starts no
        // countdown.
        timeLimit = totalTime * 1000;
        LogUtils.logDebugWithTag("BaseSubjectActivity", "mTotalTime: " + timeLimit);
        if (timeLimit > 0) {
            startCountdown(1000L, timeLimit, this);
        }
    }

    private void showKeyboardRemind() {
        if (null == keyboardRemindDialog) {
            keyboardRemindDialog = new KeyboardCheckDialog(this);
        }
        if (!keyboardRemindDialog.isShowing()) {
            keyboardRemindDialog.show();
            BaseCache.create().putBoolean("keyboardRemind", true);
        }
    }

    private void saveAnswers(float score, float countScore) {
        showLoadingDialog("正在保存试题答案");
        LibSubjectRepository.getInstance()
                .saveAnswersAsync(sendId, subjects, score)
                .observe(this, success -> openResultPage(score, countScore, success));
    }

    /**
     * Remaining time is endTime minus the server time: endTime 1000000 and now 940000 give a 60000
     * ms countdown; with taskType 0, no endTime or time already up, none starts.
     */
    private void updateRemainingTime(long nowTime) {
        timeLimit = endTime - nowTime;
        LogUtils.logDebugWithTag("BaseSubjectActivity", "nowTime: " + nowTime + "---endTime: " + endTime + "---mTotalTime: " + timeLimit);
        boolean timeout = taskType != 0 && endTime > 0 && timeLimit > 0;
        if (timeout) {
            startCountdown(1000, timeLimit, this);
        }
    }

    /**
     * favFlag 1 is what onFavoriteResult sets, so that value sends a cancel request and any other
     * value an add request. An exception, such as no entry at currentPosition, is logged and shown
     * as a toast after the dialog closes.
     */
    protected void toggleSubjectFavorite() {
        try {
            if (subjects.get(currentPosition).subjectEntity.favFlag == 1) {
                showLoadingDialog("正在努力取消收藏中...");
                SubjectRepository.INSTANCE
                        .cancelFavorite(courseId, subjects.get(currentPosition).subjectEntity.serverId)
                        .observe(this, success -> onUnfavoriteResult(success));
            } else {
                showLoadingDialog("正在努力收藏中...");
                SubjectRepository.INSTANCE.addFavorite(courseId, subjects.get(currentPosition).subjectEntity.serverId)
                        .observe(this, success -> onFavoriteResult(success));
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            dismissDialog();
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "操作出错 ：" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks InputMethodHelper for a specific input method on every resume, so the choice is
        // reapplied after the user leaves and returns.
        InputMethodHelper.getInstance(AppContext.getContext()).switchIme("com.sohu.inputmethod.sogou");
    }

    /**
     * The reminder appears only on devices without a hardware keyboard and only until it has been
     * shown once, since showing it writes keyboardRemind.
     */
    protected void checkKeyboardRemind() {
        boolean hasBuiltinKeyboard = DeviceUtil.hasKeyboardDevice();
        boolean keyboardRemind = BaseCache.create().getBoolean("keyboardRemind", false);
        if (!keyboardRemind && !hasBuiltinKeyboard) {
            showKeyboardRemind();
        }
    }

    /**
     * Scores through submitAndGetScore(true) and totals the score of every entry with a
     * subjectEntity; when a pass mark is set, a result below it marks the answers and returns
     * without saving.
     */
    protected void submitAnswers() {
        float score = submitAndGetScore(true);
        float countScore = 0;
        if (passCorrectPercent > 0) {
            for (SubjectData subjectData : subjects) {
                if (subjectData != null && subjectData.subjectEntity != null) {
                    countScore = countScore + subjectData.subjectEntity.score;
                }
            }
            // Whole percent: 45 of 60 gives 75, which a pass mark of 80 rejects. A total of 0
            // yields NaN for a score of 0, cast to 0, and Integer.MAX_VALUE for a positive score.
            int currentPercent = (int) (score / countScore * 100);
            if (currentPercent < passCorrectPercent) {
                ToastUtil.showShortToastWithContext(context, "分数不合格，无法提交");
                markAnswersUnfinished();
                return;
            }
        } else {
            for (SubjectData subjectData : subjects) {
                if (subjectData != null && subjectData.subjectEntity != null) {
                    countScore = countScore + subjectData.subjectEntity.score;
                }
            }
        }
        saveAnswers(score, countScore);
    }

    protected void onAnswerSheetAction(int action) {

    }

    protected void loadStartTime() {
        SubjectRepository.INSTANCE.requestAnswerTime(sendId, 1)
                .observe(this, totalTime -> onTotalTimeLoaded(totalTime));
    }

    protected void loadSubjects(boolean randomOptions, String from, boolean selfEvaluation) {
        showLoadingDialog("正在加载题目数据");
        SubjectRepository.INSTANCE.requestExercise(sendId, randomOptions, from, selfEvaluation, 0)
                .observe(this, list -> onSubjectsLoaded(from, list));
    }

    protected void loadServerTime() {
        SubjectRepository.INSTANCE.getServerTime()
                .observe(this, serverTime -> onServerTimeReceived(serverTime));
    }

    protected void reportUsedTime(String sendId, Long usedTime) {
        SubjectRepository.INSTANCE.submitPaperTime(sendId, usedTime)
                .observe(this, success -> {});
    }

    @Override
    protected void submitPaper() {

    }

    /**
     * Time running out goes through the same path as a manual submit, pass check included.
     */
    @Override
    public void onCountdownFinished() {
        submitAnswers();
    }

    protected void showTimeRange() {
        tvTimer.setVisibility(View.VISIBLE);
        tvTimer.setCompoundDrawables(null, null, null, null);
        String startTimeFormat = DateUtil.formatDateTime(subjectStartTime, "yyyy-MM-dd HH:mm");
        String endTimeFormat = DateUtil.formatDateTime(endTime, "yyyy-MM-dd HH:mm");
        String textTimeRange = startTimeFormat + " - " + endTimeFormat;
        tvTimer.setText(textTimeRange);
    }

    /**
     * The dialog is built once, so its callback is fixed at first use. Before it opens, the use
     * time and the current page's answer are saved so the sheet lists up-to-date answers.
     */
    protected void showAnswerSheet(int actionType) {
        if (answerSheetPopup == null) {
            answerSheetPopup = new SubmitPaperDialog(this, position -> onAnswerSheetSelected(position), false);
        }
        if (pagerAdapter != null && pagerAdapter.getQuestionView(currentPosition) != null) {
            saveUseTime();
            pagerAdapter.getQuestionView(currentPosition).saveAnswer();
        }
        answerSheetPopup.showDialog(actionType, "", subjects);
    }

    @Override
    protected void exitPage() {

    }

    /**
     * Called for any source other than CourseContent, after subjects has been set.
     */
    protected void onOtherSubjectsLoaded() {

    }
}
