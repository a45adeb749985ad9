/*
 * Subject field that is picked rather than typed. It suppresses the soft keyboard and, on touch
 * release or an Enter key press, calls onSelectRequested on the content listener after casting it
 * to EntryGroupView.EntryGroupListener. A down-arrow drawable at the right end marks the field as
 * selectable and is hidden once the right or wrong style is applied. init caches that arrow and
 * the InputMethodManager used later by onTouchEvent.
 */
package com.edu.libsubject.core.impl.entry.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import app.ui.dimen.DrawableRes;

import com.edu.libsubject.core.impl.common.BaseBlankEditText;

/**
 * <p/>
 * 分录中科目的可以选择的EditText
 */
public class EntrySubjectSelectText extends BaseBlankEditText {


    private Drawable arrowIcon;

    private InputMethodManager inputMethodManager;


    public EntrySubjectSelectText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setPadding(5, 5, 5, 5);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setLongClickable(false);
        setInputType(InputType.TYPE_NULL); // 不显示系统软件盘

        // Index 2 is the right compound drawable, so an icon set in XML is reused and the default
        // arrow is loaded only when none is set. Bounds are set because setCompoundDrawables draws
        // with the drawable's existing bounds.
        arrowIcon = getCompoundDrawables()[2];
        if (arrowIcon == null) {
            arrowIcon = getResources().getDrawable(DrawableRes.ic_arrow_down);
        }
        arrowIcon.setBounds(0, 0, arrowIcon.getIntrinsicWidth(), arrowIcon.getIntrinsicHeight());
        setIconVisible(true);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An Enter key-down is consumed even when no listener is set; every other key event
        // returns false here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (contentListener != null) {
                    EntryGroupView.EntryGroupListener listener = (EntryGroupView.EntryGroupListener) contentListener;
                    listener.onSelectRequested(this);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyRightStyle() {
        super.applyRightStyle();
        setIconVisible(false);
    }

    @Override
    public void applyWrongStyle() {
        super.applyWrongStyle();
        setIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            // When enabled, a release hides the keyboard, requests selection and consumes the
            // event. Other actions, and releases while disabled, go to the superclass.
            case MotionEvent.ACTION_UP:
                if (isEnabled()) {
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                    if (contentListener != null) {
                        EntryGroupView.EntryGroupListener listener = (EntryGroupView.EntryGroupListener) contentListener;
                        listener.onSelectRequested(this);
                    }
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }


    protected void setIconVisible(boolean visible) {
        // Left, top and bottom drawables are kept; only the right slot toggles between the arrow
        // and null.
        Drawable right = visible ? arrowIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
