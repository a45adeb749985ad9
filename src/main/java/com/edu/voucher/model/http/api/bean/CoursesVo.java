/*
 * Serializable API bean for one course entry, holding exam-point id and name, a review course id
 * and count, and an average score, with plain getters and setters and no validation.
 */
package com.edu.voucher.model.http.api.bean;

import java.io.Serializable;

/**
 * 课程数据实体类
 */
public class CoursesVo implements Serializable {

    /**
     * 考点id
     */
    private String kpId;
    /**
     * 考点名称
     */
    private String kpName;
    /**
     * 巩固课程数量
     */
    private int number;
    /**
     * 巩固课程id
     */
    private String reviewCourseId;
    /**
     * 平均评分
     */
    private String scoringAverage;

    public String getKpId() {
        return kpId;
    }

    public String getKpName() {
        return kpName;
    }

    /**
     * Primitive int, so it reads 0 when the response omits it, while the String fields read null.
     */
    public int getNumber() {
        return number;
    }

    public String getReviewCourseId() {
        return reviewCourseId;
    }

    /**
     * Kept as a String rather than a number, so callers must parse it and handle null or
     * non-numeric text.
     */
    public String getScoringAverage() {
        return scoringAverage;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public void setKpName(String kpName) {
        this.kpName = kpName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setReviewCourseId(String reviewCourseId) {
        this.reviewCourseId = reviewCourseId;
    }

    public void setScoringAverage(String scoringAverage) {
        this.scoringAverage = scoringAverage;
    }
}
