/*
 * Declares the abstract operations on stored subject entities: bulk insert of a list, removal of
 * every row, lookup of one entity by server id, and list lookups by node id, homework content id
 * (in two orderings) and level id.
 */
package com.edu.framework.db.dao;

import com.edu.framework.db.entity.subject.SubjectEntity;

import java.util.List;

public abstract class SubjectDao {
    /**
     * 保存题目信息
     * @param subjectList 题目列表
     */
    public abstract void insertAll(List<SubjectEntity> subjectList);

    public abstract void deleteAll();

    public abstract SubjectEntity getByServerId(String serverId);

    public abstract List<SubjectEntity> getByNodeId(String nodeId);

    public abstract List<SubjectEntity> getByHwContentIdSorted(String hwContentId);

    public abstract List<SubjectEntity> getByHwContentIdNormalSorted(String hwContentId);

    public abstract List<SubjectEntity> getByLevelId(String levelId);
}
