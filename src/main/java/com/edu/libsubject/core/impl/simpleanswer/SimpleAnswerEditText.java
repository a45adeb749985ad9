/*
 * An EditText for free-text answers: a left/top aligned, multi-line box of at least five lines.
 * getUAnswer wraps the typed text in a SimpleAnswerData. setData restores a stored answer given as
 * JSON text and, when answers are shown, colours the box by that answer's right flag. reset and
 * showAnswer put it back to an empty editable state or a read-only display.
 */
package com.edu.libsubject.core.impl.simpleanswer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import app.ui.dimen.AppDrawable;

import com.alibaba.fastjson.JSON;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BaseItemAnswer;
import com.edu.libsubject.core.answer.data.SimpleAnswerData;
import com.edu.libsubject.core.impl.common.BaseBlankEditText;

public class SimpleAnswerEditText extends BaseBlankEditText {

    public SimpleAnswerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the base setup first and then overrides it with multi-line settings.
     */
    @Override
    protected void init() {
        super.init();
        setGravity(Gravity.LEFT|Gravity.TOP);
        setSingleLine(false);
        setMinLines(5);
        setMaxEms(3000);
    }

    /**
     * Returns a new SimpleAnswerData holding only the raw text; no right or wrong mark is set.
     */
    public SimpleAnswerData getUAnswer() {
        SimpleAnswerData answerData = new SimpleAnswerData();
        String text = getText().toString();
        answerData.setAnswer(text);
        return answerData;
    }

    public void reset() {
        setEnabled(true);
        applyNormalStyle();
        setBlankText("");
    }

    public void setData(String userAnswer, String rightAnswer, String desc, boolean isShowAnswer, boolean enable) {
        // enable is applied before any other step, so it still takes effect if parsing fails.
        setEnabled(enable);

        // An empty answer while answers are shown is styled as wrong, so an unanswered question
        // counts as incorrect.
        if (TextUtils.isEmpty(userAnswer)) {
            setBlankText("");
            if (isShowAnswer) {
                applyWrongStyle();
            } else {
                applyNormalStyle();
            }
            return;
        }

        try {
            // userAnswer must be a JSON object matching SimpleAnswerData.
            BaseItemAnswer dataModel = JSON.parseObject(userAnswer, SimpleAnswerData.class);
            if (isShowAnswer) {
                // In answer mode the description and correct answer are passed along with the
                // user's text.
                setAnswerText(dataModel.getAnswer(), desc, rightAnswer);
            } else {
                setBlankText(dataModel.getAnswer());
            }

            if (isShowAnswer) {
                if (dataModel.isRight()) {
                    setBackgroundResource(AppDrawable.shape_item_bg_right);
                } else {
                    setBackgroundResource(AppDrawable.shape_item_bg_wrong);
                }
            } else {
                applyNormalStyle();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError("答案解析错误:" + userAnswer);
            ToastUtil.showLongToast("答案解析错误:" + userAnswer);
        }
    }

    /**
     * Shows the given text read-only with the normal style.
     */
    public void showAnswer(String answer) {
        setEnabled(false);
        setBlankText(answer);
        applyNormalStyle();
    }
}
