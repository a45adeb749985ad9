/*
 * Serializable holder for one question: the subject entity, the user's answer entity, an extra
 * body payload and display, timing and ordering fields. Passing one object carries everything
 * needed to show a single question.
 */
package com.edu.framework.db.data.subject;

import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;

import java.io.Serializable;

/**
 * 题目数据
 */
public class SubjectData implements Serializable {
	/**
	 * 题目实体
	 */
	public SubjectEntity subjectEntity;
	/**
	 * 用户作答实体
	 */
	public UserAnswerEntity userAnswerEntity;
	/**
	 * Typed as the empty base class, so any serializable subclass can be stored here.
	 */
	public BaseBodyData bodyData;
	/** 是否为子题 */
	public boolean isChildSubject;
	/** 是否展示答案 */
	public boolean isShowRAnswer;
	/** 答题时间 */
	public long useTime;
	/** 题目序号 */
	public int index;
	/** 练习模块 */
	public int module;
	/** 选项是否进行随机排序 */
	public boolean isRandomOptions;

	public String recordId;

	public SubjectData() {
		super();
	}

	@Override
	public String toString() {
		// Prints the two entities on separate lines; a null entity becomes an empty line rather
		// than the text null.
		return String.format(
				"%s\n%s",
				subjectEntity == null ? "" : subjectEntity.toString(),
				userAnswerEntity == null ? "" : userAnswerEntity.toString());
	}
}
