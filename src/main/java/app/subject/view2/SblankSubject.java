/*
 * Shows a fill-in-the-blank question as a numbered list in a BlankRecyclerView fed by an
 * SBlankAdapter. initBodyView inflates the layout, wires the adapter and loads one item per body
 * entry, holding the entry's text as its default answer. The same texts joined by newlines form
 * the correct-answer text. Answers come back from the adapter as BlankItemAnswerData and are
 * stored as JSON.
 */
package app.subject.view2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.view.BaseSubject;
import app.subject.answer.AnswerHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BlankItemAnswerData;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.edu.libsubject.core.impl.sblank.BlankRecyclerView;
import com.edu.libsubject.core.impl.sblank.SBlankAdapter;
import com.edu.libsubject.core.impl.sblank.SBlankItem;

import java.util.ArrayList;
import java.util.List;

public class SblankSubject extends BaseSubject implements ContentChangeListener {

    private BlankRecyclerView blankList;    // 空数据
    private SBlankAdapter blankAdapter;
    private String correctAnswerText;

    public SblankSubject(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    /**
     * Toggles the stem panel and refreshes the picture browser.
     */
    private void onHintClick(View v) {
        slidingLayout.toggle();
        picBrowseView.refresh();
    }

    @Override
    protected void disableInput() {
        blankList.setEnabled(false);
    }

    @Override
    protected void enableInput() {
        blankList.setEnabled(true);
    }

    @Override
    public boolean handlePicKey(int keyCode, KeyEvent event) {
        return blankList.handleKeyEvent(keyCode, event);
    }

    @Override
    public void focusTab(boolean gainFocus, int direction) {
        super.focusTab(gainFocus, direction);

        blankList.setFocus(gainFocus);
    }

    /**
     * Returns the adapter to the default answers loaded from the body, which are the correct
     * texts.
     */
    @Override
    public void showCorrectAnswer() {
        super.showCorrectAnswer();

        blankAdapter.restoreDefaults();
    }

    @Override
    protected void resetView() {
        super.resetView();

        slidingLayout.setBadgeView(badgeView);

        badgeView.setOnClickListener(this::onHintClick);
    }

    /**
     * Stores the adapter's answers as JSON and returns true unless all of them are empty.
     */
    @Override
    protected boolean getUAnswer() {
        List<BlankItemAnswerData> answerData = blankAdapter.getAnswers();
        userAnswer.uAnswer = JSON.toJSONString(answerData);

        return !AnswerHandler.isAllEmpty(answerData);
    }

    /**
     * The adapter is attached before loadBlanks runs, so the list and adapter exist even when
     * loading fails; the adapter then simply has no data.
     */
    @Override
    protected void initBodyView() {
        inflate(context, AppLayout.layout_subject_body_sblank, bodyContainer);

        blankList = bodyContainer.findViewById(ViewIds.blankRecyclerView);
        blankAdapter = new SBlankAdapter(this);
        blankList.setAdapter(blankAdapter);
        blankList.setNestedScrollView(scrollView);

        loadBlanks();
    }

    /**
     * The adapter refills itself from the stored JSON answer, using the scoring and show-answer
     * flags.
     */
    @Override
    protected void applyAnswerState(boolean scoring, boolean showAnswer) {
        blankAdapter.fillAnswers(userAnswer.uAnswer, scoring, showAnswer);
    }

    @Override
    public void onContentChanged() {
        needSave = true;

        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
    }

    /**
     * The list is re-enabled before its answers are cleared, undoing any earlier disableInput.
     */
    @Override
    public void reset() {
        super.reset();

        blankList.setEnabled(true);

        blankAdapter.clearAnswers();
    }

    @Override
    protected void showCorrectAnswerText() {
        super.showCorrectAnswerText();
        answerView.setText("正确答案:\n" + correctAnswerText);
    }

    /**
     * Items are numbered from 1, so body entries "a" and "b" give items 1 and 2 and the answer
     * text "a\nb". A parse error is logged and toasted, and no data is set.
     */
    private void loadBlanks() {
        try {
            List<SBlankItem> items = new ArrayList<>();

            StringBuilder correctAnswerBuilder = new StringBuilder();
            JSONArray bodyArray = JSON.parseArray(subjectEntity.body);
            for (int i = 0; i < bodyArray.size(); i++) {
                SBlankItem item = new SBlankItem();
                item.setNumber(i + 1);
                item.setDefaultAnswer(JSON.parseObject(bodyArray.getString(i)).getString("text"));
                items.add(item);

                correctAnswerBuilder.append(i == 0 ? "" : "\n");
                correctAnswerBuilder.append(item.getDefaultAnswer());
            }
            correctAnswerText = correctAnswerBuilder.toString();

            blankAdapter.setData(items);
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError("空数据有问题," + subjectEntity + ":" + subjectEntity.body + "," + e.getMessage());
            ToastUtil.showLongToast("空数据有问题," + subjectEntity + ":" + subjectEntity.body + "," + e.getMessage());
        }
    }

}
