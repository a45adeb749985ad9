/*
 * Wraps a list of ReqErrorDto entries in appNoteDeleteDTOList; the same list reference passes in
 * and out, null until set.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class ReqErrorList implements Serializable {
    private List<ReqErrorDto> appNoteDeleteDTOList;

    public List<ReqErrorDto> getAppNoteDeleteDTOList() {
        return appNoteDeleteDTOList;
    }

    public void setAppNoteDeleteDTOList(List<ReqErrorDto> appNoteDeleteDTOList) {
        this.appNoteDeleteDTOList = appNoteDeleteDTOList;
    }
}
