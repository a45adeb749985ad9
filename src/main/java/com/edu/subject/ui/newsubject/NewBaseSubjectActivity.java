/*
 * Base screen for answering a set of subjects (exercises) that later fills in and scores them,
 * then saves the result and opens a result screen. A subclass fills in sendId, courseId and mode
 * before calling loadSubjectData, which picks a repository source by mode and hands the list to
 * pagerAdapter. A countdown comes either from the server clock against endTime or from a per-item
 * answer time; when it ends, submitAnswers runs. submitAnswers sums the scores and calls
 * saveAnswers, whose callback onAnswerSaved writes mode-specific records, routes by mode and
 * always finishes the activity.
 */
package com.edu.subject.ui.newsubject;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.app.InputMethodHelper;
import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantRecordEntity;
import com.edu.framework.ui.timer.countdown.TextCountdownTimer;
import com.edu.framework.upload.sync.UploadManager;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UploadSwitchCache;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.content.BaseContentActivity;
import com.edu.subject.dialog.KeyboardCheckDialog;
import com.edu.subject.dialog.SubmitPaperDialog;
import com.edu.subject.local.SubjectLocalSource;
import com.edu.subject.model.http.bean.ReqFreeExerciseAnswer;
import com.edu.subject.model.repository.SubjectRepository;
import app.subject.repository.LibSubjectRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新的题目容器
 */
public class NewBaseSubjectActivity extends BaseContentActivity implements TextCountdownTimer.OnFinishListener {
  protected String sendId;
  protected String courseId;
  protected String taskName;
  protected int nodePosition;
  protected List<SubjectLevelData> levelDataList;
  /**
   * Rebuilt on every submitAnswers call; only mode 3 adds entries, and onAnswerSaved sends them on
   * in that mode.
   */
  private List<ReqFreeExerciseAnswer> freeExerciseAnswers;
  /**
   * Deadline in epoch milliseconds, compared with the server time in updateRemainingTime and
   * passed on to the exam result screen.
   */
  protected long endTime;
  protected int answerState;
  protected long subjectStartTime;
  protected int passCorrectPercent;
  protected boolean isCountDown;
  /**
   * Set in onCreate; mode 9 uses it to work out how long the screen was open.
   */
  private long openTime;
  private SubmitPaperDialog answerSheetDialog;
  private KeyboardCheckDialog keyboardRemindDialog;

  /**
   * The observer passes the saved score, total and duration to onAnswerSaved along with the save
   * result.
   */
  private void saveAnswers(float score, float total, long time) {
    showLoadingDialog("\u6b63\u5728\u4fdd\u5b58\u8bd5\u9898\u7b54\u6848");
    LibSubjectRepository.getInstance().saveAnswersWithModuleAsync(sendId, subjects, score, mode)
      .observe(this, integer -> {
        onAnswerSaved(score, total, time, integer);
      });
  }

