package com.edu.jijiankuke.fghomepage.ui.course;

import android.widget.ImageView;

import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.ComprehensiveEvaluationDtos;

import java.util.List;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

public class EvaluationAdapter extends b_2<ComprehensiveEvaluationDtos, c_2> {
    public EvaluationAdapter(int layoutResId, List<ComprehensiveEvaluationDtos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void o(final c_2 helper, ComprehensiveEvaluationDtos item) {
        ImageView imgHeader = helper.e(R.id.imgHeader);
        GlideImageLoader.loadAvatarImage(AppContext.getContext(),
                item.getPhoto(), imgHeader, true, 1);

        helper.o(R.id.tvName, item.getUserInfo());
        // The creation time is shown down to the minute, date first.
        helper.o(R.id.tvTime, DateUtil.formatDateTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The empty-string concatenation turns the numeric count into text.
        helper.o(R.id.tvCount, item.getThumbsCount() + "");
        // The like icon is set in both cases, so a recycled row never keeps another item's icon.
        if (item.isThumbsUpd()) {
            helper.j(R.id.imgLike, R.drawable.ic_like);
        } else {
            helper.j(R.id.imgLike, R.drawable.ic_unlike);
        }
        helper.m(R.id.ratingbar, item.getScore());
        helper.o(R.id.tvSemesterTime, item.getSemesterName());
        helper.c(R.id.imgLike);
        helper.c(R.id.tvCount);
        helper.c(R.id.imgMore);
    }
}
