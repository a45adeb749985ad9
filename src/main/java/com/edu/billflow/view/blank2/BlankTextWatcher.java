/*
 * Reports the text of one BlankEditText to a listener after every edit, as a BlankItemData tagged
 * with that view's flag. RuleManager creates it for a registered view and calls bindListener,
 * which attaches it to the view, so that each later text change reaches onBlankChanged.
 */
package com.edu.billflow.view.blank2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.edu.billflow.data.rule.BlankItemData;
import com.edu.billflow.view.blank.BlankEditText;

/**
 * 监听空白单元编辑变化
 */
public class BlankTextWatcher implements TextWatcher {

    private BlankEditText view;
    private OnBlankChangedListener listener;
    /**
     * One instance is reused: every change overwrites its text and passes the same object, so a
     * listener that keeps it will see later edits.
     */
    private BlankItemData blankItem;

    /**
     * A null view leaves every field null, so bindListener then does nothing.
     */
    public BlankTextWatcher(BlankEditText view) {
        if (view != null){
            this.view = view;
            this.blankItem = new BlankItemData(view.getData().getFlag(),"");
        }
    }

    public void bindListener(OnBlankChangedListener listener){
        EditText view = this.view;
        if(view != null){
            view.addTextChangedListener(this);
            this.listener = listener;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(listener != null) {
            blankItem.setBlankText(view.getText().toString());
            listener.onBlankChanged(blankItem);
        }
    }

    interface OnBlankChangedListener{
        void onBlankChanged(BlankItemData blankItem);
    }
}
