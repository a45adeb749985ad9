/*
 * Shows a subject whose body JSON is parsed into EntryBodyData, cached in subjectData.bodyData and
 * rendered by an EntryBodyView that handles the actual input. Input state, focus, navigation keys
 * and resets are delegated to that view, and its content-change callbacks flag the answer for
 * saving. An analysis panel shows the selected tab's score, its correct answer and the subject's
 * analysis. A sub-question button shrinks away while the sliding layout is dragged, and the
 * question panel slides in and out sideways.
 */
package app.subject.view2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.subject.answer.processor.EntryAnswerHandler;
import app.subject.view.BaseSubjectView;
import app.text.NewlineUnescaper;
import app.ui.dimen.DrawableRes;
import app.ui.dimen.ViewIds;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.core.answer.data.EntryAnswerData;
import com.edu.libsubject.core.answer.data.entry.EntrySubAnswer;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.edu.libsubject.core.impl.entry.data.EntryBodyData;
import com.edu.libsubject.core.impl.entry.data.EntrySubData;
import com.edu.libsubject.core.impl.entry.view.EntryBodyView;

import java.util.ArrayList;
import java.util.List;

public class EntrySubjectView extends BaseSubjectView implements ContentChangeListener {
    private EntryBodyView entryView;
    private TextView subScoreText;
    private TextView answerText;
    private TextView analysisText;
    private RelativeLayout analysisLayout;
    private EntryBodyData entryBody;
    private EduButton subQuestionButton;
    /**
     * The button's laid-out size, recorded after layout so updateButtonAlpha can restore it after
     * shrinking the button to zero.
     */
    private int buttonWidth;
    private int buttonHeight;

