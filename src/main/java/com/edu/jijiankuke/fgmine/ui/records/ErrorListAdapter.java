package com.edu.jijiankuke.fgmine.ui.records;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.jijiankuke.R;

import java.util.List;

/**
 * 错题类型列表视图
 */
public class ErrorListAdapter extends b_2<ErrorListEntity, c_2> {

    public ErrorListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void o(c_2 helper, ErrorListEntity item) {
        helper.o(R.id.tvType, item.taskName);
        // errorNumber fills the format argument of R.string.error_count.
        String count = AppContext.getContext().getResources().getString(R.string.error_count, item.errorNumber);
        helper.o(R.id.tvErrorCount, count);

        // This list passes false for tvItemName. ExamErrorListAdapter passes true and fills it
        // with the task name.
        helper.q(R.id.tvItemName, false);
    }
}
