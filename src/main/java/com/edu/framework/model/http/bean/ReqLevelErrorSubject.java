/*
 * Request wrapper whose one field, appRushExerciseErrorDTOList, carries ReqLevelErrorSubjectDto
 * entries; the getter returns the very list the setter received, or null if none was set.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class ReqLevelErrorSubject implements Serializable {
    private List<ReqLevelErrorSubjectDto> appRushExerciseErrorDTOList;

    public List<ReqLevelErrorSubjectDto> getAppRushExerciseErrorDTOList() {
        return appRushExerciseErrorDTOList;
    }

    public void setAppRushExerciseErrorDTOList(List<ReqLevelErrorSubjectDto> appRushExerciseErrorDTOList) {
        this.appRushExerciseErrorDTOList = appRushExerciseErrorDTOList;
    }
}
