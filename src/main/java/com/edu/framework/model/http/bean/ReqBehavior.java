/*
 * Request wrapper whose one field, studentBehaviorDTOList, carries BehaviorDto records; the setter
 * keeps the given list reference and the getter returns it, null until set.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBehavior implements Serializable {
    private List<BehaviorDto> studentBehaviorDTOList;

    public List<BehaviorDto> getStudentBehaviorDTOList() {
        return studentBehaviorDTOList;
    }

    public void setStudentBehaviorDTOList(List<BehaviorDto> studentBehaviorDTOList) {
        this.studentBehaviorDTOList = studentBehaviorDTOList;
    }
}
