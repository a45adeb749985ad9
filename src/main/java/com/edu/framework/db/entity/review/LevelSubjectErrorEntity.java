/*
 * A local pairing of a course id with a subject id.
 */
package com.edu.framework.db.entity.review;

import com.edu.framework.db.entity.base.LocalEntity;

public class LevelSubjectErrorEntity extends LocalEntity {
    public String courseId;
    public String subjectId;
}
