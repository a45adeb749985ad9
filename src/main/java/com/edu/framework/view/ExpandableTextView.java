package com.edu.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A long text shown folded to a few lines; a tap unfolds it, another folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    /** The width the text is laid out in. */
    public void initWidth(int width) {
        setMaxWidth(width);
    }

    public void setOriginalText(CharSequence text) {
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setText(text);
    }
}
