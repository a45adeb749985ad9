/*
 * Serializable carrier for a bill-flow body entry, holding its fields as strings apart from an int
 * template ID, behind plain getters and setters.
 */
package com.edu.billflow.data.body;

import java.io.Serializable;

/**
 * Unlike BillBodyData it has no flashes field and stores the template ID as an int, which stays 0
 * when never set.
 */
public class BillFlowBodyData implements Serializable {
	private String billId;

	private String label;
	/**
	 * 模板ID
	 */
	private int templateId;
	private String blanks;

	private String strokes;
	private String signs;

	private String scores;
	
	public String getBillId() {
		return billId;
	}

	public String getBlanks() {
		return blanks;
	}

	public String getLabel() {
		return label;
	}

	public String getScores() {
		return scores;
	}

	public String getSigns() {
		return signs;
	}

	public String getStrokes() {
		return strokes;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setBlanks(String blanks) {
		this.blanks = blanks;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	public void setSigns(String signs) {
		this.signs = signs;
	}

	public void setStrokes(String strokes) {
		this.strokes = strokes;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

}
