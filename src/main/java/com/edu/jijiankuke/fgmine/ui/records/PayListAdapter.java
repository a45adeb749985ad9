package com.edu.jijiankuke.fgmine.ui.records;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;

public class PayListAdapter extends b_2<PayListInfoDto, c_2> {

    /**
     * Built without a data list, unlike the other adapters here.
     */
    public PayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, PayListInfoDto item) {
        helper.o(R.id.tvTime, DateUtil.formatDate(item.getPayDate(), "yyyy-MM-dd"));
        helper.o(R.id.tvContent, item.getName());
        // getPayPrice() must not be null, since toString() is called on it directly.
        helper.o(R.id.tvMoney, item.getPayPrice().toString());
    }
}
