/*
 * Binds error-category rows with the task name as the title and a count formatted from the
 * error_count string resource. It passes false to setGone for tvItemName, while
 * ExamErrorListAdapter passes true and fills it in.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.jijiankuke.R;

import java.util.List;

/**
 * 错题类型列表视图
 */
public class ErrorListAdapter extends BaseQuickAdapter<ErrorListEntity, BaseViewHolder> {

    public ErrorListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorListEntity item) {
        helper.setText(R.id.tvType, item.taskName);
        // errorNumber fills the format argument of error_count.
        String count = AppContext.getContext().getResources().getString(R.string.error_count, item.errorNumber);
        helper.setText(R.id.tvErrorCount, count);

        helper.setGone(R.id.tvItemName, false);
    }
}
