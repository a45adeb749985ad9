package com.edu.voucher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A figure of a voucher course card (question count, average score).
 */
public class VoucherTextView extends TextView {

    public VoucherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryText(String text) {
        setText(text);
    }
}
