package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.view.View;
import android.widget.TextView;

import c.c.a.c.a.a_2;
import c.c.a.c.a.f.c_2;

import com.edu.framework.util.DrawableUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.items.LabelItem;
import com.edu.jijiankuke.items.LinkItem;
import com.edu.jijiankuke.items.TargetItem;

import java.util.List;

/**
 * @description: 课程目标适配器
 */
public class CourseExpandAdapter extends a_2<c_2, c.c.a.c.a.c_2> {

    /**
     * Type 0 rows must be LabelItem, type 1 LinkItem and type 2 TargetItem; the casts in o() rely
     * on that pairing.
     */
    public CourseExpandAdapter(List<c_2> data) {
        super(data);
        p0(0, R.layout.view_expand_first);
        p0(1, R.layout.view_expand_second);
        p0(2, R.layout.view_expand_three);
    }

    @Override
    protected void o(c.c.a.c.a.c_2 helper, c_2 item) {
        switch (helper.getItemViewType()) {
            case 0:
                LabelItem labelItem = (LabelItem) item;
                TextView firstView = (TextView) helper.e(R.id.imgFirst);
                helper.o(R.id.tvTitleFirst, labelItem.getValue());

                // The icon is set from isExpanded on every bind, so a recycled view never keeps
                // the previous row's icon.
                if (labelItem.isExpanded()) {
                    DrawableUtils.setTextIconDrawable(w, firstView, R.drawable.ic_course_up_n);
                } else {
                    DrawableUtils.setTextIconDrawable(w, firstView, R.drawable.ic_course_down_n);
                }
                firstView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read when clicked, since expanding or collapsing rows above shifts this
                        // row after it was bound.
                        int position = helper.getAdapterPosition();
                        if (labelItem.isExpanded()) {
                            k(position);
                            DrawableUtils.setTextIconDrawable(w, firstView, R.drawable.ic_course_up_n);
                        } else {
                            s(position);
                            DrawableUtils.setTextIconDrawable(w, firstView, R.drawable.ic_course_down_n);
                        }
                    }
                });

                helper.c(R.id.tvTitleFirst);
                break;
            case 1:
                LinkItem linkItem = (LinkItem) item;
                // The second level shows the link's URL as its title text.
                helper.o(R.id.tvTitleSecond, linkItem.getUrl());
                TextView secondView = (TextView) helper.e(R.id.imgSecond);

                if (linkItem.isExpanded()) {
                    DrawableUtils.setTextIconDrawable(w, secondView, R.drawable.ic_course_up_n);
                } else {
                    DrawableUtils.setTextIconDrawable(w,secondView, R.drawable.ic_course_down_n);
                }
                secondView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getAdapterPosition();
                        if (linkItem.isExpanded()) {
                            l(position,false);
                            DrawableUtils.setTextIconDrawable(w,secondView, R.drawable.ic_course_up_n);
                        } else {
                            t(position,false);
                            DrawableUtils.setTextIconDrawable(w, secondView, R.drawable.ic_course_down_n);
                        }
                    }
                });

                helper.c(R.id.tvTitleSecond);
                break;
            case 2:
                // Target rows get no arrow or click toggle here.
                TargetItem targetItem = (TargetItem) item;
                helper.o(R.id.tvTitleThree, targetItem.getTarget());
                helper.c(R.id.tvTitleThree);
                break;
        }
    }
}
