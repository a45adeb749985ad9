/*
 * Multiple-choice question whose option selection marks the answer for saving and notifies the
 * listener.
 */
package app.subject.view2;

import android.content.Context;

import app.subject.view.SelectSubjectView;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.libsubject.core.impl.select.OptionData;

/**
 * 选择题
 */
public class ChoiceSubject extends SelectSubjectView {

    public ChoiceSubject(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    private void onOptionSelected(OptionData optionData) {
        needSave = true;
        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }

        // In mode 1, a selection is scored at once and the listener is told to move on to the next
        // subject.
        if (mode == 1) {
            this.getScore();
            if (subjectListener != null) {
                subjectListener.onNextSubject(subjectData);
            }
        }
    }

    @Override
    protected void initBodyView() {
        super.initBodyView();

        selectAdapter.setOnOptionSelectListener(this::onOptionSelected);
    }

}
