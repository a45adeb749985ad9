/*
 * Drives a vertical list of fill-in blanks with the D-pad. It moves the focused blank through
 * SBlankAdapter and scrolls an outer NestedScrollView that holds the list, since the list's own
 * nested scrolling is turned off. handleKeyEvent sends key-down UP and DOWN presses to handleUpKey
 * and handleDownKey. lastPosition keeps the index reached on the previous press, so a second press
 * at either end can be told apart from the first. setNestedScrollView must be called before any
 * key handling or setFocus(true), because both read scrollView. When disabled, keys only scroll
 * the outer view and focus stays put.
 */
package com.edu.libsubject.core.impl.sblank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dimen.DimenRes;
import com.edu.framework.decoration.SpacingItemDecoration;

public class BlankRecyclerView extends RecyclerView {
    private NestedScrollView scrollView;
    /**
     * Index reached on the previous press; it is compared with the ends of the list to decide when
     * DOWN wraps to the first item and when UP gives the key back.
     */
    private int lastPosition = 0;
    private int decorationSpacing;
    private boolean enabled = true;

    public BlankRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private boolean handleDownKey() {
        if (!enabled) {
            // When disabled, the first DOWN scrolls until the content's bottom meets the
            // viewport's bottom. Once it is already there, DOWN jumps back to the top, so repeated
            // presses toggle between the two.
            if (scrollView.getChildAt(0).getBottom()
                    > (scrollView.getScrollY() + scrollView.getHeight())) {
                scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom()
                        - scrollView.getHeight());
            } else {
                scrollView.smoothScrollTo(0, 0);
            }
            return true;
        }
        SBlankAdapter adapter = (SBlankAdapter) getAdapter();
        View view = getFocusView();
        // getChildLayoutPosition gives -1 when no child is focused, and focusNext(-1) focuses item
        // 0.
        int nextPosition = adapter.focusNext(getChildLayoutPosition(view));

        if (view != null) {
            // Example with three blanks: focus moves from 1 to 2, and since 2 >= 2 and content
            // still extends below, the view scrolls to the bottom. The next DOWN leaves focus on
            // 2, and once the viewport bottom has reached the content bottom, lastPosition 2 sends
            // focus back to the first blank and scrolls to the top.
            if (nextPosition >= adapter.getData().size() - 1
                    && scrollView.getChildAt(0).getBottom() >
                    (scrollView.getScrollY() + scrollView.getHeight())) {
                scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom()
                        - scrollView.getHeight());
            } else if (lastPosition >= adapter.getData().size() - 1
                    && scrollView.getChildAt(0).getBottom() <=
                    (scrollView.getScrollY() + scrollView.getHeight())) {
                ((SBlankAdapter) getAdapter()).focusFirst();
                lastPosition = 0;
                scrollView.smoothScrollTo(0, 0);
                return true;
            }
            lastPosition = nextPosition;
        }
        return true;
    }

    private boolean handleUpKey() {
        if (!enabled) {
            if (scrollView.getScrollY() > 0) {
                scrollView.smoothScrollTo(0, 0);
                return true;
            }
            return false;
        }
        SBlankAdapter adapter = (SBlankAdapter) getAdapter();
        View view = getFocusView();
        int lastPosition = adapter.focusPrevious(getChildLayoutPosition(view));

        if (view != null) {
            if (lastPosition <= 0 && scrollView.getScrollY() > 0) {
                scrollView.smoothScrollTo(0, 0);
            } else if (this.lastPosition <= 0 && scrollView.getScrollY() <= 0) {
                this.lastPosition = lastPosition;
                return false;
            }
            this.lastPosition = lastPosition;
        }
        return true;
    }

    private void initView() {
        decorationSpacing = getResources()
                .getDimensionPixelOffset(DimenRes.select_option_decoration);
        setFocusable(false);
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new SpacingItemDecoration(0, decorationSpacing, true, true));
        setNestedScrollingEnabled(false);
    }

    private View getFocusView() {
        return getFocusedChild();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return handleUpKey();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return handleDownKey();
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        //修改adapter所有数据的状态
        ((SBlankAdapter) getAdapter()).setAllEnabled(enabled);
    }

    public void setFocus(boolean focus) {
        // Without an adapter the call does nothing; focusing also resets lastPosition so the next
        // DOWN starts from the first blank.
        if (getAdapter() != null) {
            if (focus) {
                ((SBlankAdapter) getAdapter()).focusFirst();
                lastPosition = 0;
                scrollView.smoothScrollTo(0, 0);
            } else {
                ((SBlankAdapter) getAdapter()).clearFocusState(true);
            }
        }
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
