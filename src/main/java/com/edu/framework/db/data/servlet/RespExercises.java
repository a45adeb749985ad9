/*
 * Shapes the response for one exercise: the MExercise itself plus its option items, keywords,
 * pictures, filling answers and nested sub-exercises, along with a few fields that are not part of
 * the exercise entity. subExerciseList holds further RespExercises, so a compound exercise forms a
 * tree. setBankId, setExercise, setFillingAnswerList and setItemList return this for chaining, and
 * the other setters return void.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;
import java.util.List;

public class RespExercises implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private MExercise exercise;	//习题实体
	private List<MExerciseItem> itemList;	//习题选项列表
	private List<String> keywordList;
	/**
	 * Each child is itself a RespExercises whose own subExerciseList may nest again; this class
	 * sets no depth limit.
	 */
	private List<RespExercises> subExerciseList;	//子习题列表
	private List<RespPic> picList;
	private List<SubjectBlankSimulateDto> fillingAnswerList; //模拟答案实体
	
	//非习题实体字段	
	private String bankId;
	
	/**
	 * A Boolean rather than a boolean, so it reads as null, not false, when never set.
	 */
	private Boolean formulaFlag;	//答案是否是公式
	
	/**
	 * Kept as a String rather than a flag, so any text value is accepted.
	 */
	private String isMine;

	/**
	 * Despite their names, arList and tableList are single Strings, not lists, and this class
	 * never splits or parses them.
	 */
	private String arList;
	private String tableList;
	public String getArList() {
		return arList;
	}

	public void setArList(String arList) {
		this.arList = arList;
	}

	public String getTableList() {
		return tableList;
	}

	public String getIsMine() {
		return isMine;
	}

	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}

	public String getBankId() {
		return bankId;
	}

	/**
	 * 设置习题表id
	 * @param bankId 习题表id
	 */
	public RespExercises setBankId(String bankId) {
		this.bankId = bankId;
		return this;
	}

	public MExercise getExercise() {
		return exercise;
	}

	/**
	 * 设置习题实体
	 * @param exercise 习题实体
	 */
	public RespExercises setExercise(MExercise exercise) {
		this.exercise = exercise;
		return this;
	}

	public List<RespPic> getPicList() {
		return picList;
	}

	public void setPicList(List<RespPic> picList) {
		this.picList = picList;
	}

	public List<SubjectBlankSimulateDto> getFillingAnswerList() {
		return fillingAnswerList;
	}

	/**
	 * 设置填空模拟答案
	 * @param fillingAnswerList
	 */
	public RespExercises setFillingAnswerList(List<SubjectBlankSimulateDto> fillingAnswerList) {
		this.fillingAnswerList = fillingAnswerList;
		return this;
	}


	/**
	 * Returns the stored list reference, and the setter stores the caller's list as given, so
	 * later changes on either side show through.
	 */
	public List<MExerciseItem> getItemList() {
		return itemList;
	}

	/**
	 * 设置选项
	 * @param itemList 习题选项列表
	 */
	public RespExercises setItemList(List<MExerciseItem> itemList) {
		this.itemList = itemList;
		return this;
	}

	public List<String> getKeywordList() {
		return keywordList;
	}

	public void setKeywordList(List<String> keywordList) {
		this.keywordList = keywordList;
	}

	public Boolean getFormulaFlag() {
		return formulaFlag;
	}

	public void setFormulaFlag(Boolean formulaFlag) {
		this.formulaFlag = formulaFlag;
	}

	public void setTableList(String tableList) {
		this.tableList = tableList;
	}

	public List<RespExercises> getSubExerciseList() {
		return subExerciseList;
	}

	public void setSubExerciseList(List<RespExercises> subExerciseList) {
		this.subExerciseList = subExerciseList;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
