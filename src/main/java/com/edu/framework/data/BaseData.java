package com.edu.framework.data;

import java.io.Serializable;

/**
 * Base of the rows read from the legacy SQLite tables: a row id and a remark.
 */
public class BaseData implements Serializable {
    protected int id;
    protected String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
