/*
 * Binds favorite-material items to list rows and reports checkbox clicks to one registered
 * listener. An item's read flag decides whether its checkbox is shown, and its checked flag
 * decides whether the box is ticked. The private setAllChecked flips read on every item, which
 * turns the list's selection mode on or off. A click handler writes the checkbox state back into
 * the item before notifying the listener.
 */
package com.edu.jijiankuke.fgmine.ui.base;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.jijiankuke.R;

import java.util.List;

public abstract class BaseCollectionAdapter
        extends BaseQuickAdapter<FavoriteMaterialDto, BaseViewHolder> {

    protected CheckListener listener;

    public interface CheckListener {
        void onItemChecked(FavoriteMaterialDto data);
    }

    public BaseCollectionAdapter(int layoutResId, @Nullable List<FavoriteMaterialDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteMaterialDto item) {
        // The read flag doubles as the selection-mode switch, so a row shows its checkbox only
        // while read is true.
        helper.getView(R.id.cbCheck).setVisibility(item.read ? View.VISIBLE : View.GONE);
        helper.setChecked(R.id.cbCheck, item.checked);
        helper.setOnClickListener(R.id.cbCheck, v -> onCheckChanged(item, v));
    }

    private void onCheckChanged(FavoriteMaterialDto data, View view) {
        // The click has already toggled the box, so its new state is copied into the item so that
        // rebinding keeps it.
        data.checked = ((CheckBox) view).isChecked();
        if (listener != null)
            listener.onItemChecked(data);
    }

    public void setCheckListener(CheckListener listener) {
        this.listener = listener;
    }

    public void notifyItemChecked(FavoriteMaterialDto data) {
        if (listener != null)
            listener.onItemChecked(data);
    }

    public void selectAll() {
        setAllChecked(true);
    }

    public void deselectAll() {
        setAllChecked(false);
    }

    /**
     * With true, every item is unchecked and made read, so all boxes appear empty. With false,
     * read is cleared and checked values are left unchanged.
     */
    private void setAllChecked(boolean shouldSelectAll) {
        if (getData() == null) return;
        for (FavoriteMaterialDto data : getData()) {
            if (shouldSelectAll)
                data.checked = false;
            data.read = shouldSelectAll;
        }
        // A full refresh is used because the checkbox visibility of every row may have changed.
        notifyDataSetChanged();
    }
}
