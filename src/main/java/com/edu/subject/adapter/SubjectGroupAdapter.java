/*
 * Binds each SubjectGroupEntity to a numbered cell. The tvIndex view shows the entity's list
 * position, counted from 1, in white. Its background selector is chosen from the entity's state
 * field.
 */
package com.edu.subject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.subject.SubjectColors;
import com.edu.subject.SubjectDrawables;
import com.edu.subject.ViewIdConstants;

public class SubjectGroupAdapter extends BaseQuickAdapter<SubjectGroupEntity, BaseViewHolder> {
    public SubjectGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectGroupEntity item) {
        // The adapter position starts at 0, so the first row shows "1". Concatenating with ""
        // turns the int into text.
        helper.setText(ViewIdConstants.tvIndex, (helper.getAdapterPosition() + 1) + "");
        helper.setTextColor(ViewIdConstants.tvIndex, mContext.getResources().getColor(SubjectColors.color_FFFFFFFF));
        // add background selector
        int selector;
        // A state of 2 picks the right-answer selector and 4 picks the to-mark selector. Every
        // other value, including 0 or an unknown code, falls through to the wrong-answer selector.
        if(item.state == 2) {
            selector = SubjectDrawables.rbtn_selector_ans_right;
        } else if (item.state == 4) {
            selector = SubjectDrawables.rbtn_selector_ans_to_mark;
        } else {
            selector = SubjectDrawables.rbtn_selector_ans_wrong;
        }

        helper.getView(ViewIdConstants.tvIndex).setBackgroundResource(selector);
    }
}
