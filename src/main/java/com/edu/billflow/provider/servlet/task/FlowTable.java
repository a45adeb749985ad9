/*
 * Serializable bill within a task flow node: template id, bill type and element list.
 * BillSubjectBuilder turns each one into subjects, using the template id for the DAO lookup and
 * also as flag and bill id.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;
import java.util.List;

/**
 * 任务流程节点中的填单
 */
public class FlowTable implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tableTemplateId;//模板ID
    private int type;//票单类型
    /**
     * BillSubjectBuilder calls size() on this list without a null check, so it must be set, though
     * it may be empty.
     */
    private List<FlowElem> elemList;//填单元素列表

    public List<FlowElem> getElemList() {
        return elemList;
    }

    public String getTableTemplateId() {
        return tableTemplateId;
    }

    public int getType() {
        return type;
    }

    public void setElemList(List<FlowElem> elemList) {
        this.elemList = elemList;
    }

    public void setTableTemplateId(String tableTemplateId) {
        this.tableTemplateId = tableTemplateId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
