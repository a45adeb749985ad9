/*
 * Wraps one single-line EditText and takes its hint from the android:hint attribute. It forwards
 * two events: every text edit goes to an OnInputChangeListener, and focus gained goes to an
 * OnInputFocusListener. Each listener slot holds one listener, replaced by the next setter call.
 */
package com.edu.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An input row of the login and register screens: one edit box (its hint from android:hint), telling a listener
 * when its text changes and when it gets the focus.
 */
public class LoginInputView extends FrameLayout {
    private final EditText editText;
    private OnInputChangeListener changeListener;
    private OnInputFocusListener focusListener;

    public LoginInputView(Context context) {
        this(context, null);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Asks only for android:hint, so index 0 in the TypedArray is that hint; the array is
        // recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after each edit, including text set through setText, and does nothing
                // while no listener is set.
                if (changeListener != null) changeListener.onInputChanged();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus is reported; losing it is ignored.
            if (hasFocus && focusListener != null) focusListener.onInputFocused();
        });
    }

    public String getText() {
        // Returns the current text, an empty string when nothing is typed.
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setEditTextListener(OnInputChangeListener listener) {
        // Passing null stops the change callbacks.
        changeListener = listener;
    }

    public void setInputListener(OnInputFocusListener listener) {
        focusListener = listener;
    }

    public interface OnInputChangeListener {
        void onInputChanged();
    }

    public interface OnInputFocusListener {
        void onInputFocused();
    }
}
