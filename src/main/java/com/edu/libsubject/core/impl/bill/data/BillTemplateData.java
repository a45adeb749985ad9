/*
 * Pairs a BillTemplateEntity with its list of TemplateElementEntity elements, so a BillItemData
 * can carry a loaded template.
 */
package com.edu.libsubject.core.impl.bill.data;

import com.edu.framework.db.entity.subject.bill.BillTemplateEntity;
import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;

import java.io.Serializable;
import java.util.List;

public class BillTemplateData implements Serializable {
    private BillTemplateEntity billTemplateEntity;
    private List<TemplateElementEntity> elements;

    /**
     * This is the only constructor and it needs both values, so there is no no-argument way to
     * build one. It stores the references it is given, so later changes to the caller's list show
     * up here.
     */
    public BillTemplateData(BillTemplateEntity billTemplateEntity, List<TemplateElementEntity> elements) {
        this.billTemplateEntity = billTemplateEntity;
        this.elements = elements;
    }

    public BillTemplateEntity getBillTemplateEntity() {
        return billTemplateEntity;
    }

    public List<TemplateElementEntity> getElements() {
        return elements;
    }

    public void setBillTemplateEntity(BillTemplateEntity billTemplateEntity) {
        this.billTemplateEntity = billTemplateEntity;
    }

    public void setElements(List<TemplateElementEntity> elements) {
        this.elements = elements;
    }
}
