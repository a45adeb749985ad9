package com.edu.jijiankuke.fgmine.ui.records;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;

import java.util.List;

public class RankingAdapter extends b_2<RespStudentOrders, c_2> {

    public RankingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void o(c_2 helper, RespStudentOrders item) {
        helper.o(R.id.tv_name, item.getName());
        // Rank and experience are numbers, so they are converted to text before binding.
        helper.o(R.id.tv_ranking, item.getOrdernum() + "");
        helper.o(R.id.tv_experience, item.getNum() + "");

        ImageView imgHeader = (ImageView) helper.e(R.id.img_portrait);
        TextView tvExperience = (TextView) helper.e(R.id.tv_experience);
        // The star icon is set on tv_experience on every bind. It sits left of the text at its
        // intrinsic size.
        Drawable leftDrawable = AppContext.getContext().getResources().getDrawable(R.drawable.icon_star);
        tvExperience.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);


        // The avatar load also receives the student's sex along with the photo.
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), item.getPhoto(), imgHeader, false, item.getSex());
    }
}
