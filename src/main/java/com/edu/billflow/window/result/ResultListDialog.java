/*
 * Shows the team result as a list of per-role score rows, plus a header with the team score out of
 * the sum of role maxima, the time used and the flow count. loadScores turns the entity's role
 * scores into RoleScoreResultData rows and sums the maxima. initViews, which must run after it,
 * hands those rows to a ScoreAdapter and writes the header. The dialog cannot be cancelled; its
 * exit button dismisses it and finishes the host Activity.
 */
package com.edu.billflow.window.result;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.billflow.BillFlowDrawables;
import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.adapter.ScoreAdapter;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.provider.servlet.task.TaskRole;
import com.edu.billflow.view.BaseDialog;
import com.edu.framework.netty.pub.entity.flow.RoleScoreData;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ResultListDialog extends BaseDialog {
    //角色分数列表
    private List<RoleScoreResultData> roleScores;
    //角色分数展示
    private RecyclerView scoresView;

    //总分数
    private TextView groupScoreText;
    //用时
    private TextView usedTimeText;

    //流程完成次数
    private TextView flowCountText;


    //总分（各角色满分之和）
    private int totalScore;
    private TaskResultEntity taskResult;


    public ResultListDialog(Context context,TaskResultEntity taskResult) {
        super(context);
        this.taskResult = taskResult;
        setContentView(BillFlowLayouts.window_bill_flow_result2);
        // loadScores must run before initViews, because the adapter is built on roleScores and the
        // header reads totalScore.
        loadScores();
        initViews();
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        scoresView = findViewById(BillFlowViewIds.rvScores);
        //垂直排列
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        scoresView.setLayoutManager(manager);
        //分割线
        scoresView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        //角色得分展示Adapter
        BaseQuickAdapter<RoleScoreResultData, BaseViewHolder> adapter = new ScoreAdapter(BillFlowLayouts.layout_task_result_score_item,roleScores);
        adapter.openLoadAnimation(2);
        scoresView.setAdapter(adapter);

        View btnExit = findViewById(BillFlowViewIds.btnExit);
        btnExit.setOnClickListener(this::onExitClicked);

        groupScoreText = findViewById(BillFlowViewIds.tvGroupScore);
        usedTimeText = findViewById(BillFlowViewIds.tvUsedTime);
        //流程完成次数
        flowCountText = findViewById(BillFlowViewIds.tvFlowCount);

        // With a null result the header keeps its layout text and the list stays empty.
        if(taskResult != null){
            //设置团队总分
            groupScoreText.setText(taskResult.getTotalScore()+"分/"+totalScore+"分");
            usedTimeText.setText(""+taskResult.getUsedTime());
            flowCountText.setText(taskResult.getFlowCount() + "次");
        }
    }

    private void loadScores() {
        roleScores = new ArrayList<>();
        if(taskResult != null) {
            List<RoleScoreData> scores = taskResult.getScoreList();
            // The entity's own list is sorted in place, ascending by role id, so the rows follow
            // role order.
            if (scores != null) {
                roleScores.clear();
                //使用list根据roleid升序排列
                Collections.sort(scores, new RoleScoreComparator());

                for (RoleScoreData roleScore : scores) {
                    int roleId = roleScore.getRoleId();
                    // RoleManager must know every role id in the list, since its name, person and
                    // maximum are read without a null check.
                    TaskRole role = RoleManager.getRole(roleId);

                    // Role ids 1 to 3 get their own images; any other id uses the fourth image.
                    RoleScoreResultData data = new RoleScoreResultData();
                    //头像ID
                    if(roleId == 1){
                        data.setImageResId(BillFlowDrawables.img_role_one);
                    }else if(roleId == 2){
                        data.setImageResId(BillFlowDrawables.img_role_two);
                    }else if(roleId == 3){
                        data.setImageResId(BillFlowDrawables.img_role_three);
                    }else{
                        data.setImageResId(BillFlowDrawables.img_role_four);
                    }
                    //用户得分
                    data.setuScore(String.valueOf(roleScore.getScore()));
                    //用户信息
                    data.setRoleInfo(role.getRoleName() + "(" + role.getPersonName() + ")");
                    //总分数
                    data.setScore("/" + role.getScore());
                    //分数进度
                    data.setScoreProgress((int) (roleScore.getScore() / role.getScore() * 100f));
                    // Each row holds the earned score, the maximum as "/max" (for example "/25"),
                    // and a progress value computed as earned divided by maximum, times 100,
                    // truncated to int.
                    roleScores.add(data);
                    //总成绩
                    totalScore += role.getScore();
                }
            }
        }
    }

    /**
     * The context inherited from BaseDialog must be an Activity for this cast to succeed.
     */
    private void onExitClicked(View view) {
        dismiss();
        ((Activity) context).finish();
    }

    //定义RoleScore比较器
    class RoleScoreComparator implements Comparator<RoleScoreData>{

        /**
         * Orders rows by ascending role id.
         */
        @Override
        public int compare(RoleScoreData o1, RoleScoreData o2) {
            return o1.getRoleId()>o2.getRoleId()?1:-1;
        }
    }
}
