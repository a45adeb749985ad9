/*
 * Holds text styling values as a serializable bean: top offset, width, font height, size and
 * style, alignment, colour and letter spacing.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;

public class CSSDto implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every style value is a raw String, so units and formats pass through unchanged; nothing here
	 * parses, checks or defaults them.
	 */
	private String top;
	private String width;
	private String fontHeight;
	private String fontSize;
	private String textAlign;
	private String color;
	private String letterSpacing;
	private String fontStyle;
	
	/**
	 * Getters return the stored value as it is, so an unset property comes back as null rather
	 * than as a default.
	 */
	public String getColor() {
		return color;
	}
	public String getFontHeight() {
		return fontHeight;
	}
	public String getFontSize() {
		return fontSize;
	}
	public String getFontStyle() {
		return fontStyle;
	}
	public String getLetterSpacing() {
		return letterSpacing;
	}
	public String getTextAlign() {
		return textAlign;
	}
	public String getTop() {
		return top;
	}
	public String getWidth() {
		return width;
	}
	/**
	 * Setters return void and accept any string, including null or empty, with no normalisation.
	 */
	public void setColor(String color) {
		this.color = color;
	}
	public void setFontHeight(String fontHeight) {
		this.fontHeight = fontHeight;
	}
	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}
	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}
	public void setLetterSpacing(String letterSpacing) {
		this.letterSpacing = letterSpacing;
	}
	public void setTextAlign(String textAlign) {
		this.textAlign = textAlign;
	}
	public void setTop(String top) {
		this.top = top;
	}
	public void setWidth(String width) {
		this.width = width;
	}
}
