/*
 * Binds ranking rows for RespStudentOrders with name, rank number and experience. A star icon sits
 * left of the experience, and the portrait is loaded from the student's photo and sex.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RespStudentOrders, BaseViewHolder> {

    public RankingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespStudentOrders item) {
        helper.setText(R.id.tv_name, item.getName());
        // Appending "" makes setText receive text, whatever numeric type the getter returns.
        helper.setText(R.id.tv_ranking, item.getOrdernum() + "");
        helper.setText(R.id.tv_experience, item.getNum() + "");

        ImageView imgHeader = helper.getView(R.id.img_portrait);
        TextView tvExperience = helper.getView(R.id.tv_experience);
        // Set on every bind, so recycled views always carry the star.
        // setCompoundDrawablesWithIntrinsicBounds sizes it from the drawable itself.
        Drawable leftDrawable = AppContext.getContext().getResources().getDrawable(R.drawable.icon_star);
        tvExperience.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);


        GlideImageLoader.loadAvatarImage(AppContext.getContext(), item.getPhoto(), imgHeader, false, item.getSex());
    }
}
