/*
 * Binds exam error rows with the exam name as the title and a count formatted from error_count
 * with errorNumber. On the shared layout it passes true to setGone for tvItemName and writes the
 * task name there.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.mine.ExamErrorListEntity;
import com.edu.jijiankuke.R;

import java.util.List;

/**
 * 考试类题库视图
 */
public class ExamErrorListAdapter extends BaseQuickAdapter<ExamErrorListEntity, BaseViewHolder> {

    public ExamErrorListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamErrorListEntity item) {
        helper.setText(R.id.tvType, item.examName);
        String count = AppContext.getContext().getResources().getString(R.string.error_count, item.errorNumber);
        helper.setText(R.id.tvErrorCount, count);

        helper.setGone(R.id.tvItemName, true);
        helper.setText(R.id.tvItemName, item.taskName);
    }
}
