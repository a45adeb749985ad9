/*
 * Builds the question text with each blank mark replaced by a numbered one, and adds one labelled
 * edit row per holder, so the row count follows holders.size() and not the number of marks found.
 * Answers leave the edits through getUAnswer as a list indexed from 0, and come back through
 * applyAnswerState from JSON, matched by position. Focus and key handling move along the same
 * edits list, scrolling a NestedScrollView when one has been set.
 */
package bill.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.edu.libsubject.core.answer.data.BlankItemAnswerData;
import com.edu.libsubject.core.impl.common.BaseBlankEditText;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Question text with numbered blanks (type 10). Each blank of the question, a run of underscores
 * or an empty pair of brackets, is shown as "(n)____", and blank n is filled in the n-th edit
 * field below the text. The holders carry the correct text of each blank.
 */
public class BlankView extends LinearLayout {

    /**
     * Matches two or more underscores, or a full-width or ASCII bracket pair with only whitespace
     * inside; for example "a __ b ( )" becomes "a (1)____ b (2)____".
     */
    private static final Pattern BLANK_MARK = Pattern.compile("_{2,}|（\\s*）|\\(\\s*\\)");

    /**
     * Position i in holders is position i in edits; showCorrectAnswer relies on this.
     */
    private final List<TextHolder> holders;
    private final List<BaseBlankEditText> edits = new ArrayList<>();
    private final TextView questionView;
    /**
     * Stays null until setNestedScrollView is called; focusBlank then only moves focus and does
     * not scroll.
     */
    private NestedScrollView scrollView;

    public BlankView(Context context, String question, List<TextHolder> holders, ContentChangeListener listener) {
        super(context);
        this.holders = holders;
        setOrientation(VERTICAL);
        questionView = new TextView(context);
        questionView.setText(numberBlanks(question == null ? "" : question));
        addView(questionView);
        for (int i = 0; i < holders.size(); i++) {
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText("(" + (i + 1) + ")");
            BaseBlankEditText edit = new BaseBlankEditText(context, null) {
            };
            edit.setContentChangeListener(listener);
            edits.add(edit);
            row.addView(label);
            // A zero width with weight 1 lets the edit take whatever width the label leaves.
            row.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(row);
        }
    }

    private static String numberBlanks(String question) {
        Matcher matcher = BLANK_MARK.matcher(question);
        // This appendReplacement/appendTail pair takes a StringBuffer. The replacement text has no
        // $ or backslash, so it is inserted literally.
        StringBuffer text = new StringBuffer();
        int n = 0;
        while (matcher.find()) {
            matcher.appendReplacement(text, "(" + (++n) + ")____");
        }
        matcher.appendTail(text);
        return text.toString();
    }

    public List<BlankItemAnswerData> getUAnswer() {
        List<BlankItemAnswerData> answers = new ArrayList<>(edits.size());
        for (int i = 0; i < edits.size(); i++) {
            BlankItemAnswerData answer = new BlankItemAnswerData();
            answer.setIndex(i);
            // Text is trimmed, so an untouched blank gives an empty string, never null.
            answer.setAnswer(edits.get(i).getText().toString().trim());
            answers.add(answer);
        }
        return answers;
    }

    /**
     * Shows a stored answer; with scoring each blank is marked right or wrong. showAnswer tells
     * whether the blanks stay open for input.
     */
    public void applyAnswerState(String uAnswer, boolean scoring, boolean showAnswer) {
        // A null uAnswer clears every blank. Stored answers beyond the edit count are ignored, and
        // missing ones count as null.
        List<BlankItemAnswerData> answers = uAnswer == null ? null : JSON.parseArray(uAnswer, BlankItemAnswerData.class);
        for (int i = 0; i < edits.size(); i++) {
            BaseBlankEditText edit = edits.get(i);
            BlankItemAnswerData answer = answers != null && i < answers.size() ? answers.get(i) : null;
            edit.setEnabled(showAnswer);
            edit.setBlankText(answer == null ? null : answer.getAnswer());
            if (scoring) {
                // With scoring, an unanswered blank gets the wrong style as well.
                if (answer != null && answer.isRight()) {
                    edit.applyRightStyle();
                } else {
                    edit.applyWrongStyle();
                }
            }
        }
    }

    /**
     * Fills each blank with its holder's text and locks it.
     */
    public void showCorrectAnswer() {
        for (int i = 0; i < edits.size(); i++) {
            edits.get(i).setEnabled(false);
            edits.get(i).setBlankText(holders.get(i).getText());
        }
    }

    public void clearAnswers() {
        for (BaseBlankEditText edit : edits) {
            edit.setEnabled(true);
            edit.setBlankText(null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (BaseBlankEditText edit : edits) {
            edit.setEnabled(enabled);
        }
    }

    public void setTextSize(float px) {
        questionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        for (BaseBlankEditText edit : edits) {
            edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** Focuses the first blank when the page gains focus. */
    public void focusTab(boolean gainFocus, int direction) {
        // The direction is not used; focus always goes to the first blank.
        if (gainFocus && !edits.isEmpty()) {
            focusBlank(0);
        }
    }

    /** While the stem panel floats, no blank keeps the focus. */
    public void onDragStateChanged(boolean floating, int overTop) {
        // Only the floating case acts; docking again does not restore focus.
        if (floating) {
            clearFocus();
        }
    }

    /** Enter or Tab moves to the next blank; the last blank lets the key through. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only key-down is handled, so the matching key-up passes through unconsumed.
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_TAB)) {
            return false;
        }
        // If focus is outside the edits, indexOf gives -1 and the key passes through. With three
        // blanks and focus on index 1, focus moves to index 2; from index 2 the method returns
        // false.
        int index = edits.indexOf(findFocus());
        if (index >= 0 && index < edits.size() - 1) {
            focusBlank(index + 1);
            return true;
        }
        return false;
    }

    private void focusBlank(int index) {
        BaseBlankEditText edit = edits.get(index);
        edit.requestFocus();
        if (scrollView != null) {
            // The edit's top inside its row, plus the row's top inside this view, plus this view's
            // top gives the edit's offset in the scroll content when this view sits directly in
            // it. The cast holds because each edit was added to a LinearLayout row.
            scrollView.smoothScrollTo(0, edit.getTop() + ((LinearLayout) edit.getParent()).getTop() + getTop());
        }
    }
}
