package com.edu.billflow.data.db;

import com.alibaba.fastjson.JSON;

/**
 * The stored answer of a test row (column UANSWER): the bill answer as JSON text.
 */
public class UserAnswerData {
    private String uanswer;

    public String getUanswer() {
        return uanswer;
    }

    public void setUanswer(String uanswer) {
        this.uanswer = uanswer;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
