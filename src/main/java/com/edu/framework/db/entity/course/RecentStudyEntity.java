/*
 * A locally stored record of a recently studied course, with its last study time as a long and
 * first and second Kp names.
 */
package com.edu.framework.db.entity.course;

import com.edu.framework.db.entity.base.LocalEntity;

public class RecentStudyEntity extends LocalEntity {
    public String courseId;
    public String courseName;
    public long lastStudyDate;
    public String firstKpName;
    public String secondKpName;
    public String secondKpId;
}
