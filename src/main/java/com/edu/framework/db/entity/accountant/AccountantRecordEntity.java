/*
 * Locally stored attempt result: chapter and book ids, total and own scores, time spent, count
 * done and submit time.
 */
package com.edu.framework.db.entity.accountant;

import com.edu.framework.db.entity.base.LocalEntity;

public class AccountantRecordEntity extends LocalEntity {
	public String chapterId;
	public String bookId;
	public float totalScore;
	public float selfScore;
	public int spendTime;
	public int doneCount;
	public long submitTime;
}
