package com.edu.jijiankuke.fgcourse.ui.adapter;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;

public class AnnouncementAdapter extends b_2<AnnouncementVo, c_2> {

    public AnnouncementAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, AnnouncementVo item) {
        // Concatenating with "" turns a null title or content into the text "null" instead of
        // failing.
        helper.o(R.id.tvTitle,""+item.getTitle());
        helper.o(R.id.tvContent,""+item.getContent());
        helper.o(R.id.tvTime,""+ DateUtil.formatDateTime(item.getCreateDate(),"yyyy-MM-dd HH:mm"));
    }
}
