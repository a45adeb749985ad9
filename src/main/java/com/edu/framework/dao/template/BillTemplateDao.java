package com.edu.framework.dao.template;

import com.edu.framework.db.entity.subject.bill.BillTemplateEntity;

/**
 * Room data-access contract for the tb_bill_template table.
 */
public abstract class BillTemplateDao {

    /**
     * Returns null when no template has this serverId.
     */
    public abstract BillTemplateEntity getById(String serverId);

    public BillTemplateEntity findById(String serverId) {
        return getById(serverId);
    }

    public abstract void insert(BillTemplateEntity entity);
}
