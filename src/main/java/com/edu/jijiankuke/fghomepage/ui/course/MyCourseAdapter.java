package com.edu.jijiankuke.fghomepage.ui.course;

import android.text.TextUtils;
import android.view.View;

import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

/**
 * <p>
 * Description: 首页我的课程Adapter
 * </p>
 */
public class MyCourseAdapter extends b_2<RespBoutiqueDTO, c_2> {

    public MyCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(final c_2 helper, RespBoutiqueDTO item) {
        // studyProgress must be a numeric string or Double.valueOf throws NumberFormatException.
        // The value is truncated rather than rounded, so "45.9" shows as 已学45%. When it is empty,
        // this line is skipped.
        if (!TextUtils.isEmpty(item.getStudyProgress())) {
            helper.o(R.id.tvProgress, "已学" + (Double.valueOf(item.getStudyProgress())).intValue() + "%");
        }
        helper.o(R.id.tvCourseName, item.getCourseName());
        helper.o(R.id.tvPackageName, item.getCourseContent());
        helper.c(R.id.parent);
        // Both branches set the visibility of every toggled view. Recycled rows would otherwise
        // keep the previous item's state.
        if (item.getCourseType() == 1) {
            helper.e(R.id.img_perfect).setBackgroundResource(R.drawable.ic_perfect);
            helper.e(R.id.tvEndTime).setVisibility(View.INVISIBLE);
            helper.e(R.id.groupExpired).setVisibility(View.GONE);
            if (item.getDelFlag().equals("0")) {
                helper.e(R.id.viewDelete).setVisibility(View.GONE);
            } else {
                helper.e(R.id.viewDelete).setVisibility(View.VISIBLE);
            }
            helper.e(R.id.tvProgress).setVisibility(View.VISIBLE);
        } else {
            if (item.getCourseType() == 3) {
                helper.e(R.id.tvProgress).setVisibility(View.INVISIBLE);
            } else {
                helper.e(R.id.tvProgress).setVisibility(View.VISIBLE);
            }
            helper.e(R.id.img_perfect).setBackgroundResource(R.drawable.ic_pay_course_title);
            helper.e(R.id.tvEndTime).setVisibility(View.VISIBLE);
            // The expiration is shown as year, month and day, each followed by its Chinese unit
            // character.
            helper.o(R.id.tvEndTime, "有效期至" + DateUtil.formatDateTime(item.getExpiration(), "yyyy年MM月dd日"));
            helper.e(R.id.viewDelete).setVisibility(View.GONE);
            if (item.getExpireStatus().equals("2")) {
                helper.e(R.id.groupExpired).setVisibility(View.VISIBLE);
            } else {
                helper.e(R.id.groupExpired).setVisibility(View.GONE);
            }
            // This replaces the course content set above, so for these course types the package
            // line shows the type name.
            helper.o(R.id.tvPackageName, item.getTypeName());
        }
        GlideImageLoader.loadRoundedImage(item.getPictureUrl(), helper.e(R.id.btn_book));

    }
}
