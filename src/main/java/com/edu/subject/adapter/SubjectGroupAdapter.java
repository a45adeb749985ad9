package com.edu.subject.adapter;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.subject.SubjectColors;
import com.edu.subject.SubjectDrawables;
import com.edu.subject.ViewIdConstants;

public class SubjectGroupAdapter extends b_2<SubjectGroupEntity, c_2> {
    public SubjectGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, SubjectGroupEntity item) {
        // Shows a one-based index: adapter position 0 displays as 1.
        helper.o(ViewIdConstants.tvIndex, (helper.getAdapterPosition() + 1) + "");
        helper.p(ViewIdConstants.tvIndex, w.getResources().getColor(SubjectColors.color_FFFFFFFF));
        // add background selector
        int selector;
        if(item.state == 2) {
            selector = SubjectDrawables.rbtn_selector_ans_right;
        } else if (item.state == 4) {
            selector = SubjectDrawables.rbtn_selector_ans_to_mark;
        } else {
            selector = SubjectDrawables.rbtn_selector_ans_wrong;
        }

        helper.e(ViewIdConstants.tvIndex).setBackgroundResource(selector);
    }
}
