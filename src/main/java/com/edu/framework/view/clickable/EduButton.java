/*
 * Makes a text view act as a button that recolors its text and tints its compound drawables and
 * background when pressed or focused. Focus changes, the Enter key and touch down, up and cancel
 * each set the focused or pressed flag and then call updateState, which picks pressed over focused
 * over the normal look. The colors are read from styled attributes and the drawables are captured
 * once, during construction, so all of this state handling depends on a non-null AttributeSet.
 */
package com.edu.framework.view.clickable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.edu.framework.ResourceIds;
import com.edu.framework.util.DrawableUtils;

public class EduButton extends AppCompatTextView {
    private Drawable backgroundDrawable;

    /**
     * Compound drawables captured at construction; null when the view is built without attributes,
     * and then updateState never changes the text color, since that happens inside its loop.
     */
    private Drawable[] compoundDrawableList;

    private boolean focused;
    private boolean pressed;

    private int textColor;
    private int textColorPressed;
    private int textColorFocused;

    private int bgFilterColorFocused;
    private int bgFilterColorPressed;

    private int filterColorFocused;
    private int filterColorPressed;

    public EduButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public EduButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Without attributes all fields keep their defaults and the view is not made clickable or
        // focusable here.
        if (attrs == null) {
            return;
        }

        compoundDrawableList = getCompoundDrawables();

        initBackground();

        setClickable(true);
        setFocusable(true);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.EduButton);
        // Absent color attributes fall back to the given defaults; for android:textColor that is
        // the color the superclass already applied.
        textColor = typedArray.getColor(ResourceIds.EduButton_android_textColor, getCurrentTextColor());
        textColorPressed = typedArray.getColor(ResourceIds.EduButton_textColorPressed, 0xff999999);
        textColorFocused = typedArray.getColor(ResourceIds.EduButton_textColorFocused, 0xfff57c00);

        filterColorFocused = typedArray.getColor(ResourceIds.EduButton_filterColorFocused, 0x25ffffff);
        filterColorPressed = typedArray.getColor(ResourceIds.EduButton_filterColorPressed, 0x25000000);

        bgFilterColorFocused = typedArray.getColor(ResourceIds.EduButton_bgFilterColorFocused, 0x25ffffff);
        bgFilterColorPressed = typedArray.getColor(ResourceIds.EduButton_bgFilterColorPressed, 0x25000000);

        // Recycled after the last read, as TypedArray requires.
        typedArray.recycle();
    }

    private void initBackground() {
        backgroundDrawable = getBackground();

        if (backgroundDrawable != null) {
            // mutate gives this view its own drawable state, so the color filter set later does
            // not reach other views sharing the same resource.
            backgroundDrawable.mutate();
        }
    }

    /**
     * Pressed wins over focused: holding Enter on a focused button shows the pressed colors.
     */
    private void updateState() {
        if (compoundDrawableList != null) {
            for (Drawable compoundDrawable : compoundDrawableList) {
                if (pressed) {
                    DrawableUtils.setColorFilter(compoundDrawable, filterColorPressed);
                    setTextColor(textColorPressed);
                } else if (focused){
                    DrawableUtils.setColorFilter(compoundDrawable, filterColorFocused);
                    setTextColor(textColorFocused);
                } else {
                    DrawableUtils.clearColorFilter(compoundDrawable);
                    setTextColor(textColor);
                }
            }
        }

        if (pressed) {
            DrawableUtils.setColorFilter(backgroundDrawable, bgFilterColorPressed);
        } else if (focused) {
            DrawableUtils.setColorFilter(backgroundDrawable, bgFilterColorFocused);
        } else {
            DrawableUtils.clearColorFilter(backgroundDrawable);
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
        // The superclass still gets the key, so the view's usual key handling runs; only the look
        // changes here.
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
            // Cancel is handled like up, so a gesture taken over by a parent does not leave the
            // button looking pressed.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                updateState();
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
