package com.edu.framework.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text in two parts: the primary text (the layout's text until set) followed by a smaller
 * secondary text, such as "85" + " 分/ 100 分" or "总题数:" + "10 道".
 */
public class SpannableTextView extends AppCompatTextView {

    private CharSequence primaryText;
    private String secondaryText = "";

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryText = getText();
    }

    public void setText(String primary, String secondary) {
        primaryText = primary;
        setSecondaryText(secondary);
    }

    /** Replaces the primary text, keeping the secondary one. */
    public void setPrimaryText(String primary) {
        primaryText = primary;
        setSecondaryText(secondaryText);
    }

    public void setSecondaryText(String secondary) {
        secondaryText = secondary;
        SpannableString text = new SpannableString(primaryText + secondary);
        text.setSpan(new RelativeSizeSpan(0.7f), primaryText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
