/*
 * Binds entry subjects as single text rows and tracks a keyboard cursor through a focused flag
 * stored on each entity. moveNext, movePrevious, focusFirst and clearAllFocus change those flags
 * and redraw. convert picks each row's background from that flag and from the selected name.
 * Clicks and the Enter key both reach the listener through notifyItemSelected. The focus methods
 * here each clear every flag before they set at most one.
 */
package com.edu.libsubject.core.impl.entry.select;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;
import com.edu.framework.util.DeviceUtil;

public class EntrySubjectAdapter extends BaseQuickAdapter<EntrySubjectEntity, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private String selectedName;

    public interface OnItemClickListener {
        void onItemClick(EntrySubjectEntity entrySubjectEntity);
    }

    public EntrySubjectAdapter() {
        super(AppLayout.item_entry_subject);
        AppContext.getContext().getResources();
    }

    /**
     * Returns the first focused position, or -1 when no entity is focused or the list is empty.
     */
    private int findFocusedIndex() {
        for (int i = 0; i < this.mData.size(); i++) {
            if (this.mData.get(i).isFocused()) {
                return i;
            }
        }
        return -1;
    }

    private void onItemClicked(TextView textView, EntrySubjectEntity entrySubjectEntity, View view) {
        notifyItemSelected(textView, entrySubjectEntity);
    }

    /**
     * A focused row shows the checked-focused background only when a hardware keyboard is present.
     * Otherwise a row whose name equals selectedName gets the checked background. With no selected
     * name, every row that is not focused is drawn normal.
     */
    private void updateItemBackground(TextView textView, EntrySubjectEntity entrySubjectEntity) {
        if (TextUtils.isEmpty(this.selectedName)) {
            if (entrySubjectEntity.isFocused() && DeviceUtil.hasKeyboardDevice()) {
                textView.setBackgroundResource(AppDrawable.shape_item_entry_subject_bg_checked_focused);
                return;
            } else {
                textView.setBackgroundResource(AppDrawable.shape_item_entry_subject_bg_normal);
                return;
            }
        }
        if (entrySubjectEntity.isFocused() && DeviceUtil.hasKeyboardDevice()) {
            textView.setBackgroundResource(AppDrawable.shape_item_entry_subject_bg_checked_focused);
        } else if (this.selectedName.equals(entrySubjectEntity.getName())) {
            textView.setBackgroundResource(AppDrawable.shape_item_entry_subject_bg_checked);
        } else {
            textView.setBackgroundResource(AppDrawable.shape_item_entry_subject_bg_normal);
        }
    }

    /**
     * At position 0, or with nothing focused, the flags stay as they are and the same index comes
     * back, which lets a caller detect the top; from position 3, focus moves to 2 and 2 is
     * returned.
     */
    public int movePrevious() {
        int index = findFocusedIndex();
        if (index > 0) {
            clearAllFocus(false);
            index--;
            this.mData.get(index).setFocused(true);
            notifyDataSetChanged();
        }
        return index;
    }

    public void clearAllFocus(boolean notify) {
        for (EntrySubjectEntity entrySubjectEntity : this.mData) {
            entrySubjectEntity.setFocused(false);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void focusFirst() {
        clearAllFocus(false);
        if (this.mData != null && this.mData.size() > 0) {
            this.mData.get(0).setFocused(true);
        }
        notifyDataSetChanged();
    }

    /**
     * With nothing focused, index -1 passes the bound and focus goes to position 0; at the last
     * position nothing changes. For an empty list, -1 is not below -1, so -1 comes back.
     */
    public int moveNext() {
        int index = findFocusedIndex();
        if (index < this.mData.size() - 1) {
            clearAllFocus(false);
            index++;
            this.mData.get(index).setFocused(true);
            notifyDataSetChanged();
        }
        return index;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrySubjectEntity entrySubjectEntity) {
        TextView textView = (TextView) helper.getView(ViewIds.tvItemName);
        textView.setText(entrySubjectEntity.getName());
        // The entity is kept as the view's tag so that EntrySubjectRecyclerView can read focus
        // state back from its child views.
        textView.setTag(entrySubjectEntity);
        textView.setOnClickListener(view -> onItemClicked(textView, entrySubjectEntity, view));
        updateItemBackground(textView, entrySubjectEntity);
    }

    public void notifyItemSelected(View view, EntrySubjectEntity entrySubjectEntity) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(entrySubjectEntity);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
