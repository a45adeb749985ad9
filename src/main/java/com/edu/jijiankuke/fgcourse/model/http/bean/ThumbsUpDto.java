/*
 * Carries a like request: the id of the liked item and an int content type that tells what kind of
 * item it is.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ThumbsUpDto
 * @Description TODO(点赞 dto)
 */
public class ThumbsUpDto implements Serializable {
	/** 业务ID */
	private String contentId;
	/** 点赞业务类型 */
	private int contentType;
	public String getContentId() {
		return contentId;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
}