  /**
   * A "CourseContent" source must give at least one subject, or the screen closes. Any other
   * source calls the onResultShown hook instead of filling the pager.
   */
  private void onSubjectDataLoaded(String source, List data) {
    dismissDialog();
    subjects = data;
    String fromServer = "CourseContent";
    if (fromServer.equals(source)) {
      //判断题目是否为空
      if (subjects == null || subjects.size() <= 0) {
        ToastUtil.showShortToast("\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\u6216\u65e0\u4e60\u9898\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
        finish();
        return;
      }
      pagerAdapter.setData(subjects);
      //检查是否需要显示键盘提醒
      checkKeyboardRemind();
    } else {
      onResultShown();
    }
  }


  /**
   * A null time means no answer time could be loaded, so the screen closes. Otherwise the value is
   * taken as seconds.
   */
  private void handleLoadedTime(Long time) {
    if (time == null) {
      ToastUtil.showShortToast("\u8bf7\u91cd\u65b0\u8fdb\u5165\u7b54\u9898\u9875\u9762\uff01");
      finish();
    } else {
      setTotalTime(time);
    }
  }

  private void onServerTimeLoaded(Long time) {
    updateRemainingTime(time);
  }

  /**
   * Runs after the save. Mode 3 writes a record and schedules its upload, and mode 9 updates the
   * stored level score. Modes 6 and 7 set cache flags. Then it picks one of three result routes by
   * mode, and finish() always follows.
   */
  private void onAnswerSaved(float score, float total, long time, Boolean result) {
    dismissDialog();
    SignInCache.getInstance().setNewSubject(sendId, true);
    if (3 == mode) {
      EduDatabase.getSingleton().accountantDao().compareScores(score, total, sendId);

      //记录账单
      AccountantRecordEntity record = new AccountantRecordEntity();
      record.chapterId = sendId;
      record.bookId = courseId;
      record.doneCount = subjects.size();
      record.totalScore = total;
      record.selfScore = score;
      // The long duration is narrowed to int.
      record.spendTime = (int) time;
      record.submitTime = System.currentTimeMillis();

      EduDatabase.getSingleton().accountantRecordDao().insertRecord(record);

      //更新账单上传配置
      UploadSwitchCache.getInstance().setUploadAccountHistory(true);
      UploadManager.getInstance().scheduleAccountantUpload();

      if (null != freeExerciseAnswers && freeExerciseAnswers.size() > 0) {
        SubjectRepository.INSTANCE.submitFreeExerciseAnswers(freeExerciseAnswers).observe(this,
          baseResponse -> {

          });
      }
    } else if (9 == mode) {
      // This local shadows the endTime field, which is left unchanged.
      long endTime = System.currentTimeMillis();
      // Integer division truncates. For example, 125,900 ms after openTime gives 125 seconds.
      int reviewTime = (int) ((endTime - openTime) / 1000);
      //复习题更新复习题得分
      if (SubjectLocalSource.getInstance().getSubjectLevel(sendId) != null) {
        LogUtils.logDebugWithTag("NewBaseSubjectActivity", "subject--endTime\uff1a" + endTime + "--duration:" + reviewTime);
        int all = subjects.size();
        SubjectLocalSource.getInstance().updateLevelScore(sendId, score, total, reviewTime, score, all);
      }
      // Clears the review cache's pending-subject value once the review is submitted.
      ReviewCache.getInstance().setUnDoSubject("");
    }
    //我的课程
    if (10 == mode || 11 == mode) {
      ARouter.getInstance().build("/newsubject/jcourse/JCourseSubjectResultActivity")
        .withBoolean("upload", false)
        .withString("sendId", sendId)
        .withString("semesterId", courseId)
        .withBoolean("showAnswer", true)
        .withFloat("score", score)
        .withFloat("countScore", total)
        .withString("examName", taskName)
        .withInt("subjectType", mode)
        .navigation();
    } else if (5 == mode || 8 == mode
      || 6 == mode || 7 == mode) {
      if (6 == mode) {
        SignInCache.getInstance().setSubject(sendId, true);
      } else if (7 == mode) {
        ReviewCache.getInstance().setReviewed(sendId, true);
      }
      ARouter.getInstance().build("/newsubject/exam/CourseResultActivity")
        .withBoolean("upload", false)
        .withString("sendId", sendId)
        .withString("courseId", courseId)
        .withBoolean("showAnswer", true)
        .withFloat("score", score)
        .withFloat("countScore", total)
        .withString("taskName", taskName)
        .withInt("subjectType", mode)
        .withLong("endTime", endTime)
        .withInt("answerState", answerState)
        .navigation();
    } else {
      // Modes not routed above, such as 3 and 9, fall through to the level result screen with the
      // level list.
      ARouter.getInstance().build("/newsubject/level/SubjectResultActivity")
        .withBoolean("upload", false)
        .withString("sendId", sendId)
        .withString("courseId", courseId)
        .withBoolean("showAnswer", true)
        .withFloat("score", score)
        .withFloat("countScore", total)
        .withString("taskName", taskName)
        .withInt("subjectType", mode)
        .withInt("nodePosition", nodePosition)
        .withSerializable("mLevelDataList", (Serializable) levelDataList)
        .withBoolean("showLevelDialog", true)
        .navigation();
    }
    finish();
  }

  private void dispatchSheetAction(int type) {
    onSheetAction(type);
  }

  /**
   * The reminder appears only on devices without a hardware keyboard, and only until the stored
   * flag is set.
   */
  protected void checkKeyboardRemind() {
    boolean hasReminded = BaseCache.create().getBoolean("keyboardRemind", false);
    boolean shouldShow = !DeviceUtil.hasKeyboardDevice() && !hasReminded;
    if (shouldShow) {
      showKeyboardRemindDialog();
    }
  }

  /**
   * The time is in seconds. For example, 1800 becomes 1,800,000 ms and counts down in 1 s ticks,
   * while 0 or a negative value starts no countdown.
   */
  private void setTotalTime(long time) {
    this.timeLimit = time * 1000L;
    LogUtils.logDebugWithTag("BaseSubjectActivity", "timeLimit: " + timeLimit);
    if (timeLimit > 0) {
      startCountdown(1000, timeLimit, this);
    }
  }

  /**
   * Uses one dialog instance. The flag is stored when it is shown, so later checkKeyboardRemind
   * calls skip it.
   */
  private void showKeyboardRemindDialog() {
    if (keyboardRemindDialog == null) {
      keyboardRemindDialog = new KeyboardCheckDialog(this);
    }
    if (!keyboardRemindDialog.isShowing()) {
      keyboardRemindDialog.show();
      BaseCache.create().putBoolean("keyboardRemind", true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    openTime = System.currentTimeMillis();
    LogUtils.logDebugWithTag("NewBaseSubjectActivity", "--startTime\uff1a" + openTime);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // 切换到搜狗输入法
    InputMethodHelper helper = InputMethodHelper.getInstance(AppContext.getContext());
    // Switches the current input method to a fixed package name each time the screen resumes.
    helper.switchIme("com.sohu.inputmethod.sogou");
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    btnFavorite.setVisibility(View.GONE);
  }

  @Override
  protected void initView() {

  }


  @Override
  protected void submitPaper() {

  }

  /**
   * submitAndGetScore(true) gives the user's score, and the total is the sum of each valid
   * subject's own score.
   */
  protected void submitAnswers() {
    float score = submitAndGetScore(true);
    freeExerciseAnswers = new ArrayList<>();
    float total = 0;
    long duration = 0;
    // In mode 7 with a pass threshold, a low percentage blocks saving. For example, 45 of 60 gives
    // 75, which is below 80, so the code shows a toast, marks the answers done and returns without
    // saving.
    if (passCorrectPercent > 0 && 7 == mode) {
      for (SubjectData subjectData : subjects) {
        if (subjectData != null && subjectData.subjectEntity != null) {
          total = total + subjectData.subjectEntity.score;
          if (mode == 3) {
            duration += subjectData.useTime;
          }
        }
      }
      // The cast truncates, so 79.9 becomes 79 and fails a threshold of 80.
      int per = (int) ((score / total) * 100);
      if (per < passCorrectPercent) {
        ToastUtil.showShortToastWithContext(context, "\u5206\u6570\u4e0d\u5408\u683c\uff0c\u65e0\u6cd5\u63d0\u4ea4");
        markAnswersDone();
        return;
      }
    } else {
      for (SubjectData subjectData : subjects) {
        if (subjectData != null && subjectData.subjectEntity != null) {
          total = total + subjectData.subjectEntity.score;
          if (mode == 3) {
            duration += subjectData.useTime;
            // Only answers in state 3 are collected for separate submission.
            if (3 == subjectData.userAnswerEntity.state) {
              ReqFreeExerciseAnswer answer = new ReqFreeExerciseAnswer();
              answer.setStudentId(BaseCache.create().getUserId());
              answer.setReviewCourseId(courseId);
              answer.setExerciseId(subjectData.subjectEntity.serverId);
              answer.setKpId(sendId);
              answer.setScore(subjectData.userAnswerEntity.uScore);
              answer.setQuestionScore(subjectData.subjectEntity.score);
              freeExerciseAnswers.add(answer);
            }
          }
        }
      }
    }

    saveAnswers(score, total, duration);
  }

  protected void loadLevelData() {
    // The result goes to handleLoadedTime, which starts the countdown or closes the screen.
    SubjectRepository.INSTANCE.requestAnswerTime(sendId, 2).observe(this, serverTime -> handleLoadedTime(serverTime));
  }

  /**
   * Mode 3 and mode 9 have their own sources, and every other mode uses the general exercise
   * request. A null LiveData closes the screen with a toast.
   */
  protected void loadSubjectData(boolean saveRemote, String source, boolean randomOptions) {
    showLoadingDialog("\u6b63\u5728\u52a0\u8f7d\u9898\u76ee\u6570\u636e");
    LiveData data;
    if (mode == 3) {
      data = SubjectRepository.INSTANCE.requestAccountantExercise(sendId, saveRemote);
    } else if (mode == 9) {
      data = SubjectRepository.INSTANCE.requestRushLevelExercise(sendId, saveRemote);
    } else {
      data = SubjectRepository.INSTANCE.requestExercise(sendId, saveRemote, source, randomOptions, mode);
    }
    if (data == null) {
      ToastUtil.showShortToast("\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\u6216\u65e0\u4e60\u9898\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
      finish();
    } else {
      data.observe(this, (Observer<List>) list -> onSubjectDataLoaded(source, list));
    }
  }

  protected void loadServerTime() {
    // The server time goes to updateRemainingTime, so the countdown uses the server clock rather
    // than the device clock.
    SubjectRepository.INSTANCE.getServerTime().observe(this, serverTime -> onServerTimeLoaded(serverTime));
  }


  protected void uploadStudyTime(String id, Long time) {
    SubjectRepository.INSTANCE.submitPaperTime(id, time).observe(this, baseResponse -> {

    });
  }


  /**
   * Used for untimed tasks. It shows a fixed start–end range instead of a countdown and removes
   * the timer's icon.
   */
  protected void showTimeRange() {
    tvTimer.setVisibility(View.VISIBLE);
    tvTimer.setCompoundDrawables(null, null, null, null);
    String timeStart = DateUtil.formatDateTime(subjectStartTime, "yyyy-MM-dd HH:mm");
    String timeEnd = DateUtil.formatDateTime(endTime, "yyyy-MM-dd HH:mm");
    tvTimer.setText(timeStart + " - " + timeEnd);
  }


  /**
   * The dialog is created once; the mode 9 flag is fixed when it is created. The current page's
   * time and answer are saved first, so the sheet shows the latest state.
   */
  protected void showAnswerSheet(int type) {
    if (answerSheetDialog == null) {
      answerSheetDialog = new SubmitPaperDialog(this, action -> dispatchSheetAction(action), this.mode == 9);
    }
    if (null != pagerAdapter && pagerAdapter.getQuestionView(currentPosition) != null) {
      saveUseTime();

      //提交答案更新列表数据
      pagerAdapter.getQuestionView(currentPosition).saveAnswer();
    }
    answerSheetDialog.showDialog(type, "", subjects);
  }

  protected void onResultShown() {
  }

  protected void onSheetAction(int type) {

  }

  /**
   * Sets state 1 on each valid subject after a failed pass check.
   */
  private void markAnswersDone() {
    for (SubjectData subjectData : subjects) {
      if (subjectData != null && subjectData.subjectEntity != null) {
        subjectData.userAnswerEntity.state = 1;
      }
    }
  }

  @Override
  protected void exitPage() {

  }

  @Override
  public void onCountdownFinished() {
    // When the countdown runs out, the answers are submitted automatically.
    submitAnswers();
  }

  /**
   * For example, an endTime of 10,000,000 and a server time of 9,400,000 leave 600,000 ms. Only
   * modes 10 and 11 with a set endTime and a positive remainder start the countdown.
   */
  private void updateRemainingTime(long serverTime) {
    //服务器时间获取剩余时间
    this.timeLimit = endTime - serverTime;
    LogUtils.logDebugWithTag("BaseSubjectActivity", "nowTime: " + serverTime + "---endTime: " + endTime + "---timeLimit: " + timeLimit);
    if ((10 == mode || 11 == mode) && endTime > 0 && timeLimit > 0) {
      //开启定时器
      startCountdown(1000, timeLimit, this);
    }
  }
}
