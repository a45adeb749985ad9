package com.edu.jijiankuke.fgmine.ui.records;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.mine.ExamErrorListEntity;
import com.edu.jijiankuke.R;

import java.util.List;

/**
 * 考试类题库视图
 */
public class ExamErrorListAdapter extends b_2<ExamErrorListEntity, c_2> {

    public ExamErrorListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void o(c_2 helper, ExamErrorListEntity item) {
        // The exam name goes in tvType, and the task name is shown separately in tvItemName.
        helper.o(R.id.tvType, item.examName);
        String count = AppContext.getContext().getResources().getString(R.string.error_count, item.errorNumber);
        helper.o(R.id.tvErrorCount, count);

        // This passes true for tvItemName, where ErrorListAdapter passes false. It is set before
        // the item name text.
        helper.q(R.id.tvItemName, true);
        helper.o(R.id.tvItemName, item.taskName);
    }
}
