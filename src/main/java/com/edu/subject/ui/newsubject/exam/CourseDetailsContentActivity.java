/*
 * Shows the questions of one course exercise one per page and, when results are not yet sent,
 * uploads them in two stages: the picture answers of each question group first, then the answer
 * list built from the questions in memory. Arguments read in readArguments decide the display
 * mode, the title and the submit button, and onResultShown chooses between starting the upload
 * chain and reloading questions from the server. The chain runs requestGroups, then one
 * uploadPicAnswers request per group counted through uploadedCount and uploading, then
 * uploadAnswers and uploadTestResult. A failed picture ends the batch in a retry dialog whose
 * confirm goes straight to uploadAnswers.
 */
package com.edu.subject.ui.newsubject.exam;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.subject.common.data.ResultUploadPicData;
import com.edu.subject.dialog.SubmitCheckDialog;
import com.edu.subject.model.http.bean.RespUploadResult;
import com.edu.subject.model.repository.SubjectRepository;
import com.edu.subject.ui.newsubject.NewBaseSubjectActivity;
import app.subject.answer.AnswerHandler;

import java.util.List;

/**
 * Registered with ARouter under this path; CourseResultActivity opens this screen through the same
 * string, so both must change together.
 */
@Route(path = "/newsubject/exam/CourseDetailsContentActivity")
public class CourseDetailsContentActivity extends NewBaseSubjectActivity {

    /**
     * Created on the first failed batch and reused, so its listener is set only once.
     */
    private SubmitCheckDialog uploadDialog;
    /**
     * True when results were already uploaded: initData hides the submit button and onResultShown
     * reloads questions instead of uploading.
     */
    private boolean upload;
    private boolean showAnswer;
    /**
     * Only the values 1 and 2 are checked in readArguments; any other value leads to mode 4 when
     * answers are shown.
     */
    private int examAnswerState;
    /**
     * Compared with System.currentTimeMillis(), so it is read as epoch milliseconds.
     */
    private long examEndTime;
    /**
     * Callbacks received in the current picture batch; reset to 0 only in uploadAllGroups.
     */
    private int uploadedCount;
    /**
     * Set true when a batch starts and cleared by the first failed picture; a null result leaves
     * it unchanged.
     */
    private boolean uploading;
    /**
     * Consulted only when upload is true, to choose loadSubjectGroups over loadSubjectData.
     */
    private boolean isShowAnswer;

