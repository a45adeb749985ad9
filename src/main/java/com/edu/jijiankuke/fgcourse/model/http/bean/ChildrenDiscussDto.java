/*
 * Holds the paging request for replies nested under a top-level comment: the parent comment id,
 * the course-semester id and the page position, all set and read through plain accessors.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ChildrenDiscussDto
 * @Description TODO(楼中楼 评论Dto)
 */
public class ChildrenDiscussDto implements Serializable {
	private String firstParentCommentId;
	/**
	 * A boxed Integer, so it stays null when unset, whereas the primitive pageSize and pageNum
	 * below default to 0.
	 */
	private Integer firstPageNumPageSize;
	private String courseSemesterId;
	private int pageSize;
	private int pageNum;
	public String getCourseSemesterId() {
		return courseSemesterId;
	}
	public Integer getFirstPageNumPageSize() {
		return firstPageNumPageSize;
	}
	public String getFirstParentCommentId() {
		return firstParentCommentId;
	}
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}
	public void setFirstPageNumPageSize(Integer firstPageNumPageSize) {
		this.firstPageNumPageSize = firstPageNumPageSize;
	}
	public void setFirstParentCommentId(String firstParentCommentId) {
		this.firstParentCommentId = firstParentCommentId;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
