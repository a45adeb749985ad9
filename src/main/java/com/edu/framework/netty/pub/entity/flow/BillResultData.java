/*
 * Holds the graded fill-in results for one table within a task template: two template ids and a
 * list of BlankResult entries, each with an answer, a correctness flag and a score. Both classes
 * print themselves as JSON through fastjson.
 */
package com.edu.framework.netty.pub.entity.flow;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class BillResultData implements Serializable {
    private String taskTemplateId; //任务单(工作流)的模板id
    private String tableTemplateId; //表格模板id
    private List<BlankResult> blankResults; //每格的结果

    public List<BlankResult> getBlankResults() {
        return blankResults;
    }

    public String getTableTemplateId() {
        return tableTemplateId;
    }

    public String getTaskTemplateId() {
        return taskTemplateId;
    }

    public void setBlankResults(List<BlankResult> blankResults) {
        this.blankResults = blankResults;
    }

    public void setTableTemplateId(String tableTemplateId) {
        this.tableTemplateId = tableTemplateId;
    }

    public void setTaskTemplateId(String taskTemplateId) {
        this.taskTemplateId = taskTemplateId;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the getters, so the nested BlankResult entries are written
        // as JSON objects rather than through their own toString. Fields left null are omitted by
        // default.
        return JSON.toJSONString(this);
    }

    public static class BlankResult implements Serializable {
        private String id; //填空框id
        private String answer;
        private boolean right;
        private float score;

        public String getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }

        public float getScore() {
            return score;
        }

        public boolean isRight() {
            return right;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public void setScore(float score) {
            this.score = score;
        }

        @Override
        public String toString() {
            // A blank with id "b1", answer "x", right true and score 1.5 prints as a JSON object
            // with the keys answer, id, right and score; the boolean comes from isRight().
            return JSON.toJSONString(this);
        }
    }
}
