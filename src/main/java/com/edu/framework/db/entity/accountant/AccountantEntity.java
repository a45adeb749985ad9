/*
 * Server-based summary row holding book and course names plus score, count and time totals.
 */
package com.edu.framework.db.entity.accountant;

import com.edu.framework.db.entity.base.ServerEntity;

public class AccountantEntity extends ServerEntity {
	public String bookName;
	public String courseName;
	public int scorePrecent;
	public int numberTime;
	public long totalTime;
	public int totalCount;
}
