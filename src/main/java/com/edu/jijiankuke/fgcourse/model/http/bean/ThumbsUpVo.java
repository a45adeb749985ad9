/*
 * Reports an item's like state as a long count and a boolean flag; both are primitives, so an
 * instance that is never set reads 0 and false.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ThumbsUpVo
 * @Description TODO(点赞实体 返回)
 */
public class ThumbsUpVo implements Serializable {
	private long thumbsUpCount;
	private boolean thumbsUpd;

	public long getThumbsUpCount() {
		return thumbsUpCount;
	}

	public boolean isThumbsUpd() {
		return thumbsUpd;
	}

	public void setThumbsUpCount(long thumbsUpCount) {
		this.thumbsUpCount = thumbsUpCount;
	}

	public void setThumbsUpd(boolean thumbsUpd) {
		this.thumbsUpd = thumbsUpd;
	}
}
