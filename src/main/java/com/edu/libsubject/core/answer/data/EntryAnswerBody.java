/*
 * Carries a list of BlankItemAnswerData answers through plain accessors. It keeps Object's
 * toString, so logging it shows only the class name and hash.
 */
package com.edu.libsubject.core.answer.data;

import java.io.Serializable;
import java.util.List;

public class EntryAnswerBody implements Serializable {
    private List<BlankItemAnswerData> answers;

    public List<BlankItemAnswerData> getAnswers() {
        return answers;
    }

    public void setAnswers(List<BlankItemAnswerData> answers) {
        this.answers = answers;
    }
}
