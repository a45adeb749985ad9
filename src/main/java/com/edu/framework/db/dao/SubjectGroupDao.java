/*
 * Declares operations on subject group link rows keyed by node id and subject id: single and
 * field-by-field inserts, lookups, a count, updates of sort and time, and deletes per node or of
 * every row.
 */
package com.edu.framework.db.dao;

import com.edu.framework.db.entity.subject.SubjectGroupEntity;

import java.util.List;

public abstract class SubjectGroupDao {
    public abstract void insert(SubjectGroupEntity subjectGroupInfo);

    public abstract void deleteAll();

    public abstract SubjectGroupEntity getByNodeIdAndSubjectId(String nodeId, String subjectId);

    public abstract List<SubjectGroupEntity> getByNodeId(String nodeId);

    public abstract int countByNodeId(String nodeId);

    public abstract void updateTimeByNodeId(String nodeId, String subjectId, String time);

    public abstract void deleteByNodeId(String nodeId);

    /**
     * 获取所有题目序号信息
     * @return 题目序号信息
     */
    public abstract List<SubjectGroupEntity> getAllByNodeId(String nodeId);

    /**
     * 获取所有题目序号信息
     * @return 题目序号信息
     */
    public abstract List<String> getSubjectIdsByNodeId(String nodeId);

    /**
     * The types of the stored questions of a class's exercise entries (a practice's, by its id).
     */
    public abstract List<Integer> getSubjectTypesByClassId(String classId);

    /**
     * Unlike the other methods here, subjectId comes last, after sort. Both ids are Strings, so
     * passing them in swapped positions still compiles.
     */
    public abstract void updateSortByNodeId(String nodeId, int sort, String subjectId);

    public abstract void updateTime(String nodeId, String subjectId, long time);

    public abstract void insertGroup(String nodeId, String subjectId, String hwContentId, float score,int type, int sort, int crosshead);

    /**
     * Takes the same seven values as insertGroup plus a trailing time as a long, whereas
     * updateTimeByNodeId takes time as a String.
     */
    public abstract void insertGroupWithTime(String nodeId, String subjectId, String hwContentId, float score,int type, int sort, int crosshead, long time);
}
