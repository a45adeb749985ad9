/*
 * Shows the members of one group in a five-column grid, read from the local database by the
 * groupId extra and titled with the groupName extra. initView uses the views that initData finds
 * and configures, so initData must run first.
 */
package com.edu.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.base.BaseActivity;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.edu.message.common.utils.ItemSpacingDecoration;
import com.edu.message.ui.adapter.GroupMemberAdapter;

import java.util.List;

/**
 * 描述: 小组成员界面
 **/
public class GroupMemberActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleName;
    private RecyclerView memberList;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_group_member;
    }

    @Override
    protected void initView() {
        String groupId = getIntent().getStringExtra("groupId");
        String gName = getIntent().getStringExtra("groupName");
        // A missing groupName falls back to the default title.
        String name = gName == null ? "小组成员" : gName;
        titleName.setText(name);
        // The groupId extra goes straight to the query, even when it is null, and the adapter
        // shows whatever list comes back.
        List<GroupMemberEntity> members = EduDatabase.getSingleton().groupMemberDao().getByGroupId(groupId);
        GroupMemberAdapter adapter =
                new GroupMemberAdapter(LayoutRes.item_group_members, members);
        memberList.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleName = findViewById(IdRes.tvTitleName);
        memberList = findViewById(IdRes.rvGroupMember);
        memberList.addItemDecoration(new ItemSpacingDecoration(0, 38));
        // Five members per row.
        memberList.setLayoutManager(new GridLayoutManager(context, 5));
        findViewById(IdRes.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.imgBack) {
            finish();
        }
    }
}
