/*
 * Describes one element placed on a table template: its position, size, type code, text length and
 * a css string. UploadTemplateDto gathers these in a list.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;

public class MBasicTableElement implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * A single String, not a CSSDto, so any structure inside it is left to whatever code reads it.
	 */
	private String css;
	private Float height;
	private String id;
	/**
	 * Position and size are boxed Floats that stay null when unset; their unit is not fixed by
	 * this class.
	 */
	private Float positionLeft;
	private Float positionTop;
	private Integer textLength;
	/**
	 * An Integer code that this class does not interpret; textLength is likewise stored without
	 * any bound check.
	 */
	private Integer type;
	private Float width;

	public String getCss() {
		return css;
	}

	public Float getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public Float getPositionLeft() {
		return positionLeft;
	}

	public Float getPositionTop() {
		return positionTop;
	}

	public Integer getTextLength() {
		return textLength;
	}

	public Integer getType() {
		return type;
	}

	public Float getWidth() {
		return width;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPositionLeft(Float positionLeft) {
		this.positionLeft = positionLeft;
	}

	public void setPositionTop(Float positionTop) {
		this.positionTop = positionTop;
	}

	public void setTextLength(Integer textLength) {
		this.textLength = textLength;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setWidth(Float width) {
		this.width = width;
	}
}
