/*
 * Lists the team members in a BaseQuickAdapter, writing each member's name into one text view of
 * the item layout passed to the constructor.
 */
package com.edu.billflow.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.provider.servlet.dto.RclassTeamStudentListBean;

import java.util.List;

/**
 * The members of the team in the chat window: one name each.
 */
public class GroupMembersAdapter extends BaseQuickAdapter<RclassTeamStudentListBean, BaseViewHolder> {
    public GroupMembersAdapter(int layoutResId, List<RclassTeamStudentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RclassTeamStudentListBean item) {
        // The item layout must contain a view with id BillFlowViewIds.tv_username, or this binding
        // fails.
        helper.setText(BillFlowViewIds.tv_username, item.getName());
    }
}
