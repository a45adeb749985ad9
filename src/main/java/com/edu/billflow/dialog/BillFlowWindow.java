/*
 * Full-screen popup that shows a role's position, its task text and sample bill subjects for the
 * current task flow. loadBillFlow reads the flow id from FlowCache and fetches subjects from
 * BillManager2 for flow "0001" or from BillManager for "0002", then hands them to showPosition.
 * With several subjects it builds one radio tab per subject, and onCheckedChanged feeds the chosen
 * subject into billFlowView; a single subject is shown directly. The flow id also picks the layout
 * and the tab style.
 */
package com.edu.billflow.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.edu.billflow.R;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.config.manager.GroupTaskManager;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BillManager;
import com.edu.billflow.bill.manager.BillManager2;
import com.edu.billflow.view.BillFlowView;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.user2.FlowCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 传票流查看弹窗
 * 
 */

public class BillFlowWindow extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener {

    private BillFlowView billFlowView;
    /**
     * Subjects for the loaded role; each radio tab's id is an index into this list.
     */
    private List<TestBillFlowData> testDataList;
    private TextView currentRoleText;
    private TextView roleTaskText;
    private TextView roleTaskDetailText;
    private RadioGroup roleTabs;
    /**
     * First set in getLayoutId during base construction and set again on each loadBillFlow call.
     * It has no initializer, so the value set during the base constructor survives.
     */
    private String taskFlowId;

    public BillFlowWindow(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    private void showPosition(int roleId) {
        currentRoleText.setText("当前岗位: " + RoleManager.getRoleName(roleId));
        String roleTask = GroupTaskManager.getRoleContent(roleId);
        // Flow "0001" keeps only the first sentence, up to and including the first "。":
        // "填写发票。再审核。" becomes "填写发票。". A text with no "。" is kept whole.
        if (taskFlowId.equals("0001")) {
            if (roleTask.contains("。")) {
                roleTask = roleTask.substring(0, roleTask.indexOf("。") + 1);
            }
        }
        // Concatenating the parsed HTML with a String keeps only its plain text, so markup is
        // dropped, not styled. Both text views get the same text, and the branches below choose
        // which one is visible.
        roleTaskText.setText("岗位任务: " + Html.fromHtml(roleTask));
        roleTaskDetailText.setText("岗位任务: " + Html.fromHtml(roleTask));
        // Several subjects get tabs plus the scrollable detail text, and one subject is shown
        // directly without tabs. With no subjects or a null list, billFlowView is left as it was.
        if (testDataList != null && testDataList.size() > 1) {
            buildRoleTabs();
            roleTaskDetailText.setVisibility(View.VISIBLE);
            roleTaskText.setVisibility(View.GONE);
            roleTabs.setVisibility(View.VISIBLE);
        } else if (testDataList != null && testDataList.size() == 1) {
            billFlowView.setTestData(testDataList.get(0));
            roleTabs.setVisibility(View.GONE);
            roleTaskDetailText.setVisibility(View.GONE);
            roleTaskText.setVisibility(View.VISIBLE);
        } else {
            roleTabs.setVisibility(View.GONE);
            roleTaskDetailText.setVisibility(View.GONE);
            roleTaskText.setVisibility(View.VISIBLE);
        }
    }

    private void buildRoleTabs() {
        // Old tabs are cleared first, so a later loadBillFlow rebuilds the tabs instead of adding
        // to them.
        roleTabs.removeAllViews();
        for (int i = 0; i < testDataList.size(); i++) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int radioLabel = 0;
            // This runs only with two or more subjects. Other flows keep an empty list, so only
            // "0001" and "0002" get here, and radioLabel is always set before it is inflated.
            if (taskFlowId.equals("0001")) {
                radioLabel = R.layout.layout_billflow1_radio_label;
                layoutParams.setMargins(0, 0, 0, 0);
            } else if (taskFlowId.equals("0002")) {
                radioLabel = R.layout.layout_billflow_radio_label;
                // Flow "0002" tabs get a 20 px left gap. Flow "0001" tabs have none.
                layoutParams.setMargins(20, 0, 0, 0);
            }
            RadioButton radioButton = (RadioButton) View.inflate(context, radioLabel, null);
            // The tab id equals the list index, and onCheckedChanged relies on this to call
            // testDataList.get(i).
            radioButton.setId(i);
            radioButton.setText(testDataList.get(i).getSubjectData().getLabel());
            roleTabs.addView(radioButton, layoutParams);
        }
        // Checking the first tab goes through onCheckedChanged with id 0, so the view opens on the
        // first subject.
        RadioButton radioButton0 = (RadioButton) roleTabs.getChildAt(0);
        radioButton0.setChecked(true);
    }

    private void initViews() {
        ConstraintLayout parent = contentView.findViewById(R.id.parent);
        roleTabs = contentView.findViewById(R.id.tabs);
        roleTabs.setOnCheckedChangeListener(this);
        billFlowView = contentView.findViewById(R.id.billFlowView);
        currentRoleText = contentView.findViewById(R.id.tvCurrentRole);
        roleTaskText = contentView.findViewById(R.id.tvRoleTask);
        roleTaskDetailText = contentView.findViewById(R.id.tvRoleTask2);
        // Lets the longer detail text scroll inside its own view.
        roleTaskDetailText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 退出
        contentView.findViewById(R.id.btn_back).setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        // Runs inside the base constructor, before this class's constructor body. Flow "0001" and
        // any unknown flow share the first layout.
        taskFlowId = FlowCache.getInstance().getTaskTaskFlowId();
        if (taskFlowId.equals("0001")) {
            return R.layout.window_bill_flow_view;
        } else if (taskFlowId.equals("0002")) {
            return R.layout.window_bill_flow_view2;
        } else {
            return R.layout.window_bill_flow_view;
        }
    }

    @Override
    protected void initWindow() {
        // Outside touches do not reach the window. The btn_back handler dismisses it.
        setOutsideTouchable(false);
        setFullScreenSize();
        initViews();
    }

    /**
     * Call after construction with the role to show. The billFlow entity is used only by the flow
     * "0001" lookup.
     */
    public void loadBillFlow(int roleId, BillFlowEntity billFlow) {
        // Flows other than "0001" and "0002" keep this empty list and fall through to the
        // no-subject branch of showPosition.
        testDataList = new ArrayList<>();
        taskFlowId = FlowCache.getInstance().getTaskTaskFlowId();
        if (taskFlowId.equals("0001")) {
            testDataList = BillManager2.getSubjectsForStep(roleId, billFlow);
        } else if (taskFlowId.equals("0002")) {
            testDataList = BillManager.getRoleSubjects(roleId);
        }
        showPosition(roleId);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        billFlowView.setTestData(testDataList.get(i));
    }
}
