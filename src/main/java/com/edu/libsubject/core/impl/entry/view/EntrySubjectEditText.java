/*
 * Free-text subject field. init sets left-aligned plain text input and chains three filters in
 * array order: tab blocking, a 20-character limit, and emoji filtering.
 */
package com.edu.libsubject.core.impl.entry.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;

import com.edu.framework.app.EmojiInputFilter;
import com.edu.libsubject.core.impl.common.BaseBlankEditText;

/**
 * 分录科目的EditText
 */
public class EntrySubjectEditText extends BaseBlankEditText {


    public EntrySubjectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        super.init();
        setPadding(5, 5, 5, 5);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setFilters(new InputFilter[]{
                new TabBlockFilter(),
                new InputFilter.LengthFilter(20),
                new EmojiInputFilter(getContext())
        });
        applyTextInputType();
    }


    public void applyTextInputType() {
        setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Drops an insertion only when the whole inserted text is a single tab, returning "" in its
     * place. Returning null keeps the source as typed, so a tab inside longer pasted text passes
     * through.
     */
    class TabBlockFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals("\t")) {
                return "";
            }
            return null;
        }
    }

}
