/*
 * Represents one course evaluation as returned for display: who wrote it, its score and text, its
 * creation time, and its like state and count. Every member is a plain field accessor. The boolean
 * flags use is-prefixed getters, so under JavaBeans naming their properties are owner and
 * thumbsUpd.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * "id": 评价id
 * "courseSemesterId": 课程场次ID
 * "owner": false//true-自己
 * "score": 4
 * "content": 很好
 * "userInfo": 学生中心用户信息
 * "semesterName": 场次名称
 * "createBy": 创建者
 * "photo": 超星图片地址
 * "createTime": 评论时间
 * "thumbsCount": 赞数
 * "thumbsUpd":true--否加赞
 */
public class ComprehensiveEvaluationDtos implements Serializable {

    private String createBy;//创建者
    /**
     * Primitive booleans default to false, so an evaluation whose owner and like flags were never
     * set reads as someone else's and not liked.
     */
    private boolean owner;//true-自己
    private String courseSemesterId;//课程场次ID
    private String id;//id
    private String userInfo;//学生中心用户信息
    private String semesterName;//场次名称
    private String photo;//超星图片地址
    /**
     * createTime is a boxed Long, so code that unboxes it to long gets a NullPointerException when
     * the time was never set.
     */
    private Long createTime;//评论时间
    private String content;//评论
    private boolean thumbsUpd;//点赞
    private int thumbsCount;//赞数
    /**
     * score is a boxed Float, while the count summary bean uses a primitive float. A missing score
     * here stays null rather than reading as 0.0.
     */
    private Float score;//评分

    public String getContent() {
        return content;
    }

    public String getCourseSemesterId() {
        return courseSemesterId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public Float getScore() {
        return score;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public int getThumbsCount() {
        return thumbsCount;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isThumbsUpd() {
        return thumbsUpd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseSemesterId(String courseSemesterId) {
        this.courseSemesterId = courseSemesterId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public void setThumbsCount(int thumbsCount) {
        this.thumbsCount = thumbsCount;
    }

    public void setThumbsUpd(boolean thumbsUpd) {
        this.thumbsUpd = thumbsUpd;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
