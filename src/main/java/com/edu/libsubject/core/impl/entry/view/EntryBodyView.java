/*
 * Builds the body of an entry question: a scrollable list of EntryGroupView rows, an add button
 * and a sub-question button, with one set of rows for each sub-question. Answers live in
 * answerData as one EntrySubAnswer per sub-question. saveAnswers copies the rows on screen into
 * the slot at subIndex, and showRows rebuilds the rows from that slot, or shows one empty row.
 * State comes in through setAnswerState (parsing the stored JSON), loadSubAnswers (copying the
 * sub-question data for review) and reset, and selectSubQuestion switches between slots. For
 * hardware-key navigation, rowIndex, columnIndex and subButtonFocused are shared by the four move
 * methods as focus passes between rows and buttons.
 */
package com.edu.libsubject.core.impl.entry.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.R;
import com.edu.libsubject.core.answer.data.EntryAnswerData;
import com.edu.libsubject.core.answer.data.entry.EntryGroupAnswer;
import com.edu.libsubject.core.answer.data.entry.EntryItemAnswer;
import com.edu.libsubject.core.answer.data.entry.EntrySubAnswer;
import com.edu.libsubject.core.impl.common.BaseBlankEditText;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.edu.libsubject.core.impl.entry.data.EntryBodyData;
import com.edu.libsubject.core.impl.entry.data.EntryGroupData;
import com.edu.libsubject.core.impl.entry.data.EntryItemData;
import com.edu.libsubject.core.impl.entry.data.EntrySubData;
import com.edu.libsubject.core.impl.entry.select.PrimarySubjectDialog;
import app.subject.view.SubmitGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 分录==分录主体部分
 */
