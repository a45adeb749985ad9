/*
 * Binds the learner's own courses from RespBoutiqueDTO rows: progress text, course and package
 * names, and a rounded cover image. Rows then split by courseType. Type 1 shows the ic_perfect
 * badge, hides the end time and drives a delete overlay from delFlag. Other types show the
 * paid-course badge, an expiry date and an expired marker from expireStatus. There is no status
 * label here, and only the parent view is registered for child clicks.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

/**
 * <p>
 * Description: 首页我的课程Adapter
 * </p>
 */
public class MyCourseAdapter extends BaseQuickAdapter<RespBoutiqueDTO, BaseViewHolder> {

    public MyCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RespBoutiqueDTO item) {
        // studyProgress must be a numeric string or Double.valueOf throws NumberFormatException.
        // The value is truncated rather than rounded, so "45.9" shows as 已学45%. When it is empty,
        // the text is cleared.
        if (!TextUtils.isEmpty(item.getStudyProgress())) {
            helper.setText(R.id.tvProgress, "已学" + (Double.valueOf(item.getStudyProgress())).intValue() + "%");
        } else {
            helper.setText(R.id.tvProgress, "");
        }
        helper.setText(R.id.tvCourseName, item.getCourseName());
        // courseContent is written for every row first; the non-type-1 branch then overwrites it
        // with typeName.
        helper.setText(R.id.tvPackageName, item.getCourseContent());
        helper.addOnClickListener(R.id.parent);
        if (item.getCourseType() == 1) {
            helper.getView(R.id.img_perfect).setBackgroundResource(R.drawable.ic_perfect);
            // INVISIBLE rather than GONE keeps the end-time slot's space in type 1 rows, so the
            // card layout stays the same height.
            helper.getView(R.id.tvEndTime).setVisibility(View.INVISIBLE);
            helper.getView(R.id.groupExpired).setVisibility(View.GONE);
            // delFlag "0" hides the delete overlay and any other value shows it. delFlag must be
            // non-null here.
            if (item.getDelFlag().equals("0")) {
                helper.getView(R.id.viewDelete).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.viewDelete).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
        } else {
            // courseType 3 hides the progress text but keeps its space. Other non-1 types show it.
            if (item.getCourseType() == 3) {
                helper.getView(R.id.tvProgress).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.img_perfect).setBackgroundResource(R.drawable.ic_pay_course_title);
            helper.getView(R.id.tvEndTime).setVisibility(View.VISIBLE);
            // The expiry time is formatted as yyyy年MM月dd日 after the 有效期至 prefix.
            helper.setText(R.id.tvEndTime, "有效期至" + DateUtil.formatDateTime(item.getExpiration(), "yyyy年MM月dd日"));
            helper.getView(R.id.viewDelete).setVisibility(View.GONE);
            // expireStatus "2" shows the expired group and other values hide it. expireStatus must
            // be non-null.
            if (item.getExpireStatus().equals("2")) {
                helper.getView(R.id.groupExpired).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.groupExpired).setVisibility(View.GONE);
            }
            helper.setText(R.id.tvPackageName, item.getTypeName());
        }
        // The cover is requested after every text and visibility change for the row.
        GlideImageLoader.loadRoundedImage(item.getPictureUrl(), helper.getView(R.id.btn_book));

    }
}
