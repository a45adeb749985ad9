/*
 * Reading question that adds nothing beyond the UploadFileSubjectView constructor.
 */
package app.subject.view2;

import android.content.Context;

import app.subject.upload.UploadFileSubjectView;

import com.edu.framework.db.data.subject.SubjectData;

public class ReadingSubject extends UploadFileSubjectView {

    public ReadingSubject(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

}
