/*
 * Dialog for picking an entry subject in two columns: a RadioGroup of top-level subjects loaded
 * with type 1, and an EntrySubjectRecyclerView listing the children of the checked one. Checking a
 * button loads the children by that button's tag. Choosing a child dismisses the dialog and
 * reports the child's name together with the select text passed to show. dispatchKeyEvent offers
 * each key first to the dialog's own navigation and then to the list, while primaryFocused records
 * which column the arrow keys act on.
 */
package com.edu.libsubject.core.impl.entry.select;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.repository.LibSubjectRepository;

import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.core.impl.entry.view.EntrySubjectSelectText;

import java.util.List;

public class PrimarySubjectDialog extends BaseTransparentDialog implements RadioGroup.OnCheckedChangeListener {
    private EntrySubjectAdapter childAdapter;
    private EntrySubjectRecyclerView childRecyclerView;
    private List<EntrySubjectEntity> childList;
    private String entryName;
    private OnEntrySelectListener entrySelectListener;
    private List<EntrySubjectEntity> primaryList;
    private EntrySubjectSelectText selectText;
    private RadioGroup subjectGroup;
    private boolean firstInit = true;
    /**
     * Keyboard cursor position among subjectGroup's buttons, kept apart from which button is
     * checked.
     */
    private int primaryIndex = 0;
    /**
     * True while the arrow keys move among the buttons, false while they go to the child list.
     */
    private boolean primaryFocused = true;

    public interface OnEntrySelectListener {
        void onEntrySelected(EntrySubjectSelectText entrySubjectSelectText, String name);
    }

    public PrimarySubjectDialog(Context context) {
        super(context);
        setContentView(AppLayout.dialog_primary_subject);
        initViews();
    }

