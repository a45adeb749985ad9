/*
 * Binds each ComprehensiveEvaluationDtos into an evaluation row: avatar, user info, creation time,
 * like count and icon, star rating and semester name. The like icon, the like count and the more
 * button are registered as child clicks, so liking and menus are handled by the hosting screen.
 * The adapter keeps no state of its own.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.ComprehensiveEvaluationDtos;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<ComprehensiveEvaluationDtos, BaseViewHolder> {
    public EvaluationAdapter(int layoutResId, List<ComprehensiveEvaluationDtos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ComprehensiveEvaluationDtos item) {
        ImageView imgHeader = helper.getView(R.id.imgHeader);
        GlideImageLoader.loadAvatarImage(AppContext.getContext(),
                item.getPhoto(), imgHeader, true, 1);

        helper.setText(R.id.tvName, item.getUserInfo());
        // The creation time is formatted with the yyyy-MM-dd HH:mm pattern.
        helper.setText(R.id.tvTime, DateUtil.formatDateTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Appending "" turns the count into a String before it reaches setText.
        helper.setText(R.id.tvCount, item.getThumbsCount() + "");
        // isThumbsUpd chooses between ic_like and ic_unlike. Both branches set the image so a
        // recycled row shows the right icon.
        if (item.isThumbsUpd()) {
            helper.setImageResource(R.id.imgLike, R.drawable.ic_like);
        } else {
            helper.setImageResource(R.id.imgLike, R.drawable.ic_unlike);
        }
        helper.setRating(R.id.ratingbar, item.getScore());
        helper.setText(R.id.tvSemesterTime, item.getSemesterName());
        helper.addOnClickListener(R.id.imgLike);
        helper.addOnClickListener(R.id.tvCount);
        helper.addOnClickListener(R.id.imgMore);
    }
}
