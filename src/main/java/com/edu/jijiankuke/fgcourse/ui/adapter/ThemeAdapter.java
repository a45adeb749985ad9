package com.edu.jijiankuke.fgcourse.ui.adapter;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;

public class ThemeAdapter extends b_2<ThemeVo, c_2> {

    public ThemeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, ThemeVo item) {
        // Concatenating with "" turns a null title into the text "null".
        helper.o(R.id.tvTitle, item.getTitle() + "");
        SpannableTextView spannableTextView = helper.e(R.id.tvContent);
        spannableTextView.setSecondaryText("“" + item.getCoursewareName() + "”");
        // A null count is shown as "0"; the same rule applies to the reply and give counts below.
        helper.o(R.id.tvReview, item.getViewNum() == null ? "0" : item.getViewNum() + "");
        helper.o(R.id.tvReply, item.getReplyNum() == null ? "0" : item.getReplyNum() + "");
        helper.o(R.id.tvGive, item.getGiveNum() == null ? "0" : item.getGiveNum() + "");
        helper.c(R.id.cy);
        helper.c(R.id.tvContent);
    }
}
