/*
 * Holds one top-level discussion comment as plain fields with getters and setters. It carries its
 * own list of second-level replies. getItemType returns 1, which lets a multi-type adapter tell
 * these rows apart from ThemeDiscussSecondLevelVo rows, which return 2.
 */
package com.edu.jijiankuke.fgcourse.comment.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ThemeDiscussFirstLevelVo extends ThemeDiscussBase implements MultiItemEntity {

    /**
     * Replies under this comment, each reporting item type 2.
     */
    private List<ThemeDiscussSecondLevelVo> appChildrenComments;
    /**
     * This count is stored apart from the reply list, so it need not equal
     * appChildrenComments.size().
     */
    private int childrenCommentsCount;
    private String content;
    private String courseSemesterId;
    private String createBy;
    /**
     * Boxed, so it may be null when unset, unlike the primitive fields, which default to 0 or
     * false.
     */
    private Long createTime;
    private String id;
    private boolean owner;
    private int pageNum;
    private String photo;
    private int position;
    private int positionCount;
    private String replyedName;
    /**
     * Boxed Float, so it may be null when unset.
     */
    private Float score;
    private String semesterName;
    private int thumbsCount;
    private boolean thumbsUpd;
    /**
     * This is a long, while VerticalCommentLayout.setTotalCount takes an int, so passing it there
     * needs a narrowing cast.
     */
    private long totalCount;
    private String userInfo;

    public List<ThemeDiscussSecondLevelVo> getAppChildrenComments() {
        return appChildrenComments;
    }

    public int getChildrenCommentsCount() {
        return childrenCommentsCount;
    }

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

    public int getPageNum() {
        return pageNum;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public String getReplyedName() {
        return replyedName;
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

    public long getTotalCount() {
        return totalCount;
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

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setAppChildrenComments(List<ThemeDiscussSecondLevelVo> appChildrenComments) {
        this.appChildrenComments = appChildrenComments;
    }

    public void setChildrenCommentsCount(int childrenCommentsCount) {
        this.childrenCommentsCount = childrenCommentsCount;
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

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public void setReplyedName(String replyedName) {
        this.replyedName = replyedName;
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

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The constant 1 marks a first-level row. It must stay different from
     * ThemeDiscussSecondLevelVo's 2, or the adapter cannot tell the two kinds apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
