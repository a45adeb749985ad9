/*
 * Shows a three-level expandable list of labels, links and targets in a RecyclerView. Each view
 * type has its own layout and row class. convert fills the row's text, sets the arrow for level 0
 * and level 1 rows from their expanded state, and wires taps that expand or collapse the row in
 * place. Title taps are sent as child clicks to the adapter's owner.
 */
package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.edu.framework.util.DrawableUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.items.LabelItem;
import com.edu.jijiankuke.items.LinkItem;
import com.edu.jijiankuke.items.TargetItem;

import java.util.List;

/**
 * @description: 课程目标适配器
 */
public class CourseExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Type 0 rows must be LabelItem, type 1 LinkItem and type 2 TargetItem; the casts in convert() rely
     * on that pairing.
     */
    public CourseExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.view_expand_first);
        addItemType(1, R.layout.view_expand_second);
        addItemType(2, R.layout.view_expand_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type registered in the constructor decides the cast below. If a row's item type
        // does not match its class, that cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case 0:
                LabelItem labelItem = (LabelItem) item;
                TextView firstView = helper.getView(R.id.imgFirst);
                helper.setText(R.id.tvTitleFirst, labelItem.getValue());

                // The arrow shows the up icon while the label's children are expanded.
                if (labelItem.isExpanded()) {
                    DrawableUtils.setTextIconDrawable(mContext, firstView, R.drawable.ic_course_up_n);
                } else {
                    DrawableUtils.setTextIconDrawable(mContext, firstView, R.drawable.ic_course_down_n);
                }
                // The listener is set again on every bind, replacing the one from the row this
                // view last showed, so the tap always acts on the current item.
                firstView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not at bind time. Rows added
                        // or removed above this one by earlier expands would otherwise make it
                        // stale.
                        int position = helper.getAdapterPosition();
                        if (labelItem.isExpanded()) {
                            collapse(position);
                            DrawableUtils.setTextIconDrawable(mContext, firstView, R.drawable.ic_course_up_n);
                        } else {
                            expand(position);
                            DrawableUtils.setTextIconDrawable(mContext, firstView, R.drawable.ic_course_down_n);
                        }
                    }
                });

                // Title taps reach the adapter's item-child click listener, not this arrow
                // handler.
                helper.addOnClickListener(R.id.tvTitleFirst);
                break;
            case 1:
                LinkItem linkItem = (LinkItem) item;
                // Level 1 rows show the link's URL as their title.
                helper.setText(R.id.tvTitleSecond, linkItem.getUrl());
                TextView secondView = helper.getView(R.id.imgSecond);

                if (linkItem.isExpanded()) {
                    DrawableUtils.setTextIconDrawable(mContext, secondView, R.drawable.ic_course_up_n);
                } else {
                    DrawableUtils.setTextIconDrawable(mContext,secondView, R.drawable.ic_course_down_n);
                }
                secondView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getAdapterPosition();
                        if (linkItem.isExpanded()) {
                            // The false flag makes the library collapse level 1 rows without
                            // animation, unlike level 0.
                            collapse(position,false);
                            DrawableUtils.setTextIconDrawable(mContext,secondView, R.drawable.ic_course_up_n);
                        } else {
                            expand(position,false);
                            DrawableUtils.setTextIconDrawable(mContext, secondView, R.drawable.ic_course_down_n);
                        }
                    }
                });

                helper.addOnClickListener(R.id.tvTitleSecond);
                break;
            case 2:
                TargetItem targetItem = (TargetItem) item;
                // Level 2 rows are leaves: they have no arrow and no expand handling, only the
                // target text and a child click.
                helper.setText(R.id.tvTitleThree, targetItem.getTarget());
                helper.addOnClickListener(R.id.tvTitleThree);
                break;
        }
    }
}
