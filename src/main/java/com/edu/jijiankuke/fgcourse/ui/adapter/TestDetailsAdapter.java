package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.widget.TextView;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.TestDetailsVo;

public class TestDetailsAdapter extends b_2<TestDetailsVo, c_2> {

    public TestDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, TestDetailsVo item) {
        TextView tvId =  (TextView) helper.e(R.id.tvId);
        TextView tvTime =  (TextView) helper.e(R.id.tvTime);
        TextView tvScore =  (TextView) helper.e(R.id.tvScore);
        TextView tvDo =  (TextView) helper.e(R.id.tvDo);

        // Row numbers are one-based from the adapter position, e.g. position 0 shows "1".
        tvId.setText("" + (helper.getAdapterPosition() + 1));
        // createTime must be a decimal number string. Anything else, or null, throws
        // NumberFormatException while binding.
        tvTime.setText(DateUtil.formatDateTime(Long.parseLong(item.getCreateTime()),"yyyy-MM-dd HH:mm"));
        // Every colour and the background are set in both branches, so a recycled row never keeps
        // the previous row's highlight.
        if (item.getHigh()) {
            tvScore.setText(item.getScore() + " (最终)");
            tvId.setTextColor(w.getColor(R.color.blue_4E54E1));
            tvTime.setTextColor(w.getColor(R.color.blue_4E54E1));
            tvScore.setTextColor(w.getColor(R.color.blue_4E54E1));
            tvDo.setTextColor(w.getColor(R.color.blue_4E54E1));
            helper.g(R.id.detailsItem,R.drawable.shape_test_details_choose);
        } else {
            tvScore.setText(item.getScore()+"");
            tvId.setTextColor(w.getColor(R.color.black_222222));
            tvTime.setTextColor(w.getColor(R.color.black_222222));
            tvScore.setTextColor(w.getColor(R.color.black_222222));
            tvDo.setTextColor(w.getColor(R.color.blue_559BFF));
            helper.g(R.id.detailsItem,R.drawable.shape_test_details_normal);
        }

        helper.c(R.id.detailsItem);
    }
}
