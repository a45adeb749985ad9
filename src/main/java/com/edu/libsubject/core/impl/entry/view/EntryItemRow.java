/*
 * One debit or credit line of an accounting entry. It inflates a select-mode or fill-mode layout
 * and binds a label, two subject inputs, an amount input and a plus/minus button. Add and remove
 * requests and content changes go to the EntryGroupView.EntryGroupListener given to
 * setEntryItemListener. The first row shows the label and a plus button that asks the listener to
 * add a row; later rows hide the label and show a minus button that asks to remove that row. The
 * owner reads input with getUserAnswer, pushes answers back with fillAnswer, and switches the
 * fields between normal, right and wrong styles.
 */
package com.edu.libsubject.core.impl.entry.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dimen.AppLayout;
import app.ui.dimen.DrawableRes;
import app.ui.dimen.ViewIds;

import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.entry.EntryItemAnswer;
import com.edu.libsubject.core.impl.common.BaseBlankEditText;

/**
 * 分录一行的view
 */
public class EntryItemRow extends LinearLayout implements View.OnClickListener {

    private boolean firstRow;

    private int layoutMode; //0：选择模式，1：填写模式

    private TextView labelView;

    private BaseBlankEditText primaryInput;

    private EntrySubjectEditText secondaryInput;

    private EntryAmountEditText amountInput;

    private ImageButton addRemoveButton;

    private EntryGroupView.EntryGroupListener rowListener;

    private int addButtonWidth = 0; //addRemoveButton 的宽度

    /**
     * 1 labels the row debit and 2 labels it credit; any other value leaves the label text unset.
     * It is also passed back in every listener callback.
     */
    private int entryType;


    public EntryItemRow(Context context, int entryType, int layoutMode, boolean firstRow, boolean isAnswered, boolean isEnable) {
        super(context);
        this.entryType = entryType;
        this.layoutMode = layoutMode;
        this.firstRow = firstRow;
        initRow(isAnswered, isEnable);
    }

