/*
 * Shows a fill-in-the-blank question through a BlankView built from the body JSON. The "text"
 * values of the body entries also form the correct-answer text. Answers are read from the view as
 * a list of BlankItemAnswerData and stored as JSON, and edits set needSave and notify the
 * listener. Every use of blankView is null-checked because a body that fails to parse leaves it
 * unset.
 */
package app.subject.view2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import app.ui.dimen.DimenRes;
import app.subject.view.BaseSubject;
import app.subject.answer.AnswerHandler;
import bill.holder.BlankView;
import bill.holder.TextHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BlankItemAnswerData;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BlankSubject extends BaseSubject implements ContentChangeListener {

    /**
     * Stays null when initBodyView fails, which is why each method checks it first.
     */
    private BlankView blankView;
    /**
     * The body texts joined by newlines, shown after "正确答案:" in showCorrectAnswerText.
     */
    private String correctAnswerText;

    public BlankSubject(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    private void onHintClick(View v) {
        slidingLayout.toggle();
    }

    @Override
    protected void disableInput() {
        if (blankView != null) {
            blankView.setEnabled(false);
        }
    }

    @Override
    protected void enableInput() {
        if (blankView != null) {
            blankView.setEnabled(true);
        }
    }

    @Override
    public void onDragStateChanged(boolean floating, int overTop) {
        super.onDragStateChanged(floating, overTop);

        if (blankView != null) {
            blankView.onDragStateChanged(floating, overTop);
        }
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean handlePicKey(int keyCode, KeyEvent event) {
        return blankView != null && blankView.handleKeyEvent(keyCode, event);
    }

    @Override
    public void focusTab(boolean gainFocus, int direction) {
        super.focusTab(gainFocus, direction);
        if (blankView != null) {
            blankView.focusTab(gainFocus, direction);
        }
    }

    @Override
    public void showCorrectAnswer() {
        super.showCorrectAnswer();
        if (blankView != null) {
            blankView.showCorrectAnswer();
        }
    }

    @Override
    protected void resetView() {
        super.resetView();

        slidingLayout.setBadgeView(badgeView);

        badgeView.setOnClickListener(this::onHintClick);
    }

    /**
     * Serializes the view's answers into userAnswer.uAnswer and returns true unless every item is
     * empty. With no view, nothing is stored and the result is false.
     */
    @Override
    protected boolean getUAnswer() {
        if (blankView == null) {
            return false;
        }
        List<BlankItemAnswerData> answerData = blankView.getUAnswer();
        userAnswer.uAnswer = JSON.toJSONString(answerData);

        return !AnswerHandler.isAllEmpty(answerData);
    }

    @Override
    protected void initBodyView() {
        // Any parse error is caught, logged and shown as a long toast, leaving the body empty and
        // blankView null.
        try {
            List<TextHolder> blanks = new ArrayList<>();

            StringBuilder correctAnswerBuilder = new StringBuilder();
            JSONArray bodyArray = JSON.parseArray(subjectEntity.body);
            // Each body entry is a JSON object whose "text" becomes one blank holder and one line
            // of the correct answer; entries "a" and "b" give "a\nb".
            for (int i = 0; i < bodyArray.size(); i++) {
                TextHolder textHolder = new TextHolder();
                textHolder.setText(JSON.parseObject(bodyArray.getString(i)).getString("text"));
                blanks.add(textHolder);

                // Skips the separator for the first entry so the text has no leading newline.
                correctAnswerBuilder.append(i == 0 ? "" : "\n");
                correctAnswerBuilder.append(textHolder.getText());
            }
            correctAnswerText = correctAnswerBuilder.toString();

            blankView = new BlankView(context, subjectEntity.question, blanks, this);
            blankView.setTextSize(this.getResources().getDimension(DimenRes.txt_size_large));
            blankView.setNestedScrollView(scrollView);

            bodyContainer.addView(blankView);
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError("空数据有问题," + subjectEntity + ":" + subjectEntity.body + "," + e.getMessage());
            ToastUtil.showLongToast("空数据有问题," + subjectEntity + ":" + subjectEntity.body + "," + e.getMessage());
        }
    }

    /**
     * Once the answer is shown, the badge and the child hint button are hidden.
     */
    @Override
    protected void onAnswerShown() {
        badgeView.setVisibility(GONE);
        childHintButton.setVisibility(GONE);
    }

    /**
     * Passes the view the stored JSON answer together with the scoring and show-answer flags.
     */
    @Override
    protected void applyAnswerState(boolean scoring, boolean showAnswer) {
        if (blankView != null) {
            blankView.applyAnswerState(userAnswer.uAnswer, scoring, showAnswer);
        }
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

        if (blankView != null) {
            blankView.clearAnswers();
        }
    }

    @Override
    protected void showCorrectAnswerText() {
        super.showCorrectAnswerText();
        answerView.setText("正确答案:\n" + correctAnswerText);
    }

}
