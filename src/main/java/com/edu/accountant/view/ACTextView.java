/*
 * Shows up to five text fields joined into one string, each segment drawn with its own size, color
 * and bold flag read from XML attributes. readAttributes runs once from the constructor, copies
 * every value into fields, and then applySpans builds a SpannableString in which each span covers
 * its field's exact character range, the ranges laid end to end. Each public setter changes one
 * stored value and rebuilds the whole string. setEnableSpan switches between that styled string
 * and the plain android:text value.
 */
package com.edu.accountant.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.edu.accountant.AccountantAttrs;
import com.edu.accountant.AccountantStyles;

import org.jetbrains.annotations.Nullable;

/**
 * 凭证解析过程--解析信息文字
 */

@SuppressLint("AppCompatCustomView")
public class ACTextView extends TextView {
    /**
     * 第一个字段文字
     */
    private String primaryText;
    /**
     * 第二个字段文字
     */
    private String secondaryText;
    /**
     * 第三个字段文字
     */
    private String thirdText;

    /**
     * 第四个字段文字
     */
    private String forthText;

    /**
     * 第五个字段文字
     */
    private String fifthText;

    /**
     * 第一个字段文字颜色
     */
    private int primaryTextColor;

    /**
     * 第二个字段颜色--常规颜色
     */
    private int secondaryNormalColor;

    /**
     * 第二个字段颜色--按下颜色
     */
    private int secondaryPressedColor;

    /**
     * 第三个字段颜色--常规颜色
     */
    private int thirdNormalColor;

    /**
     * 第四个字段颜色--常规颜色
     */
    private int forthNormalColor;

    /**
     * 第五个字段颜色--常规颜色
     */
    private int fifthNormalColor;

    /**
     * 第一个字段文字加粗
     */
    private boolean primaryTextStyle;

    /**
     * 第二个字段文字加粗
     */
    private boolean secondaryTextStyle;

    /**
     * 第三个字段文字加粗
     */
    private boolean thirdTextStyle;

    /**
     * 第四个字段文字加粗
     */
    private boolean forthTextStyle;

    /**
     * 第五个字段文字加粗
     */
    private boolean fifthTextStyle;

    /**
     * 第一个段字体大小
     */
    private int primaryTextSize;

    /**
     * 第二个段字体大小
     */
    private int secondaryTextSize;
    /**
     * 第三个段字体大小
     */
    private int thirdTextSize;
    /**
     * 第四个段字体大小
     */
    private int forthTextSize;

    /**
     * 第五个段字体大小
     */
    private int fifthTextSize;

    /**
     * 是否启用富文本功能
     */
    private boolean enableSpan;

    /**
     * 默认显示的文字
     */
    private String text;

    /**
     * This is the only constructor, so each instance needs an AttributeSet; attributes are read
     * right after super, so the styled text replaces whatever TextView set from android:text.
     */
    public ACTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * With pressable true the list holds two state sets in order, pressed plus enabled first and
     * enabled alone second; ColorStateList takes the first match, so the pressed entry must come
     * first or it would never be reached. Otherwise one color covers every state.
     */
    private ColorStateList createColorStateList(boolean pressable, int normalColor, int pressedColor) {
        if (pressable) {
            int[] colors = new int[]{pressedColor, normalColor};
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
            states[1] = new int[]{android.R.attr.state_enabled};
            return new ColorStateList(states, colors);
        } else {
            return ColorStateList.valueOf(normalColor);
        }
    }


    /**
     * The null family and null link color leave those to the TextView; textSize is in pixels, as
     * produced by getDimension.
     */
    private TextAppearanceSpan createSpan(int textSize, int normalColor, int pressedColor, boolean pressable, int style) {
        return new TextAppearanceSpan(null, style, textSize, createColorStateList(pressable, normalColor, pressedColor), null);
    }

