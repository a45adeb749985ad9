/*
 * Binds each AppCourseVo to one list row: cover image, name, introduction, current and original
 * price (each prefixed with ￥, the original struck through), district, and a buy button. The
 * button's label and enabled state follow isBuy, and its clicks go through the adapter's
 * child-click listener, so the hosting screen handles the purchase.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.ViewUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;

public class AppCourseAdapter extends BaseQuickAdapter<AppCourseVo, BaseViewHolder> {

    public AppCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCourseVo item) {
        GlideImageLoader.loadRoundedImage(item.getCover(), (ImageView) helper.getView(R.id.img_book));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_press, item.getIntroduction());
        helper.setText(R.id.price, "￥" + item.getPrice());
        helper.setText(R.id.originalPrice, "￥" + item.getOriginalPrice());
        helper.setText(R.id.txtAddress, item.getDistrictName());
        TextView tv = (TextView) helper.getView(R.id.originalPrice);
        // Set on every bind because row views are reused. Paint.setFlags replaces every other flag
        // on this TextView's paint rather than adding to them.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ViewUtils.setBottomRoundedBackground(mContext,helper.getView(R.id.layoutAddress),R.color.orange_EF7911);

        // Both branches set the enabled state and the label, since a recycled row keeps whatever
        // the previous item set.
        if(item.isBuy()){
            helper.getView(R.id.btnBuy).setEnabled(false);
            helper.setText(R.id.btnBuy,"已购买");
        }else {
            helper.getView(R.id.btnBuy).setEnabled(true);
            helper.setText(R.id.btnBuy,"立即购买");
        }
        // Registered for bought items too, but a disabled view delivers no clicks, so only the
        // "buy now" state reaches the listener.
        helper.addOnClickListener(R.id.btnBuy);
    }
}
