/*
 * Serializable holder of a team's id, the id of its class and its name, set and read only through
 * plain accessors with no checks, so any unset field stays null.
 */
package com.edu.billflow.provider.servlet.dto;

import java.io.Serializable;

/**
 * The student's team in a class, as getTeamMembers returns it.
 */
public class MclassTeamBean implements Serializable {
    private String id;
    private String classId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
