package com.edu.subject.common.manager.data;

import java.io.Serializable;

/**
 * One option of a choice question's body, stored as JSON {"id","text"}.
 */
public class SelectBodyData implements Serializable {

    private final String id;

    private final String text;

    public SelectBodyData(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
