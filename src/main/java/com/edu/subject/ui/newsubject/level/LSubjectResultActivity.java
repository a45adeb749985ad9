/*
 * Result page for review practice (subjectType 3) or answers inside a level (subjectType 9). It
 * shows the score, a grid of question groups, and the total and right counts. Groups are loaded by
 * a different repository call for each type. The statistics callback fills the counts and replaces
 * the score with the report's own score. For levels, it can also open LevelResultDialog. The
 * submit button becomes a redo button: confirming ResetDialog checks the answer record through the
 * repository. On success it reopens the content screen, for a fresh practice or for a chosen
 * level. LevelResultDialog calls back into onNext, which picks the level to reset. Leaving a type
 * 9 page returns to the level screen.
 */
package com.edu.subject.ui.newsubject.level;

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
import com.edu.framework.base.BaseActivity;
import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.decoration.GridSpacingItemDecoration;
import com.edu.framework.support.dialog.LoadingDialog;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.subject.SubjectColors;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.adapter.SubjectGroupAdapter;
import com.edu.subject.common.data.ResultData;
import com.edu.subject.local.SubjectLocalSource;
import com.edu.subject.model.repository.SubjectRepository;
import com.edu.subject.dialog.LevelResultDialog;
import com.edu.subject.dialog.ResetDialog;

import java.io.Serializable;
import java.util.List;

/**
 * This route string is the one used to open level and review results.
 */
@Route(path = "/newsubject/level/SubjectResultActivity")
public class LSubjectResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, LevelResultDialog.LevelResultListener {

    private RecyclerView resultList;
    private TextView titleView;
    private SpannableTextView scoreView;
    private EduButton submitButton;

    private String sendId;               // 当前作答ID
    private String courseId;             // 课程ID
    /**
     * Forced to true in initData for types 3 and 9, and passed on to the detail page.
     */
    private boolean upload;              // 是否已上传
    private String taskName;             // 标题文本
    private float score;                   // 当前作答得分
    private float countScore;              // 满分
    private List<SubjectGroupEntity> groups;
    private SubjectGroupAdapter adapter;
    private LoadingDialog loadingDialog;

    private int subjectType;

    /**
     * Index into levelDataList of the level just answered. onNext compares the dialog's choice
     * against it.
     */
    private int nodePosition;  //当前关卡位置
    /**
     * Taken from the "mLevelDataList" extra and passed on as is to the next content screen. Its
     * size is shown by the level dialog.
     */
    private List<SubjectLevelData> levelDataList; //阶段关卡题目集

    private LevelResultDialog levelDialog;
    /**
     * Together with type 9 and a non-empty group list, this decides whether the level result
     * dialog opens after the statistics load.
     */
    private boolean showLevelDialog;

    private void exitPage() {
        // Level answers return to the level list before this page closes. Other types just finish.
        if (9 == subjectType) { //如果是关卡内作答，直接跳到关卡界面
            ARouter.getInstance()
                    .build("/review/SubjectLevelActivity")
                    .navigation();
        }
        finish();
    }

    private void onResetClick() {
        showConfirmDialog();
    }

    private void readArguments(Bundle bundle) {
        sendId = bundle.getString("sendId");
        courseId = bundle.getString("courseId");
        upload = bundle.getBoolean("upload");
        taskName = bundle.getString("taskName");
        score = bundle.getFloat("score");
        countScore = bundle.getFloat("countScore");
        boolean updateScore = bundle.getBoolean("updateScore");
        subjectType = bundle.getInt("subjectType");
        nodePosition = bundle.getInt("nodePosition");
        // The cast trusts that the caller put a list of SubjectLevelData under this key.
        levelDataList = (List<SubjectLevelData>) bundle.getSerializable("mLevelDataList");
        showLevelDialog = bundle.getBoolean("showLevelDialog");
    }

    /**
     * Opens the level content screen as type 9. The course id comes from ReviewCache rather than
     * this page's courseId. finish removes this result page so Back does not return to it.
     */
    private void startContentActivity(String sendId, int nodePosition, String taskName) {
        ARouter.getInstance()
                .build("/newsubject/SubjectContentActivity")
                .withString("taskName", taskName)
                .withString("sendId", sendId)
                .withString("courseId", ReviewCache.getInstance().getCourseId())
                .withInt("nodePosition", nodePosition)
                .withSerializable("mLevelDataList", (Serializable) levelDataList)
                .withInt("subjectType", 9)
                .navigation();
        finish();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return SubjectLayouts.activity_course_result;
    }

