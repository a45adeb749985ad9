/*
 * Serializable wrapper holding one PaperResultVo and an ArrayList of them, set independently so
 * either may be null. The list is stored and returned by reference, so changes made through the
 * getter change this object's contents.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PushResultVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private PaperResultVo appSimulatePaperDTO;

	private ArrayList<PaperResultVo> appSimulatePaperDTOList;

	public PaperResultVo getAppSimulatePaperDTO(){
		return appSimulatePaperDTO;
	}

	public ArrayList<PaperResultVo> getAppSimulatePaperDTOList() {
		return appSimulatePaperDTOList;
	}

	public void setAppSimulatePaperDTO(PaperResultVo appSimulatePaperDTO) {
		this.appSimulatePaperDTO = appSimulatePaperDTO;
	}

	public void setAppSimulatePaperDTOList(ArrayList<PaperResultVo> appSimulatePaperDTOList) {
		this.appSimulatePaperDTOList = appSimulatePaperDTOList;
	}
}
