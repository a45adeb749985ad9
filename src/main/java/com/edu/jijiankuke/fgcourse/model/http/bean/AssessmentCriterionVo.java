/*
 * Carries one assessment-criterion record as plain mutable state: text content, an integer type
 * key and a course id. Each value is read and written through its own accessor, with no checks or
 * defaults.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName AssessmentCriterionVo
 * @Description TODO(考核标准)
 */
public class AssessmentCriterionVo implements Serializable {
	private String content;
	private Integer typeKey;
	private String jCourseId;

	public String getContent() {
		return content;
	}

	public Integer getTypeKey() {
		return typeKey;
	}

	public String getjCourseId() {
		return jCourseId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTypeKey(Integer typeKey) {
		this.typeKey = typeKey;
	}

	public void setjCourseId(String jCourseId) {
		this.jCourseId = jCourseId;
	}
	
}