    @Override
    protected void initView() {
        titleView.setText(taskName);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        resultList.setLayoutManager(layoutManager);
        resultList.addItemDecoration(new GridSpacingItemDecoration(15));
        adapter = new SubjectGroupAdapter(SubjectLayouts.item_result);
        adapter.setOnItemClickListener(this);
        resultList.setAdapter(adapter);
        resultList.setItemAnimator(new DefaultItemAnimator());

        // Shows the score from the arguments. It is replaced once statistics arrive in
        // showResultCounts.
        scoreView.setText(
                "" + DurationFormatUtil.formatFloat(score),
                " 分/ " + DurationFormatUtil.formatFloat(countScore) + " 分");

        // Only types 3 and 9 load groups. Any other type leaves groups null, so the grid stays
        // empty and no statistics are requested.
        if (3 == subjectType) {
            groups = SubjectRepository.INSTANCE.getAnswerGroups(sendId);
        } else if (9 == subjectType) {
            groups = SubjectRepository.INSTANCE.getLocalGroupList(sendId);
        }

        if (groups != null && groups.size() > 0) {
            adapter.setNewData(groups);
            loadResultData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        resultList = findViewById(ViewIdConstants.rvResultList);
        titleView = findViewById(ViewIdConstants.tvTitle);
        scoreView = findViewById(ViewIdConstants.stvScore);
        View titleView = findViewById(ViewIdConstants.inTitle);
        titleView.setBackgroundColor(getResources().getColor(SubjectColors.blue_4E54E1));
        findViewById(ViewIdConstants.icBack).setOnClickListener(this::onBackClick);
        submitButton = findViewById(ViewIdConstants.btnSubmit);
        // Both known types mark the attempt as uploaded and turn the button into a visible redo
        // button. Other types keep the layout's default button.
        if (subjectType == 3) {
            upload = true;
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("重新作答");
        } else if (subjectType == 9) {
            upload = true;
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("重新作答");
        }
        // The button starts the reset flow, not an upload, for every type.
        submitButton.setOnClickListener(this::onResetButtonClick);
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void onResetButtonClick(View view) {
        onResetClick();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, message);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }


    private void refreshView() {
        getWindow().getDecorView().invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            readArguments(bundle);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleView.postDelayed(this::refreshView, 800);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        /*判断是否有关卡数据 */
        boolean judect = true; /*关卡作答时查询本地是否有该关卡数据 */
        if (9 == subjectType) {
            judect = SubjectLocalSource.getInstance().isSubjectLevelExist(sendId);
        }
        ARouter.getInstance().build("/newsubject/level/SubjectDetailsContentActivity")
                .withBoolean("upload", upload)
                .withString("sendId", sendId)
                .withString("courseId", courseId)
                .withBoolean("showAnswer", !judect)
                .withInt("position", position)
                .withInt("subjectType", subjectType)
                .navigation();
        // Level answers close this page. The detail page's exit for mode 9 then routes back to the
        // level screen.
        if (9 == subjectType) {
            finish();
        }
    }

    /**
     * success is the result of hasSubjectAnswer for sendId. On true, the new-subject flag is
     * cleared and practice restarts as type 3, closing this page. On false, only a toast appears.
     */
    private void onResetDone(Boolean success) {
        dismissDialog();
        if (success) {
            SignInCache.getInstance().setNewSubject(sendId, false);
            ARouter.getInstance()
                    .build("/newsubject/SubjectContentActivity")
                    .withString("taskName", taskName)
                    .withString("sendId", sendId)
                    .withString("courseId", courseId)
                    .withInt("subjectType", 3)
                    .navigation();
            finish();
        } else {
            ToastUtil.showShortToastWithContext(context, "重置失败");
        }
    }

    private void onResetLevelDone(String nextLevelId, int nodePosition, String nodename, Boolean success) {
        dismissDialog();
        if (success) {
            // Cached data for the level about to be retaken is cleared before its content screen
            // opens.
            SubjectLocalSource.getInstance().clearSubjectLevel(nextLevelId);//清除缓存的关卡数据
            startContentActivity(nextLevelId,
                    nodePosition,
                    nodename
            );

        } else {
            ToastUtil.showShortToastWithContext(context, "重置失败");
        }
    }


    /**
     * 显示总题数、答对题数与得分
     *
     * @param report
     */
    private void showResultCounts(ResultData report) {
        int totalNum = groups.size();
        SpannableTextView stvTotalNum = findViewById(ViewIdConstants.stvTotalNum);
        SpannableTextView stvRightNum = findViewById(ViewIdConstants.stvRightNum);
        stvTotalNum.setSecondaryText(groups.size() + " 道");
        stvRightNum.setSecondaryText(report.getRightNum() + " 道");
        // The level dialog needs at least one group, a level answer and the showLevelDialog flag.
        if (totalNum > 0 && 9 == subjectType && showLevelDialog) {
            //弹出关卡结果对话框
            showLevelDialog(totalNum, report.getRightNum(), report.getWrongNum());
        }
        // The report's uscore overwrites the argument score set in initView. The full mark still
        // comes from the arguments.
        scoreView.setText("" + DurationFormatUtil.formatFloat(report.getUscore()),
                " 分/ " + DurationFormatUtil.formatFloat(countScore) + " 分");
    }

    @Override
    public void onNext(int nodePosition, boolean showLevelScore) {
        // Example: if nodePosition is 2 and the dialog returns 3, level 3 is reset with its own id
        // and name. If it returns 2 or less, the current sendId is reset with this page's position
        // and taskName.
        if (nodePosition > this.nodePosition) {//选择了后面的关卡则重置该关卡，否则重置当前关卡
            resetLevelData(levelDataList.get(nodePosition).getLevelId(),
                    nodePosition,
                    levelDataList.get(nodePosition).getLevelName());
        } else {
            resetLevelData(sendId,
                    this.nodePosition,
                    taskName);
        }
    }


    /**
     * 重置数据对话框
     */
    private ResetDialog confirmDialog;

    private void showConfirmDialog() {
        // The dialog and its listener are created once. onConfirm reads subjectType and the other
        // fields when it fires.
        if (null == confirmDialog) {
            confirmDialog = new ResetDialog(context);
            confirmDialog.setListener(new ResetDialog.ResetListener() {
                @Override
                public void onConfirm() {
                    // Type 3 resets practice answers and type 9 resets the current level. Other
                    // types do nothing on confirm.
                    if (subjectType == 3) {
                        resetSubjectData();
                    } else if (subjectType == 9) {
                        resetLevelData(sendId, nodePosition, taskName);
                    }

                }
            });
        }
        // Prevents showing the same dialog twice.
        if (!confirmDialog.isShowing())
            confirmDialog.show();
    }

    /**
     * 重置作答数据
     */
    private void resetSubjectData() {
        // The loading dialog stays until onResetDone dismisses it.
        showLoading("正在重置数据...");
        SubjectRepository.INSTANCE.hasSubjectAnswer(sendId)
                .observe(this, this::onResetDone);
    }

    /**
     * 重置关卡数据
     */
    private void resetLevelData(String nextSendId, int nodePosition, String nodeName) {
        showLoading("正在重置数据...");
        // The lambda captures the target id, position and name, so onResetLevelDone receives them
        // along with the result.
        SubjectRepository.INSTANCE.hasAnswerRecord(nextSendId)
                .observe(this, res -> onResetLevelDone(nextSendId,
                        nodePosition,
                        nodeName,
                        res));
    }

    private void loadResultData() {
        SubjectRepository.INSTANCE.getSubjectStatistics(groups)
                .observe(this, this::showResultCounts);
    }


    private void showLevelDialog(int totalNum, int rightNum, int wrongNum) {
        // The dialog is built once and reused. levelDataList must be non-null here because its
        // size is passed to setData. The listener routes the dialog's choice to onNext.
        if (this.levelDialog == null) this.levelDialog = new LevelResultDialog(context);
        if (!this.levelDialog.isShowing()) {
            this.levelDialog.setData(totalNum, rightNum, wrongNum, sendId, nodePosition, levelDataList.size(), score, countScore);
            this.levelDialog.setListener(this);
            this.levelDialog.show();
        }
    }
}
