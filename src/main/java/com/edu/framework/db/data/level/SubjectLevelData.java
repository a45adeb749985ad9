/*
 * Serializable holder for one level within a chapter: its name, lock flag, star count, completion
 * percentage, test name, id and question ids. It is filled through its constructors or setters and
 * read through getters, with no checks or logic of its own.
 */
package com.edu.framework.db.data.level;

import java.io.Serializable;
import java.util.List;

public class SubjectLevelData implements Serializable{
	
	private String chapterName;
	private String levelName;
	private boolean lock;
	/**
	 * Stays 0 when the no-argument constructor is used and setStarCount is never called.
	 */
	private int starCount=0;
	//完成的百分比
	private int donePercent;
	private String testName;
	private String levelId;
	private List<String> questionIds;
	
	public SubjectLevelData(){
		
	}
	
	/**
	 * Leaves testName and questionIds null, so these must be set through their setters if needed.
	 */
	public SubjectLevelData(String levelName,int donePercent,int starCount,boolean lock,String chapterName,String levelId){
		this.levelName = levelName;
		this.donePercent=donePercent;
		this.starCount=starCount;
		this.lock=lock;
		this.chapterName=chapterName;
		this.levelId=levelId;
	}
	public String getChapterName() {
		return chapterName;
	}
	public int getDonePercent() {
		return donePercent;
	}
	public String getLevelId() {
		return levelId;
	}
	public String getLevelName() {
		return levelName;
	}
	/**
	 * Returns the stored list reference itself, which is null until setQuestionIds is called.
	 */
	public List<String> getQuestionIds() {
		return questionIds;
	}
	public int getStarCount() {
		return starCount;
	}
	public String getTestName() {
		return testName;
	}
	public boolean isLock() {
		return lock;
	}
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	public void setDonePercent(int donePercent) {
		this.donePercent = donePercent;
	}
	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public void setLock(boolean lock) {
		this.lock = lock;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list are seen here.
	 */
	public void setQuestionIds(List<String> questionIds) {
		this.questionIds = questionIds;
	}
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}
	public void setTestName(String testName) {
		this.testName = testName;
	}
	
	public String toString(){
		// Shows only the name and the lock flag, for example a level named L1 that is locked
		// prints as "level name:L1, lock:true".
		return String.format("level name:%s, lock:%s", levelName,lock);
	}
}
