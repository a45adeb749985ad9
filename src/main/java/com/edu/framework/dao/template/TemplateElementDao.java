/*
 * Declares the two operations on template element rows: listing the elements of one template and
 * storing a single element.
 */
package com.edu.framework.dao.template;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;

import java.util.List;

/**
 * Room data-access contract for the tb_template_element table.
 */
public abstract class TemplateElementDao {

    public abstract List<TemplateElementEntity> getByTemplateId(String templateId);

    public abstract void insert(TemplateElementEntity entity);
}
