/*
 * Vertical list that moves a keyboard cursor through EntrySubjectAdapter instead of through view
 * focus. On each Up or Down press, the adapter shifts the focused flag; then the child view
 * showing that entity is found and the list scrolls it into view. lastPosition keeps the index
 * from the previous press. With it, Down wraps from the last item to the first on a second press,
 * and Up reports the key as unhandled once the top is reached. The code casts the adapter to
 * EntrySubjectAdapter and each child's tag to EntrySubjectEntity.
 */
package com.edu.libsubject.core.impl.entry.select;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;
import com.edu.framework.util.DensityUtil;

public class EntrySubjectRecyclerView extends RecyclerView {
    private int lastPosition;
    private int scrollMargin;

    public EntrySubjectRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The margin is given here in dp and converted to pixels in initView, so it must be
        // assigned before that call.
        this.scrollMargin = 5;
        this.lastPosition = 0;
        initView();
    }

    private boolean moveFocusDown() {
        EntrySubjectAdapter entrySubjectAdapter = (EntrySubjectAdapter) getAdapter();
        int intValue = entrySubjectAdapter.moveNext();
        View focusView = getFocusView();
        if (focusView != null) {
            Rect rect = new Rect();
            focusView.getLocalVisibleRect(rect);
            // Distance needed to bring the focused item fully into view
            int i = 0;
            // When the visible part does not start at the item's top, the scroll is the visible
            // bottom minus the list height plus the margin. When only a lower part is hidden, the
            // scroll is the hidden height plus the margin: an item 100 px high with 60 px visible
            // and a 10 px margin scrolls 50 px.
            if (rect.top > 0) {
                i = (rect.bottom - getHeight()) + this.scrollMargin;
            } else if (focusView.getHeight() > rect.height()) {
                i = (focusView.getHeight() - rect.height()) + this.scrollMargin;
            }
            if (i != 0) {
                scrollBy(0, i);
            } else {
                // With no scroll needed, wrapping depends on lastPosition already holding the last
                // index: with 4 items, the press that reaches index 3 stores 3, and only the
                // following Down press goes back to the first item.
                if (intValue >= entrySubjectAdapter.getData().size() - 1 && getChildAt(0).getBottom() > getScrollY() + getHeight()) {
                    scrollBy(0, getChildAt(0).getBottom() - getHeight());
                } else if (this.lastPosition >= entrySubjectAdapter.getData().size() - 1 && getChildAt(0).getBottom() <= getScrollY() + getHeight()) {
                    // Past the last item: wrap around to the first one
                    ((EntrySubjectAdapter) getAdapter()).focusFirst();
                    this.lastPosition = 0;
                    smoothScrollToPosition(0);
                    return true;
                }
            }
            this.lastPosition = intValue;
            return true;
        }
        return true;
    }

    private boolean moveFocusUp() {
        int intValue = ((EntrySubjectAdapter) getAdapter()).movePrevious();
        View focusView = getFocusView();
        if (focusView != null) {
            Rect rect = new Rect();
            focusView.getLocalVisibleRect(rect);
            int i = 0;
            // When the top part is hidden, the list scrolls up by its size plus the margin: 40 px
            // hidden with a 10 px margin gives -50.
            if (rect.top < 0) {
                i = rect.top - this.scrollMargin;
            } else if (focusView.getHeight() > rect.height()) {
                i = (-rect.top) - this.scrollMargin;
            }
            if (i != 0) {
                scrollBy(0, i);
            } else {
                // Up returns false only on the second press at position 0, after the first press
                // has stored 0 in lastPosition, and only with no scroll offset.
                if (intValue <= 0 && getScrollY() > 0) {
                    smoothScrollToPosition(0);
                } else if (this.lastPosition <= 0 && getScrollY() <= 0) {
                    // Already at the top: let the key event pass on
                    this.lastPosition = intValue;
                    return false;
                }
            }
            this.lastPosition = intValue;
        }
        return true;
    }

    private void initView() {
        this.scrollMargin = DensityUtil.dp2px(getContext(), this.scrollMargin);
        // The list itself never takes view focus; keys reach it through handleKeyEvent, called
        // from the dialog.
        setFocusable(false);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Only attached children are scanned, so null comes back when the focused entity has no
     * laid-out view.
     */
    private View getFocusView() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (((EntrySubjectEntity) childAt.getTag()).isFocused()) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Only key-down is handled. Enter and Space select the focused item.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return moveFocusUp();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return moveFocusDown();
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE) {
                View focusView = getFocusView();
                if (focusView != null) {
                    ((EntrySubjectAdapter) getAdapter()).notifyItemSelected(focusView, (EntrySubjectEntity) focusView.getTag());
                }
                return true;
            }
        }
        return false;
    }

    public void setFocus(boolean focus) {
        if (focus) {
            ((EntrySubjectAdapter) getAdapter()).focusFirst();
            this.lastPosition = 0;
            smoothScrollToPosition(0);
            return;
        }
        ((EntrySubjectAdapter) getAdapter()).clearAllFocus(true);
    }
}
