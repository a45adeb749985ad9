/*
 * Serializable holder of three counts kept as strings; the fields are public and are also
 * reachable through getters and setters.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class PushStatisticsVo implements Serializable{

	private static final long serialVersionUID = 1L;

    public String errorExerNum;
    public String IntelligenceBankNum;
    public String momentDoExerNum;

    public String getErrorExerNum() {
        return errorExerNum;
    }

    public String getIntelligenceBankNum() {
        return IntelligenceBankNum;
    }

    public String getMomentDoExerNum() {
        return momentDoExerNum;
    }

    public void setErrorExerNum(String errorExerNum) {
        this.errorExerNum = errorExerNum;
    }

    /**
     * Assigns without this., which works because the parameter name differs in case from the
     * capitalised field; renaming the parameter to match the field would make the assignment a
     * no-op.
     */
    public void setIntelligenceBankNum(String intelligenceBankNum) {
        IntelligenceBankNum = intelligenceBankNum;
    }

    public void setMomentDoExerNum(String momentDoExerNum) {
        this.momentDoExerNum = momentDoExerNum;
    }
}
