package com.edu.framework.dao.entry;

import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;

import java.util.List;

/**
 * Room data-access contract for the tb_entry_subject table (the chart of accounts).
 */
public abstract class EntrySubjectDao {

    /**
     * Returns the parentId of the subject with this name, or null when none has it.
     */
    public abstract String findParentIdByName(String name);

    public abstract List<EntrySubjectEntity> findByParentId(String parentId);

    public abstract List<EntrySubjectEntity> findBySubType(int subType);
}
