/*
 * A SelectSubjectView that, whenever an option is picked, flags the answer for saving and reports
 * this subject to the listener through onPrevSubject.
 */
package app.subject.view2;

import android.content.Context;

import app.subject.view.SelectSubjectView;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.libsubject.core.impl.select.OptionData;

public class ChoiceSubjectView extends SelectSubjectView {

    public ChoiceSubjectView(Context context, SubjectData subjectData, int sDate) {
        super(context, subjectData, sDate);
    }

    /**
     * Ignores which option was chosen; only the save flag and the callback are affected.
     */
    private void onOptionSelected(OptionData optionData) {
        needSave = true;
        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
    }

    @Override
    protected void initBodyView() {
        super.initBodyView();
        selectAdapter.setOnOptionSelectListener(option -> {
            onOptionSelected(option);
        });
    }
}
