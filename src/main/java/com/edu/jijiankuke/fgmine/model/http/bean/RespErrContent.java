/*
 * Holds one question's id, error count, kind and text as a mutable serializable bean.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * A wrong question of the error book; type is the question kind as text.
 */
public class RespErrContent implements Serializable {

    private String id;
    /**
     * A primitive count that reads as 0 if no value was given.
     */
    private int errorNumber;
    private String type;
    /**
     * The question is stored as set; this class does not render or parse it.
     */
    private String question;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
