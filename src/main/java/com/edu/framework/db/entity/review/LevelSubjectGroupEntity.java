/*
 * A local answer record for a subject in a node and textbook: uAnswer, state, uScore, done and
 * total sub counts, and time.
 */
package com.edu.framework.db.entity.review;

import com.edu.framework.db.entity.base.LocalEntity;

public class LevelSubjectGroupEntity extends LocalEntity {
    public String subjectId;
    public String nodeId;
    public String textbookId;
    public String uAnswer;
    public int state;
    public float uScore;
    public int doneSubCount;
    public int totalSubCount;
    public long time;
}
