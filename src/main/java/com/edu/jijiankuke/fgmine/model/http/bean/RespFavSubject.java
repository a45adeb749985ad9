/*
 * Holds one favourite question's id, objectId, text and kind as a mutable serializable bean.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * A favourite question; type is the question kind as text.
 */
public class RespFavSubject implements Serializable {

    private String id;
    /**
     * objectId is a separate string from id; the bean does not relate them.
     */
    private String objectId;
    private String question;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
