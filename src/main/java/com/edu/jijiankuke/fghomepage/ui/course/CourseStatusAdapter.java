package com.edu.jijiankuke.fghomepage.ui.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

public class CourseStatusAdapter extends b_2<RespBoutiqueDTO, c_2> {

    /**
     * The context given here is stored in w and handed to ViewUtils when the status label is
     * tinted.
     */
    public CourseStatusAdapter(Context ctx, int layoutResId) {
        super(layoutResId);
        w = ctx;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void o(final c_2 helper, RespBoutiqueDTO item) {
        helper.c(R.id.ll_msg);
        GlideImageLoader.loadRoundedImage(item.getPictureUrl(), helper.e(R.id.btn_book));
        // As in the other course list, a non-empty progress must parse as a number and is
        // truncated, so "45.9" shows 已学45%.
        if (!TextUtils.isEmpty(item.getStudyProgress())) {
            helper.o(R.id.tvProgress, "已学" + (Double.valueOf(item.getStudyProgress())).intValue() + "%");
        }
        helper.o(R.id.tvCourseName, item.getCourseName());
        // Course type 1 shows the status label and the more icon and hides the end time and
        // expired group. Other types do the reverse. Each view is set in both branches because
        // recycled rows keep earlier state.
        if (item.getCourseType() == 1) {
            helper.e(R.id.img_perfect).setBackgroundResource(R.drawable.ic_perfect);
            // A null status keeps this ended label, and the label's background is then not set on
            // this bind.
            String status = "已结束";
            if (item.getStatus() != null) {
                if (item.getStatus().equals("1")) {
                    status = "已结束";
                    ViewUtils.setBottomRoundedBackground(w, helper.e(R.id.tvStatus), R.color.color_B5B5B5);
                } else if (item.getStatus().equals("2")) {
                    ViewUtils.setBottomRoundedBackground(w, helper.e(R.id.tvStatus), R.color.green);
                    status = "进行中";
                } else {
                    ViewUtils.setBottomRoundedBackground(w, helper.e(R.id.tvStatus), R.color.color_484ED1);
                    status = "预报名";
                }
            }

            helper.e(R.id.imgMore).setVisibility(View.VISIBLE);

            helper.e(R.id.tvStatus).setVisibility(View.VISIBLE);
            helper.o(R.id.tvStatus, status);
            helper.e(R.id.tvEndTime).setVisibility(View.GONE);
            helper.e(R.id.groupExpired).setVisibility(View.GONE);

            helper.o(R.id.tvPackageName, item.getCourseContent());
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
            helper.e(R.id.imgMore).setVisibility(View.GONE);
            helper.e(R.id.img_perfect).setBackgroundResource(R.drawable.ic_pay_course_title);
            helper.e(R.id.tvStatus).setVisibility(View.GONE);
            helper.e(R.id.tvEndTime).setVisibility(View.VISIBLE);
            helper.o(R.id.tvEndTime, "有效期至" + DateUtil.formatDateTime(item.getExpiration(), "yyyy年MM月dd日"));
            helper.e(R.id.viewDelete).setVisibility(View.GONE);
            // getExpireStatus() must not be null for these course types, since equals is called on
            // it directly. Only "2" shows the expired group.
            if (item.getExpireStatus().equals("2")) {
                helper.e(R.id.groupExpired).setVisibility(View.VISIBLE);
            } else {
                helper.e(R.id.groupExpired).setVisibility(View.GONE);
            }
            helper.o(R.id.tvPackageName, item.getTypeName());
        }
        helper.c(R.id.imgMore);
        helper.c(R.id.parent);
    }
}
