/*
 * Shows a short-answer question as a single SimpleAnswerEditText filling the body. The answer is
 * read from the field as SimpleAnswerData and stored as JSON. Scoring hands the field the stored
 * answer, the reference answer and the keyword list. Edits set needSave and notify the listener,
 * and the correct-answer text lists the answer and its keywords.
 */
package app.subject.view2;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.view.BaseSubject;
import app.subject.answer.AnswerHandler;

import com.alibaba.fastjson.JSON;
import com.edu.framework.app.EmojiInputFilter;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.libsubject.core.answer.data.SimpleAnswerData;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.edu.libsubject.core.impl.simpleanswer.SimpleAnswerEditText;

import java.util.ArrayList;
import java.util.List;

public class SimpleAnswerSubject extends BaseSubject implements ContentChangeListener {

    private SimpleAnswerEditText answerText;

    public SimpleAnswerSubject(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    private void onHintClick(View v) {
        slidingLayout.toggle();
        picBrowseView.refresh();
    }

    @Override
    protected void disableInput() {
        answerText.setEnabled(false);
    }

    @Override
    protected void enableInput() {
        answerText.setEnabled(true);
    }

    /**
     * Focus is requested on the answer field on every call, whatever gainFocus is.
     */
    @Override
    public void focusTab(boolean gainFocus, int direction) {
        super.focusTab(gainFocus, direction);

        answerText.requestFocus();
        answerText.requestFocusFromTouch();
    }

    @Override
    public void showCorrectAnswer() {
        super.showCorrectAnswer();

        answerText.showAnswer(subjectData.subjectEntity.answer);
    }

    @Override
    protected void resetView() {
        super.resetView();

        slidingLayout.setBadgeView(badgeView);

        badgeView.setOnClickListener(this::onHintClick);
    }

    /**
     * Returns true unless the answer data is empty.
     */
    @Override
    protected boolean getUAnswer() {
        SimpleAnswerData answerData = answerText.getUAnswer();
        userAnswer.uAnswer = JSON.toJSONString(answerData);

        return !AnswerHandler.isAnswerEmpty(answerData);
    }

    @Override
    protected void initBodyView() {
        inflate(context, AppLayout.layout_subject_body_simple_answer, bodyContainer);

        answerText = this.findViewById(ViewIds.etBlank);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        answerText.setLayoutParams(layoutParams);

        // setFilters replaces the field's whole filter array, so the emoji filter becomes its only
        // input filter.
        InputFilter filter = new EmojiInputFilter(getContext());
        answerText.setFilters(new InputFilter[]{filter});

        // Lets each edit in the field reach onContentChanged.
        answerText.setContentChangeListener(this);
    }

    @Override
    protected void applyAnswerState(boolean scoring, boolean showAnswer) {
        answerText.setData(userAnswer.uAnswer,
                subjectEntity.answer, subjectEntity.keyWord,
                scoring, showAnswer);
    }

    @Override
    public void onContentChanged() {
        needSave = true;

        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
    }

    @Override
    public void reset() {
        super.reset();

        answerText.reset();
    }

    /**
     * Picture keys are never consumed here.
     */
    @Override
    public boolean handlePicKey(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * keyWord is a JSON array of strings: ["a","b"] becomes the list text "[a, b]" and, with the
     * brackets stripped, "a, b". A null keyWord leaves the list empty, so the keyword line is
     * blank.
     */
    @Override
    protected void showCorrectAnswerText() {
        super.showCorrectAnswerText();

        List<String> keywords = new ArrayList<>();
        if (subjectEntity.keyWord != null) {
            keywords = JSON.parseArray(subjectEntity.keyWord, String.class);
        }

        answerView.setText("正确答案:" + subjectEntity.answer +
                "\n关键字:" + keywords.toString().replace("[", "").replace("]", ""));
    }

}
