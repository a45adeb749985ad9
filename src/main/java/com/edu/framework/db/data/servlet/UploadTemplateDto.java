/*
 * Carries an uploaded table template: name, background, width, height, a basicTableTemplateId
 * string and the list of MBasicTableElement items placed on it.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;
import java.util.List;

public class UploadTemplateDto implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String background;
	private String basicTableTemplateId;
	/**
	 * Width and height are boxed Floats that stay null when unset; no unit or range is enforced.
	 */
	private Float height;
	/**
	 * The accessors are named getMBasicTableElementList and setMBasicTableElementList, not after
	 * this field, so accessor-based bean mapping sees that property name.
	 */
	private List<MBasicTableElement> mMBasicTableElementList;
	private String name;
	private Float width;

	public String getBackground() {
		return background;
	}

	public String getBasicTableTemplateId() {
		return basicTableTemplateId;
	}

	public Float getHeight() {
		return height;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes elements changes this
	 * object.
	 */
	public List<MBasicTableElement> getMBasicTableElementList() {
		return mMBasicTableElementList;
	}

	public String getName() {
		return name;
	}

	public Float getWidth() {
		return width;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setBasicTableTemplateId(String basicTableTemplateId) {
		this.basicTableTemplateId = basicTableTemplateId;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public void setMBasicTableElementList(List<MBasicTableElement> mMBasicTableElementList) {
		this.mMBasicTableElementList = mMBasicTableElementList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWidth(Float width) {
		this.width = width;
	}
}