    private void initRow(boolean isAnswered, boolean isEnable) {
        if (layoutMode == 0) {
            inflate(getContext(), AppLayout.layout_entry_item_select, this);
        } else {
            inflate(getContext(), AppLayout.layout_entry_item_fill, this);
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        int marginValue = DensityUtil.dp2px(getContext(), 3f);
        setPadding(marginValue, marginValue, marginValue, marginValue);

        // bindViews must follow inflate, because findViewById only finds children once the layout
        // is added; updateLabel and setEnabled then dereference those bound views.
        bindViews();
        updateLabel(entryType);
        setEnabled(isEnable);

        //显示答案的时候
        if (isAnswered) {
            // In answered state all three fields start in the wrong style until fillAnswer
            // supplies per-field results.
            setAnswerState(false, false, false);
        } else {
            //恢复将要填写的初始状态
            clearAnswerState();
        }
    }

    private void updateLabel(int entryType) {
        // 1：借，2：贷
        if (entryType == 1) {
            labelView.setText("借：");
        } else if (entryType == 2) {
            labelView.setText("贷：");
        }
        if (firstRow) {
            addRemoveButton.setImageResource(DrawableRes.btn_entry_plus);
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(INVISIBLE);
            addRemoveButton.setImageResource(DrawableRes.btn_entry_minus);
        }
    }

    private void bindViews() {
        labelView = (TextView) findViewById(ViewIds.tvLabel);
        primaryInput = (BaseBlankEditText) findViewById(ViewIds.stPrimary);
        secondaryInput = (EntrySubjectEditText) findViewById(ViewIds.etSecondary);
        amountInput = (EntryAmountEditText) findViewById(ViewIds.etAmount);
        addRemoveButton = (ImageButton) findViewById(ViewIds.btnAddOrRemove);
        addRemoveButton.setOnClickListener(this);
    }


    /**
     * 是否添加行操作，添加该按钮所在的行
     */
    public boolean requestAddRow() {
        // Only direct children are scanned. It returns true, after notifying the listener, only
        // when a child has focus and a listener is set; otherwise it returns false.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.isFocused()) {
                if (rowListener != null) {
                    rowListener.onItemSelected(entryType, this);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否删除行操作，删除当前行，第一行不能删除
     */
    public boolean requestRemoveRow() {
        // Unlike requestAddRow, this returns true whenever a focused child is found, even when the
        // row is first and only a toast is shown, or when no listener is set.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.isFocused()) {
                if (!firstRow) {
                    if (rowListener != null) {
                        rowListener.onItemCleared(entryType, this);
                    }
                } else {
                    ToastUtil.showShortToastWithContext(getContext(), "第一行不能删除哦");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 根据科目是否占满调整各列的宽度占比
     */
    public void layoutColumns(boolean subjectIsFull) {

        if (addButtonWidth == 0) {
            addButtonWidth = addRemoveButton.getMeasuredWidth() + 10;
        }
        // Before the first layout the width is 0, so the columns stay unchanged and the method has
        // to be called again after layout.
        if (getWidth() == 0) {
            return;
        }
        // Children are addressed by position and depend on the inflated layout's order: 1, 3 and 5
        // are the weighted columns sharing child 1's height, while 2 and 4 get weight 0.5 with
        // their own heights.
        int cmpHeight = getChildAt(1).getHeight();

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, getChildAt(2).getHeight(), 0.5f);
        btnParams.setMargins(2, 2, 2, 2);
        getChildAt(2).setLayoutParams(btnParams);

        btnParams = new LinearLayout.LayoutParams(0, getChildAt(4).getHeight(), 0.5f);
        btnParams.setMargins(2, 2, 1, 2);
        getChildAt(4).setLayoutParams(btnParams);
        // Both branches total 15 weight units. When the subject is full the middle column gets
        // 8/15 of the width (3:8:3); otherwise the columns split 5:5:4.
        if (subjectIsFull) {
            getChildAt(1).setLayoutParams(new LayoutParams(0, cmpHeight, 3f));
            getChildAt(3).setLayoutParams(new LayoutParams(0, cmpHeight, 8f));
            getChildAt(5).setLayoutParams(new LayoutParams(0, cmpHeight, 3f));
        } else {
            getChildAt(1).setLayoutParams(new LayoutParams(0, cmpHeight, 5f));
            getChildAt(3).setLayoutParams(new LayoutParams(0, cmpHeight, 5f));
            getChildAt(5).setLayoutParams(new LayoutParams(0, cmpHeight, 4f));
        }
    }

    /**
     * 设置答案显示状态
     */
    public void setAnswerState(boolean primaryRight, boolean secondaryRight, boolean amountRight) {
        // Each flag picks the right or wrong style for its own field independently.
        if (primaryRight) {
            primaryInput.applyRightStyle();
        } else {
            primaryInput.applyWrongStyle();
        }
        if (secondaryRight) {
            secondaryInput.applyRightStyle();
        } else {
            secondaryInput.applyWrongStyle();
        }
        if (amountRight) {
            amountInput.applyRightStyle();
        } else {
            amountInput.applyWrongStyle();
        }
    }

    /**
     * 获取该行用户作答内容
     */
    public EntryItemAnswer getUserAnswer() {
        EntryItemAnswer answer = new EntryItemAnswer();
        answer.setPrimary(primaryInput.getText().toString().trim());
        answer.setSecondary(secondaryInput.getText().toString().trim());
        answer.setAmount(amountInput.getText().toString().trim());
        return answer;
    }

    /**
     * 恢复将要填写的初始状态
     */
    public void clearAnswerState() {
        primaryInput.applyNormalStyle();
        secondaryInput.applyNormalStyle();
        amountInput.applyNormalStyle();
    }

    /**
     * 答案动态填充
     */
    public void fillAnswer(EntryItemAnswer answer, boolean isRight) {
        primaryInput.setBlankText(answer.getPrimary());
        secondaryInput.setBlankText(answer.getSecondary());
        amountInput.setBlankText(answer.getAmount());
        // When isRight is false the filled text keeps the normal style, so no correctness is
        // shown.
        if (isRight) {
            setAnswerState(answer.isPrimaryRight(), answer.isSecondaryRight(), answer.isAmountRight());
        } else {
            clearAnswerState();
        }
    }

    @Override
    public void onClick(View view) {
        if (rowListener == null) {
            return;
        }
        // firstRow decides between add and remove, matching the icon chosen in updateLabel.
        if (view == addRemoveButton) {
            if (firstRow) {
                this.rowListener.onItemSelected(entryType, this);
            } else {
                this.rowListener.onItemCleared(entryType, this);
            }
        }
    }

    /**
     * super is not called, so the row layout's own enabled state is left alone; only primaryInput
     * also loses focusability. Hiding the button with INVISIBLE keeps its space, so the columns do
     * not shift.
     */
    @Override
    public void setEnabled(boolean enabled) {
        primaryInput.setEnabled(enabled);
        primaryInput.setFocusable(enabled);
        secondaryInput.setEnabled(enabled);
        amountInput.setEnabled(enabled);
        if (enabled) {
            addRemoveButton.setVisibility(VISIBLE);
        } else {
            addRemoveButton.setVisibility(INVISIBLE); // 元素还在
        }
    }

    /**
     * The same listener becomes each input's content-change listener; EntrySubjectSelectText casts
     * it back to EntryGroupListener.
     */
    public void setEntryItemListener(EntryGroupView.EntryGroupListener listener) {
        this.rowListener = listener;
        primaryInput.setContentChangeListener(listener);
        secondaryInput.setContentChangeListener(rowListener);
        amountInput.setContentChangeListener(rowListener);
    }

}