public class EntryBodyView extends ConstraintLayout implements EntryGroupView.EntryGroupListener,
        View.OnClickListener, DialogInterface.OnDismissListener, PrimarySubjectDialog.OnEntrySelectListener {
    /**
     * 分录布局View的父布局
     */
    private LinearLayout llRowParent;
    /**
     * Hidden once the row count reaches maxRowCount, when the view is disabled, or when answers
     * are read-only.
     */
    private EduButton btnAdd;
    private NestedScrollView scrollView;
    /**
     * Keyboard navigation treats this button as reachable only while its alpha is above zero.
     */
    private EduButton btnSubQuestion;

    /**
     * 父组件传递的数据
     */
    private EntryBodyData bodyData;

    /**
     * 大题传递过来的题目数据
     */
    private SubjectData subjectData;
    /**
     * 当前用户子题选中分录
     */
    private int subIndex;

    /**
     * 答题数据，随时更新
     */
    private EntryAnswerData answerData;

    /**
     * 是否只读
     */
    private boolean readOnly;
    /**
     * 快捷键使用时，记录最后发生焦点变化的view
     */
    private View shortcutView;

    /**
     * Gates key navigation in onKeyNavigate and is passed to rows when they are bound; the
     * overridden setEnabled stores it without calling super.
     */
    private boolean enabled;
    /**
     * Public and static, so it is shared by all instances; with the value 3, adding a third row
     * hides the add button.
     */
    public static int maxRowCount = 3;

    // 键盘 - 当前 行
    private int rowIndex = 0;
    // 键盘 - 当前 列 这个是不需要重置的
    private int columnIndex = -1;
    // 键盘 - 为了不重置 rowIndex,单写个变量用来记录当前焦点在不在分录题子题上面 false 为当前主题
    private boolean subButtonFocused = false;
    /**
     * Asked by moveFocusUp when focus cannot go any higher; its canSubmit result becomes the key
     * event's consume flag.
     */
    private SubmitGuard resetFocusListener;

    /**
     * 删除按钮是否需要隐藏
     */
    private boolean removeDisabled;
    /**
     * Told about each row add, remove, item change and selection so the owner can update its
     * submit state; it may be null.
     */
    private ContentChangeListener contentListener;
    /**
     * Created on the first request and reused afterwards, so its listeners are set only once.
     */
    private PrimarySubjectDialog selectDialog;

    /**
     * No rows exist after construction; a state method such as setAnswerState, reset or
     * selectSubQuestion has to run before rows are shown.
     */
    public EntryBodyView(Context context, EntryBodyData body,
                         SubjectData subject,
                         ContentChangeListener listener
    ) {
        super(context);
        // The layout must be inflated before initViews, which looks up its children.
        inflate(context, R.layout.layout_subject_body_entry, this);
        bodyData = body;
        subjectData = subject;
        contentListener = listener;
        initViews();
    }

    /**
     * @param readOnly 是否是只读的
     */
    private void addNewRow(boolean readOnly, boolean justCreate) {
        // Passes this view as the group listener, so the row reports clears, selections, removals
        // and content changes back here.
        EntryGroupView itemView = new EntryGroupView(getContext(), this);
        itemView.initEmptyRow(bodyData.getPrimaryType(), readOnly, justCreate);
        addRow(itemView, justCreate);
        // Posted so that the scroll uses the content height after the new row has been added.
        itemView.post(this::scrollToBottom);
    }


    /**
     * 行数据显示
     */
    private void showRows() {
        // 不是小结 && 上次练习结果是空
        if (!subjectData.isShowRAnswer && !prepareAnswer()) {
            // Not reviewing and no saved groups for this sub-question, so start again with one
            // empty row.
            resetRows(readOnly, enabled);
            return;
        }

        // In review mode prepareAnswer is skipped, so loadSubAnswers must already have filled
        // answerData for subIndex.
        clearRows();
        EntrySubAnswer subEntryAnswer = answerData.getSubEntryList().get(subIndex);
        List<EntryGroupAnswer> entryGroups = subEntryAnswer.getEntryGroupList();
        for (EntryGroupAnswer row : entryGroups) {
            EntryGroupView itemView = new EntryGroupView(getContext(), this);
            // Passes enabled as justCreate, so the add and remove buttons are refreshed after each
            // row only while the view is enabled.
            addRow(itemView, this.enabled);
            // 显示数据、只读、使能
            itemView.bindAnswer(row, bodyData.getPrimaryType(), readOnly, this.enabled);
        }
    }

    /**
     * 判断是否需要重置或者初始化答案变量
     * @return true 不需要重置，false 需要。
     */
    private boolean prepareAnswer() {
        // result drops to false whenever data had to be created; for example, a fresh view with
        // null answerData returns false even after it builds its slots.
        boolean result = true;
        if (answerData == null) {
            answerData = new EntryAnswerData();
            result = false;
        }
        // Makes one EntrySubAnswer per sub-question, each carrying its index and id, so later
        // get(subIndex) calls find a slot; with 3 sub-questions, slots 0 to 2 are made.
        if (answerData.getSubEntryList() == null || answerData.getSubEntryList().size() <= 0) {
            int size = bodyData.getSubSubjectList().size();
            List<EntrySubAnswer> subEntryList = new ArrayList<>(size);
            answerData.setSubEntryList(subEntryList);
            for (int i = 0; i < bodyData.getSubSubjectList().size(); i++) {
                answerData.getSubEntryList().add(i, new EntrySubAnswer());
                answerData.getSubEntryList().get(i).setIndex(i);
                answerData.getSubEntryList().get(i).setId(bodyData.getSubSubjectList().get(i).getId());
            }
            result = false;
        }
        // True only when nothing was created and the current sub-question already has at least one
        // group; subIndex must be below the sub-question count or get throws.
        List<EntryGroupAnswer> entryGroupList = answerData.getSubEntryList().get(subIndex).getEntryGroupList();
        return null != entryGroupList && entryGroupList.size() > 0 && result;
    }

    private void clearRows() {
        llRowParent.removeAllViews();
    }

    /**
     * Replaces the group list of the current slot with the rows on screen; it must run before
     * subIndex changes, or the rows are stored under the new sub-question.
     */
    private void saveAnswers() {
        // 防止子题没有显示过，但是做过题目的情况
        prepareAnswer();
        int rowCount = llRowParent.getChildCount();
        List<EntryGroupAnswer> userRowAnswer = new ArrayList<>(rowCount);
        for (int i = 0; i < rowCount; i++) {
            // Every child of llRowParent is cast to EntryGroupView, so the container must hold
            // only such rows.
            userRowAnswer.add(((EntryGroupView) llRowParent.getChildAt(i)).getUserAnswer());
        }
        // Index and id are written again so the slot matches sub-question subIndex even when it
        // was created elsewhere.
        answerData.getSubEntryList().get(subIndex).setIndex(subIndex);
        answerData.getSubEntryList().get(subIndex).setId(bodyData.getSubSubjectList().get(subIndex).getId());
        answerData.getSubEntryList().get(subIndex).setEntryGroupList(userRowAnswer);
    }

    /**
     * 向下移动 焦点
     *
     * @return 是否消耗键盘事件
     */
    private boolean moveFocusDown() {
        // 子题
        if (!btnSubQuestion.isFocused() && !subButtonFocused && btnSubQuestion.getAlpha() > 0) {
            // The first Down press goes to the sub-question button while it is showing and not yet
            // visited; subButtonFocused then lets later presses move on into the rows.
            // requestFocusFromTouch makes the focus take effect in touch mode as well.
            btnSubQuestion.requestFocus();
            btnSubQuestion.requestFocusFromTouch();
            subButtonFocused = true;
            return true;
        }

        // rowIndex and columnIndex keep the position between key presses; the row looks for the
        // next field below columnIndex.
        EntryGroupView row        = (EntryGroupView) llRowParent.getChildAt(rowIndex);
        boolean        isLastPage = rowIndex == llRowParent.getChildCount() - 1;
        if (null == row && isLastPage) {
            focusAddButton();
        }
        // 在当前行查找下一个聚焦项，如果有聚焦项,聚焦
        if (null != row && row.moveFocusDown(columnIndex)) {
            // Remembers the column the row landed on, so moving to another row keeps a nearby
            // column.
            columnIndex = row.getRowFocusIndex();
        } else if (rowIndex < llRowParent.getChildCount() - 1) {
            // 聚焦下一行
            rowIndex++;
            columnIndex = row.getRowFocusIndex();
            moveFocusDown();
        } else {
            // If the add button is hidden, focusAddButton resets the state and calls this method
            // again, which wraps focus back to the top.
            focusAddButton();
        }
        // 在这个控件中 这个方法一直返回true
        return true;
    }

    /**
     * 聚焦当前行
     */
    private void focusCurrentRow() {
        // Runs only with a hardware keyboard; touch-only devices keep the default focus handling.
        if (!DeviceUtil.hasKeyboardDevice()) {
            return;
        }
        // When a removal leaves one row, navigation restarts from the top.
        if (llRowParent.getChildCount() == 1) {
            resetFocusState();
            moveFocusDown();
        } else if (rowIndex == llRowParent.getChildCount()) {
            EntryGroupView lastRow = (EntryGroupView) llRowParent.getChildAt(llRowParent.getChildCount() - 1);
            if (null != lastRow) {
                focusLastEdit(lastRow);
            }
        } else if (rowIndex <= llRowParent.getChildCount()) {
            // Otherwise the row that moved up into rowIndex takes focus.
            EntryGroupView row = (EntryGroupView) llRowParent.getChildAt(rowIndex);
            if (null != row) {
                focusLastEdit(row);
            }
        } else {
            // Clamps rowIndex to the last row when it points past the end.
            rowIndex = llRowParent.getChildCount() - 1;
            EntryGroupView     row = (EntryGroupView) llRowParent.getChildAt(rowIndex);
            if (null != row) {
                focusLastEdit(row);
            }
        }
    }

    // 焦点再次定位组件
    private void releaseRowFocus() {
        if (!DeviceUtil.hasKeyboardDevice()) {
            return;
        }
        // Lets the row at rowIndex restore its own focus after one of its items was cleared.
        EntryGroupView row = (EntryGroupView) llRowParent.getChildAt(rowIndex);
        if (null != row) {
            row.restoreFocus();
        }
    }

    /**
     * 聚焦添加按钮
     */
    private void focusAddButton() {
        if (btnAdd.getVisibility() == VISIBLE && !btnAdd.isFocused()) {
            //最后一行,聚焦到添加按钮 右侧
            btnAdd.requestFocus();
            btnAdd.requestFocusFromTouch();
            // Points rowIndex at the last row so that Up from the add button goes back into that
            // row.
            rowIndex = llRowParent.getChildCount() - 1;
        } else {
            //保证与第一个选项聚焦
            resetFocusState();
            moveFocusDown();
        }
    }

    /**
     * 往左移焦点
     *
     * @return true: 用了键盘事件的消息
     */
    private boolean moveFocusLeft() {
        // If the row cannot move further left, focus falls back to its last child; false is
        // returned only when rowIndex points at no row, which leaves the key to the caller.
        EntryGroupView row = (EntryGroupView) llRowParent.getChildAt(rowIndex);
        if (null != row && row.moveFocusLeft()) {
            columnIndex = row.getRowFocusIndex();
        } else if (null != row) {
            focusLastEdit(row);
        } else {
            return false;
        }
        return true;
    }

    private boolean moveFocusRight() {
        EntryGroupView row = (EntryGroupView) llRowParent.getChildAt(rowIndex);
        // The flag tells the row whether it is the only row present.
        if (null != row && row.moveFocusRight(llRowParent.getChildCount() == 1)) {
            columnIndex = row.getRowFocusIndex();
        } else if (null != row) {
            focusLastEdit(row);
        } else {
            return false;
        }
        return true;
    }

    private boolean moveFocusUp() {
        EntryGroupView row = (EntryGroupView) llRowParent.getChildAt(rowIndex);
        // Tries to move within the current row first, then steps up a row and recurses.
        if (null != row && row.moveFocusUp(columnIndex)) {
            columnIndex = row.getRowFocusIndex();
        } else if (rowIndex > 0) {
            rowIndex--;
            // columnIndex is taken from the row being left, so the row above is entered near the
            // same column.
            columnIndex = null != row ? row.getRowFocusIndex() : columnIndex;
            moveFocusUp();
        } else if (!btnSubQuestion.isFocused() && subButtonFocused && btnSubQuestion.getAlpha() > 0) {
            // At the top row, the sub-question button takes focus if it is showing and was visited
            // on the way down.
            subButtonFocused = true;
            btnSubQuestion.requestFocus();
            btnSubQuestion.requestFocusFromTouch();
            return true;
        } else if (null != resetFocusListener) {
            // Otherwise focus leaves this view: the flag is cleared and the guard decides whether
            // the event is consumed.
            subButtonFocused = false;
            return resetFocusListener.canSubmit();
        }
        // With no guard set, the event is still consumed.
        return true;
    }

    /**
     * Starts writable and enabled; only btnAdd gets a click listener here, and rows reach this
     * view through the group listener.
     */
    private void initViews() {
        enabled = true;
        this.readOnly = false;
        llRowParent = findViewById(R.id.entryContainer);
        btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        btnSubQuestion = findViewById(R.id.btnSubQuestion);
    }

    /**
     * 初始化 分录控件
     */
    private void resetRows(boolean readOnly, boolean enable) {
        // enable is passed on as justCreate, which decides whether the add and remove buttons are
        // refreshed for the single new row.
        clearRows();
        addNewRow(readOnly, enable);
    }

    /**
     * 滑动到 底部
     */
    private void scrollToBottom() {
        // The target y is the content bottom minus the viewport height; for example, content
        // ending at 900 in a view 600 high scrolls to 300.
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom() - scrollView.getHeight());
    }

    /**
     * 刷新分录分录行删除按钮
     */
    private void refreshRemoveState() {
        // Pushes the current removeDisabled flag to every row; it runs delayed through
        // scheduleRefresh, so it also reaches rows added in the same step.
        for (int i = 0; i < llRowParent.getChildCount(); i++) {
            ((EntryGroupView) llRowParent.getChildAt(i)).setRemoveDisabled(removeDisabled);
        }
    }

    /**
     * 通知内容发生变化，供外部调用，对提交按钮做出变化
     */
    private void notifyContentChanged() {
        if (null != contentListener) {
            contentListener.onContentChanged();
        }
    }

    /**
     * 刷新删除按钮和添加按钮的显示
     */
    private void updateRemoveVisibility() {
        // 添加行过后似乎总会要把全部的删除按钮都Refresh一下
        int childCount = llRowParent.getChildCount();
        // A lone row cannot be removed; this branch changes only the first row and needs at least
        // one row, since child 0 is used.
        if (childCount == 1 || this.removeDisabled) {
            ((EntryGroupView) llRowParent.getChildAt(0)).setRemoveVisibility(GONE);
        } else {
            for (int i = 0; i < childCount; i++) {
                ((EntryGroupView) llRowParent.getChildAt(i)).setRemoveVisibility(VISIBLE);
            }
        }
        // With maxRowCount 3, two rows keep the add button and a third row hides it.
        if (childCount >= EntryBodyView.maxRowCount) {
            btnAdd.setVisibility(GONE);
        } else {
            btnAdd.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onItemCleared(int layoutId, EntryItemRow view) {
        // The refresh is posted first but runs after this method returns. The item's grandparent
        // is taken as its EntryGroupView, so the row's layout must keep that two-level nesting.
        scheduleRefresh();
        ((EntryGroupView) view.getParent().getParent()).clearItem(layoutId, view);
        notifyContentChanged();
        // After the clear, focus is put back inside the current row.
        releaseRowFocus();
    }

    @Override
    public void onItemSelected(int layoutId, EntryItemRow view) {
        scheduleRefresh();
        ((EntryGroupView) view.getParent().getParent()).addItem(layoutId, bodyData.getPrimaryType(), false, false, true);
        notifyContentChanged();
    }


    @Override
    public void onRowRemoved(View row) {
        // Removes the row, refreshes the buttons for the new count, notifies, then repositions
        // keyboard focus using the unchanged rowIndex.
        scheduleRefresh();
        llRowParent.removeView(row);
        updateRemoveVisibility();
        notifyContentChanged();
        focusCurrentRow();
    }

    /**
     * 发布一个消息刷新删除按钮
     */
    private void scheduleRefresh() {
        // The 50 ms delay lets the refresh run after the calling method has finished its own view
        // changes.
        postDelayed(this::refreshRemoveState, 50);
    }

    private void focusLastEdit(EntryGroupView row) {
        // Focuses the row's last direct child; the row must have at least one child.
        row.getChildAt(row.getChildCount() - 1).requestFocus();
        row.getChildAt(row.getChildCount() - 1).requestFocusFromTouch();
    }

    private void resetFocusState() {
        // Puts navigation back at the first row, before the sub-question button, and clears each
        // row's own focus position.
        rowIndex = 0;
        subButtonFocused = false;
        for (int i = 0; i < llRowParent.getChildCount(); i++) {
            ((EntryGroupView) llRowParent.getChildAt(i)).resetFocus();
        }
    }

    /**
     * Handles only focus arriving from a side neighbour at index 0. subButtonFocused is set so
     * moveFocusDown skips the sub-question button and enters the first row. Then a field
     * remembered by rememberFocusedEdit or setShortcutMode takes focus and is forgotten.
     */
    public void onFocusReturned(boolean leftOrRight, int indexInGroup) {
        // 由上版上一个控件转移过来，聚焦第一个控件
        if (leftOrRight && indexInGroup == 0) {
            resetFocusState();
            subButtonFocused = true;
            moveFocusDown();
            if (null != shortcutView) {
                shortcutView.requestFocus();
                shortcutView.requestFocusFromTouch();
                shortcutView = null;
            }
        }
    }

    /**
     * Acts only on D-pad key-down events while enabled; other keys, key-up events and the disabled
     * state return false so the caller can handle them.
     */
    public boolean onKeyNavigate(int keyCode, KeyEvent event) {
        boolean consume = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && enabled) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    consume = moveFocusRight();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    consume = moveFocusLeft();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    consume = moveFocusDown();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    consume = moveFocusUp();
                    break;
                default:
                    break;
            }
        }
        return consume;
    }


    /**
     * 选择主科目
     *
     * @param focusEntry {@link EntrySubjectSelectText}
     */
    private void showSelectDialog(EntrySubjectSelectText focusEntry) {
        if (selectDialog == null) {
            selectDialog = new PrimarySubjectDialog(getContext());
            selectDialog.setOnDismissListener(this);
            selectDialog.setEntrySelectListener(this);
        }
        // onEntrySelected later receives a field and writes the chosen text into it.
        selectDialog.show(focusEntry);
    }

    @Override
    public void onSelectRequested(EntrySubjectSelectText focusEntry) {
        showSelectDialog(focusEntry);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 暂时空
    }

    /**
     * Saves the rows on screen first, so the result includes the current sub-question's latest
     * edits; other sub-questions hold what was saved when the user left them.
     */
    public EntryAnswerData getUAnswer() {
        saveAnswers();
        return answerData;
    }

    @Override
    public void onEntrySelected(EntrySubjectSelectText focusEntry, String select) {
        focusEntry.setText(select);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAdd) {
            // A row added by the user is writable and refreshes the add and remove buttons at
            // once.
            scheduleRefresh();
            // 点击添加按钮
            addNewRow(false, true);
            notifyContentChanged();
        }
    }

    @Override
    public void onContentChanged() {
        notifyContentChanged();
    }

    /**
     * justCreate decides only whether the add and remove buttons are refreshed for the new count.
     */
    private void addRow(EntryGroupView row, boolean justCreate) {
        llRowParent.addView(row);
        if (justCreate) {
            updateRemoveVisibility();
        }
    }

    public void showCursorHint(int inputCode) {
        // Asks the rows in order; the first row that returns true ends the search, and if none
        // does, a toast asks the user to move the cursor into the answer area.
        for (int k = 0; k < llRowParent.getChildCount(); k++) {
            EntryGroupView row = (EntryGroupView) llRowParent.getChildAt(k);
            /*判断光标最后位置 */
            if (inputCode == 1) {
                if (row.handleInputCodeOne()) {
                    return;
                }
            } else {
                if (row.handleOtherInputCode()) {
                    return;
                }
            }
        }
        ToastUtil.showShortToastWithContext(getContext(), "请将光标移动到答题区");
    }

    /**
     * 选择子题，切换分录；
     *
     * @param index                选中的子题
     * @param saveCurrentSubAnswer 是否保存当前子题分录答案
     */
    public void selectSubQuestion(int index, boolean saveCurrentSubAnswer) {
        // In review mode the answers are rebuilt from the sub-question data for the new index
        // instead of being saved.
        if (subjectData.isShowRAnswer) {
            // 回顾答案切换子题
            subIndex = index;
            loadSubAnswers();
        } else {
            // 切换子题, 保存当前子题分录答案
            if (saveCurrentSubAnswer) {
                // Saving has to happen before subIndex changes, so the rows go to the sub-question
                // they were entered for.
                saveAnswers();
            }
            subIndex = index;
            showRows();
        }
        scheduleRefresh();
    }

    /**
     * Clears the answers for all sub-questions and returns to sub-question 0 with one empty,
     * writable row.
     */
    public void reset() {
        this.enabled = true;
        this.readOnly = false;
        subIndex = 0;
        answerData = null;
        resetRows(false, true);
    }

    @Override
    public void setEnabled(boolean enable) {
        // Only the stored flag, the rows and the add button's visibility change.
        this.enabled = enable;
        int childCount = llRowParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((EntryGroupView) llRowParent.getChildAt(i)).setEnabled(enable);
        }
        if (enable) {
            btnAdd.setVisibility(VISIBLE);
        } else {
            btnAdd.setVisibility(GONE);
        }
    }

    public void setOnResetFocusListener(SubmitGuard resetFocusListener) {
        this.resetFocusListener = resetFocusListener;
    }

    public void setShortcutMode(boolean isShortCut) {
        // 快捷键模式，把输入组件，改成 setinputtype.none 即可，
        if (isShortCut) {
            // Entering shortcut mode remembers the focused field and, for subject or amount edits,
            // turns off text input and hides the cursor; leaving the mode restores each type's
            // input type and cursor.
            shortcutView = findFocus();
            if (null == shortcutView) {
                return;
            }
            if (shortcutView instanceof EntrySubjectEditText || shortcutView instanceof EntryAmountEditText) {
                ((BaseBlankEditText) shortcutView).setInputType(InputType.TYPE_NULL);
                if (shortcutView instanceof EntrySubjectEditText) {
                    ((EntrySubjectEditText) shortcutView).setCursorVisible(false);
                } else if (shortcutView instanceof EntryAmountEditText) {
                    ((EntryAmountEditText) shortcutView).setCursorVisible(false);
                }
            }
        } else if (null != shortcutView) {
            if (shortcutView instanceof EntrySubjectEditText) {
                // 恢复输入类型
                ((EntrySubjectEditText) shortcutView).applyTextInputType();
                ((EntrySubjectEditText) shortcutView).setCursorVisible(true);
            } else if (shortcutView instanceof EntryAmountEditText) {
                ((EntryAmountEditText) shortcutView).applyNumericInputType();
                ((EntryAmountEditText) shortcutView).setCursorVisible(true);
            }
            // Cleared so that a later onFocusReturned does not refocus this field.
            shortcutView = null;
        }
    }

    /**
     * 禁止移除 分录行
     */
    public void setRemoveDisabled(boolean disabled) {
        // Also stored, so rows shown later get the flag through refreshRemoveState.
        removeDisabled = disabled;
        for (int i = 0; i < llRowParent.getChildCount(); i++) {
            ((EntryGroupView) llRowParent.getChildAt(i)).setRemoveDisabled(disabled);
        }
    }

    public void loadSubAnswers() {
        // Review mode: the view becomes disabled and not read-only, and answerData is rebuilt from
        // the sub-question data in place of any user answers.
        enabled = readOnly = false;
        answerData = new EntryAnswerData();
        List<EntrySubAnswer> subAnswers = new ArrayList<>(bodyData.getSubSubjectList().size());
        // 为每个子题创建答案，只填充当前子题
        int subIndex = 0;
        for (EntrySubData subQuestion : bodyData.getSubSubjectList()) {
            EntrySubAnswer subAnswer = new EntrySubAnswer();
            subAnswers.add(subAnswer);
            // 如果不是选中的子题跳过填充
            if (subIndex++ != this.subIndex) {
                continue;
            }
            // With 3 sub-questions and subIndex 1, slot 1 gets groups while slots 0 and 2 stay
            // empty.
            answerData.setSubEntryList(subAnswers);
            List<EntryGroupAnswer> rowAnswers = new ArrayList<>(subQuestion.getEntryGroupList().size());
            subAnswer.setEntryGroupList(rowAnswers);
            for (EntryGroupData row : subQuestion.getEntryGroupList()) {
                EntryGroupAnswer rowAnswer = new EntryGroupAnswer();
                rowAnswers.add(rowAnswer);
                List<EntryItemAnswer> borrowItems = new ArrayList<>(row.getBorrows().size());
                List<EntryItemAnswer> loanItems = new ArrayList<>(row.getLoans().size());
                rowAnswer.setBorrows(borrowItems);
                rowAnswer.setLoans(loanItems);
                // 借方项目
                for (EntryItemData borrowAnswer : row.getBorrows()) {
                    EntryItemAnswer itemAnswer = new EntryItemAnswer();
                    // Copies primary, secondary and amount for each borrow item; loan items below
                    // follow the same pattern.
                    itemAnswer.setPrimary(borrowAnswer.getPrimary());
                    itemAnswer.setSecondary(borrowAnswer.getSecondary());
                    itemAnswer.setAmount(borrowAnswer.getAmount());
                    borrowItems.add(itemAnswer);
                }
                // 贷方项目
                for (EntryItemData loanAnswer : row.getLoans()) {
                    EntryItemAnswer itemAnswer = new EntryItemAnswer();
                    itemAnswer.setPrimary(loanAnswer.getPrimary());
                    itemAnswer.setSecondary(loanAnswer.getSecondary());
                    itemAnswer.setAmount(loanAnswer.getAmount());
                    loanItems.add(itemAnswer);
                }
            }
        }
        // showRows skips prepareAnswer in review mode, so it reads these groups directly.
        showRows();
    }


    public void rememberFocusedEdit() {
        // Remembers the focused field only when it is a BaseBlankEditText, so onFocusReturned can
        // refocus it later.
        View focusView = findFocus();
        if (null != focusView) {
            if (focusView instanceof BaseBlankEditText) {
                shortcutView = focusView;
            }
        }
    }

    /**
     * 设置用户答案,是否只读
     * @param readOnly 是否只读
     * @param enable 是否可用
     */
    public void setAnswerState(boolean readOnly, boolean enable) {
        // The stored user answer is JSON; an empty string leads to one fresh row.
        String jsonString = subjectData.userAnswerEntity.uAnswer;
        this.readOnly = readOnly;
        this.enabled = enable;
        if (readOnly) {
            btnAdd.setVisibility(GONE);
        } else {
            btnAdd.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(jsonString)) {
            resetRows(readOnly, enable);
            return;
        }
        try {
            // If parsing fails, the error and the raw text are logged and shown, and showRows
            // still runs with whatever answerData held before.
            answerData = JSON.parseObject(jsonString, EntryAnswerData.class);
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError("答案解析错误:" + jsonString);
            ToastUtil.showLongToast("答案解析错误:" + jsonString);
        }
        // Outside review mode, rows are rebuilt from the parsed data if the current sub-question
        // has groups; otherwise one empty row is shown.
        showRows();
    }
}
