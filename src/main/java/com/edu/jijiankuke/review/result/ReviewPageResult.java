/*
 * Outcome of one exam-page load: a success flag and the exams received. The repository builds
 * failed results with a null list, so readers check the list for null before using it.
 */
package com.edu.jijiankuke.review.result;

import com.edu.framework.db.entity.task.ExamEntity;

import java.util.List;

public class ReviewPageResult {
    private boolean success;
    /**
     * Null when the load failed or ran offline; may be empty on success.
     */
    private List<ExamEntity> exams;

    public ReviewPageResult(boolean success, List<ExamEntity> exams) {
        setSuccess(success);
        setExams(exams);
    }

    public List<ExamEntity> getExams() {
        return exams;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExams(List<ExamEntity> exams) {
        this.exams = exams;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
