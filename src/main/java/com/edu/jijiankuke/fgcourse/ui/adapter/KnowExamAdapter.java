/*
 * Binds exam rows with the exam name, the knowledge point name and the end time. A score line is
 * shown only for exams that have at least one attempt record.
 */
package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.util.DateUtil;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;

public class KnowExamAdapter extends BaseQuickAdapter<KnowExamVo, BaseViewHolder> {

    public KnowExamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowExamVo item) {
        helper.setText(R.id.tvTitle,""+item.getExamName());
        helper.setText(R.id.tvName,""+item.getKpName());

        TextView tvStatus = helper.getView(R.id.tvStatus);
        SpannableTextView tvEndTime = helper.getView(R.id.tvEndTime);
        // The end time goes into the secondary text part, formatted as yyyy-MM-dd HH:mm.
        tvEndTime.setSecondaryText(DateUtil.formatDateTime(item.getEndTime(),"yyyy-MM-dd HH:mm"));

        SpannableTextView tvScore = helper.getView(R.id.tvScore);
        // A null or empty record list hides the score line entirely. GONE also frees its space.
        if (item.getExamRecordList() != null && item.getExamRecordList().size() != 0) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setSecondaryText(""+item.getScore());
        } else {
            tvScore.setVisibility(View.GONE);
        }

        // Taps on the status view go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tvStatus);
    }
}
