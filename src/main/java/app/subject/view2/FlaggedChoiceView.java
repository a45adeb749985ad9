/*
 * A SelectSubjectView with at most two options, flagged √ for the first and X for the second. Each
 * pick flags the answer for saving and notifies the listener. In mode 1, the score is also
 * computed and the listener is asked to move to the next subject.
 */
package app.subject.view2;

import android.content.Context;

import app.subject.view.SelectSubjectView;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.core.impl.select.OptionData;

//勾叉题
public class FlaggedChoiceView extends SelectSubjectView {
    public FlaggedChoiceView(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    private void onOptionSelected(OptionData optionData) {
        needSave = true;
        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
        if (mode == 1) {
            getScore();
            if (subjectListener != null) {
                subjectListener.onNextSubject(subjectData);
            }
        }
    }

    @Override
    protected void setOptionFlag(int index, OptionData optionData) {
        // Options from the third onward get no flag; only an error is logged.
        if (index == 0) {
            optionData.setFlag("√");
        } else if (index == 1) {
            optionData.setFlag("X");
        } else {
            LogUtils.logError("不支持" + index + "位的选项");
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
