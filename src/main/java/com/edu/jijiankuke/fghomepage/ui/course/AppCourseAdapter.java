package com.edu.jijiankuke.fghomepage.ui.course;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.ViewUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;

/**
 * Binds one purchasable course card, with its cover, prices, district and a buy button.
 */
public class AppCourseAdapter extends c.c.a.c.a.b_2<AppCourseVo, c.c.a.c.a.c_2> {

    public AppCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c.c.a.c.a.c_2 helper, AppCourseVo item) {
        GlideImageLoader.loadRoundedImage(item.getCover(), (ImageView) helper.e(R.id.img_book));
        helper.o(R.id.tv_name, item.getName());
        helper.o(R.id.tv_press, item.getIntroduction());
        helper.o(R.id.price, "￥" + item.getPrice());
        helper.o(R.id.originalPrice, "￥" + item.getOriginalPrice());
        helper.o(R.id.txtAddress, item.getDistrictName());
        TextView tv = (TextView) helper.e(R.id.originalPrice);
        // Paint.setFlags replaces the whole flag set with strike-through alone, so other paint
        // flags on this view are cleared.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ViewUtils.setBottomRoundedBackground(w,helper.e(R.id.layoutAddress),R.color.orange_EF7911);

        // The enabled state and the label are set in both branches so that neither depends on an
        // earlier bind.
        if(item.isBuy()){
            helper.e(R.id.btnBuy).setEnabled(false);
            helper.o(R.id.btnBuy,"已购买");
        }else {
            helper.e(R.id.btnBuy).setEnabled(true);
            helper.o(R.id.btnBuy,"立即购买");
        }
        helper.c(R.id.btnBuy);
    }
}
