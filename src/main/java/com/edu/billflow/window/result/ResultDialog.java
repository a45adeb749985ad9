/*
 * Shows the end-of-task result for four fixed roles: each role's name, person and score, plus the
 * total score, the time used and the flow count. The constructor inflates the layout, looks up the
 * views and fills them from the TaskResultEntity once; nothing updates them later. The dialog
 * cannot be cancelled, so the exit button, which also finishes the host Activity, is the only way
 * out.
 */
package com.edu.billflow.window.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.view.BaseDialog;
import com.edu.framework.netty.pub.entity.flow.RoleScoreData;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;

public class ResultDialog extends BaseDialog {

    //总得分
    private TextView scoreText;
    //出差申请:人员+得分
    private TextView chuChaiLabel, chuChaiScoreText;
    //部门经理:人员+得分
    private TextView managerLabel, managerScoreText;
    //出纳:人员+得分
    private TextView chuNaLabel, chuNaScoreText;
    //会计:人员+得分
    private TextView accountantLabel, accountantScoreText;
    //用时
    private TextView timeText;
    //流程完成次数
    private TextView countText;
    //退出按钮
    private ImageButton exitButton;

    private TaskResultEntity result;

    public ResultDialog(Context context, TaskResultEntity result) {
        super(context);
        // The layout is set before initViews, since findViewById finds views only after it.
        setContentView(BillFlowLayouts.window_bill_flow_result);
        this.result = result;

        // Neither the back key nor a tap outside closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // ---------------- 初始化 -----------------
        initViews();
        // bindData needs result, assigned above, and the views found by initViews; result must be
        // non-null.
        bindData();
    }

    private void initViews() {
        scoreText = findViewById(BillFlowViewIds.tvScore);

        chuChaiScoreText = findViewById(BillFlowViewIds.tvChuChaiScore);
        managerScoreText = findViewById(BillFlowViewIds.tvManagerScore);
        chuNaScoreText  = findViewById(BillFlowViewIds.tvChuNaScore);
        accountantScoreText = findViewById(BillFlowViewIds.tvAccountantScore);

        timeText = findViewById(BillFlowViewIds.tvTime);
        countText = findViewById(BillFlowViewIds.tvCount);

        exitButton = findViewById(BillFlowViewIds.btnExit);
        exitButton.setOnClickListener(this::onExitClicked);


        chuChaiLabel = findViewById(BillFlowViewIds.tvChuChai);
        managerLabel = findViewById(BillFlowViewIds.tvManager);
        chuNaLabel = findViewById(BillFlowViewIds.tvChuNa);
        accountantLabel = findViewById(BillFlowViewIds.tvAccountant);
    }

    /**
     * Labels read "role name(person name):" for role ids 1 to 4. String concatenation turns each
     * number into text, so setText gets a CharSequence rather than an int resource id.
     */
    @SuppressLint("SetTextI18n")
    private void bindData(){
        //角色信息
        chuChaiLabel.setText(RoleManager.getRoleName(1)+"("+RoleManager.getPersonName(1)+"):");
        managerLabel.setText(RoleManager.getRoleName(2)+"("+RoleManager.getPersonName(2)+"):");
        chuNaLabel.setText(RoleManager.getRoleName(3)+"("+RoleManager.getPersonName(3)+"):");
        accountantLabel.setText(RoleManager.getRoleName(4)+"("+RoleManager.getPersonName(4)+"):");
        //总得分
        scoreText.setText("" + result.getTotalScore());
        //用时
        timeText.setText("" + result.getUsedTime());
        countText.setText(result.getFlowCount() + "次");

        // Score fields for role ids missing from the list keep their layout text, ids outside 1 to
        // 4 are ignored, and if an id repeats, the last entry wins.
        if(result.getScoreList() != null){
            for (RoleScoreData roleScoreResultData : result.getScoreList()) {
                int roleId = roleScoreResultData.getRoleId();
                if(roleId == 1){
                    chuChaiScoreText.setText(""+roleScoreResultData.getScore());
                } else if(roleId == 2){
                    managerScoreText.setText(""+roleScoreResultData.getScore());
                } else if(roleId == 3){
                    chuNaScoreText.setText(""+roleScoreResultData.getScore());
                } else if(roleId == 4){
                    accountantScoreText.setText(""+roleScoreResultData.getScore());
                }
            }
        }
    }

    /**
     * The context inherited from BaseDialog must be an Activity, or the cast throws
     * ClassCastException after the dialog is dismissed.
     */
    private void onExitClicked(View view) {
        dismiss();
        ((Activity) context).finish();
    }

}
