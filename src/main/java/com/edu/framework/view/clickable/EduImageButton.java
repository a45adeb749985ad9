/*
 * Makes an image button tint its image when pressed or focused and show it without a background.
 * Focus changes, the Enter key and touch down, up and cancel set the focused or pressed flag and
 * call updateState, which applies the pressed tint before the focused one and clears the filter
 * otherwise. The image is captured at construction and again after each setImageResource, since
 * updateState only filters that stored drawable.
 */
package com.edu.framework.view.clickable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

import com.edu.framework.ResourceIds;
import com.edu.framework.util.DrawableUtils;

public class EduImageButton extends AppCompatImageButton {

    private Drawable drawable;

    private boolean focused;
    private boolean pressed;

    private int filterColorFocused;
    private int filterColorPressed;

    public EduImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // The background is removed even when attrs is null, before the early return below.
        setBackground(null);

        initDrawable();

        // Without attributes both filter colors stay 0.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.EduButton);
        filterColorFocused = typedArray.getColor(ResourceIds.EduButton_filterColorFocused, 0x25ffffff);
        filterColorPressed = typedArray.getColor(ResourceIds.EduButton_filterColorPressed, 0x25000000);

        typedArray.recycle();
    }

    private void initDrawable() {
        drawable = getDrawable();

        if (drawable != null) {
            drawable.mutate();
        }
    }

    /**
     * Same priority as in EduButton: pressed beats focused, so holding Enter on a focused button
     * shows filterColorPressed.
     */
    private void updateState() {
        if (pressed) {
            DrawableUtils.setColorFilter(drawable, filterColorPressed);
        } else if (focused) {
            DrawableUtils.setColorFilter(drawable, filterColorFocused);
        } else {
            DrawableUtils.clearColorFilter(drawable);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        this.focused = focused;

        updateState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            pressed = true;
            updateState();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            pressed = false;
            updateState();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                updateState();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel clears the pressed tint just as up does.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                updateState();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        // Refreshes the stored drawable so tinting follows the new image; otherwise the filter
        // would keep going to the old drawable.
        initDrawable();
    }
}
