/*
 * Holds one fill-in blank's data on top of the shared element info: the expected answer, a wAnswer
 * string, display flags, text size and role. The scorer reads editable, showBorder, role, the user
 * answer and right/wrong state from it, and clears showBorder in scoring mode. The navigator binds
 * only editable blanks and reads type and remark, with type 17 needing an integer group id in the
 * remark. toString prints id, answer, user answer and score for logging.
 */
package com.edu.billflow.view.element.info;

import com.edu.billflow.view.bill.element.info.BaseElementInfo;

/**
 * <p>
 * 填空信息
 *
 */
public class FlowBlankInfo extends BaseElementInfo {
    // 填空对应的答案
    private String answer;
    private String wAnswer;
    private boolean showBorder;
    /**
     * Only editable blanks get navigation listeners and a score; the others are recorded without
     * one.
     */
    private boolean editable;
    private boolean showInitBgColor;
    private int textSize;
    /**
     * Copied into each scored result as its role id.
     */
    private int role;

    @Override
    public String toString() {
        // Uses getuAnswer and getScore from the base class; null values print as "null".
        return String.format("id:%s,answer:%s,uAnswer:%s,score:%s", this.getId(), answer, getuAnswer(), this.getScore());
    }

    public FlowBlankInfo(int id, int page, int x, int y, int type) {
        super(id, page, x, y, type);
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getwAnswer() {
        return wAnswer;
    }

    public void setwAnswer(String wAnswer) {
        this.wAnswer = wAnswer;
    }

    public boolean isShowInitBgColor() {
        return showInitBgColor;
    }

    public void setShowInitBgColor(boolean showInitBgColor) {
        this.showInitBgColor = showInitBgColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Delegates to the base no-arg constructor; every field here keeps its default value, such as
     * false, 0 or null.
     */
    public FlowBlankInfo() {
        super();

    }

}
