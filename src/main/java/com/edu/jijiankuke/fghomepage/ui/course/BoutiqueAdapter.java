package com.edu.jijiankuke.fghomepage.ui.course;

import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.ViewUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

public class BoutiqueAdapter extends b_2<RespBoutiqueDTO, c_2> {
    public BoutiqueAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(c_2 helper, RespBoutiqueDTO item) {
        GlideImageLoader.loadRoundedImage(item.getPictureUrl(), helper.e(R.id.img_book));
        helper.o(R.id.tv_name, item.getCourseName());
        helper.o(R.id.tv_press, item.getSchoolName());
        helper.o(R.id.tv_study_time, item.getTeacherName());
        // The user count is shown with the 人学习 suffix.
        helper.o(R.id.tv_study_count, item.getUserCount() + "人学习");

        String status;
        // getStatus() must not be null, since equals is called on it. "1" shows the ended label on
        // grey, "2" the in-progress label on green, and anything else the pre-registration label.
        if (item.getStatus().equals("1")) {
            status = "已结束";
            ViewUtils.setTopRoundedBackground(w, helper.e(R.id.tvStatus), R.color.color_B5B5B5);
        } else if (item.getStatus().equals("2")) {
            ViewUtils.setTopRoundedBackground(w, helper.e(R.id.tvStatus), R.color.green);
            status = "进行中";
        } else {
            ViewUtils.setTopRoundedBackground(w, helper.e(R.id.tvStatus), R.color.color_484ED1);
            status = "预报名";
        }
        helper.o(R.id.tvStatus, status);
    }
}
