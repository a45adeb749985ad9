/*
 * RecyclerView adapter that draws SubjectLevelData rows into item_subject_level through
 * BaseQuickAdapter. For each row, convert sets the name text and tag, bindLevelView sets the
 * chapter label, lock icon, star background and completion text, and convert then wires up the row
 * container. Only unlocked rows get a click handler, which passes the row's data and current
 * adapter position to the listener set through setOnLevelClickListener. setData replaces the whole
 * list and redraws every row.
 */
package com.edu.review.ui.subjectlevel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.review.DrawableRes;
import com.edu.review.Layout;
import com.edu.review.ResourceIds;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubjectLevelAdapter extends BaseQuickAdapter<SubjectLevelData, BaseViewHolder> {

    private OnLevelClickListener listener;

    public SubjectLevelAdapter(){
        super(Layout.item_subject_level);
    }

    private void dispatchLevelClick(SubjectLevelData item, BaseViewHolder helper, View view) {
        if (listener != null) {
            // The position is read when the click happens, not when the row is bound, so it
            // reflects the row's current place; it can be RecyclerView.NO_POSITION (-1) if the
            // holder is no longer bound.
            listener.onLevelClick(item, helper.getAdapterPosition());
        }
    }


    private void bindLevelView(BaseViewHolder helper, SubjectLevelData item) {
        ImageView ivContainer = helper.getView(ResourceIds.ivContainer);
        ImageView ivGo = helper.getView(ResourceIds.ivGo);
        TextView tvPercent = helper.getView(ResourceIds.tvPercent);
        TextView tvChapterName = helper.getView(ResourceIds.tvChapterName);
        // A null or empty chapter name hides the label with GONE so it takes no space; a non-empty
        // name must set VISIBLE again because a recycled view may still be GONE from an earlier
        // row.
        if (TextUtils.isEmpty(item.getChapterName())) {
            tvChapterName.setVisibility(View.GONE);
        } else {
            tvChapterName.setText(item.getChapterName());
            tvChapterName.setVisibility(View.VISIBLE);
        }
        if (item.isLock()) {
            ivGo.setImageResource(DrawableRes.ic_level_locked);
            ivContainer.setBackgroundResource(DrawableRes.bg_level_lock);
            // Clearing the text stops a recycled view from showing a previous row's percentage.
            tvPercent.setText("");
        } else {
            ivGo.setImageResource(DrawableRes.ic_level_go);
            String percent = "";
            // Three stars shows the three-star background with empty text; one or two stars, or
            // any other count, shows "完成度" plus getDonePercent plus "%", so 2 stars at 80 gives
            // 完成度80%. The last two branches both use the no-star background.
            if (item.getStarCount() == 3) {
                ivContainer.setBackgroundResource(DrawableRes.bg_level_three_star);
            } else if (item.getStarCount() == 2) {
                ivContainer.setBackgroundResource(DrawableRes.bg_level_two_star);
                percent = "完成度" + item.getDonePercent() + "%";
            } else if (item.getStarCount() == 1) {
                ivContainer.setBackgroundResource(DrawableRes.bg_level_one_star);
                percent = "完成度" + item.getDonePercent() + "%";
            } else if (item.getDonePercent() == 0) {
                ivContainer.setBackgroundResource(DrawableRes.bg_level_no_star);
                percent = "完成度" + item.getDonePercent() + "%";
            } else {
                percent = "完成度" + item.getDonePercent() + "%";
                ivContainer.setBackgroundResource(DrawableRes.bg_level_no_star);
            }
            tvPercent.setText(percent);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectLevelData item) {
        helper.setText(ResourceIds.tvName, item.getLevelName());
        // Tagging the name view with the bound item lets code that holds only that view reach its
        // data.
        helper.setTag(ResourceIds.tvName, item);
        bindLevelView(helper, item);
        View levelContainer = helper.getView(ResourceIds.levelContainer);
        // The click listener is set or cleared on every bind because views are recycled; without
        // the null branch a locked row could keep the handler of an unlocked row it once showed.
        if (!item.isLock()) {
            levelContainer.setOnClickListener(v -> dispatchLevelClick(item, helper, v));
        } else {
            levelContainer.setOnClickListener(null);
        }
        // Focusable and clickable follow the lock state, so locked rows cannot take focus or
        // clicks; focusable in touch mode stays false so a tap clicks at once instead of first
        // taking focus.
        levelContainer.setFocusable(!item.isLock());
        levelContainer.setFocusableInTouchMode(false);
        levelContainer.setClickable(!item.isLock());
    }

    public void setData(List<SubjectLevelData> sections) {
        // The caller's list becomes BaseQuickAdapter's mData without being copied, so later
        // changes to that list show after the next refresh; notifyDataSetChanged redraws every
        // row.
        mData = sections;
        notifyDataSetChanged();
    }

    public void setOnLevelClickListener(OnLevelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for taps on unlocked levels, given the bound data and the adapter position at the
     * moment of the tap.
     */
    public interface OnLevelClickListener {
        void onLevelClick(SubjectLevelData levelData, int position);
    }
}
