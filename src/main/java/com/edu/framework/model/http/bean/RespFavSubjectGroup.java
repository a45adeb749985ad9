package com.edu.framework.model.http.bean;

import java.io.Serializable;

/**
 * One favourite exercise group in the answers of favor/checkExerciseStatus and favor/exerciseGroup:
 * the id of the favoured exercise.
 */
public class RespFavSubjectGroup implements Serializable {

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
