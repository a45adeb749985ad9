/*
 * Builds one entry as a vertical layout holding two row containers and a remove button, and turns
 * its rows back into an EntryGroupAnswer. Rows are EntryItemRow views; entryType 1 puts a row in
 * the debit container and any other value puts it in the credit container. The listener given to
 * the constructor is handed to every row and also receives remove clicks. Key navigation treats
 * all rows' inputs as one flat list, three per row with debit rows before credit rows, and
 * focusIndex keeps the position in that list between calls.
 */
package com.edu.libsubject.core.impl.entry.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.core.answer.data.entry.EntryGroupAnswer;
import com.edu.libsubject.core.answer.data.entry.EntryItemAnswer;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One accounting entry (分录): its debit rows, its credit rows and the button that removes the
 * whole entry. Children: 0 debit rows, 1 credit rows, 2 remove button, so a row's
 * parent's parent is this view.
 */
public class EntryGroupView extends LinearLayout {

    /**
     * This is the same object that each row gets as its item listener, so group and row events
     * arrive at one place.
     */
    private final EntryGroupListener listener;
    private final LinearLayout borrowContainer;
    private final LinearLayout loanContainer;
    private final EduButton removeButton;
    /**
     * Once set, this flag overrides any visibility passed to setRemoveVisibility.
     */
    private boolean removeDisabled;
    // index into getInputs(), -1 while no input of this entry was focused by key navigation
    private int focusIndex = -1;

