package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.view.View;
import android.widget.TextView;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.util.DateUtil;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;

public class KnowExamAdapter extends b_2<KnowExamVo, c_2> {

    public KnowExamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, KnowExamVo item) {
        // Concatenating with "" turns a null name into the text "null".
        helper.o(R.id.tvTitle,""+item.getExamName());
        helper.o(R.id.tvName,""+item.getKpName());

        TextView tvStatus = (TextView) helper.e(R.id.tvStatus);
        SpannableTextView tvEndTime = (SpannableTextView) helper.e(R.id.tvEndTime);
        tvEndTime.setSecondaryText(DateUtil.formatDateTime(item.getEndTime(),"yyyy-MM-dd HH:mm"));

        SpannableTextView tvScore = (SpannableTextView) helper.e(R.id.tvScore);
        // The score is shown only when at least one exam record exists. A null or empty record
        // list hides it.
        if (item.getExamRecordList() != null && item.getExamRecordList().size() != 0) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setSecondaryText(""+item.getScore());
        } else {
            tvScore.setVisibility(View.GONE);
        }

        helper.c(R.id.tvStatus);
    }
}
