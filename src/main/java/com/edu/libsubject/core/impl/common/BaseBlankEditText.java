/*
 * An abstract single-line edit field for a fill-in blank. It watches its own text and forwards
 * each change to a ContentChangeListener. setBlankText and setAnswerText detach the watcher while
 * they set text, so their updates are not reported. setAnswerText shows the user's text in the
 * wrong-answer color and colors any part matching an accepted answer with the right-answer color.
 * Three style methods swap background and text color. D-pad left and right are left unhandled at
 * the text's edges so they can move focus elsewhere.
 */
package com.edu.libsubject.core.impl.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.ColorRes;
import app.text.TextMatcher;

import com.alibaba.fastjson.JSON;
import com.edu.framework.app.EmojiInputFilter;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseBlankEditText extends AppCompatEditText implements TextWatcher {

    /**
     * May be null; afterTextChanged checks it before notifying.
     */
    protected ContentChangeListener contentListener;

    public BaseBlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.logDebugWithTag("text change:", "afterTextChanged");
        if (null != this.contentListener) {
            this.contentListener.onContentChanged();
        }
    }

    /**
     * Runs from the constructor, so a subclass override executes before that subclass's own field
     * initializers. setFilters replaces any filters with the emoji filter alone. With
     * setSaveEnabled(false) the view's text is not restored from saved state.
     */
    protected void init() {
        setSingleLine();
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setFilters(new InputFilter[]{new EmojiInputFilter(getContext())});
        addTextChangedListener(this);
        applyNormalStyle();
        setSaveEnabled(false);
    }

    public void highlightMatches(String answerItem, SpannableString content) {
        // Pattern.quote makes the answer match literally, and every occurrence gets a span. For
        // example, "ab" in "abcab" colors 0-2 and 3-5.
        Pattern pattern = Pattern.compile(Pattern.quote(answerItem));
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            content.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.content_text_right)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setAnswerText(String userContent, String blankAnswers, String blankKey) {
        // Detaching the watcher keeps this programmatic text from triggering onContentChanged.
        removeTextChangedListener(this);
        List<String> answers = new ArrayList<>();
        if (blankAnswers != null) {
            // blankAnswers is parsed as a JSON string array; blankKey is then added with its
            // newlines removed, so blankKey must not be null.
            answers = JSON.parseArray(blankAnswers, String.class);
        }
        answers.add(blankKey.replaceAll("\n", ""));
        SpannableString content = new SpannableString(userContent);
        for (String item : answers) {
            item = item.trim();
            // A slash separates alternative answers, and each part is checked and highlighted on
            // its own.
            if (item.contains("/")) {
                String[] arrays = item.split("/");
                for (String value : arrays) {
                    if (TextMatcher.containsText(value, userContent)) {
                        highlightMatches(value, content);
                    }
                }
            } else {
                if (TextMatcher.containsText(item, userContent)) {
                    highlightMatches(item, content);
                }
            }
        }
        // The whole text takes the wrong color; the spans added above override it only on matched
        // parts.
        setTextColor(getResources().getColor(ColorRes.content_text_wrong));
        super.setText(content, TextView.BufferType.SPANNABLE);
        addTextChangedListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false at the edges reports the key as unhandled. For example, with text "abc"
        // and the cursor at 3, DPAD_RIGHT returns false instead of being consumed by the field.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (getSelectionStart() <= 0) {
                    return false;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (getText() != null && getSelectionStart() >= getText().length()) {
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void applyNormalStyle() {
        setBackgroundResource(AppDrawable.blank_selector_bg);
        setTextColor(getResources().getColor(ColorRes.content_text_normal));
    }

    public void applyRightStyle() {
        setBackgroundResource(AppDrawable.shape_item_bg_right);
        setTextColor(getResources().getColor(ColorRes.content_text_right));
    }

    public void applyWrongStyle() {
        setBackgroundResource(AppDrawable.shape_item_bg_wrong);
        setTextColor(getResources().getColor(ColorRes.content_text_wrong));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus puts the cursor after the last character, ready for appending.
        if (focused) {
            if (!TextUtils.isEmpty(getText())) {
                setSelection(getText().length());
            }
        }
    }

    public void setBlankText(String text) {
        removeTextChangedListener(this);
        super.setText(text);
        addTextChangedListener(this);
    }

    public void setContentChangeListener(ContentChangeListener contentChangeListener) {
        this.contentListener = contentChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling resets to the normal style, discarding any right or wrong styling. Disabling
        // only hides the hint and keeps the current style.
        if (enabled) {
            setHintTextColor(Color.LTGRAY);
            applyNormalStyle();
        } else {
            setHintTextColor(Color.TRANSPARENT);
        }
    }
}
