/*
 * Binds each ThemeVo to one list row: the title, the courseware name in quotes, and the view,
 * reply and give counts. It also registers two row child views so the adapter's child-click
 * listener receives their taps.
 */
package com.edu.jijiankuke.fgcourse.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;

public class ThemeAdapter extends BaseQuickAdapter<ThemeVo, BaseViewHolder> {

    public ThemeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeVo item) {
        helper.setText(R.id.tvTitle, item.getTitle() + "");
        SpannableTextView spannableTextView = helper.getView(R.id.tvContent);
        spannableTextView.setSecondaryText("“" + item.getCoursewareName() + "”");
        // A null count shows as 0; plain string concatenation would otherwise display the text
        // null.
        helper.setText(R.id.tvReview, item.getViewNum() == null ? "0" : item.getViewNum() + "");
        helper.setText(R.id.tvReply, item.getReplyNum() == null ? "0" : item.getReplyNum() + "");
        helper.setText(R.id.tvGive, item.getGiveNum() == null ? "0" : item.getGiveNum() + "");
        helper.addOnClickListener(R.id.cy);
        helper.addOnClickListener(R.id.tvContent);
    }
}
