/*
 * Stores three members across two groups and opens the member screen for g1, with the group's name
 * passed in the intent. The test then checks the grid's row count, its column count and the title.
 */
package com.edu.message.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.message.IdRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group's members, as the teacher's grouping stored them, in a five-column grid under the group's name. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest extends MessageHost {

    @Test
    public void membersOfTheGroupFillTheGrid() {
        List<GroupMemberEntity> members = new ArrayList<>();
        // Each triple is serverId, groupId and userName. Two rows are in g1 and one in g2, so a
        // count of 2 shows the list is filtered by the groupId extra.
        for (String[] m : new String[][]{{"1", "g1", "张三"}, {"2", "g1", "李四"}, {"3", "g2", "赵六"}}) {
            GroupMemberEntity member = new GroupMemberEntity();
            member.serverId = m[0];
            member.groupId = m[1];
            member.userName = m[2];
            members.add(member);
        }
        EduDatabase.getSingleton().groupMemberDao().insertAll(members);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
                .putExtra("groupId", "g1").putExtra("groupName", "第一组");
        GroupMemberActivity activity = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();

        RecyclerView grid = activity.findViewById(IdRes.rvGroupMember);
        // Read straight after setup with no looper idle, so the test expects the rows to be loaded
        // by then.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("第一组", ((TextView) activity.findViewById(IdRes.tvTitleName)).getText().toString());
    }
}
