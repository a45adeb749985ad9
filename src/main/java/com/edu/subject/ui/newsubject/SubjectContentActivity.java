/*
 * Routed answering screen that reads its task from launch arguments and loads "CourseContent"
 * subjects. It picks the timing method by mode and turns answer-sheet actions into submission or
 * leaving. Submit and back both open the answer sheet, with type 2 and type 1, and onSheetAction
 * then acts on the user's choice.
 */
package com.edu.subject.ui.newsubject;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.subject.local.SubjectLocalSource;

import java.util.List;

@Route(path = "/newsubject/SubjectContentActivity")
public class SubjectContentActivity extends NewBaseSubjectActivity {
  private boolean randomOptions;

  private void refreshDecorView() {
    getWindow().getDecorView().invalidate();
  }

  @Override
  protected void initView() {
    // Modes other than 6 and 7 fetch server time, and only 10 or 11 then count down. Timed mode 6
    // or 7 loads the answer time, and untimed ones show the date range.
    loadSubjectData(true, "CourseContent", randomOptions);
    if (7 != mode && 6 != mode) {
      loadServerTime();
    } else if (isCountDown) {//限时
      loadLevelData();
    } else { //非限时
      showTimeRange();
    }
  }

  @Override
  public void onSheetAction(int type) {
    // Type 2 submits. Type 1 leaves: it opens the level list for mode 9, deletes the stored
    // answers for modes 5, 8, 10 and 11, and uploads the remaining seconds for modes 6 and 7 when
    // a timer exists.
    if (type == 2) {
      submitAnswers();
      return;
    }
    if (type == 1) {
      if (mode == 9) {
        ARouter.getInstance().build("/review/SubjectLevelActivity").navigation();
      }
      if (8 == mode || 5 == mode || 10 == mode || 11 == mode) {
        SubjectLocalSource.getInstance().deleteUserAnswer(sendId);
      }
      if (7 == mode || 6 == mode) {
        if (null != timer)
          uploadStudyTime(sendId, timer.getRemainingTime() / 1000);
      }
      finish();
    }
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
  protected void readArguments(Bundle args) {
    super.readArguments(args);
    // All these arguments must be read before initView, because loading and timing depend on mode
    // and sendId.
    testMode = 2;
    sendId = args.getString("sendId");
    courseId = args.getString("courseId");
    taskName = args.getString("taskName");
    mode = args.getInt("subjectType");
    nodePosition = args.getInt("nodePosition");
    levelDataList = (List<SubjectLevelData>) args.getSerializable("mLevelDataList");
    randomOptions = args.getBoolean("isRandomOptions");
    answerState = args.getInt("answerState");
    endTime = args.getLong("endTime");
    passCorrectPercent = args.getInt("passCorrectPercent");
    isCountDown = args.getBoolean("isCountDown");
    subjectStartTime = args.getLong("subjectStartTime");
  }

  @Override
  protected void showTitle() {
    super.showTitle();
    btnSubmit.setVisibility(View.VISIBLE);
  }

  @Override
  protected void refreshPageControls() {
    super.refreshPageControls();
  }

  @Override
  protected void toggleFavorite() {
    // do nothing,本页面不支持收藏
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Redraws the window 800 ms after resuming.
    viewPager.postDelayed(() -> refreshDecorView(), 800);
  }
}
