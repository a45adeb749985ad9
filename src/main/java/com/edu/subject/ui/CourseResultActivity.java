/*
 * Shows the score and a grid of question groups for one assignment, and uploads the student's
 * answers when they are not on the server yet. Extras are read before super.onCreate, views are
 * bound in initData and wired in initView, and loadData then either starts the upload chain or
 * loads groups from the repository. The upload chain goes requestGroups, uploadPics with one
 * uploadPic per group, onPicUploaded counting replies, fetchAnswerResults, uploadResults,
 * submitAnswers and finally onResultUploaded, each step driven by a LiveData observer tied to this
 * activity. uploadedCount and uploadSuccess are shared across the per-picture callbacks, so only
 * the last reply of a batch decides the next step.
 */
package com.edu.subject.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.subject.answer.AnswerHandler;
import com.edu.framework.base.BaseActivity;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.db.entity.subject.SubjectResultEntity;
import com.edu.framework.decoration.GridSpacingItemDecoration;
import com.edu.framework.support.dialog.LoadingDialog;
import com.edu.framework.util.ClickThrottle;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.subject.R;
import com.edu.subject.adapter.SubjectGroupAdapter;
import com.edu.subject.common.data.ResultUploadPicData;
import com.edu.subject.local.SubjectLocalSource;
import com.edu.subject.model.http.bean.RespUploadResult;
import com.edu.subject.model.repository.SubjectRepository;
import com.edu.subject.dialog.SubmitCheckDialog;

import java.util.List;

/**
 * 成绩 展示页面，点击item展示答题卡。
 */
