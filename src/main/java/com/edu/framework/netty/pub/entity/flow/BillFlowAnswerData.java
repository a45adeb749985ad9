/*
 * Holds one role's answer to a bill: a label, a teacher remark, stroke data, the bill id, and
 * lists of drawn-sign results and fill-in results. FlowBlankResult and SignResult describe the
 * list elements; each has a right flag and a score, and each prints a short one-line summary in
 * toString. The lists are stored and returned by reference, so editing a returned list edits this
 * object.
 */
package com.edu.framework.netty.pub.entity.flow;

import java.io.Serializable;
import java.util.List;

public class BillFlowAnswerData implements Serializable {
    private String label;
    private String remark;  //老师点评
    private String strokes; //批注笔记
    /**
     * The elements are SignResult objects, whose class is an inner, non-static one, unlike
     * FlowBlankResult.
     */
    private List<SignResult> signs; //符号绘制
    private List<FlowBlankResult> blanks; //填空结果
    private String billId;

    public String getBillId() {
        return billId;
    }

    public List<FlowBlankResult> getBlanks() {
        return blanks;
    }

    public String getLabel() {
        return label;
    }

    public String getRemark() {
        return remark;
    }

    public List<SignResult> getSigns() {
        return signs;
    }

    public String getStrokes() {
        return strokes;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBlanks(List<FlowBlankResult> blanks) {
        this.blanks = blanks;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSigns(List<SignResult> signs) {
        this.signs = signs;
    }

    public void setStrokes(String strokes) {
        this.strokes = strokes;
    }

    /**
     * This class is static, so it can be created on its own with new
     * BillFlowAnswerData.FlowBlankResult().
     */
    public static class FlowBlankResult implements Serializable {
        private String id; //填空框id
        private String answer;
        private boolean right;  //是否正确
        private float score;    //得分
        private boolean border; //是否绘制边框
        /**
         * This is a primitive int, so a blank whose role was never set reads 0.
         */
        private int roleId;  //哪个角色拥有权限编辑此空
        private boolean editable; //是否可编辑

        public String getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }

        public int getRoleId() {
            return roleId;
        }

        public float getScore() {
            return score;
        }

        public boolean isBorder() {
            return border;
        }

        public boolean isEditable() {
            return editable;
        }

        public boolean isRight() {
            return right;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setBorder(boolean border) {
            this.border = border;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setScore(float score) {
            this.score = score;
        }

        @Override
        public String toString() {
            // Prints only id, answer and score, leaving out right, border, roleId and editable.
            // For id "b1", answer "42" and score 2.5f the result is "b1,answer:42,score:2.5". A
            // null answer prints as "null".
            return String.format("%s,answer:%s,score:%s", id,answer, score);
        }
    }

    /**
     * Not static: each instance is made through an enclosing BillFlowAnswerData, as outer.new
     * SignResult(). It keeps a hidden reference to that object, and Java serialization writes the
     * enclosing object out together with the sign.
     */
    public class SignResult implements Serializable {
        /**
         * Both coordinates are floats declared on one line, and both read 0.0 when never set.
         */
        private float x, y; //点在画板上的坐标
        private boolean right;  //是否正确
        private float score;    //得分
        private int signId;     //符号id

        public float getScore() {
            return score;
        }

        public int getSignId() {
            return signId;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSignId(int signId) {
            this.signId = signId;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            // Prints signId, right and score but not the coordinates. For signId 3, right true and
            // score 1.0f the result is "3-right:true,score:1.0".
            return String.format("%s-right:%s,score:%s", signId,right,score);
        }
    }
}
