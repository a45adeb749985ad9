/*
 * Binds RespBoutiqueDTO rows for a course list that treats courseType 1 differently from every
 * other type. Type 1 rows show the ic_perfect badge, a status label tinted by status code, the
 * more button and a delete overlay driven by delFlag. Other types show the paid-course badge, an
 * expiry date and an expired marker driven by expireStatus, and hide the status label and more
 * button. Both branches set the visibility of the same views, so a recycled row never keeps state
 * from its previous item. The ll_msg, imgMore and parent views are registered as child clicks for
 * the hosting screen.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

public class CourseStatusAdapter extends BaseQuickAdapter<RespBoutiqueDTO, BaseViewHolder> {

    /**
     * The context given here is stored in mContext and handed to ViewUtils when the status label is
     * tinted.
     */
    public CourseStatusAdapter(Context ctx, int layoutResId) {
        super(layoutResId);
        mContext = ctx;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(final BaseViewHolder helper, RespBoutiqueDTO item) {
        helper.addOnClickListener(R.id.ll_msg);
        GlideImageLoader.loadRoundedImage(item.getPictureUrl(), helper.getView(R.id.btn_book));
        // studyProgress is parsed as a double and truncated, so "87.6" shows 已学87%. An empty or
        // null value clears the text. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.getStudyProgress())) {
            helper.setText(R.id.tvProgress, "已学" + (Double.valueOf(item.getStudyProgress())).intValue() + "%");
        } else {
            helper.setText(R.id.tvProgress, "");
        }
        helper.setText(R.id.tvCourseName, item.getCourseName());
        if (item.getCourseType() == 1) {
            helper.getView(R.id.img_perfect).setBackgroundResource(R.drawable.ic_perfect);
            // The label starts as 已结束. When the status is null, the label keeps that text and its
            // background is not changed on this bind.
            String status = "已结束";
            if (item.getStatus() != null) {
                // "1" gives grey 已结束 and "2" gives green 进行中. Any other code, known or not, gives
                // 预报名 on 484ED1, drawn with rounded bottom corners.
                if (item.getStatus().equals("1")) {
                    status = "已结束";
                    ViewUtils.setBottomRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_B5B5B5);
                } else if (item.getStatus().equals("2")) {
                    ViewUtils.setBottomRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.green);
                    status = "进行中";
                } else {
                    ViewUtils.setBottomRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_484ED1);
                    status = "预报名";
                }
            }

            helper.getView(R.id.imgMore).setVisibility(View.VISIBLE);

            helper.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvStatus, status);
            helper.getView(R.id.tvEndTime).setVisibility(View.GONE);
            helper.getView(R.id.groupExpired).setVisibility(View.GONE);

            helper.setText(R.id.tvPackageName, item.getCourseContent());
            // delFlag "0" hides the delete overlay and any other value shows it. delFlag must be
            // non-null because equals is called on it.
            if (item.getDelFlag().equals("0")) {
                helper.getView(R.id.viewDelete).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.viewDelete).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
        } else {
            // courseType 3 keeps the progress text's space but hides it (INVISIBLE). Every other
            // non-1 type shows it.
            if (item.getCourseType() == 3) {
                helper.getView(R.id.tvProgress).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.imgMore).setVisibility(View.GONE);
            helper.getView(R.id.img_perfect).setBackgroundResource(R.drawable.ic_pay_course_title);
            helper.getView(R.id.tvStatus).setVisibility(View.GONE);
            helper.getView(R.id.tvEndTime).setVisibility(View.VISIBLE);
            // The expiry time is shown after 有效期至 in the yyyy年MM月dd日 pattern.
            helper.setText(R.id.tvEndTime, "有效期至" + DateUtil.formatDateTime(item.getExpiration(), "yyyy年MM月dd日"));
            helper.getView(R.id.viewDelete).setVisibility(View.GONE);
            // expireStatus "2" shows the expired group and any other value hides it. expireStatus
            // must be non-null.
            if (item.getExpireStatus().equals("2")) {
                helper.getView(R.id.groupExpired).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.groupExpired).setVisibility(View.GONE);
            }
            // Non-type-1 rows show typeName in tvPackageName, where type 1 rows show
            // courseContent.
            helper.setText(R.id.tvPackageName, item.getTypeName());
        }
        // imgMore is registered for clicks on every row, even though it is GONE for non-type-1
        // rows.
        helper.addOnClickListener(R.id.imgMore);
        helper.addOnClickListener(R.id.parent);
    }
}
