package com.edu.framework.db.entity.subject.entry;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 会计科目 (tb_entry_subject): a first-level subject has subType 1, a child names its parent's
 * serverId in parentId.
 */
public class EntrySubjectEntity extends ServerEntity {
    /**
     * 科目编号
     */
    public String no;
    public int subType;
    public String flag;
    /**
     * 科目名称
     */
    public String name;
    public String parentId;

    /**
     * Keyboard focus in the selection list; not stored.
     */
    @JSONField(serialize = false)
    private transient boolean focused;

    public String getName() {
        return name;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
