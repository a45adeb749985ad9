/*
 * Binds payment rows: the pay date formatted as year-month-day, the item name, and the price
 * converted with toString.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;

public class PayListAdapter extends BaseQuickAdapter<PayListInfoDto, BaseViewHolder> {

    /**
     * Only the layout is given here; rows are supplied later through the base adapter.
     */
    public PayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListInfoDto item) {
        helper.setText(R.id.tvTime, DateUtil.formatDate(item.getPayDate(), "yyyy-MM-dd"));
        helper.setText(R.id.tvContent, item.getName());
        helper.setText(R.id.tvMoney, item.getPayPrice().toString());
    }
}
