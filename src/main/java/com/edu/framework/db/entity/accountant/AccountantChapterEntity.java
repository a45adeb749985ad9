/*
 * Server-based chapter row: book and parent ids, content, a finished flag, level and sort fields,
 * and total and user scores.
 */
package com.edu.framework.db.entity.accountant;

import com.edu.framework.db.entity.base.ServerEntity;

public class AccountantChapterEntity extends ServerEntity {
	public String bookId;
	public String content;
	public String parentId;
	public int finished;
	public int level;
	public int sort;
	public float totalScore;
	public float userScore;

}