    private void showCancelUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new SubmitCheckDialog(context);
            uploadDialog.setListener(new SubmitCheckDialog.SubmitCheckListener() {
                @Override
                public void onConfirm() {
                    // Retry submits the answer list directly; the pictures are not uploaded again.
                    uploadAnswers();
                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToastWithContext(context, "取消上传成绩");

                }
            });
        }
        // The isShowing check keeps repeated failures from stacking the same dialog.
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    private void loadSubjectData() {
        showLoadingDialog("正在加载题目数据");
        // A null LiveData leaves nothing to observe, so the screen closes; otherwise each emission
        // replaces the pager content.
        LiveData<List<SubjectData>> list = SubjectRepository.INSTANCE.requestExercise(sendId, showAnswer, "", false, mode);
        if (list == null) {
            ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
            finish();
        } else {
            list.observe(this, subjects -> {
                setSubjectList(subjects);
            });
        }
    }

    private void setSubjectList(List<SubjectData> subjects) {
        dismissDialog();
        this.subjects = subjects;
        pagerAdapter.setData(this.subjects);
        // The jump happens after the adapter has the new list, so the argument position indexes
        // into it, without animation.
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * The refreshed group list itself is not used: once the refresh emits, questions are requested
     * again through loadSubjectData, which opens a new loading dialog.
     */
    private void onSubjectsReloaded(List<SubjectGroupEntity> subjects) {
        dismissDialog();
        loadSubjectData();
    }



    /**
     * groupCount is the batch size. The last callback ends the batch, and its outcome does not matter.
     * Example: with 3 groups where the second fails, the third callback sees count 3 and uploading
     * false, so the dialog is shown.
     */
    private void onPicUploaded(int groupCount, ResultUploadPicData picResult) {
        // A null result is counted but does not clear uploading, so it acts like a success: with 2
        // groups, one success plus one null calls uploadAnswers.
        if (picResult != null) {

            if (picResult.isState()) {
                uploadedCount++;
                LogUtils.logDebug("uploadPicToServe ："+"成功"+uploadedCount);

                //全部上传成功
                if (uploadedCount == groupCount && uploading){
                    uploadAnswers();
                }else if (uploadedCount == groupCount && !uploading) {
                    //没有全部上传成功，提醒用户重新上传
                    showCancelUploadDialog();
                }

            } else {
                // Failures are counted too, so the last callback of a batch is always reached and
                // ends it.
                uploadedCount++;
                uploading = false;
                if (uploadedCount == groupCount ) {
                    //没有全部上传成功，提醒用户重新上传
                    showCancelUploadDialog();
                }
                LogUtils.logDebug("uploadPicToServe 失败："+"==totalCount"+uploadedCount);

            }

        } else {
            uploadedCount++;
            LogUtils.logDebug("uploadPicToServe ："+"其他情况"+uploadedCount);
            if (uploadedCount == groupCount && uploading) {
                //全部上传成功
                uploadAnswers();
            } else if (uploadedCount == groupCount  && !uploading){
                //没有全部上传成功，提醒用户重新上传
                showCancelUploadDialog();
            }
        }
    }

    private void onSchoolWorkUploaded(RespUploadResult result) {
        dismissDialog();
        // On success the submit button is hidden; on any other code it is shown again for another
        // attempt.
        if (result.getCode().equals("success")) {
            ToastUtil.showShortToastWithContext(context, result.getMsg());
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            ToastUtil.showShortToastWithContext(context, "成绩上传失败," + result.getMsg());
            LogUtils.logDebug("uploadSchoolWorkResult 失败："+result.getMsg());
        }
    }

    private void handleLoadedAnswers(List<SubjectGroupEntity> list) {
        // A null or empty group list skips the picture stage and submits the answers at once.
        if (list != null && list.size() != 0) {
            // 有需要上传的图片
            uploadAllGroups(list, sendId);
        } else {
            // 没有需要上传的图片
            uploadAnswers();
        }

    }




    private void loadSubjectGroups() {
        showLoadingDialog("正在加载题目数据");
        // Each emission of the refresh triggers a fresh question load.
        SubjectRepository.INSTANCE.refreshUserAnswers(sendId).observe(this, list -> {
            onSubjectsReloaded(list);
        });

    }


    /**
     * 上传所有图片答案到服务器，且需要上传的图片列表有数据
     *
     * @param list
     */
    private void uploadAllGroups(List<SubjectGroupEntity> list, String notifyId) {
        // Without network the batch never starts, so no callback, submission or retry dialog
        // follows.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(context, "请连接网络!");
        } else {
            // Counter and flag are reset before any request is made, so callbacks of this batch
            // start from a clean count.
            uploadedCount = 0;
            uploading = true;
            for (int i = 0; i < list.size(); i++) {
                // Every request carries the same total that onPicUploaded compares its counter
                // with; with 4 groups the fourth callback decides.
                uploadGroup(list.size(), list.get(i), notifyId);
            }
        }
    }

    /**
     * 上传图片，有图片请上传图片，无图片上传答案集合
     *
     * @param groupCount
     * @param group
     * @param notifyId
     */
    private void uploadGroup(int groupCount, SubjectGroupEntity group, String notifyId) {
        SubjectRepository.INSTANCE.uploadPicAnswers(group, notifyId).observe(this, picResult -> {
            onPicUploaded(groupCount, picResult);
        });
    }


    private void uploadAnswers() {
        // Returns without a message when pagerAdapter is null; an empty question list instead
        // shows a toast.
        if (pagerAdapter == null) {
            return;
        }
        if (this.subjects == null || this.subjects.size() == 0) {
            ToastUtil.showShortToastWithContext(context, "暂无数据上传！");
            return;
        }
        // Answers are built from the questions in memory, not from the groups fetched for the
        // picture stage.
        List<SubjectAnswerResult> answerResults = AnswerHandler.buildAnswers(subjects);
        submitAnswers(answerResults, sendId);
    }

    /**
     * 上传成绩
     *
     * @param groupId
     */
    private void submitAnswers(List<SubjectAnswerResult> subjectAnswerResults, String groupId) {
        showLoadingDialog("正在上传成绩中...");
        // mode, read from the subjectType argument, is sent with the results.
        SubjectRepository.INSTANCE.uploadTestResult(subjectAnswerResults, groupId, mode).observe(this, result -> {
            onSchoolWorkUploaded(result);
        });
    }


    /**
     * 拿到服务器存储的用户提交答案
     */
    private void loadAnswerList() {
        // Starts the upload chain; each emission goes to handleLoadedAnswers.
        SubjectRepository.INSTANCE.requestGroups(sendId).observe(this, list -> {
            handleLoadedAnswers(list);
        });
    }


    @Override
    protected void initView() {
        // Initial loading goes through the three-argument loadSubjectData overload with
        // showAnswer, an empty string and false, not through the private loader of this class.
        loadSubjectData(showAnswer, "", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        btnSubmit.setText("上传");
        if (upload) {
            btnSubmit.setVisibility(View.GONE);
        }
        // Modes 8 and 5 hide the submit button just like an already uploaded result.
        if (8 == mode || 5 == mode) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void submitPaper() {
        // Submitting starts the same chain as onResultShown: groups, pictures, then answers.
        loadAnswerList();
    }

    @Override
    protected void exitPage() {
        finish();
    }

    @Override
    protected void onResultShown() {

        if (!upload) {
            // When not yet uploaded, the questions must already be in subjects; with none the
            // screen closes instead of uploading.
            if (subjects == null || subjects.size() <= 0) {
                ToastUtil.showShortToast("无法连接网络或无习题，请稍后重试。");
                finish();
                return;
            }
            // Rebinds the pager to the current list before the upload chain starts.
            pagerAdapter.setData(this.subjects);
            viewPager.setCurrentItem(currentPosition, false);
            loadAnswerList();
        } else {
            if (isShowAnswer) {
                loadSubjectGroups();
            } else {
                loadSubjectData();
            }
        }


    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // sendId keys every repository request of this screen.
        sendId = bundle.getString("sendId");
        showAnswer = bundle.getBoolean("showAnswer");
        courseId = bundle.getString("courseId");
        upload = bundle.getBoolean("upload");
        currentPosition = bundle.getInt("position");
        mode = bundle.getInt("subjectType");
        examEndTime = bundle.getLong("endTime");
        examAnswerState = bundle.getInt("answerState");
        isShowAnswer = bundle.getBoolean("isShowAnswer");
        // Mode 3 only when answers are shown and either mode is 8 or 5, answerState is 1, or
        // answerState is 2 and endTime has passed; every other case is 4. Example: showAnswer
        // true, subjectType 1, answerState 2, endTime one hour ahead gives 4, so
        // refreshPageControls hides the answer switch and analysis.
        if (showAnswer) {
            if (8==mode || 5==mode){
                testMode = 3;
            }else {
                if (examAnswerState==1){
                    testMode = 3;
                }else if (examAnswerState==2){
                    if (System.currentTimeMillis()>examEndTime){
                        testMode = 3;
                    }else {
                        testMode = 4;
                    }
                }else {
                    testMode = 4;
                }

            }
        }else {
            testMode = 4;
        }



    }

    @Override
    protected void showTitle() {
        super.showTitle();
        // Hides the submit button each time the title is shown.
        btnSubmit.setVisibility(View.GONE);
        if (showAnswer){
            tvTitle.setText("查看答题详情");
        }else {
            tvTitle.setText("查看作答结果");
        }

    }

    @Override
    protected void refreshPageControls() {
        super.refreshPageControls();
        // 模式 4 不显示答案切换与解析
        if (testMode == 4){
            switchAnswer.setVisibility(View.GONE);
            setAnalysisVisibility(View.GONE);
        }else {
            // Reads the question at currentPosition, so subjects must be loaded and the index in
            // range. Type 9 shows both the switch and the analysis, type 8 only the switch, any
            // other type neither.
            if (showAnswer && (subjects.get(currentPosition).subjectEntity.type == 9
                    || subjects.get(currentPosition).subjectEntity.type == 8)
            ) {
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

    /**
     * Left empty, so favoriting does nothing on this screen.
     */
    @Override
    protected void toggleFavorite() {

    }
}
