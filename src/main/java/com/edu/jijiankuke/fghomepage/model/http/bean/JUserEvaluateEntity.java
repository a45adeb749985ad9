/*
 * Links a user-course id to that user's evaluation object, in a wrapper with two accessor pairs.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

public class JUserEvaluateEntity implements Serializable{

    /**
     * jUserCourseId : 用户课程ID
     * jUserEvaluate : 用户对课程的评价
     */

    private String jUserCourseId;
    /**
     * Serializing this bean also serializes the nested JUserEvaluate when it is set, which must
     * itself be serializable, or writing fails with NotSerializableException.
     */
    private JUserEvaluate jUserEvaluate;

    public String getjUserCourseId() {
        return jUserCourseId;
    }

    public JUserEvaluate getjUserEvaluate() {
        return jUserEvaluate;
    }

    public void setjUserCourseId(String jUserCourseId) {
        this.jUserCourseId = jUserCourseId;
    }

    public void setjUserEvaluate(JUserEvaluate jUserEvaluate) {
        this.jUserEvaluate = jUserEvaluate;
    }
}
