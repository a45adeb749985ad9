/*
 * Bill payload that BillSubjectBuilder serializes to JSON and stores as a subject body. The
 * list-like fields are single strings whose entries are joined by "<<<", and blanks and roles are
 * built in the same loop, so their entries line up by position.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;

public class NewBillBodyData implements Serializable { //填单

    /**
     * BillSubjectBuilder puts the template id string here, while templateId gets the numeric DAO
     * id as text.
     */
    private String billId;    //填单id
    private String templateId; //模板ID
    private String label; //名称 ,供显示
    /**
     * Holds one entry per element of the bill; an empty element list gives an empty string.
     */
    private String blanks; //<<< 分隔的答案列表
    private String strokes;
    private String roles; //<<< 分隔的答案所属角色
    /**
     * BillSubjectBuilder leaves scores, flashes and signs null, and fastjson omits null fields
     * from its output by default.
     */
    private String scores; //<<< 分隔的答案分值
    private String flashes; //<<< 答案对应闪示
    private String signs; //<<< 答案对应盖章


    public String getBillId() {
        return billId;
    }

    public String getBlanks() {
        return blanks;
    }

    public String getFlashes() {
        return flashes;
    }

    public String getLabel() {
        return label;
    }

    public String getRoles() {
        return roles;
    }

    public String getScores() {
        return scores;
    }

    public String getSigns() {
        return signs;
    }

    public String getStrokes() {
        return strokes;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBlanks(String blanks) {
        this.blanks = blanks;
    }

    public void setFlashes(String flashes) {
        this.flashes = flashes;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }

    public void setStrokes(String strokes) {
        this.strokes = strokes;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

}
