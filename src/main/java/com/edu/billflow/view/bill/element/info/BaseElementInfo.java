/*
 * Mutable record of one template element. Its position and size are multiplied by a scale when
 * views lay themselves out. Its answer fields (uAnswer, right, score, remark) are written while
 * the user fills in or marks a bill. Nothing is validated, so numeric fields start at 0 and text
 * fields at null.
 */
package com.edu.billflow.view.bill.element.info;

/**
 * One element placed on a bill template: where it stands on the template image (page, x, y, width,
 * height, in image pixels), its kind, its blank flag, its score and the user's answer.
 */
public class BaseElementInfo {
    private int id;
    private int page;
    private int x;
    private int y;
    private int width;
    private int height;
    private int type;
    private String flag;
    private float score;
    /**
     * The verdict: BlankEditText and StrokeView write it in checkAnswer, and StrokeView also reads
     * it to choose whether the stroke starts visible.
     */
    private boolean right;
    private String uAnswer;
    private String remark;

    public BaseElementInfo() {
    }

    /**
     * Sets only position and kind. Width and height stay 0, and flag, answer and remark stay null,
     * so anything sized from width or height gets 0 until those are set.
     */
    public BaseElementInfo(int id, int page, int x, int y, int type) {
        this.id = id;
        this.page = page;
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public String getuAnswer() {
        return uAnswer;
    }

    public void setuAnswer(String uAnswer) {
        this.uAnswer = uAnswer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
