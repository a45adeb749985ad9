package com.edu.billflow.view.blank;

import android.content.Context;
import android.view.Gravity;

/**
 * A blank of several lines (element type 3), such as a note or an address.
 */
public class FlowTextBlankView extends BlankEditText {
    public FlowTextBlankView(Context context, int testMode, int state) {
        super(context, testMode, state);
        setSingleLine(false);
        setGravity(Gravity.TOP | Gravity.START);
    }
}
