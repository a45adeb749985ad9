/*
 * Gives stable names to the VoucherTextView styleable of the generated R. The array holds the
 * attribute ids, and each int is the position of one attribute inside that array, as the
 * TypedArray returned by obtainStyledAttributes expects.
 */
package com.edu.accountant;

/** The VoucherTextView styleable that ACTextView reads, taken from the generated R. */
public final class AccountantAttrs {
    /**
     * Pass this array to obtainStyledAttributes, then read the resulting TypedArray with the index
     * constants below. The array and the indices must come from the same R, or the lookups read
     * the wrong slots.
     */
    public static final int[] VoucherTextView = R.styleable.VoucherTextView;
    /**
     * Index of the platform android:text attribute declared inside this styleable.
     */
    public static final int VoucherTextView_android_text = R.styleable.VoucherTextView_android_text;
    public static final int VoucherTextView_enableSpan = R.styleable.VoucherTextView_enableSpan;
    /**
     * Five text parts (primary, secondary, third, forth and fifth) each have normalColor, text,
     * textSize and textStyle indices. The names keep the spelling used in the styleable.
     */
    public static final int VoucherTextView_fifth_normalColor = R.styleable.VoucherTextView_fifth_normalColor;
    public static final int VoucherTextView_fifth_text = R.styleable.VoucherTextView_fifth_text;
    public static final int VoucherTextView_fifth_textSize = R.styleable.VoucherTextView_fifth_textSize;
    public static final int VoucherTextView_fifth_textStyle = R.styleable.VoucherTextView_fifth_textStyle;
    public static final int VoucherTextView_forth_normalColor = R.styleable.VoucherTextView_forth_normalColor;
    public static final int VoucherTextView_forth_text = R.styleable.VoucherTextView_forth_text;
    public static final int VoucherTextView_forth_textSize = R.styleable.VoucherTextView_forth_textSize;
    public static final int VoucherTextView_forth_textStyle = R.styleable.VoucherTextView_forth_textStyle;
    public static final int VoucherTextView_primary_normalColor = R.styleable.VoucherTextView_primary_normalColor;
    public static final int VoucherTextView_primary_text = R.styleable.VoucherTextView_primary_text;
    public static final int VoucherTextView_primary_textSize = R.styleable.VoucherTextView_primary_textSize;
    public static final int VoucherTextView_primary_textStyle = R.styleable.VoucherTextView_primary_textStyle;
    public static final int VoucherTextView_secondary_normalColor = R.styleable.VoucherTextView_secondary_normalColor;
    /**
     * Only the secondary part also has a pressedColor index.
     */
    public static final int VoucherTextView_secondary_pressedColor = R.styleable.VoucherTextView_secondary_pressedColor;
    public static final int VoucherTextView_secondary_text = R.styleable.VoucherTextView_secondary_text;
    public static final int VoucherTextView_secondary_textSize = R.styleable.VoucherTextView_secondary_textSize;
    public static final int VoucherTextView_secondary_textStyle = R.styleable.VoucherTextView_secondary_textStyle;
    public static final int VoucherTextView_third_normalColor = R.styleable.VoucherTextView_third_normalColor;
    public static final int VoucherTextView_third_text = R.styleable.VoucherTextView_third_text;
    public static final int VoucherTextView_third_textSize = R.styleable.VoucherTextView_third_textSize;
    public static final int VoucherTextView_third_textStyle = R.styleable.VoucherTextView_third_textStyle;
}
