/*
 * Applies the same D-pad scheme as the blank list to option rows served by OptionAdapter inside an
 * outer NestedScrollView. TAB acts as DOWN, and ENTER or SPACE passes a click on the focused
 * option to the adapter. Before the end-of-list checks, each move first scrolls the outer view by
 * enough to show the newly focused row in full, plus the decoration spacing. The focused row is
 * found by scanning the laid-out children for an OptionData tag whose focused flag is set.
 * setNestedScrollView must be called before any key handling or setFocus(true).
 */
package com.edu.libsubject.core.impl.select;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dimen.DimenRes;
import com.edu.framework.decoration.SpacingItemDecoration;

public class SelectRecyclerView extends RecyclerView {
    private NestedScrollView scrollView;
    private int lastPosition = 0;
    private int decorationSpacing;
    private boolean enabled = true;

    public SelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private boolean handleDownKey() {
        if (!enabled) {
            if (scrollView.getChildAt(0).getBottom()
                    > (scrollView.getScrollY() + scrollView.getHeight())) {
                scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom()
                        - scrollView.getHeight());
            } else {
                scrollView.smoothScrollTo(0, 0);
            }
            return true;
        }
        OptionAdapter adapter = (OptionAdapter) getAdapter();
        // The adapter picks the next option itself; its return value is treated as the newly
        // focused index.
        int nextPosition = adapter.focusNext();

        View view = getFocusView();

        if (view != null) {
            //选项未完全可见时，先滚动使其完整显示
            Rect itemRect = new Rect();
            view.getLocalVisibleRect(itemRect);

            int y = 0;
            // Example for a partly hidden bottom: a 120 px row with a visible rect from 0 to 80
            // and 16 px spacing gives y = 120 - 80 + 16 = 56, scrolling down 56 px.
            if (itemRect.top > 0) {
                //如果top>0，那么顶部肯定被遮蔽了
                y = itemRect.bottom - scrollView.getHeight() + decorationSpacing;
            } else if (view.getHeight() > itemRect.height()) {
                y = view.getHeight() - itemRect.height() + decorationSpacing;
            }

            // The bottom and wrap-around checks run only when the row is already fully visible.
            if (y != 0) {
                scrollView.smoothScrollBy(0, y);
            } else if (nextPosition >= adapter.getData().size() - 1
                    && scrollView.getChildAt(0).getBottom() >
                    (scrollView.getScrollY() + scrollView.getHeight())) {
                scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom()
                        - scrollView.getHeight());
            } else if (lastPosition >= adapter.getData().size() - 1
                    && scrollView.getChildAt(0).getBottom() <=
                    (scrollView.getScrollY() + scrollView.getHeight())) {
                ((OptionAdapter) getAdapter()).focusFirst();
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
        int lastPosition = ((OptionAdapter) getAdapter()).focusPrevious();

        View view = getFocusView();
        // With no focused row among the laid-out children, the key goes back unhandled.
        if (view == null) {
            return false;
        }
        //选项未完全可见时，先滚动使其完整显示
        Rect itemRect = new Rect();
        view.getLocalVisibleRect(itemRect);

        int y = 0;
        if (itemRect.top < 0) {
            //如果top<0，那么顶部肯定被遮蔽了
            y = itemRect.top - decorationSpacing;
        } else if (view.getHeight() > itemRect.height()) {
            y = -itemRect.top - decorationSpacing;
        }
        if (y != 0) {
            scrollView.smoothScrollBy(0, y);
        } else if (lastPosition <= 0 && scrollView.getScrollY() > 0) {
            scrollView.smoothScrollTo(0, 0);
        } else if (this.lastPosition <= 0 && scrollView.getScrollY() <= 0) {
            this.lastPosition = lastPosition;
            return false;
        }
        this.lastPosition = lastPosition;
        return true;
    }

    private void initView() {
        decorationSpacing = getResources().getDimensionPixelOffset(DimenRes.select_option_decoration);
        setFocusable(false);
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new SpacingItemDecoration(0, decorationSpacing, true, true));
        setNestedScrollingEnabled(false);
    }

    private View getFocusView() {
        // Only laid-out children are searched, and each child's tag must be an OptionData.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (((OptionData) view.getTag()).isFocused()) {
                return view;
            }
        }
        return null;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return handleUpKey();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_TAB) {
                return handleDownKey();
            } else if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_SPACE) {
                // ENTER and SPACE are consumed even when the list is disabled, so they never reach
                // the caller while it is shown.
                if (enabled) {
                    View view = getFocusView();
                    if (view == null) {
                        return false;
                    }
                    ((OptionAdapter) getAdapter()).handleClick(view, (OptionData) view.getTag());
                }
                return true;
            }
        }
        return false;
    }

    public void setFocus(boolean focus) {
        // Ignored while disabled, so a disabled list neither takes nor clears focus.
        if (enabled) {
            if (focus) {
                ((OptionAdapter) getAdapter()).focusFirst();
                lastPosition = 0;
                scrollView.smoothScrollTo(0, 0);
            } else {
                ((OptionAdapter) getAdapter()).clearFocus(true);
            }
        }
    }

    /**
     * Public entry to the same DOWN handling, including the scrolling and the wrap-around.
     */
    public void moveDown() {
        handleDownKey();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        //修改adapter所有数据的状态
        ((OptionAdapter) getAdapter()).setAllEnabled(enabled);
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
