/*
 * Shows a result summary for one sent exercise: a six-column grid of question groups, counts of
 * total, correct and to-be-marked groups, and the score. onCreate parses the intent extras before
 * calling super.onCreate, then loadResult either uploads results not yet sent while showing
 * locally stored answers, or refreshes answers from the server and shows the score passed in.
 * Uploading runs requestGroups, one uploadPicAnswers call per group counted through uploadedCount
 * and uploading, then requestExercises, AnswerHandler.buildAnswers and uploadTestResult; a failed
 * picture ends the batch in a retry dialog. Tapping a grid cell opens CourseDetailsContentActivity
 * at that position.
 */
package com.edu.subject.ui.newsubject.exam;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.base.BaseActivity;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.decoration.GridSpacingItemDecoration;
import com.edu.framework.support.dialog.LoadingDialog;
import com.edu.framework.util.ClickThrottle;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.subject.SubjectColors;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.adapter.SubjectGroupAdapter;
import com.edu.subject.common.data.ResultUploadPicData;
import com.edu.subject.dialog.SubmitCheckDialog;
import com.edu.subject.model.http.bean.RespUploadResult;
import com.edu.subject.model.repository.SubjectRepository;
import app.subject.answer.AnswerHandler;

import java.util.List;

/**
 * Opened through ARouter by this path.
 */
