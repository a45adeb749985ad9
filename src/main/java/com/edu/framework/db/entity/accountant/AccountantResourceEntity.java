/*
 * Locally stored entry tying a level and subject to the user's answer and score, content, a
 * resource path with thumbnail and md5, sub-item progress counts and several state fields.
 */
package com.edu.framework.db.entity.accountant;

import com.edu.framework.db.entity.base.LocalEntity;

public class AccountantResourceEntity extends LocalEntity {
	public String levelId;
	public String subjectId;
	public String uAnswer;
	public String content;
	public String resPath;
	public String resThumbnail;
	public String md5;
	public int type;
	public int doneSubCount;
	public int totalSubCount;
	public int finished;
	public int crosshead;
	public int state;
	public float uScore;
}
