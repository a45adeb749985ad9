package com.edu.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView moved through by keys: the focused item is kept in view.
 */
public class FocusRecycleView extends RecyclerView {

    public FocusRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusedPosition(int position) {
        scrollToKeepVisible(position);
    }

    public void scrollToKeepVisible(int position) {
        scrollToPosition(position);
    }
}
