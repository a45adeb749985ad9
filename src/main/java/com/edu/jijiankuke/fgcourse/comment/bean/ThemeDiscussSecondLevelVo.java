/*
 * Holds one reply under a top-level discussion comment. VerticalCommentLayout.bindChildView reads
 * it to fill a child row: photo as the avatar, userInfo and replyedName around "回复", content,
 * createTime, the like state and count, and owner for the delete button. equals compares ids only,
 * and getItemType returns 2 to set these rows apart from first-level rows.
 */
package com.edu.jijiankuke.fgcourse.comment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ThemeDiscussSecondLevelVo extends ThemeDiscussBase implements MultiItemEntity {


    private int childPosition;
    private String content;
    private String courseSemesterId;
    private String createBy;
    /**
     * Formatted as "yyyy-MM-dd HH:mm" in the child row. Boxed, so it may be null when unset.
     */
    private Long createTime;
    private String id;
    /**
     * When true, VerticalCommentLayout shows the delete button on this reply's row. Otherwise the
     * button is hidden.
     */
    private boolean owner;
    private String photo;
    private int position;
    private int positionCount;
    /**
     * Shown after "回复" in the name line, for example userInfo "A" and replyedName "B" give "A 回复
     * B".
     */
    private String replyedName;
    private Float score;
    private String semesterName;
    private int thumbsCount;
    /**
     * Picks ic_like when true and ic_unlike when false in the child row. The row's count label
     * shows thumbsCount.
     */
    private boolean thumbsUpd;
    private long totalCount;
    private String userInfo;

    /**
     * Two replies are equal when their ids are equal, whatever their other fields hold. So list
     * lookups such as contains or remove match by id alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof ThemeDiscussSecondLevelVo))
            return false;
        ThemeDiscussSecondLevelVo cv = (ThemeDiscussSecondLevelVo) obj;
        // Calls equals on the other object's id, so that id must be non-null. This object's own id
        // may be null, which simply gives false.
        return cv.getId().equals(id);
    }

    public int getChildPosition() {
        return childPosition;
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

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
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
     * The constant 2 marks a reply row, apart from the first-level value 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
