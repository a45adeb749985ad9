/*
 * Holds a teacher's review of an answer as a tree, plus one total deduction. The tree is a list of
 * BillRemark entries, each with a title, an id, a right flag and a list of RemarkItem choices;
 * each choice can be checked and can be marked right. Both nested classes are static and
 * serializable, so they can be built without an outer instance.
 */
package com.edu.framework.netty.pub.entity.flow;

import java.io.Serializable;
import java.util.List;

/**
 * 点评返回的结构体
 */
public class BillFlowRemarkAnswer implements Serializable {
    private List<BillRemark> billRemarks;
    /**
     * Stored exactly as given; nothing here sums it from the remark items, so it must be set
     * separately, and it reads 0.0 if never set.
     */
    private float totalMinusScore; //点评后最终扣分

    public List<BillRemark> getBillRemarks() {
        return billRemarks;
    }

    public float getTotalMinusScore() {
        return totalMinusScore;
    }

    public void setBillRemarks(List<BillRemark> billRemarks) {
        this.billRemarks = billRemarks;
    }

    public void setTotalMinusScore(float totalMinusScore) {
        this.totalMinusScore = totalMinusScore;
    }

    public static class BillRemark implements Serializable {
        private String title; //点评项的标题
        private String remarkId; // 一项点评标识
        /**
         * Set independently of the items below; nothing here derives it from their right flags.
         */
        private boolean right; //是否正确
        /**
         * Returned by reference; a null list, meaning the field was never set, is distinct from an
         * empty one.
         */
        private List<RemarkItem> remarkItems; //一项点评的返回结果列表

        public String getRemarkId() {
            return remarkId;
        }

        public List<RemarkItem> getRemarkItems() {
            return remarkItems;
        }

        public String getTitle() {
            return title;
        }

        public boolean isRight() {
            return right;
        }


        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public void setRemarkItems(List<RemarkItem> remarkItems) {
            this.remarkItems = remarkItems;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RemarkItem implements Serializable {
        private String itemId; //每一项点评的标识
        private String content; //点评项的内容
        /**
         * check records the selection and right records correctness. They are separate flags, so
         * every combination can occur, including an item that is checked but not right.
         */
        private boolean check; //是否选中
        private boolean right; //是否正确

        public String getContent() {
            return content;
        }

        public String getItemId() {
            return itemId;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isRight() {
            return right;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setRight(boolean right) {
            this.right = right;
        }
    }
}
