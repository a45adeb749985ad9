/*
 * Serializable carrier for the text fields of one bill inside a subject body, with a plain getter
 * and setter per field and no checks or conversion.
 */
package com.edu.billflow.data.body;

import java.io.Serializable;

/**
 * The template ID is kept as a String here, whereas BillFlowBodyData holds it as an int, so values
 * moved between the two need converting.
 */
public class BillBodyData implements Serializable {
	/**
	 * 模板ID
	 */
	private String templateId;
	private String blanks;
	private String strokes;
	private String signs;

	private String flashes;
	private String scores;
	private String billId;

	private String label;

	/**
	 * BaseSubjectTestDataDao copies this bill ID and the label onto the subject when the subject
	 * holds a single bill.
	 */
	public String getBillId() {
		return billId;
	}

	public String getBlanks() {
		return blanks;
	}

	public String getFlashes() {
		return flashes;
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

	public String getTemplateId() {
		return templateId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setBlanks(String blanks) {
		this.blanks = blanks;
	}

	public void setFlashes(String flashes) {
		this.flashes = flashes;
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

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
}