    public EntrySubjectView(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    @Override
    protected void disableInput() {
        entryView.setEnabled(false);
    }

    @Override
    public boolean handleSubjectKey(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean handleChildKey(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    protected void focusPicBrowse() {
        entryView.rememberFocusedEdit();
    }

    @Override
    protected boolean hasAnswer(boolean checkAll) {
        // The current answer is always serialized into userAnswer.uAnswer. Only when checkAll is
        // true are the counts updated and the result can be true. With three sub-entries and two
        // filled, doneSubCount is 2, totalSubCount is 3 and the method returns true.
        EntryAnswerData answerData = entryView.getUAnswer();
        userAnswer.uAnswer = JSON.toJSONString(answerData);
        if (checkAll) {
            int count = EntryAnswerHandler.countFilledSubEntries(answerData);
            userAnswer.doneSubCount = count;
            userAnswer.totalSubCount = entryBody.getSubSubjectList().size();
            return count > 0;
        }
        return false;
    }

    @Override
    public void setShortcutMode(boolean shortcutMode) {
        entryView.setShortcutMode(shortcutMode);
    }

    @Override
    public void focusTab(boolean gainFocus, int subIndex) {
        super.focusTab(gainFocus, subIndex);
        entryView.onFocusReturned(gainFocus, subIndex);
    }

    @Override
    public boolean handleExtraKey(int keyCode, KeyEvent keyEvent) {
        return entryView.onKeyNavigate(keyCode, keyEvent);
    }

    @Override
    protected void enableInput() {
        entryView.setEnabled(true);
    }

    @Override
    protected void resetView() {
        super.resetView();
        entryView.loadSubAnswers();
    }

    @Override
    protected List<String> getTabList() {
        List<String> labels = new ArrayList<>(entryBody.getSubSubjectList().size());
        for (EntrySubData subData : entryBody.getSubSubjectList()) {
            // Sub-entry indices are 0-based, so the first one worth 2 points is labelled
            // "子题1(2分)".
            labels.add("子题" + (subData.getIndex() + 1) + "(" + subData.getScore() + "分)");
        }
        return labels;
    }

    @Override
    protected void onAnswerShown() {
        super.onAnswerShown();
        // The analysis panel is hidden here and shown again in onAnswerHidden, where its score and
        // answer text are refreshed for the current tab.
        analysisLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onAnswerHidden() {
        super.onAnswerHidden();
        analysisLayout.setVisibility(View.VISIBLE);
        refreshAnswerText();
        analysisText.setText(NewlineUnescaper.unescapeNewlines(subjectEntity.analysis));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // buildBody also sets a click listener on this button. Both listeners call
        // toggleSliderPanel, so whichever is set last behaves the same way.
        questionButton.setOnClickListener(view -> {
            onSliderClick(view);
        });
    }

    @Override
    protected void buildBody() {
        if (subjectData.bodyData == null) {
            // The body is parsed only the first time; after that the cached object in
            // subjectData.bodyData is reused.
            entryBody = JSON.parseObject(subjectData.subjectEntity.body, EntryBodyData.class);
            subjectData.bodyData = entryBody;
        } else {
            entryBody = (EntryBodyData) subjectData.bodyData;
        }
        entryView = new EntryBodyView(context, entryBody, subjectData, this);
        entryView.setOnResetFocusListener(() -> {
            return EntrySubjectView.this.restoreFocus();
        });
        entryView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        bodyContainer.addView(entryView);
        subScoreText = (TextView) findViewById(ViewIds.tvSubUScore);
        answerText = (TextView) findViewById(ViewIds.tvAnswer);
        analysisText = (TextView) findViewById(ViewIds.tvAnalysis);
        analysisLayout = (RelativeLayout) findViewById(ViewIds.layoutAnalysis);
        subQuestionButton = (EduButton) findViewById(ViewIds.btnSubQuestion);
        slidingLayout.setBadgeView(subQuestionButton);
        subQuestionButton.setOnClickListener(view -> {
            onSubQuestionClick(view);
        });
        // Posting the call defers the size read until after layout, because width and height are 0
        // before the button is measured.
        subQuestionButton.post(() -> {
            cacheButtonSize();
        });
        questionButton.setOnClickListener(view -> {
            onAnalysisClick(view);
        });
    }

    @Override
    public void onContentChanged() {
        needSave = true;
        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
    }

    @Override
    protected void applyState(boolean isAnswerRevealed, boolean isEditable) {
        entryView.setAnswerState(isAnswerRevealed, isEditable);
    }

    @Override
    public void onDragged(boolean isVisible, float fraction) {
        // While the slider is visible, the entry view is told to block removal and the
        // sub-question button is collapsed.
        updateButtonAlpha(isVisible, fraction);
        entryView.setRemoveDisabled(isVisible);
    }

    @Override
    public void reset() {
        super.reset();
        entryView.reset();
    }

    @Override
    public void handleShortcut(int type, int keyCode) {
        super.handleShortcut(type, keyCode);
        // Type 2 acts like a tap on the sub-question button, which opens the sliding layout. Type
        // 4 passes the key code to the entry view's cursor hint.
        if (type == 2) {
            subQuestionButton.performClick();
        } else if (type == 4) {
            entryView.showCursorHint(keyCode);
        }
    }

    @Override
    protected void onTabSelected(int index, boolean isLocked) {
        super.onTabSelected(index, isLocked);
        // The picture browser receives the selected sub-entry's text and images. If the analysis
        // panel is visible, its text is refreshed to match the new tab.
        String text = entryBody.getSubSubjectList().get(index).getText();
        picBrowseView.setQuestions(index, null, text, entryBody.getSubSubjectList().get(index).getImgSrc());
        entryView.selectSubQuestion(index, isLocked);
        if (analysisLayout.getVisibility() == View.VISIBLE) {
            refreshAnswerText();
        }
    }

    private void onAnalysisClick(View view) {
        toggleSliderPanel();
    }

    private void toggleSliderPanel() {
        // When the panel is visible, it slides left by this view's width over 300 ms and is set to
        // GONE when the animation ends. When it is hidden, it is made visible first so the slide
        // back from the left can be seen.
        if (questionView.getVisibility() == View.VISIBLE) {
            questionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_eye_close, 0);
            ObjectAnimator animator = ObjectAnimator.ofFloat(questionView, View.TRANSLATION_X, 0, -getWidth());
            animator.setDuration(300);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    questionView.setVisibility(View.GONE);
                }
            });
        } else {
            questionView.setVisibility(View.VISIBLE);
            questionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_eye_open, 0);
            ObjectAnimator animator = ObjectAnimator.ofFloat(questionView, View.TRANSLATION_X, -getWidth(), 0);
            animator.setDuration(300);
            animator.start();
        }
    }

    private void refreshAnswerText() {
        // The score line is hidden while the correct answer is being shown. Otherwise it displays
        // the stored score of the selected sub-entry.
        if (subjectData.isShowRAnswer) {
            subScoreText.setVisibility(View.GONE);
        } else {
            subScoreText.setText(String.format("得%s分", getSubUScore()));
            subScoreText.setVisibility(View.VISIBLE);
        }
        answerText.setText("正确答案:\n" + EntryAnswerHandler.getInstance().describeSubject(entryBody, this.selectedTab));
    }

    private void cacheButtonSize() {
        buttonWidth = subQuestionButton.getWidth();
        buttonHeight = subQuestionButton.getHeight();
    }

    private void updateButtonAlpha(boolean isVisible, float fraction) {
        float alpha;
        // A visible slider leads to alpha 1, which sets the button to transparent with zero width
        // and height. A hidden slider leads to alpha 0, which restores full opacity and the cached
        // size. The early returns skip the work when the button is already in the target state.
        if (isVisible) {
            if (subQuestionButton.getAlpha() == 0.0f) {
                return;
            }
            alpha = 1.0f;
        } else {
            if (subQuestionButton.getAlpha() == 1.0f) {
                return;
            }
            alpha = 0.0f;
        }
        subQuestionButton.setAlpha(1.0f - alpha);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) subQuestionButton.getLayoutParams();
        params.width = (int) (buttonWidth * (1.0f - alpha));
        params.height = (int) (buttonHeight * (1.0f - alpha));
        subQuestionButton.setLayoutParams(params);
    }

    private void onSliderClick(View view) {
        toggleSliderPanel();
    }

    private void onSubQuestionClick(View view) {
        slidingLayout.open();
        picBrowseView.refresh();
    }

    private float getSubUScore() {
        try {
            // Any failure returns 0: no stored answer, unparsable JSON, a selected tab beyond the
            // stored list, or an entry of another type.
            EntryAnswerData data = JSON.parseObject(subjectData.userAnswerEntity.uAnswer, EntryAnswerData.class);
            EntrySubAnswer subAnswer = (EntrySubAnswer) data.getSubEntryList().get(selectedTab);
            return subAnswer.getuScore();
        } catch (Exception ex) {
            return 0.0f;
        }
    }
}
