/*
 * Binds ErrorContentDto rows that can show a checkbox and reports the selection through LiveData.
 * Each row's checkbox is visible when item.read is true and ticked when item.checked is true.
 * showCheckBoxes empties the selection, shows every box unticked and returns the LiveData. Each
 * user toggle or notifyItemChecked call then updates selectedItems and pushes that same list
 * again. hideCheckBoxes hides the boxes without changing the checked flags.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.LiveData;

import app.subject.view.SubjectTypeNames;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.db.data.mine.ErrorContentDto;
import com.edu.jijiankuke.R;

import java.util.ArrayList;
import java.util.List;

public class CheckableSubjectAdapter extends BaseQuickAdapter<ErrorContentDto, BaseViewHolder> {

    private OneShotLiveData<List<ErrorContentDto>> liveSelection = new OneShotLiveData<>();
    /**
     * The same list instance is pushed on every change, so observers receive a live reference.
     */
    private List<ErrorContentDto> selectedItems = new ArrayList<>();

    private int mode;

    public CheckableSubjectAdapter(int layoutResId, List data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorContentDto item) {

        // Only mode 0 fills the type and content texts; any other mode leaves them as the layout
        // or a recycled row had them.
        if (mode == 0) {
            helper.setText(R.id.tvType, SubjectTypeNames.getTypeName(item.errorContent.subjectType));
            helper.setText(R.id.tvContent, item.errorContent.remark);
        }

        helper.getView(R.id.cbCheck).setVisibility(item.read ? View.VISIBLE : View.GONE);
        helper.setChecked(R.id.cbCheck, item.checked);

        // A click listener fires only on user taps, not on the setChecked call above, so binding a
        // recycled row does not change the selection.
        helper.setOnClickListener(R.id.cbCheck, v -> onItemCheckChanged(item, v));
    }

    private void onItemCheckChanged(ErrorContentDto selectedItem, View v) {
        // By the time the click is delivered the CheckBox has already toggled, so isChecked is the
        // new state.
        boolean isChecked = ((CheckBox) v).isChecked();

        selectedItem.checked = isChecked;

        if (isChecked) {
            selectedItems.add(selectedItem);
        } else if (selectedItems.contains(selectedItem)) {
            selectedItems.remove(selectedItem);
        }

        liveSelection.setValue(selectedItems);
    }

    /**
     * 显示或隐藏列表的选择框，显示时清除选中状态
     *
     * @param visible 是否可见
     */
    private void setAllChecked(boolean visible) {
        // Returns early without a refresh when getData() is null.
        if (getData() == null) return;

        List<ErrorContentDto> completedSubjects = getData();
        for (ErrorContentDto contents : completedSubjects) {
            if (visible) {
                // Only showing resets checked; hiding keeps each item's checked flag as it was.
                contents.checked = false;
            }
            contents.read = visible;
        }

        notifyDataSetChanged();
    }

    public void notifyItemChecked(ErrorContentDto item) {
        // The caller sets item.checked first; the row itself is not redrawn here.
        if (item.checked) {
            selectedItems.add(item);
        } else if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        }

        liveSelection.setValue(selectedItems);
    }

    /**
     * 打开选择状态
     *
     * @return 状态监听
     */
    public LiveData<List<ErrorContentDto>> showCheckBoxes() {
        // Cleared before setAllChecked unticks every item, so the list and the flags start empty
        // together.
        selectedItems.clear();
        setAllChecked(true);

        return liveSelection;
    }

    public void hideCheckBoxes() {
        setAllChecked(false);
    }
}
