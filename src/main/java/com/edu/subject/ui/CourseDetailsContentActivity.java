/*
 * Review and upload page for a finished paper. Its initView load uses an empty source, so results
 * arrive in onOtherSubjectsLoaded: in upload mode it reloads through requestExercises, otherwise
 * it binds the list and starts the upload chain. That chain fetches groups from requestGroups,
 * sends one picture request per group, counts the callbacks in uploadedCount, and once all are in
 * either uploads scores or, if any failed, asks the user whether to upload scores anyway.
 * readArguments also picks testMode, which refreshPageControls uses to show or hide the answer
 * switch and analysis.
 */
package com.edu.subject.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.subject.answer.AnswerHandler;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.subject.common.data.ResultUploadPicData;
import com.edu.subject.dialog.SubmitCheckDialog;
import com.edu.subject.model.http.bean.RespUploadResult;
import com.edu.subject.model.repository.SubjectRepository;

import java.util.List;

@Route(path = "/subject/SubjectCourseResultActivity")
public class CourseDetailsContentActivity extends BaseSubjectActivity {

    private SubmitCheckDialog uploadDialog;
    private boolean showAnswer;
    private boolean uploadMode;   // 提交模式
    /**
     * Set true at the start of each upload run and cleared by any failed picture callback.
     */
    private boolean uploadSuccess;  // 上传结果

    /**
     * Counts every finished picture callback, successful, failed or empty, and is reset before
     * each run.
     */
    private int uploadedCount = 0; //上传计算数

    /**
     * Confirming uploads the scores even though a picture failed; cancelling only shows a toast.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new SubmitCheckDialog(context);
            uploadDialog.setListener(new SubmitCheckDialog.SubmitCheckListener() {

                @Override
                public void onConfirm() {
                    //提交成绩
                    submitScores();
                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToastWithContext(context, "取消上传成绩");
                }
            });
        }
        if (null != uploadDialog && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    private void onDetailsLoaded(List subjects) {
        dismissDialog();
        this.subjects = subjects;
        if (null == this.subjects || this.subjects.size() <= 0) {
            ToastUtil.showShortToast("题目数据为空,不能答题");
            finish();
            return;
        }
        pagerAdapter.setData(this.subjects);
        // Jumps to the position passed in the arguments without animation.
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * Completion is count-based: with 3 groups where one reports failure and one returns null, the
     * third callback brings the count to 3 and, since the failure cleared uploadSuccess, the
     * dialog opens instead of submitting. A null result counts as done without clearing the flag.
     */
    private void onPicUploaded(int totalCount, ResultUploadPicData picData) {
        if (null != picData) {
            if (picData.isState()) {
                uploadedCount += 1;
                LogUtils.logDebug("uploadPicToServe ：成功" + uploadedCount);
                if (uploadedCount == totalCount && uploadSuccess) {
                    submitScores();
                } else if (uploadedCount == totalCount && !uploadSuccess) {
                    showUploadDialog();
                }
            } else {
                uploadedCount += 1;
                uploadSuccess = false;
                if (uploadedCount == totalCount) {
                    showUploadDialog();
                }
                LogUtils.logDebug("uploadPicToServe 失败：" + "==totalCount" + uploadedCount);
            }
        } else {
            uploadedCount += 1;
            LogUtils.logDebug("uploadPicToServe ：其他情况" + uploadedCount);
            if (uploadedCount == totalCount && uploadSuccess) {
                submitScores();
            } else if (uploadedCount == totalCount && !uploadSuccess) {
                showUploadDialog();
            }
        }
    }

    private void onScoreUploaded(RespUploadResult result) {
        dismissDialog();
        // On "success" the stored answers for serverId are deleted and the upload button hidden;
        // any other code keeps the button visible so the user can retry.
        if (result.getCode().equals("success")) {
            ToastUtil.showShortToastWithContext(context, result.getMsg());
            SubjectRepository.INSTANCE.deleteAnswers(serverId);
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            ToastUtil.showShortToastWithContext(context, "成绩上传失败," + result.getMsg());
            LogUtils.logDebug("uploadSchoolWorkResult 失败：" + result.getMsg());
        }
    }

    private void onUploadedResultsFetched(List groups) {
        // With no groups there are no pictures to wait for, so scores go straight up.
        if (null == groups || groups.size() == 0) {
            submitScores();
        } else {
            uploadPictures(groups, sendId);
        }
    }

    private void loadDetails() {
        showLoadingDialog("正在加载题目数据");
        SubjectRepository.INSTANCE.requestExercises(sendId, showAnswer, subjectType)
                .observe(this, list -> onDetailsLoaded(list));
    }

