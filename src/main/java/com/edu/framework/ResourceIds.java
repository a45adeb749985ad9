/*
 * Exposes the EduButton styleable: the array of attribute ids to pass to obtainStyledAttributes,
 * and each attribute's index into the TypedArray that call returns.
 */
package com.edu.framework;

/**
 * The EduButton styleable and its attribute indexes (values from the generated R).
 */
public final class ResourceIds {
    public static final int[] EduButton = R.styleable.EduButton;
    /**
     * The index constants give positions in the EduButton array, not attribute ids, so they only
     * make sense when reading a TypedArray obtained with that array.
     */
    public static final int EduButton_android_textColor = R.styleable.EduButton_android_textColor;
    public static final int EduButton_textColorPressed = R.styleable.EduButton_textColorPressed;
    public static final int EduButton_textColorFocused = R.styleable.EduButton_textColorFocused;
    public static final int EduButton_filterColorFocused = R.styleable.EduButton_filterColorFocused;
    public static final int EduButton_filterColorPressed = R.styleable.EduButton_filterColorPressed;
    public static final int EduButton_bgFilterColorFocused = R.styleable.EduButton_bgFilterColorFocused;
    public static final int EduButton_bgFilterColorPressed = R.styleable.EduButton_bgFilterColorPressed;
}