@Route(path = "/subject/CourseResultActivity")
public class CourseResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView resultList;
    private SubjectGroupAdapter resultAdapter;
    private TextView titleView;
    private SpannableTextView scoreView;
    private EduButton submitButton;

    private LoadingDialog loadingDialog;
    private SubmitCheckDialog uploadDialog;

    /**
     * Key used to delete the local answers after a successful upload, and passed on to the
     * answer-card screen.
     */
    private String serverId;
    private String courseId;
    /**
     * Assignment key for every repository call; it is overwritten from the extras, so it becomes
     * null if the "sendId" extra is absent.
     */
    private String sendId = "";

    /**
     * True once answers are on the server. It hides the submit button, makes loadData load groups
     * from the repository, and is passed to loadScoreResult and to the answer-card screen.
     */
    private boolean uploaded = false;
    /**
     * Cleared by any failed picture reply in the current batch; uploadPics resets it to true
     * before each batch.
     */
    private boolean uploadSuccess = false;

    private List<SubjectGroupEntity> groupList;
    /**
     * Number of picture replies received in the current batch. uploadPics resets it to zero and
     * onPicUploaded compares it with the batch size.
     */
    private int uploadedCount;

    private long endTime;

    private int answerState;
    //作业类型
    private int taskType;
    private String taskName;
    private float score;
    private float countScore;
    /**
     * When true the score is fetched from the repository; otherwise the passed score and
     * countScore are shown and stored locally.
     */
    private boolean updateScore;

    /**
     * The dialog is built once and reused. Confirming goes on to the answer upload even though
     * some pictures failed, and cancelling only shows a toast.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new SubmitCheckDialog(context);
            uploadDialog.setListener(new SubmitCheckDialog.SubmitCheckListener() {

                @Override
                public void onConfirm() {
                    fetchAnswerResults();
                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToastWithContext(context, "取消上传成绩");
                }
            });
        }
        // The isShowing check keeps a second call from showing a dialog that is already on screen.
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    private void readArguments(Bundle bundle) {
        sendId = bundle.getString("sendId");
        courseId = bundle.getString("courseId");
        serverId = bundle.getString("serverId");
        uploaded = bundle.getBoolean("upload");
        endTime = bundle.getLong("endTime");
        answerState = bundle.getInt("answerState");
        taskType = bundle.getInt("taskType");
        score = bundle.getFloat("score");
        countScore = bundle.getFloat("countScore");
        taskName = bundle.getString("taskName");
        updateScore = bundle.getBoolean("updateScore");
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        requestGroups();
    }

    private void refreshDecor() {
        View decor = getWindow().getDecorView();
        decor.invalidate();
    }

    /**
     * Replaces the grid with the loaded groups. An empty or null list leaves the adapter as it
     * was, but the loading dialog is still closed.
     */
    private void onGroupsLoaded(List list) {
        dismissDialog();
        groupList = list;
        if (groupList != null && groupList.size() > 0) {
            resultAdapter.setNewData(groupList);
            updateCountViews();
        }
    }

    private void showScore(SubjectResultEntity resultEntity) {
        if (resultEntity != null) {
            scoreView.setText(DurationFormatUtil.formatFloat(resultEntity.score) + "",
                    " 分/ " + DurationFormatUtil.formatFloat(resultEntity.countScore) + " 分");
        }
    }

    /**
     * Called once per picture reply. Every reply, whether successful, failed or null, increments
     * uploadedCount. A failed reply clears uploadSuccess, while a null reply leaves it alone. A
     * decision is taken only when the count reaches total: if all replies were good it continues
     * to fetchAnswerResults, otherwise it shows the confirm dialog. Example with total 3 and
     * replies ok, fail, ok: the counts are 1, 2 and 3, uploadSuccess is false after the second
     * reply, so the third reply opens the dialog.
     */
    private void onPicUploaded(int total, ResultUploadPicData data) {
        if (data != null) {
            if (data.isState()) {
                uploadedCount++;
                LogUtils.logDebug("uploadPicToServe ：成功" + uploadedCount);
                if (uploadedCount == total && uploadSuccess) {
                    fetchAnswerResults();
                } else if (uploadedCount == total && !uploadSuccess) {
                    showUploadDialog();
                }
            } else {
                uploadedCount++;
                uploadSuccess = false;
                if (uploadedCount == total) {
                    showUploadDialog();
                }
                LogUtils.logDebug("uploadPicToServe 失败：" + "==totalCount" + uploadedCount);
            }
        } else {
            uploadedCount++;
            LogUtils.logDebug("uploadPicToServe ：其他情况" + uploadedCount);
            if (uploadedCount == total && uploadSuccess) {
                fetchAnswerResults();
            } else if (uploadedCount == total && !uploadSuccess) {
                showUploadDialog();
            }
        }
    }

    /**
     * Converts the fetched exercises into upload results through AnswerHandler and submits them.
     * An empty list only logs, and no request is made.
     */
    private void uploadResults(List list) {
        if (list == null || list.size() == 0) {
            LogUtils.logDebug("CourseResultActivity 暂无数据上传");
        } else {
            List<SubjectAnswerResult> results = AnswerHandler.buildAnswers(list);
            submitAnswers(results, sendId);
        }
    }

    /**
     * On the "success" code, the local answers keyed by serverId are deleted and the submit button
     * is hidden, so the same answers are not sent again. Any other code keeps the button visible
     * so the user can retry.
     */
    private void onResultUploaded(RespUploadResult respUploadResult) {
        dismissDialog();
        if (respUploadResult.getCode().equals("success")) {
            ToastUtil.showShortToastWithContext(context, respUploadResult.getMsg());
            SubjectRepository.INSTANCE.deleteAnswers(serverId);
            submitButton.setVisibility(View.GONE);
            uploaded = true;
        } else {
            ToastUtil.showShortToastWithContext(context, "成绩上传失败," + respUploadResult.getMsg());
            submitButton.setVisibility(View.VISIBLE);
            LogUtils.logDebug("uploadSchoolWorkResult 失败：" + respUploadResult.getMsg());
        }
    }

    /**
     * With no groups there are no pictures to send, so the chain skips straight to fetching and
     * uploading the answers.
     */
    private void onAnswerGroupsFetched(List list) {
        if (list == null || list.size() == 0) {
            fetchAnswerResults();
        } else {
            uploadPics(list, sendId);
        }
    }

    private void loadSubjectGroups() {
        showLoading("正在加载题目数据");
        SubjectRepository.INSTANCE.requestGroups(sendId).observe(this, list -> {
            onGroupsLoaded(list);
        });
    }

    private void loadScore() {
        SubjectRepository.INSTANCE.loadScoreResult(sendId, taskType, uploaded).observe(this, resultEntity -> {
            showScore(resultEntity);
        });
    }

    /**
     * Counts groups with state 2 as correct and state 4 as waiting for marking; other states only
     * add to the total. Example: states 2, 4, 1, 2 show 4 in total, 2 correct and 1 to mark.
     */
    private void updateCountViews() {
        if (groupList != null && groupList.size() > 0) {
            int correct = 0;
            int toMarked = 0;
            for (SubjectGroupEntity group : groupList) {
                if (group.state == 2) {
                    correct++;
                } else if (group.state == 4) {
                    toMarked++;
                }
            }
            SpannableTextView stvTotalNum = findViewById(R.id.stvTotalNum);
            SpannableTextView stvRightNum = findViewById(R.id.stvRightNum);
            SpannableTextView stvToMarked = findViewById(R.id.stvToMarked);
            stvTotalNum.setSecondaryText(groupList.size() + " 道");
            stvRightNum.setSecondaryText(correct + " 道");
            stvToMarked.setSecondaryText(toMarked + " 道");
            stvToMarked.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before upload, the upload chain starts at once while locally stored answers fill the grid.
     * After upload, groups are loaded from the repository behind a loading dialog.
     */
    private void loadData() {
        if (!uploaded) {
            requestGroups();
            groupList = SubjectRepository.INSTANCE.getLocalAnswers(sendId);
            if (groupList != null && groupList.size() > 0) {
                resultAdapter.setNewData(groupList);
            }
            // Called even when groupList is empty, in which case it changes nothing.
            updateCountViews();
        } else {
            loadSubjectGroups();
        }
    }

    /**
     * Without a network nothing is sent and the batch counters are left untouched. Otherwise the
     * counters are reset before any upload starts, because the replies arrive asynchronously and
     * all of them feed the same counter.
     */
    private void uploadPics(List<SubjectGroupEntity> groups, String sendId) {
        boolean netAvailable = NetworkUtil.isNetworkAvailable();
        if (!netAvailable) {
            ToastUtil.showShortToastWithContext(context, "请连接网络!");
            return;
        }
        uploadedCount = 0;
        uploadSuccess = true;
        for (int i = 0; i < groups.size(); i++) {
            uploadPic(groups.size(), groups.get(i), sendId);
        }
    }

    private void uploadPic(int total, SubjectGroupEntity entity, String sendId) {
        SubjectRepository.INSTANCE.uploadPicAnswers(entity, sendId).observe(this, data -> {
            onPicUploaded(total, data);
        });
    }

    /**
     * Loads the exercises for sendId and hands them to uploadResults, which builds the answer
     * payload and submits it.
     */
    private void fetchAnswerResults() {
        SubjectRepository.INSTANCE.requestExercises(sendId, true, 0).observe(this, list -> {
            uploadResults(list);
        });
    }

    private void submitAnswers(List<SubjectAnswerResult> results, String sendId) {
        showLoading("正在上传成绩中...");
        SubjectRepository.INSTANCE.uploadStudentAnswers(results, sendId).observe(this, result -> {
            onResultUploaded(result);
        });
    }

    /**
     * Entry point of the upload chain, used by both the submit button and loadData. It returns
     * without doing anything when the 500 ms throttle check fails, so a quick repeat tap does not
     * start a second batch.
     */
    private void requestGroups() {
        if (!ClickThrottle.isIntervalElapsed(500)) {
            return;
        }
        SubjectRepository.INSTANCE.requestGroups(sendId).observe(this, subjectGroupEntities -> {
            onAnswerGroupsFetched(subjectGroupEntities);
        });
    }

    /**
     * Opens the answer-card screen with showAnswer set. It passes the tapped adapter position
     * along with the assignment's keys, state and scores.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickThrottle.isIntervalElapsed(500)) {
            return;
        }
        ARouter.getInstance().build("/subject/SubjectCourseResultActivity")
                .withBoolean("upload", uploaded)
                .withString("serverId", serverId)
                .withString("courseId", courseId)
                .withString("sendId", sendId)
                .withBoolean("showAnswer", true)
                .withInt("taskType", taskType)
                .withInt("answerState", answerState)
                .withFloat("score", score)
                .withFloat("countScore", countScore)
                .withLong("endTime", endTime)
                .withInt("position", position).navigation();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_course_result;
    }

    @Override
    protected void initView() {
        titleView.setText(taskName);
        // Six columns per row, with 15 passed as the spacing to the item decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        resultList.setLayoutManager(gridLayoutManager);
        resultList.addItemDecoration(new GridSpacingItemDecoration(15));
        resultAdapter = new SubjectGroupAdapter(R.layout.item_result);
        resultAdapter.setOnItemClickListener(this);
        resultList.setAdapter(resultAdapter);
        resultList.setItemAnimator(new DefaultItemAnimator());
        if (updateScore) {
            loadScore();
        } else {
            scoreView.setText(DurationFormatUtil.formatFloat(score) + "",
                    " 分/ " + DurationFormatUtil.formatFloat(countScore) + " 分");
            groupList = SubjectRepository.INSTANCE.getLocalAnswers(sendId);
            if (groupList != null && groupList.size() > 0) {
                resultAdapter.setNewData(groupList);
            }
            // Stores the passed scores locally under sendId.
            SubjectLocalSource.getInstance().insertSubjectResult(countScore, score, sendId);
            updateCountViews();
        }
    }

    /**
     * Binds the views that initView uses afterwards. The submit button is hidden from the start
     * when answers were already uploaded.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        resultList = findViewById(R.id.rvResultList);
        titleView = findViewById(R.id.tvTitle);
        scoreView = findViewById(R.id.stvScore);
        findViewById(R.id.inTitle).setBackgroundColor(getResources().getColor(R.color.blue_4E54E1));
        findViewById(R.id.icBack).setOnClickListener(view -> {
            onBackClicked(view);
        });
        submitButton = findViewById(R.id.btnSubmit);
        if (uploaded) {
            submitButton.setVisibility(View.GONE);
        }

        submitButton.setOnClickListener(view -> {
            onSubmitClicked(view);
        });
    }

    /**
     * Closes only the loading dialog; the upload confirm dialog is left as it is.
     */
    public void dismissDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once with the first message, and later calls only replace the message
     * text.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, msg);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The window flags and the extras are handled before super.onCreate, so fields such as
     * uploaded, taskName and updateScore are set before the views are bound and initialized.
     * loadData comes last because it uses the adapter built in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            readArguments(bundle);
        }
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Invalidates the window's decor view 800 ms after each resume so that it is redrawn.
        titleView.postDelayed(() -> refreshDecor(), 800);
    }

}