    public EntryGroupView(Context context, EntryGroupListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        borrowContainer = new LinearLayout(context);
        borrowContainer.setOrientation(VERTICAL);
        loanContainer = new LinearLayout(context);
        loanContainer.setOrientation(VERTICAL);
        // The children are added in this order (debit container, credit container, button) because
        // rows rely on their parent's parent being this view.
        removeButton = new EduButton(context, null);
        removeButton.setText("删除分录");
        // The whole entry view is reported, not a single row, so the listener removes the entry.
        removeButton.setOnClickListener(v -> listener.onRowRemoved(this));
        addView(borrowContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(loanContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(removeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** One empty debit row and one empty credit row. */
    public void initEmptyRow(int primaryType, boolean readOnly, boolean justCreate) {
        // Both rows are first rows. readOnly is passed as the answered flag and its negation as
        // the enabled flag, so a read-only entry gets disabled rows.
        addItem(1, primaryType, true, readOnly, !readOnly);
        addItem(2, primaryType, true, readOnly, !readOnly);
    }

    /** Shows a stored entry; readOnly marks each cell right or wrong. */
    public void bindAnswer(EntryGroupAnswer answer, int primaryType, boolean readOnly, boolean enabled) {
        bindItems(1, answer.getBorrows(), primaryType, readOnly, enabled);
        bindItems(2, answer.getLoans(), primaryType, readOnly, enabled);
    }

    private void bindItems(int entryType, List<EntryItemAnswer> items, int primaryType, boolean readOnly, boolean enabled) {
        // A null or empty side still gets one empty first row, so each container always has at
        // least one row.
        if (items == null || items.isEmpty()) {
            addItem(entryType, primaryType, true, readOnly, enabled);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Only the first item is marked as a first row. For example, three debit items give
            // rows with firstRow true, false, false.
            addItem(entryType, primaryType, i == 0, readOnly, enabled).fillAnswer(items.get(i), readOnly);
        }
    }

    /** Adds a debit (entryType 1) or credit (2) row; the arguments are those of EntryItemRow. */
    public EntryItemRow addItem(int entryType, int layoutMode, boolean firstRow, boolean isAnswered, boolean isEnable) {
        EntryItemRow row = new EntryItemRow(getContext(), entryType, layoutMode, firstRow, isAnswered, isEnable);
        row.setEntryItemListener(listener);
        (entryType == 1 ? borrowContainer : loanContainer).addView(row);
        return row;
    }

    public void clearItem(int entryType, EntryItemRow row) {
        (entryType == 1 ? borrowContainer : loanContainer).removeView(row);
        // Rows shift when one is removed, so the stored index could point at the wrong input; it
        // is cleared and a caller must restore focus.
        focusIndex = -1;
    }

    public EntryGroupAnswer getUserAnswer() {
        EntryGroupAnswer answer = new EntryGroupAnswer();
        answer.setBorrows(itemAnswers(borrowContainer));
        answer.setLoans(itemAnswers(loanContainer));
        return answer;
    }

    private static List<EntryItemAnswer> itemAnswers(LinearLayout container) {
        // Answers follow the children's order, and an empty container yields an empty list. The
        // cast assumes every child is an EntryItemRow.
        List<EntryItemAnswer> answers = new ArrayList<>(container.getChildCount());
        for (int i = 0; i < container.getChildCount(); i++) {
            answers.add(((EntryItemRow) container.getChildAt(i)).getUserAnswer());
        }
        return answers;
    }

    private List<EntryItemRow> getRows() {
        List<EntryItemRow> rows = new ArrayList<>();
        // Debit rows come before credit rows, which fixes the order that navigation and the
        // shortcuts use.
        for (LinearLayout container : new LinearLayout[]{borrowContainer, loanContainer}) {
            for (int i = 0; i < container.getChildCount(); i++) {
                rows.add((EntryItemRow) container.getChildAt(i));
            }
        }
        return rows;
    }

    /** The three inputs (primary, secondary, amount) of every row, row by row. */
    private List<View> getInputs() {
        List<View> inputs = new ArrayList<>();
        for (EntryItemRow row : getRows()) {
            // Children 1, 3 and 5 of a row are taken to be its inputs. If the row's layout
            // changes, navigation reaches the wrong views.
            inputs.add(row.getChildAt(1));
            inputs.add(row.getChildAt(3));
            inputs.add(row.getChildAt(5));
        }
        return inputs;
    }

    private boolean focusInput(int index) {
        List<View> inputs = getInputs();
        // An out-of-range index returns false and leaves focusIndex unchanged, so callers can try
        // a move and fall back.
        if (index < 0 || index >= inputs.size()) {
            return false;
        }
        focusIndex = index;
        inputs.get(index).requestFocus();
        // The touch variant is requested as well so the input also takes focus when the device is
        // in touch mode.
        inputs.get(index).requestFocusFromTouch();
        return true;
    }

    /** Column (0 primary, 1 secondary, 2 amount) of the focused input, -1 when none. */
    public int getRowFocusIndex() {
        // For example, focusIndex 7 is row 2, column 7 % 3 = 1, the secondary account.
        return focusIndex < 0 ? -1 : focusIndex % 3;
    }

    public boolean moveFocusDown(int column) {
        int col = Math.max(column, 0);
        // A negative column counts as 0. With no focus this goes to the first row; otherwise to
        // the same column one row down. Example: focusIndex 4 with column 2 gives (1 + 1) * 3 + 2
        // = 8. Moving past the last row returns false.
        return focusInput(focusIndex < 0 ? col : (focusIndex / 3 + 1) * 3 + col);
    }

    public boolean moveFocusUp(int column) {
        // Below 3 means the first row or no focus, so there is no row above. Example: focusIndex 5
        // with column 0 gives (1 - 1) * 3 + 0 = 0.
        if (focusIndex < 3) {
            return false;
        }
        return focusInput((focusIndex / 3 - 1) * 3 + Math.max(column, 0));
    }

    public boolean moveFocusLeft() {
        // Steps back across rows, so index 3 (next row's primary) moves to 2 (previous row's
        // amount). At 0 or -1 it returns false.
        return focusIndex > 0 && focusInput(focusIndex - 1);
    }

    public boolean moveFocusRight(boolean onlyEntry) {
        // From -1 this reaches input 0. From a row's amount it continues to the next row's
        // primary, and it returns false after the last input.
        return focusInput(focusIndex + 1);
    }

    public void restoreFocus() {
        // If the stored index no longer fits, for example -1 after a removal, focus falls back to
        // the first input. With no rows, both attempts fail and nothing is focused.
        if (!focusInput(focusIndex)) {
            focusInput(0);
        }
    }

    public void resetFocus() {
        focusIndex = -1;
    }

    /** Shortcut 1 adds a row beside the focused one. */
    public boolean handleInputCodeOne() {
        // Rows are asked in debit-then-credit order, and the first one that accepts stops the
        // loop.
        for (EntryItemRow row : getRows()) {
            if (row.requestAddRow()) {
                return true;
            }
        }
        return false;
    }

    /** Other shortcuts remove the focused row. */
    public boolean handleOtherInputCode() {
        for (EntryItemRow row : getRows()) {
            if (row.requestRemoveRow()) {
                return true;
            }
        }
        return false;
    }

    public void setRemoveDisabled(boolean disabled) {
        removeDisabled = disabled;
        // Passing false only clears the flag; the button stays hidden until setRemoveVisibility
        // shows it.
        if (disabled) {
            removeButton.setVisibility(GONE);
        }
    }

    public void setRemoveVisibility(int visibility) {
        removeButton.setVisibility(removeDisabled ? GONE : visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (EntryItemRow row : getRows()) {
            row.setEnabled(enabled);
        }
        removeButton.setEnabled(enabled);
    }

    public interface EntryGroupListener extends ContentChangeListener {
        void onItemSelected(int entryType, EntryItemRow row);

        void onItemCleared(int entryType, EntryItemRow row);

        void onRowRemoved(View entry);

        void onSelectRequested(EntrySubjectSelectText focusEntry);
    }
}