    private void readAttributes(AttributeSet attrs) {
        // Values come from the VoucherTextView styleable; enableSpan defaults to true, so styling
        // runs unless the layout turns it off.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AccountantAttrs.VoucherTextView);
        enableSpan = array.getBoolean(AccountantAttrs.VoucherTextView_enableSpan, true);
        /** 默认文字 */
        text = array.getString(AccountantAttrs.VoucherTextView_android_text);

        primaryText = array.getString(AccountantAttrs.VoucherTextView_primary_text);
        secondaryText = array.getString(AccountantAttrs.VoucherTextView_secondary_text);
        thirdText = array.getString(AccountantAttrs.VoucherTextView_third_text);
        forthText = array.getString(AccountantAttrs.VoucherTextView_forth_text);
        fifthText = array.getString(AccountantAttrs.VoucherTextView_fifth_text);

        // A missing color reads as -1, which as an ARGB int is opaque white (0xFFFFFFFF).
        primaryTextColor = array.getColor(AccountantAttrs.VoucherTextView_primary_normalColor, -1);

        secondaryNormalColor = array.getColor(AccountantAttrs.VoucherTextView_secondary_normalColor, -1);
        secondaryPressedColor = array.getColor(AccountantAttrs.VoucherTextView_secondary_pressedColor, -1);

        thirdNormalColor = array.getColor(AccountantAttrs.VoucherTextView_third_normalColor, -1);
        forthNormalColor = array.getColor(AccountantAttrs.VoucherTextView_forth_normalColor, -1);
        fifthNormalColor = array.getColor(AccountantAttrs.VoucherTextView_fifth_normalColor, -1);

        // getDimension returns pixels with the unit applied; the fallback 18 is taken as pixels,
        // and the cast drops any fraction, e.g. 16.5 becomes 16.
        primaryTextSize = (int) array.getDimension(AccountantAttrs.VoucherTextView_primary_textSize, 18);
        secondaryTextSize = (int) array.getDimension(AccountantAttrs.VoucherTextView_secondary_textSize, 18);
        thirdTextSize = (int) array.getDimension(AccountantAttrs.VoucherTextView_third_textSize, 18);
        forthTextSize = (int) array.getDimension(AccountantAttrs.VoucherTextView_forth_textSize, 18);
        fifthTextSize = (int) array.getDimension(AccountantAttrs.VoucherTextView_fifth_textSize, 18);

        primaryTextStyle = array.getBoolean(AccountantAttrs.VoucherTextView_primary_textStyle, false);
        secondaryTextStyle = array.getBoolean(AccountantAttrs.VoucherTextView_secondary_textStyle, false);
        thirdTextStyle = array.getBoolean(AccountantAttrs.VoucherTextView_third_textStyle, false);
        forthTextStyle = array.getBoolean(AccountantAttrs.VoucherTextView_forth_textStyle, false);
        fifthTextStyle = array.getBoolean(AccountantAttrs.VoucherTextView_fifth_textStyle, false);

        // All values were copied into fields above, so the TypedArray can be recycled before the
        // spans are built.
        array.recycle();
        applySpans();
        // LinkMovementMethod lets the view pass touches on to clickable spans and makes its text
        // scrollable.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applySpans() {
        // When styling is off, the text already shown is left untouched.
        if (!enableSpan) {
            return;
        }
        // This local shadows the text field that keeps android:text. Segments are appended first
        // to fifth, and the offsets below walk the same order, so each span's range matches its
        // field's place in the joined string.
        StringBuilder text = new StringBuilder();
        text.append(primaryText);
        text.append(secondaryText);
        text.append(thirdText);
        text.append(forthText);
        text.append(fifthText);


        SpannableString spanText = new SpannableString(text);
        // Each range starts where the previous one ended; e.g. primary "ab" and secondary "cde"
        // give ranges 0 to 2 and 2 to 5, and a third field "f" gives 5 to 6.
        int start = 0, end = primaryText.length();
        //第一个字段

        spanText.setSpan(createSpan(primaryTextSize, primaryTextColor, primaryTextColor, false
                , primaryTextStyle ? AccountantStyles.STVBold : Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //第二个字段
        start = end;
        end = start + secondaryText.length();

        // With pressable false, createColorStateList ignores the pressed color, so the second
        // field shows its normal color in every state.
        spanText.setSpan(createSpan(secondaryTextSize, secondaryNormalColor, secondaryPressedColor,
                false, secondaryTextStyle ? AccountantStyles.STVBold : Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第三个字段
        start = end;
        end = start + thirdText.length();
        spanText.setSpan(createSpan(thirdTextSize, thirdNormalColor, thirdNormalColor, false, thirdTextStyle ? AccountantStyles.STVBold : Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第四个字段
        start = end;
        end = start + forthText.length();
        spanText.setSpan(createSpan(forthTextSize, forthNormalColor, forthNormalColor, false, forthTextStyle ? AccountantStyles.STVBold : Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第五个字段
        start = end;
        end = start + fifthText.length();
        spanText.setSpan(createSpan(fifthTextSize, fifthNormalColor, fifthNormalColor, false, fifthTextStyle ? AccountantStyles.STVBold : Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // BufferType.SPANNABLE stores the text as a Spannable so the spans stay attached to it.
        setText(spanText, BufferType.SPANNABLE);
    }

    /**
     * 是否启用富文本
     *
     * @param enableSpan 是否启用富文本
     */
    public void setEnableSpan(boolean enableSpan) {
        // Turning styling off shows the plain android:text value read at inflation; turning it on
        // rebuilds from the five stored fields.
        this.enableSpan = enableSpan;
        if (enableSpan) {
            applySpans();
        } else {
            setText(text);
        }
    }

    /**
     * 设置第五个字段显示
     *
     * @param fifthText 第五个字段文本
     */
    public void setFifthText(String fifthText) {
        // Each setter rebuilds every span from all five fields; with enableSpan false the new
        // value is only stored and appears once styling is turned back on.
        this.fifthText = fifthText;
        applySpans();
    }

    /**
     * 第四个字段显示
     *
     * @param forthText 第四个字段文本
     */
    public void setForthText(String forthText) {
        this.forthText = forthText;
        applySpans();
    }

    /**
     * 设置第一个字段显示
     *
     * @param primaryText 第一个字段文字
     */
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        applySpans();
    }

    /**
     * 设置第一个字段颜色
     *
     * @param primaryTextColor 第一个字段文字颜色
     */
    public void setPrimaryTextColor(int primaryTextColor) {
        // A color change rebuilds the string just like a text change; with styling off it is only
        // stored.
        this.primaryTextColor = primaryTextColor;
        applySpans();
    }

    /**
     * 设置第二个字段显示
     *
     * @param secondaryText 第二个字段文字
     */
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        applySpans();
    }

    /**
     * 设置第三个字段显示
     *
     * @param thirdText 第三个字段显示
     */
    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
        applySpans();
    }
}