    /**
     * The argument comes back when entryName is empty or no tag matches, and any failure is
     * logged.
     */
    private RadioButton findButtonByName(RadioButton radioButton) {
        try {
            if (!TextUtils.isEmpty(this.entryName)) {
                String parentId = LibSubjectRepository.getInstance().getParentIdByName(this.entryName);
                for (int i = 0; i < this.subjectGroup.getChildCount(); i++) {
                    RadioButton button = (RadioButton) this.subjectGroup.getChildAt(i);
                    // Buttons are matched by tag, which populatePrimaryButtons sets to each
                    // subject's serverId.
                    if (button.getTag().equals(parentId)) {
                        return button;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return radioButton;
    }

    private boolean moveDown() {
        // Returning false hands the key on to the child list.
        if (!this.primaryFocused) {
            return false;
        }
        // At the last button the key is consumed without moving.
        if (this.primaryIndex >= this.subjectGroup.getChildCount() - 1) {
            return true;
        }
        this.primaryIndex++;
        focusCurrentPrimary();
        return true;
    }

    private boolean moveLeft() {
        if (this.primaryFocused) {
            return true;
        }
        // Coming back from the list always puts the cursor on the first button, not on the checked
        // one.
        this.primaryFocused = true;
        this.childRecyclerView.setFocus(false);
        this.childRecyclerView.clearFocus();
        if (this.subjectGroup.getChildCount() > 0) {
            this.primaryIndex = 0;
            focusCurrentPrimary();
        }
        return true;
    }

    private boolean moveRight() {
        // The key is always consumed; setFocus(true) puts the list cursor on its first row.
        this.primaryFocused = false;
        this.subjectGroup.clearFocus();
        this.childRecyclerView.setFocus(true);
        return true;
    }

    private boolean moveUp() {
        if (!this.primaryFocused) {
            return false;
        }
        int index = this.primaryIndex;
        if (index == 0) {
            return true;
        }
        // The upper-bound check skips the move if primaryIndex has gone past the button count.
        if (index > 0 && index <= this.subjectGroup.getChildCount() - 1) {
            this.primaryIndex--;
            focusCurrentPrimary();
        }
        return true;
    }

    private void initViews() {
        this.subjectGroup = (RadioGroup) findViewById(ViewIds.rgEntryPrimary);
        this.childRecyclerView = (EntrySubjectRecyclerView) findViewById(ViewIds.rvEntryChild);
        // The listener is attached before any button exists, so that the first button's setChecked
        // in populatePrimaryButtons already loads its children.
        this.subjectGroup.setOnCheckedChangeListener(this);
        DividerItemDecoration divider = new DividerItemDecoration(this.mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(this.mContext.getResources().getDrawable(AppDrawable.shape_line));
        this.childRecyclerView.addItemDecoration(divider);
        this.primaryList = LibSubjectRepository.getInstance().getEntrySubjectsByType(1);
        // The adapter and the buttons are built only when the repository returns a list.
        if (this.primaryList != null) {
            // The adapter must exist before the buttons are added, because checking the first
            // button fires onCheckedChanged, which calls loadChildData, and that uses
            // childAdapter.
            setupChildAdapter();
            populatePrimaryButtons();
        }
    }

    private void setupChildAdapter() {
        this.childAdapter = new EntrySubjectAdapter();
        this.childRecyclerView.setAdapter(this.childAdapter);
        this.childAdapter.setOnItemClickListener(new EntrySubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EntrySubjectEntity entrySubjectEntity) {
                // The dialog is dismissed before the listener runs, and selectText is whatever the
                // most recent show call stored.
                PrimarySubjectDialog.this.dismiss();
                if (PrimarySubjectDialog.this.entrySelectListener != null) {
                    PrimarySubjectDialog.this.entrySelectListener.onEntrySelected(PrimarySubjectDialog.this.selectText, entrySubjectEntity.getName().toString());
                }
            }
        });
    }

    private void populatePrimaryButtons() {
        for (int i = 0; i < this.primaryList.size(); i++) {
            EntrySubjectEntity entrySubjectEntity = this.primaryList.get(i);
            RadioButton radioButton = (RadioButton) View.inflate(this.mContext, AppLayout.item_primary_rbtn, null);
            // The id is the list position, so getCheckedRadioButtonId in onCheckedChanged finds
            // this same button.
            radioButton.setId(i);
            radioButton.setText(entrySubjectEntity.getName());
            radioButton.setTag(entrySubjectEntity.serverId);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            this.subjectGroup.addView(radioButton);
            if (i == 0) {
                radioButton.setChecked(true);
            }
        }
    }

    private void loadChildData(String parentId) {
        this.childList = LibSubjectRepository.getInstance().getEntrySubjects(parentId);
        // selectedName is set before the new data so that the rebound rows can highlight the
        // current entry.
        this.childAdapter.setSelectedName(this.entryName);
        this.childAdapter.setNewData(this.childList);
    }

    private void focusCurrentPrimary() {
        this.subjectGroup.getChildAt(this.primaryIndex).requestFocus();
        this.subjectGroup.getChildAt(this.primaryIndex).requestFocusFromTouch();
    }

    private void selectDefault() {
        // Needs selectText, which show sets before calling here; when no subject matches, the
        // first button is checked.
        if (this.subjectGroup != null && this.subjectGroup.getChildCount() != 0 && this.selectText != null) {
            RadioButton button = findButtonByName((RadioButton) this.subjectGroup.getChildAt(0));
            if (button != null) {
                button.setChecked(true);
                loadChildData(button.getTag().toString());
            }
        }
    }

    private void focusChildDelayed() {
        // Runs only with a hardware keyboard and a non-empty child list. The 300 ms delay gives
        // the list time to lay out after the dialog shows, and a missing holder for position 0 is
        // skipped.
        if (this.childAdapter != null && this.childAdapter.getData().size() > 0 && DeviceUtil.hasKeyboardDevice()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder firstHolder = PrimarySubjectDialog.this.childRecyclerView.findViewHolderForAdapterPosition(0);
                    PrimarySubjectDialog.this.childRecyclerView.requestFocusFromTouch();
                    if (firstHolder != null) {
                        firstHolder.itemView.requestFocus();
                    }
                }
            }, 300L);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The dialog's handler runs first. Only when it returns false does the list see the key,
        // and only after that does the default dialog handling run.
        if (handleKeyEvent(keyEvent.getKeyCode(), keyEvent)) {
            return true;
        }
        if (this.childRecyclerView.handleKeyEvent(keyEvent.getKeyCode(), keyEvent)) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Only key-down is handled.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return moveUp();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return moveDown();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return moveLeft();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return moveRight();
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE) {
                // On the list side this returns false, so the list selects its focused row
                // instead.
                return confirmSelection();
            }
            return false;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Fires whenever the checked button changes, including through setChecked in
        // populatePrimaryButtons, selectDefault and confirmSelection.
        loadChildData(((RadioButton) findViewById(radioGroup.getCheckedRadioButtonId())).getTag().toString());
    }

    public void setEntrySelectListener(OnEntrySelectListener onEntrySelectListener) {
        this.entrySelectListener = onEntrySelectListener;
    }

    public void show(EntrySubjectSelectText entrySubjectSelectText) {
        // selectText and entryName are set after super.show, and selectDefault relies on
        // selectText being set. A first show with empty text keeps the first button checked from
        // construction, while every later show runs selectDefault.
        super.show();
        this.selectText = entrySubjectSelectText;
        this.entryName = entrySubjectSelectText.getText().toString();
        // On the first show only preselect when an entry name is already present
        if (!this.firstInit || !TextUtils.isEmpty(this.entryName)) {
            selectDefault();
            LogUtils.logDebugWithTag("PrimarySubjectDialog", "firstInit: " + this.firstInit + "---entryName: " + this.entryName);
        }
        this.firstInit = false;
        // Each show resets the cursor and hands the arrow keys to the child list.
        this.primaryIndex = 0;
        moveRight();
        focusChildDelayed();
    }

    private boolean confirmSelection() {
        if (this.primaryFocused) {
            int index = this.primaryIndex;
            // primaryIndex is clamped into the button range (3 buttons with index 3 gives 2), and
            // then that button is checked and its children reloaded.
            if (index < 0) {
                this.primaryIndex = index + 1;
            }
            if (this.primaryIndex > this.subjectGroup.getChildCount() - 1) {
                this.primaryIndex--;
            }
            RadioButton radioButton = (RadioButton) this.subjectGroup.getChildAt(this.primaryIndex);
            radioButton.setChecked(true);
            loadChildData(radioButton.getTag().toString());
            return true;
        }
        return false;
    }
}
