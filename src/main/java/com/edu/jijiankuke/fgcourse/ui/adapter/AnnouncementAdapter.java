/*
 * Binds announcement rows by filling the title, content and creation time, with the time formatted
 * as yyyy-MM-dd HH:mm.
 */
package com.edu.jijiankuke.fgcourse.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;

public class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementVo, BaseViewHolder> {

    public AnnouncementAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementVo item) {
        // Joining with "" makes a string of each value, so a null title or content shows as the
        // text null.
        helper.setText(R.id.tvTitle,""+item.getTitle());
        helper.setText(R.id.tvContent,""+item.getContent());
        helper.setText(R.id.tvTime,""+ DateUtil.formatDateTime(item.getCreateDate(),"yyyy-MM-dd HH:mm"));
    }
}
