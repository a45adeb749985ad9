/*
 * Shows a full-screen popup that lists task remarks in a grid, shows the current role name, and
 * saves the user's remark answer when confirmed. bindViews finds the views and wires the buttons,
 * then loadRemarks fills the grid from GroupTaskManager. Call setData before confirming, because
 * submitRemark saves against whatever flowKey and flowEntity are stored at that moment. The chat,
 * card and mail buttons do not close the window; they pass action codes 1, 2 and 3 to the listener
 * set through setListener.
 */
package com.edu.billflow.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.adapter.RemarkAdapter;
import com.edu.billflow.config.manager.GroupTaskManager;
import com.edu.billflow.config.manager.RemarkHelper;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.bill.manager.BaseBillManager;
import com.edu.billflow.provider.servlet.task.TaskRemarkDto;
import com.edu.billflow.util.MyGridLayoutManager;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.BillFlowRemarkAnswer;
import com.edu.framework.util.LogUtils;

import java.util.List;

public class RemarkDialog extends BasePopupWindow {

    private TextView roleText;
    private RecyclerView remarkList;

    private RemarkAdapter remarkAdapter;

    /**
     * Bill flow entity that the remark is saved against; it is set by setData and stays null until
     * then.
     */
    private BillFlowEntity flowEntity;

    private String flowKey;
    /**
     * Receives the chat, card and mail action codes; notifyAction calls it without a null check,
     * so assign it before any of those buttons can be pressed.
     */
    public FloatMenuWindow.FloatMenuListener listener;

    public RemarkDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return BillFlowLayouts.window_remark;
    }

    private void submitRemark() {

        // RemarkHelper builds the answer from the rows currently shown in remarkList. A null
        // result skips saving, but the window is still dismissed below.
        BillFlowRemarkAnswer remarkAnswer = RemarkHelper.buildRemarkAnswer(remarkList);
        if (remarkAnswer != null)
            BaseBillManager.saveRemark(flowKey, flowEntity, remarkAnswer);
        dismiss();
    }

    @Override
    protected void initWindow() {
        // Touches outside the window do not dismiss it, so it closes through the confirm and
        // return-audit buttons.
        setOutsideTouchable(false);
        setFullScreenSize();
        bindViews();
        // Must run after bindViews, because loadRemarks needs remarkList to be assigned already.
        loadRemarks();
    }

    private void bindViews() {

        remarkList = (RecyclerView) contentView.findViewById(BillFlowViewIds.rv_other_expenses);
        contentView.findViewById(BillFlowViewIds.btn_affirm).setOnClickListener(v -> onAffirmClick(v));
        contentView.findViewById(BillFlowViewIds.btn_return_audit).setOnClickListener(v -> onReturnAuditClick(v));
        contentView.findViewById(BillFlowViewIds.btn_chat).setOnClickListener(v -> onChatClick(v));
        contentView.findViewById(BillFlowViewIds.btn_card).setOnClickListener(v -> onCardClick(v));
        contentView.findViewById(BillFlowViewIds.btn_mail).setOnClickListener(v -> onMailClick(v));
        roleText = (TextView) contentView.findViewById(BillFlowViewIds.tv_role);
        roleText.setText("当前角色: " + RoleManager.getCurrentRoleName());
    }

    private void onAffirmClick(View v) {
        submitRemark();
    }

    private void onReturnAuditClick(View v) {
        onCancel();
    }

    private void onChatClick(View v) {

        notifyAction(1);
    }

    private void onCardClick(View v) {

        notifyAction(2);
    }

    private void onMailClick(View v) {

        notifyAction(3);
    }

    private void onCancel() {

        dismiss();
    }

    private void loadRemarks() {

        List<TaskRemarkDto> remarks = GroupTaskManager.getRemarkList();
        // With a null or empty remark list the RecyclerView gets no adapter or layout manager, so
        // the grid stays empty.
        if (remarks != null && remarks.size() > 0) {
            // Uses one column for a single remark and two columns otherwise. For example, 5
            // remarks give 2 columns in 3 rows.
            int spanCount = remarks.size() < 2 ? 1 : 2;
            remarkAdapter = new RemarkAdapter(AppContext.getContext(), remarks);
            //参数：上下文、列数目
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(AppContext.getContext(), spanCount);
            // Scrolling is turned off on the layout manager, so the grid does not scroll inside
            // the full-screen window.
            gridLayoutManager.setScrollEnabled(false);
            //给recyclerView设置适配器
            remarkList.setAdapter(remarkAdapter);
            //给recyclerView设置布局管理器
            remarkList.setLayoutManager(gridLayoutManager);
        }
    }

    private void notifyAction(int vid) {

        LogUtils.logDebug(vid + "");
        // Action codes 1, 2 and 3 mean chat, card and mail, the same codes BillFlowDialog forwards
        // for its matching buttons.
        listener.onMenuAction(vid);
    }

    public void setData(BillFlowEntity flowEntity, String flowKey) {

        this.flowEntity = flowEntity;
        this.flowKey = flowKey;
    }

    public void setListener(FloatMenuWindow.FloatMenuListener listener) {
        this.listener = listener;
    }
}
