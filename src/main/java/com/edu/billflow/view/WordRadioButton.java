package com.edu.billflow.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A tab of the task card of flow 0001, which the code tells by its art (its background): shows
 * the word of that placeholder art (see {@link WordImageButton#wordOfArt}).
 */
public class WordRadioButton extends AppCompatRadioButton {

    public WordRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        CharSequence word = WordImageButton.wordOfArt(this, resid);
        if (word != null) {
            setText(word);
        }
    }
}
