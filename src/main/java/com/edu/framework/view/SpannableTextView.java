package com.edu.framework.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text in three parts: the primary text (the layout's text until set), the secondary text (the
 * value that follows it) and a smaller trailing text. setText(value, trailing) sets the last two,
 * so "总题数:" + "10 道" and "85" + " 分/ 100 分" both read whole, and a later setSecondaryText("90")
 * replaces only the 85.
 */
public class SpannableTextView extends AppCompatTextView {

    private CharSequence primaryText;
    private String secondaryText = "";
    private String trailingText = "";

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryText = getText();
    }

    /** The value, then the smaller text after it. */
    public void setText(String secondary, String trailing) {
        trailingText = trailing == null ? "" : trailing;
        setSecondaryText(secondary);
    }

    /** Replaces the primary text, keeping the others. */
    public void setPrimaryText(String primary) {
        primaryText = primary;
        setSecondaryText(secondaryText);
    }

    /** Replaces the value, keeping the texts around it. */
    public void setSecondaryText(String secondary) {
        secondaryText = secondary == null ? "" : secondary;
        String head = String.valueOf(primaryText) + secondaryText;
        SpannableString text = new SpannableString(head + trailingText);
        text.setSpan(new RelativeSizeSpan(0.7f), head.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
