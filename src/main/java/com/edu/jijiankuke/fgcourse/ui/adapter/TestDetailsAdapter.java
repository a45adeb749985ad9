/*
 * Binds one row per test attempt, showing a position-based number, the time of the attempt and the
 * score. The attempt whose getHigh is true is drawn in blue with a selected background and a
 * "(最终)" suffix. All other attempts use black text. Taps on the whole row go to the adapter's
 * owner as child clicks.
 */
package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.TestDetailsVo;

public class TestDetailsAdapter extends BaseQuickAdapter<TestDetailsVo, BaseViewHolder> {

    public TestDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDetailsVo item) {
        TextView tvId =  helper.getView(R.id.tvId);
        TextView tvTime =  helper.getView(R.id.tvTime);
        TextView tvScore =  helper.getView(R.id.tvScore);
        TextView tvDo =  helper.getView(R.id.tvDo);

        // The row number is the adapter position plus one, so the first row shows 1.
        tvId.setText("" + (helper.getAdapterPosition() + 1));
        // createTime is a string parsed as a long timestamp. A non-numeric or null value throws
        // out of convert.
        tvTime.setText(DateUtil.formatDateTime(Long.parseLong(item.getCreateTime()),"yyyy-MM-dd HH:mm"));
        // Both branches set every color and the background, so a recycled row never keeps the look
        // of the row it showed before.
        if (item.getHigh()) {
            tvScore.setText(item.getScore() + " (最终)");
            tvId.setTextColor(mContext.getColor(R.color.blue_4E54E1));
            tvTime.setTextColor(mContext.getColor(R.color.blue_4E54E1));
            tvScore.setTextColor(mContext.getColor(R.color.blue_4E54E1));
            tvDo.setTextColor(mContext.getColor(R.color.blue_4E54E1));
            helper.setBackgroundRes(R.id.detailsItem,R.drawable.shape_test_details_choose);
        } else {
            tvScore.setText(item.getScore()+"");
            tvId.setTextColor(mContext.getColor(R.color.black_222222));
            tvTime.setTextColor(mContext.getColor(R.color.black_222222));
            tvScore.setTextColor(mContext.getColor(R.color.black_222222));
            // On normal rows the action text stays blue while the other fields turn black.
            tvDo.setTextColor(mContext.getColor(R.color.blue_559BFF));
            helper.setBackgroundRes(R.id.detailsItem,R.drawable.shape_test_details_normal);
        }

        // The whole row's tap is sent as a child click on detailsItem.
        helper.addOnClickListener(R.id.detailsItem);
    }
}
