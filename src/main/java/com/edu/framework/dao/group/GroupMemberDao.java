/*
 * Declares the reads and writes for group member records: remove all, find one by server id, list
 * by group id, and insert a batch.
 */
package com.edu.framework.dao.group;

import com.edu.framework.db.entity.group.GroupMemberEntity;

import java.util.List;

public abstract class GroupMemberDao {

    public abstract void clearAll();

    public abstract GroupMemberEntity findByServerId(String serverId);

    public abstract List<GroupMemberEntity> getByGroupId(String groupId);

    public abstract void insertAll(List<GroupMemberEntity> entities);
}
