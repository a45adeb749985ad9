/*
 * An edit text for one blank that writes every text change straight into its bound SBlankItem, so
 * the adapter's items always hold the current answers.
 */
package com.edu.libsubject.core.impl.sblank;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.edu.libsubject.core.impl.common.BaseBlankEditText;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

public class SBlankEditText extends BaseBlankEditText {
    private SBlankItem item;

    public SBlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The item is updated before the base class handles the change, so the item already holds
        // the new text at that point. With no item bound, the text only reaches the base class.
        if (item != null) {
            item.setAnswer(getText().toString());
        }
        super.afterTextChanged(editable);
    }


    public void bind(ContentChangeListener listener, SBlankItem item) {
        setContentChangeListener(listener);
        this.item = item;
        setEnabled(this.item.isEnabled());
        setBlankText(this.item.getAnswer());
        // Focus is taken only for the item flagged by the adapter's focus methods.
        if (item.isFocused()) {
            requestFocus();
            requestFocusFromTouch();
        }
    }

}
