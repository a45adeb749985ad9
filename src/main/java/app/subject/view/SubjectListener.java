/*
 * Callback for moving to the previous or next subject, given the current subject's data.
 */
package app.subject.view;

import com.edu.framework.db.data.subject.SubjectData;

public interface SubjectListener {

    //上一题
    void onPrevSubject(SubjectData subjectData);

    //下一题
    void onNextSubject(SubjectData subjectData);
}
