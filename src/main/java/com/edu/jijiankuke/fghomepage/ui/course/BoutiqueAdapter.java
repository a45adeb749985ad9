/*
 * Binds each RespBoutiqueDTO into a card of the layout passed to the constructor: a rounded cover
 * image, course, school and teacher names, a learner count and a status label. The label's text
 * and its top-rounded background colour are picked together from one status code, so the text and
 * colour always change as a pair.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.ViewUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

public class BoutiqueAdapter extends BaseQuickAdapter<RespBoutiqueDTO, BaseViewHolder> {
    public BoutiqueAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespBoutiqueDTO item) {
        GlideImageLoader.loadRoundedImage(item.getPictureUrl(), helper.getView(R.id.img_book));
        helper.setText(R.id.tv_name, item.getCourseName());
        helper.setText(R.id.tv_press, item.getSchoolName());
        helper.setText(R.id.tv_study_time, item.getTeacherName());
        // The count is joined to a text suffix, so a userCount of 12 shows as "12人学习".
        helper.setText(R.id.tv_study_count, item.getUserCount() + "人学习");

        // Status "1" gives 已结束 on grey and "2" gives 进行中 on green. Any other code falls through to
        // 预报名 on the 484ED1 colour. getStatus() must be non-null here because equals is called on
        // it directly.
        String status;
        if (item.getStatus().equals("1")) {
            status = "已结束";
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_B5B5B5);
        } else if (item.getStatus().equals("2")) {
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.green);
            status = "进行中";
        } else {
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_484ED1);
            status = "预报名";
        }
        helper.setText(R.id.tvStatus, status);
    }
}
