/*
 * Shows the result of one course attempt: the score against the full mark, a six-column grid of
 * answered question groups, and the total and right counts. The groups come from local answers for
 * sendId. Counts come from repository statistics computed over those groups. Tapping a grid cell
 * opens the detail pager at that index. While upload is false, onCreate and the submit button both
 * run fetchAnswers. That requests the exercises, converts them with AnswerHandler and uploads them
 * under a loading dialog. onUploadResult then either hides the button and sets upload, or reports
 * the failure and keeps the button for another try.
 */
package com.edu.subject.ui.newsubject.jcourse;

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
import com.edu.framework.decoration.GridSpacingItemDecoration;
import com.edu.framework.support.dialog.LoadingDialog;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.subject.SubjectColors;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.adapter.SubjectGroupAdapter;
import com.edu.subject.common.data.ResultData;
import com.edu.subject.model.http.bean.RespUploadResult;
import com.edu.subject.model.repository.SubjectRepository;

import java.util.List;

/**
 * 课程作答结果页
 */
@Route(path = "/newsubject/jcourse/JCourseSubjectResultActivity")
public class JCourseSubjectResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The view fields are looked up in initData and used by initView and the callbacks.
     */
    private RecyclerView resultList;
    private TextView titleView;
    private SpannableTextView scoreView;
    private EduButton submitButton;

    /**
     * 当前作答ID
     */
    private String sendId;
    /**
     * 当前学期ID
     */
    private String semesterId;
    /**
     * Decides whether the submit button shows and whether fetchAnswers does anything. Set to true
     * after a successful upload.
     */
    private boolean upload;              // 是否已上传
    private String examName;             // 标题文本
    /**
     * score and countScore come from the extras and are shown as two parts: the score, then " 分/ "
     * followed by the full mark.
     */
    private float score;                   // 当前作答得分
    private float countScore;              // 满分
    /**
     * Local answer groups for sendId. Its size is shown as the total question count.
     */
    private List<SubjectGroupEntity> groups;
    private SubjectGroupAdapter adapter;
    /**
     * Created lazily on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    private int subjectType;

    private void exit() {
        finish();
    }

    /**
     * Takes the same path as the fetch in onCreate. It is a no-op once upload is true.
     */
    private void submitAnswers() {
        fetchAnswers();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return SubjectLayouts.activity_course_result;
    }

    @Override
    protected void initView() {
        titleView.setText(examName);
        // Six groups per grid row, spaced 15 by the decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        resultList.setLayoutManager(layoutManager);
        resultList.addItemDecoration(new GridSpacingItemDecoration(15));
        adapter = new SubjectGroupAdapter(SubjectLayouts.item_result);
        adapter.setOnItemClickListener(this);
        resultList.setAdapter(adapter);
        resultList.setItemAnimator(new DefaultItemAnimator());

        scoreView.setText(
                "" + DurationFormatUtil.formatFloat(score),
                " 分/ " + DurationFormatUtil.formatFloat(countScore) + " 分");
        // Statistics are requested only for a non-empty list, so showResultCounts always sees
        // non-null groups.
        groups = SubjectRepository.INSTANCE.getLocalAnswers(sendId);
        if (groups != null && groups.size() > 0) {
            adapter.setNewData(groups);
            loadResultData();
        }
    }

    private void readArguments(Bundle bundle) {
        // Missing extras fall back to Bundle defaults: null strings, 0f floats, false and 0.
        sendId = bundle.getString("sendId");
        semesterId = bundle.getString("semesterId");
        upload = bundle.getBoolean("upload");
        examName = bundle.getString("examName");
        score = bundle.getFloat("score");
        countScore = bundle.getFloat("countScore");
        subjectType = bundle.getInt("subjectType");
    }

    private void onBackClick(View view) {
        exit();
    }

    private void onSubmitClick(View view) {
        submitAnswers();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        resultList = findViewById(ViewIdConstants.rvResultList);
        titleView = findViewById(ViewIdConstants.tvTitle);
        scoreView = findViewById(ViewIdConstants.stvScore);
        // This local variable is the title bar container, not the title text field of the same
        // name. Only its background is set.
        View titleView = findViewById(ViewIdConstants.inTitle);
        titleView.setBackgroundColor(getResources().getColor(SubjectColors.blue_4E54E1));
        findViewById(ViewIdConstants.icBack).setOnClickListener(this::onBackClick);
        submitButton = findViewById(ViewIdConstants.btnSubmit);
        // An attempt that is already uploaded hides the button. The listener is still attached.
        if (upload) {
            submitButton.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    public void showLoading(String message) {
        // The dialog is built once with the first message. Later calls only replace the message
        // before showing it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, message);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissDialog() {
        // Skips dismiss when no dialog was ever created or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, as Android requires them before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        Bundle bundle = getIntent().getExtras();
        // Arguments are read before super.onCreate, so fields such as upload and examName are
        // already set for the setup that follows.
        if (bundle != null) {
            readArguments(bundle);
        }
        super.onCreate(savedInstanceState);
        // Starts the automatic upload as soon as the page opens. fetchAnswers does nothing if the
        // attempt is already uploaded.
        fetchAnswers();
    }

    private void refreshView() {
        getWindow().getDecorView().invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on the title text view to redraw the window 800 ms after each resume.
        titleView.postDelayed(this::refreshView, 800);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // isResult true makes the detail page load questions directly. The grid position becomes
        // the detail pager's start page.
        String courseSubjectDetailAction = "/newsubject/jcourse/JCourseSubjectDetailsContentActivity";
        ARouter.getInstance()
                .build(courseSubjectDetailAction)
                .withBoolean("upload", upload)
                .withString("sendId", sendId)
                .withString("courseId", semesterId)
                .withBoolean("showAnswer", true)
                .withInt("position", position)
                .withBoolean("isResult", true)
                .withInt("subjectType", subjectType)
                .navigation();
    }


    /**
     * 显示总题数与答对题数
     *
     * @param report
     */
    private void showResultCounts(ResultData report) {
        int totalNum = groups.size();
        SpannableTextView stvTotalNum = findViewById(ViewIdConstants.stvTotalNum);
        SpannableTextView stvRightNum = findViewById(ViewIdConstants.stvRightNum);
        stvTotalNum.setSecondaryText(groups.size() + " 道");
        stvRightNum.setSecondaryText(report.getRightNum() + " 道");
    }

    private void onAnswersFetched(List answers) {
        // Null or empty means there are no answers to upload. The method logs and returns, and no
        // loading dialog is shown.
        if (answers == null || answers.size() == 0) {
            LogUtils.logDebug("CourseResultActivity 暂无数据上传");
            return;
        }
        // AnswerHandler turns the fetched exercises into the SubjectAnswerResult list the upload
        // call takes.
        uploadAnswers(AnswerHandler.buildAnswers(answers));
    }

    private void onUploadResult(RespUploadResult result) {
        // The loading dialog from uploadAnswers is closed before either outcome is handled.
        dismissDialog();
        // Only the exact code "success" counts as uploaded. Any other code shows the server
        // message and leaves the button visible for a retry.
        if (result.getCode().equals("success")) {
            ToastUtil.showShortToastWithContext(context, result.getMsg());
            submitButton.setVisibility(View.GONE);
            // Setting upload makes any later fetchAnswers call a no-op.
            upload = true;
        } else {
            ToastUtil.showShortToastWithContext(context, "成绩上传失败," + result.getMsg());
            submitButton.setVisibility(View.VISIBLE);
            LogUtils.logDebug("uploadSchoolWorkResult 失败：" + result.getMsg());
        }
    }

    /**
     * 加载答案统计
     */
    private void loadResultData() {
        SubjectRepository.INSTANCE.getSubjectStatistics(groups)
                .observe(this, this::showResultCounts);
    }


    /**
     * 未上传时请求获取答案
     */
    private void fetchAnswers() {
        // The guard stops a second upload of an attempt that is already uploaded.
        if (!upload) {
            SubjectRepository.INSTANCE.requestExercises(sendId, true, subjectType)
                    .observe(this, this::onAnswersFetched);
        }
    }

    /**
     * 上传回答
     */
    private void uploadAnswers(List<SubjectAnswerResult> answers) {
        // The dialog stays up until onUploadResult dismisses it.
        showLoading("正在上传成绩中...");

        SubjectRepository.INSTANCE.uploadAnswerResults(answers, sendId, semesterId)
                .observe(this, this::onUploadResult);
    }

}
