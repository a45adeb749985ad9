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

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

/**
 * Binds each SubjectLevelData to item_subject_level. Locked levels get locked visuals and cannot
 * be clicked or focused.
 */
public class SubjectLevelAdapter extends b_2<SubjectLevelData, c_2> {

    private OnLevelClickListener listener;

    public SubjectLevelAdapter(){
        super(Layout.item_subject_level);
    }

    /**
     * Position is read when the click happens, not at bind time. With no listener set, the click
     * is dropped.
     */
    private void dispatchLevelClick(SubjectLevelData item, c_2 helper, View view) {
        if (listener != null) {
            listener.onLevelClick(item, helper.getAdapterPosition());
        }
    }


    private void bindLevelView(c_2 helper, SubjectLevelData item) {
        ImageView ivContainer = helper.e(ResourceIds.ivContainer);
        ImageView ivGo = helper.e(ResourceIds.ivGo);
        TextView tvPercent = helper.e(ResourceIds.tvPercent);
        TextView tvChapterName = helper.e(ResourceIds.tvChapterName);
        // TextUtils.isEmpty covers null as well as "", so either hides the chapter header.
        if (TextUtils.isEmpty(item.getChapterName())) {
            tvChapterName.setVisibility(View.GONE);
        } else {
            tvChapterName.setText(item.getChapterName());
            tvChapterName.setVisibility(View.VISIBLE);
        }
        // Every branch sets the icon, background and text, so a row never shows values left over
        // from another item.
        if (item.isLock()) {
            ivGo.setImageResource(DrawableRes.ic_level_locked);
            ivContainer.setBackgroundResource(DrawableRes.bg_level_lock);
            tvPercent.setText("");
        } else {
            ivGo.setImageResource(DrawableRes.ic_level_go);
            String percent = "";
            // Three stars show no completion text. One, two or zero stars show it, e.g. 2 stars at
            // 80 gives "完成度80%". Any other star count falls to the no-star background.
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
    protected void o(c_2 helper, SubjectLevelData item) {
        helper.o(ResourceIds.tvName, item.getLevelName());
        helper.n(ResourceIds.tvName, item);
        bindLevelView(helper, item);
        View levelContainer = helper.e(ResourceIds.levelContainer);
        // The handler is cleared on locked rows so one set for an earlier unlocked item does not
        // survive.
        if (!item.isLock()) {
            levelContainer.setOnClickListener(v -> dispatchLevelClick(item, helper, v));
        } else {
            levelContainer.setOnClickListener(null);
        }
        // Focus and clickability follow the lock state, so locked rows ignore taps and focus.
        levelContainer.setFocusable(!item.isLock());
        levelContainer.setFocusableInTouchMode(!item.isLock());
        levelContainer.setClickable(!item.isLock());
    }

    /**
     * Keeps the given list reference rather than a copy and redraws every row.
     */
    public void setData(List<SubjectLevelData> sections) {
        z = sections;
        notifyDataSetChanged();
    }

    public void setOnLevelClickListener(OnLevelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLevelClickListener {
        void onLevelClick(SubjectLevelData levelData, int position);
    }
}