    private void uploadPictures(List<SubjectGroupEntity> groups, String sendId) {
        // Without a network nothing is sent and the counters are left as they were.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(context, "请连接网络!");
        } else {
            // Reset here because the counters are fields shared across runs, and each run expects
            // groups.size() callbacks.
            uploadedCount = 0;
            uploadSuccess = true;
            // 有图片需要上传
            for (int i = 0; i < groups.size(); i++) {
                uploadGroup(groups.size(), groups.get(i), sendId);
            }
        }
    }

    private void uploadGroup(int totalCount, SubjectGroupEntity groupEntity, String sendId) {
        SubjectRepository.INSTANCE.uploadPicAnswers(groupEntity, sendId)
                .observe(this, picData -> onPicUploaded(totalCount, picData));
    }

    private void submitScores() {
        // Without a pager adapter the call returns silently, with no toast.
        if (pagerAdapter == null) {
            return;
        } else if (null != subjects && subjects.size() != 0) {
            List<SubjectAnswerResult> results = AnswerHandler.buildAnswers(subjects);
            uploadScores(results, sendId);
        } else {
            ToastUtil.showShortToastWithContext(context, "暂无数据上传！");
        }
    }

    /**
     * The loading dialog shown here is closed by onScoreUploaded.
     */
    private void uploadScores(List<SubjectAnswerResult> resultList, String sendId) {
        showLoadingDialog("正在上传成绩中...");
        SubjectRepository.INSTANCE.uploadStudentAnswers(resultList, sendId)
                .observe(this, result -> onScoreUploaded(result));
    }

    private void fetchUploadedResults() {
        SubjectRepository.INSTANCE.requestGroups(sendId)
                .observe(this, list -> onUploadedResultsFetched(list));
    }

    @Override
    protected void initView() {
        // An empty source routes the loaded list to onOtherSubjectsLoaded.
        loadSubjects(showAnswer, "", false);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Relabels the shared submit button, whose submitPaper here starts the upload chain.
        btnSubmit.setText("上传");
        if (uploadMode) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        sendId = arguments.getString("sendId");
        showAnswer = arguments.getBoolean("showAnswer");
        courseId = arguments.getString("courseId");
        serverId = arguments.getString("serverId");
        uploadMode = arguments.getBoolean("upload");
        endTime = arguments.getLong("endTime");
        answerState = arguments.getInt("answerState");
        taskType = arguments.getInt("taskType");
        currentPosition = arguments.getInt("position");
        // Example: showAnswer true, taskType 2, answerState 2 and endTime already past gives 3;
        // the same task before endTime gives 4. taskType 0 or answerState 1 gives 3, and
        // showAnswer false always gives 4.
        if (showAnswer) {
            if (taskType == 0) {
                testMode = 3;
            } else if (answerState == 1) {
                testMode = 3;    // 答后解析
            } else if (answerState == 2 && System.currentTimeMillis() > endTime) {
                testMode = 3;
            } else {
                testMode = 4;
            }
        } else {
            testMode = 4;
        }
    }

    @Override
    protected void submitPaper() {
        // Runs the same picture-then-score chain used after loading.
        fetchUploadedResults();
    }

    @Override
    protected void exitPage() {
        finish();
    }

    @Override
    protected void toggleFavorite() {
        toggleSubjectFavorite();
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
    protected void refreshPageControls() {
        super.refreshPageControls();
        onSubjectsReady();
        // testMode 4 hides both the answer switch and the analysis; otherwise, with showAnswer,
        // the switch shows for type 8 or 9 and the analysis only for type 9.
        if (testMode == 4) {
            switchAnswer.setVisibility(View.GONE);
            setAnalysisVisibility(View.GONE);
        } else {
            if (showAnswer) {
                if (subjects.get(currentPosition).subjectEntity.type == 9
                        || subjects.get(currentPosition).subjectEntity.type == 8) {
                    switchAnswer.setVisibility(View.VISIBLE);
                } else {
                    switchAnswer.setVisibility(View.GONE);
                }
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
    protected void onOtherSubjectsLoaded() {
        // Outside upload mode the list is shown and the upload chain starts at once; in upload
        // mode the first list is replaced by a second request through loadDetails.
        if (!uploadMode) {
            if (null == subjects || subjects.size() <= 0) {
                ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
                finish();
                return;
            }
            pagerAdapter.setData(subjects);
            viewPager.setCurrentItem(currentPosition, false);
            fetchUploadedResults();
        } else {
            loadDetails();
        }
    }
}