@Route(path = "/newsubject/exam/CourseResultActivity")
public class CourseResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * True once results are on the server: hides the submit button, selects the refresh path in
     * loadResult and is forwarded to the details screen; set to true after a successful upload.
     */
    private boolean upload;
    private String courseId;
    /**
     * Filled with local answers in initView and loadResult and with server answers in
     * onGroupsLoaded; refreshScore reads it.
     */
    private List<SubjectGroupEntity> subjectGroups;
    private long endTime;
    private int answerState;
    private String taskName;
    /**
     * Score from the arguments; refreshScore shows it only when called with true, after a server
     * refresh.
     */
    private float score;
    /**
     * Maximum score, shown once in initView next to the score.
     */
    private float countScore;
    private RecyclerView resultList;
    private TextView titleView;
    private SpannableTextView scoreView;
    private EduButton submitButton;
    private LoadingDialog loadingDialog;
    private SubjectGroupAdapter resultAdapter;
    /**
     * Stays empty only when the intent has no extras; otherwise parseArguments overwrites it, with
     * null if the key is missing.
     */
    private String sendId="";

    /**
     * Passed to requestExercises and uploadTestResult, and forwarded to the details screen, which
     * reads it as its mode.
     */
    private int subjectType;
    private SubmitCheckDialog uploadDialog;
    /**
     * Batch state for picture uploads, reset in uploadAllGroups; uploading turns false at the
     * first failed picture.
     */
    private int uploadedCount;
    private boolean uploading;
    private void showCancelUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new SubmitCheckDialog(context);
            uploadDialog.setListener(new SubmitCheckDialog.SubmitCheckListener() {
                @Override
                public void onConfirm() {
                    // Retry fetches the exercises again and submits them; pictures are not
                    // uploaded again.
                    fetchAnswers();
                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToastWithContext(context, "取消上传成绩");

                }
            });
        }
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    private void parseArguments(Bundle bundle) {
        sendId=bundle.getString("sendId");
        courseId=bundle.getString("courseId");
        upload=bundle.getBoolean("upload");
        endTime=bundle.getLong("endTime");
        answerState=bundle.getInt("answerState");
        subjectType=bundle.getInt("subjectType");
        score=bundle.getFloat("score");
        countScore=bundle.getFloat("countScore");
        taskName=bundle.getString("taskName");
        bundle.getBoolean("updateScore");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        // Same throttled entry point as the automatic upload in loadResult.
        loadAnswers();
    }

    private void refreshDecorView() {
        Window window = getWindow();
        // Invalidating the decor view asks the whole window to redraw.
        window.getDecorView().invalidate();
    }



    private void onGroupsLoaded(List<SubjectGroupEntity> list) {
        // Closes the loading dialog opened in loadSubjectGroups; a null or empty list leaves the
        // grid and counts as they were.
        dismissDialog();
        subjectGroups = list;
        if (subjectGroups != null && subjectGroups.size() > 0) {
            // Passing true afterwards makes refreshScore show the argument score rather than the
            // summed group scores.
            resultAdapter.setNewData(subjectGroups);
            //分数展示
            refreshScore(true);
        }
    }

    /**
     * groupCount is the batch size. Every callback counts, so the last one decides. If any callback has
     * failed, the dialog is shown instead of submitting.
     */
    private void onPicUploaded(int groupCount, ResultUploadPicData picResult) {
        if (picResult != null) {
            if (picResult.isState()) {
                uploadedCount++;
                LogUtils.logDebug("uploadPicToServe ："+"成功"+uploadedCount);
                if (uploadedCount == groupCount && uploading){
                    //全部上传成功
                    fetchAnswers();
                }else if (uploadedCount == groupCount && !uploading) {
                    //没有全部上传成功，提醒用户重新上传
                    showCancelUploadDialog();
                }

            } else {
                // Counting the failure keeps the total reachable: with 3 groups and the first
                // failing, the third callback, success or not, sees count 3 and uploading false
                // and opens the dialog.
                uploadedCount++;
                uploading = false;
                if (uploadedCount == groupCount ){
                    //没有全部上传成功，提醒用户重新上传
                    showCancelUploadDialog();
                }
                LogUtils.logDebug("uploadPicToServe 失败："+"==totalCount"+uploadedCount);

            }
        } else {
            // A null result is counted without clearing uploading, so a batch of only successes
            // and nulls still submits.
            uploadedCount++;
            LogUtils.logDebug("uploadPicToServe ："+"其他情况"+uploadedCount);
            if (uploadedCount == groupCount && uploading){
                //全部上传成功
                fetchAnswers();
            }else if (uploadedCount == groupCount && !uploading){
                //没有全部上传成功，提醒用户重新上传
                showCancelUploadDialog();
            }
        }
    }

    /**
     * 上传题目答案
     *
     * @param subjects
     */
    private void onAnswersLoaded(List<SubjectData> subjects) {
        // A null or empty list only logs, so no loading dialog or toast appears and the submit
        // button keeps its state.
        if (subjects != null && subjects.size() != 0) {
            List<SubjectAnswerResult> answerResults = AnswerHandler.buildAnswers(subjects);
            submitResult(answerResults, sendId);
            //上传学生提交作业数据
        } else {
            //没有提交数据
            LogUtils.logDebug("CourseResultActivity 暂无数据上传");
        }
    }

    private void onSchoolWorkUploaded(RespUploadResult result) {
        dismissDialog();
        if (result.getCode().equals("success")) {
            ToastUtil.showShortToastWithContext(context, result.getMsg());
            submitButton.setVisibility(View.GONE);
            // Detail screens opened afterwards from the grid receive upload true.
            upload = true;
        } else {
            ToastUtil.showShortToastWithContext(context, "成绩上传失败," + result.getMsg());
            submitButton.setVisibility(View.VISIBLE);
            LogUtils.logDebug("uploadSchoolWorkResult 失败："+result.getMsg());
        }
    }


    private void onAnswerListLoaded(List<SubjectGroupEntity> list) {
        // No groups means no pictures, so the exercises are fetched and submitted directly.
        if (list != null && list.size() != 0) {
            // 有需要上传的图片
            uploadAllGroups(list, sendId);
        } else {
            // 没有需要上传的图片
            fetchAnswers();
        }
    }

    private void loadSubjectGroups() {
        showLoading("正在加载题目数据");
        // The loading dialog shown here is closed in onGroupsLoaded.
        SubjectRepository.INSTANCE.refreshUserAnswers(sendId).observe(this, list -> {
            onGroupsLoaded(list);
        });

    }

    /**
     * 刷新分数
     */
    private void refreshScore(boolean isScore) {
        // Nothing is updated for a null or empty list, so the views keep what they showed.
        if (subjectGroups != null && subjectGroups.size() > 0) {
            float tempScore = 0;
            int right = 0;
            int toBeMarked = 0;
            // State 2 counts as right and state 4 as to be marked; uScore is summed over every
            // group whatever its state. Example: states 2, 4, 1 with uScores 5, 0, 0 give 3 total,
            // 1 right, 1 to be marked and a sum of 5.
            for (SubjectGroupEntity entity : subjectGroups) {
                if (entity.state==2) {
                    right++;
                }else if (entity.state==4){
                    toBeMarked++;
                }
                tempScore += entity.uScore;
            }

            SpannableTextView stvTotalNum = findViewById(ViewIdConstants.stvTotalNum);
            SpannableTextView stvRightNum = findViewById(ViewIdConstants.stvRightNum);
            SpannableTextView stvToMarked = findViewById(ViewIdConstants.stvToMarked);
            stvTotalNum.setSecondaryText("" + subjectGroups.size() + " 道");
            stvRightNum.setSecondaryText("" + right + " 道");
            stvToMarked.setSecondaryText("" + toBeMarked + " 道");
            stvToMarked.setVisibility(View.VISIBLE);
           // true shows the score from the arguments; false shows the local sum.
           if (isScore){
               scoreView.setSecondaryText(DurationFormatUtil.formatFloat(score));
           }else {
               scoreView.setSecondaryText(DurationFormatUtil.formatFloat(tempScore));
           }

        }
    }

    private void loadResult() {
        if (!upload) {
            // loadAnswers starts the asynchronous upload; meanwhile local answers fill the grid
            // and the score shows their sum.
            loadAnswers();
            subjectGroups = SubjectRepository.INSTANCE.getLocalAnswers(sendId);
            if (subjectGroups != null && subjectGroups.size() > 0) {
                resultAdapter.setNewData(subjectGroups);
            }
            refreshScore(false);
        } else {
            // Already uploaded: answers come from the server and the argument score is shown.
            loadSubjectGroups();
        }
    }


    /**
     * 上传所有图片答案到服务器，且需要上传的图片列表有数据
     *
     * @param list
     */
    private void uploadAllGroups(List<SubjectGroupEntity> list, String notifyId) {
        // Without network the toast is the only outcome; no dialog or submission follows.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(context, "请连接网络!");
        } else {
            uploadedCount = 0;
            uploading = true;
            for (int i = 0; i < list.size(); i++) {
                // Every request carries the list size as the total onPicUploaded waits for.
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

    /**
     * 拿到服务器存储的用户提交答案
     */
    private void fetchAnswers() {
        // Each emission of the exercise request is turned into an answer list and submitted.
        SubjectRepository.INSTANCE.requestExercises(sendId, true,subjectType)
                .observe(this, subjects -> {
                    onAnswersLoaded(subjects);
                });
    }

    /**
     * 上传成绩
     *
     * @param subjectAnswerResults
     * @param notifyId
     */
    private void submitResult(List<SubjectAnswerResult> subjectAnswerResults, String notifyId) {
        // This loading dialog is closed in onSchoolWorkUploaded.
        showLoading("正在上传成绩中...");
        SubjectRepository.INSTANCE.uploadTestResult(subjectAnswerResults, notifyId,subjectType)
                .observe(this, result -> {
                    onSchoolWorkUploaded(result);
                });
    }

    /**
     * 拿到服务器存储的用户提交答案
     */
    private void loadAnswers() {
        // Returns early when ClickThrottle reports the 500 ms interval has not passed, so fast
        // repeated taps do not start parallel batches sharing uploadedCount.
        if (!ClickThrottle.isIntervalElapsed(500)) {
            return;
        }
        SubjectRepository.INSTANCE.requestGroups(sendId)
                .observe(this, list -> {
                    onAnswerListLoaded(list);
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //作答详情
        if (!ClickThrottle.isIntervalElapsed(500)) {
            // The same 500 ms throttle keeps a double tap from opening two detail screens.
            return;
        }
        // position is the tapped grid cell and becomes the details page index; showAnswer is
        // always true, and isShowAnswer is not passed, so the details screen reads it as false.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/newsubject/exam/CourseDetailsContentActivity")
                .withBoolean("upload", upload)
                .withString("courseId", courseId)
                .withString("sendId", sendId)
                .withBoolean("showAnswer", true)
                .withInt("answerState", answerState)
                .withFloat("score",score)
                .withFloat("countScore", countScore)
                .withLong("endTime", endTime)
                .withInt("position", position)
                .withInt("subjectType",subjectType)
                .navigation();

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return SubjectLayouts.activity_course_result;
    }

    @Override
    protected void initView() {
        titleView.setText(taskName);
        // Six columns with spacing 15 set through GridSpacingItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        resultList.setLayoutManager(layoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(15);
        resultList.addItemDecoration(gridSpacingItemDecoration);
        resultAdapter = new SubjectGroupAdapter(SubjectLayouts.item_result);
        resultAdapter.setOnItemClickListener(this);
        resultList.setAdapter(resultAdapter);
        resultList.setItemAnimator(new DefaultItemAnimator());
        scoreView.setText("" + DurationFormatUtil.formatFloat(score), " 分/ " + DurationFormatUtil.formatFloat(countScore) + " 分");
        // Locally stored answers fill the grid at once, before any server call returns.
        subjectGroups = SubjectRepository.INSTANCE.getLocalAnswers(sendId);
        if (subjectGroups != null && subjectGroups.size() > 0) {
            resultAdapter.setNewData(subjectGroups);
        }
        refreshScore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are looked up here and used by initView and the upload callbacks, so initView must
        // run after this.
        resultList = findViewById(ViewIdConstants.rvResultList);
        titleView = findViewById(ViewIdConstants.tvTitle);
        scoreView = findViewById(ViewIdConstants.stvScore);
        View view = this.findViewById(ViewIdConstants.inTitle);
        view.setBackgroundColor(getResources().getColor(SubjectColors.blue_4E54E1));
        this.findViewById(ViewIdConstants.icBack).setOnClickListener(v -> {
            onBackClick(v);
        });

        submitButton = findViewById(ViewIdConstants.btnSubmit);
        // Relies on upload already parsed from the extras.
        if (upload) {
            submitButton.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            // Created once with the first message and reused; later calls only change its message.
            loadingDialog = LoadingDialog.create(context, message);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extras = getIntent().getExtras();
        // Without extras every argument field keeps its default, for example sendId stays empty.
        if (extras != null) {
            parseArguments(extras);
        }
        super.onCreate(savedInstanceState);
        // loadResult uses resultAdapter, so it must run after initView has created it.
        loadResult();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules a redraw of the window 800 ms later through titleView's message
        // queue.
        titleView.postDelayed(() -> {
                    refreshDecorView();
                }
                , 800);
    }


}
