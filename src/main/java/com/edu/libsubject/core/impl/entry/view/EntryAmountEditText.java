/*
 * Amount field for an entry row. init limits input to 15 characters, blocks emoji, right-aligns
 * the text and asks for a signed decimal keyboard. After the base class handles each change,
 * afterTextChanged cuts input that goes past two decimal places.
 */
package com.edu.libsubject.core.impl.entry.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import com.edu.framework.app.EmojiInputFilter;
import com.edu.libsubject.core.impl.common.BaseBlankEditText;

/**
 * <p/>
 * 分录中金额的EditText
 */
public class EntryAmountEditText extends BaseBlankEditText {


    public EntryAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String txt = s.toString().trim();
        int pos = txt.indexOf(".");
        // 最多有两位小数
        if (pos < 0) {
            return;
        }
        // Digits after the point are the length minus pos minus 1. For "12.345", pos is 2 and the
        // length is 6, so there are 3 digits and the character at index 5 is removed, leaving
        // "12.34"; one character is removed per call.
        if (txt.length() - pos - 1 > 2) {
            s.delete(pos + 3, pos + 4);
        }
    }

    @Override
    protected void init() {
        super.init();
        setPadding(5, 5, 5, 5);
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15),
                new EmojiInputFilter(getContext())
        });
        setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Runs during init, so the numeric keyboard is in place from construction.
        applyNumericInputType();
    }


    public void applyNumericInputType() {
        // 带符号的小数
        setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_SIGNED |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

    }

}
