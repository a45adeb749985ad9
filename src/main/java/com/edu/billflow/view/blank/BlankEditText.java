package com.edu.billflow.view.blank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.billflow.view.layout.ItemLayoutParams;

/**
 * One blank of a bill, placed over the template image. In fill mode (1) an editable blank takes
 * input into the element's user answer; in marking mode (2), which the flow dialogs enter with
 * 不合格 and in which 退回修改 asks for marks, a tap on an editable blank marks it as wrong (a red
 * frame) or unmarks it; other modes only show the answer: the user's own in an editable blank,
 * except in browse mode (5), which the task card enters to show the right answers.
 */
public class BlankEditText extends EditText implements View.OnClickListener {
    public static final int MODE_FILL = 1;
    public static final int MODE_MARK = 2;
    public static final int MODE_BROWSE = 5;

    private final int testMode;
    private final int state;
    private FlowBlankInfo data;

    public BlankEditText(Context context, int testMode, int state) {
        super(context);
        this.testMode = testMode;
        this.state = state;
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(4, 0, 4, 0);
        setTextColor(Color.BLACK);
    }

    public void bindData(FlowBlankInfo info, float scale, float scaleMax) {
        this.data = info;
        setLayoutParams(new ItemLayoutParams(0, Math.round(info.getX() * scale), Math.round(info.getY() * scale),
                Math.round(info.getWidth() * scale), Math.round(info.getHeight() * scale)));
        int textSize = info.getTextSize() > 0 ? info.getTextSize() : Math.round(info.getHeight() * 0.6f);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * Math.min(scale, scaleMax));
        String answer = info.isEditable() && testMode != MODE_BROWSE ? info.getuAnswer() : info.getAnswer();
        setText(answer == null ? "" : answer);
        boolean fill = testMode == MODE_FILL && info.isEditable();
        setFocusable(fill);
        setFocusableInTouchMode(fill);
        setCursorVisible(fill);
        if (fill) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setuAnswer(s.toString());
                }
            });
        } else if (testMode == MODE_MARK && info.isEditable()) {
            setOnClickListener(this);
        }
        refreshBackground();
    }

    @Override
    public void onClick(View v) {
        data.setShowBorder(!data.isShowBorder());
        refreshBackground();
    }

    public FlowBlankInfo getData() {
        return data;
    }

    /**
     * Sets the element's verdict: right when the user's answer equals the answer (spaces around
     * either ignored, an empty answer matches an empty input). A forced check also colours the
     * text: green when right, red when wrong.
     */
    public void checkAnswer(boolean force) {
        String answer = data.getAnswer() == null ? "" : data.getAnswer().trim();
        String uAnswer = data.getuAnswer() == null ? "" : data.getuAnswer().trim();
        data.setRight(answer.equals(uAnswer));
        if (force) {
            setTextColor(data.isRight() ? Color.rgb(0x2E, 0x7D, 0x32) : Color.RED);
        }
    }

    /** Writes a value computed by a rule into the blank and its user answer. */
    public void setTextChecked(String text) {
        setText(text);
        data.setuAnswer(text);
    }

    private void refreshBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(data.isShowInitBgColor() ? Color.rgb(0xFF, 0xF5, 0xC0) : Color.TRANSPARENT);
        if (data.isShowBorder()) {
            bg.setStroke(3, Color.RED);
        } else if (data.isEditable()) {
            bg.setStroke(1, Color.rgb(0x90, 0xA4, 0xAE));
        }
        setBackground(bg);
    }
}
