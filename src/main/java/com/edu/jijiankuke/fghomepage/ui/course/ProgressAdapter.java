package com.edu.jijiankuke.fghomepage.ui.course;

import android.text.TextUtils;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.CircleProgressBar;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

public class ProgressAdapter extends b_2<StudentStudyInfoDTO, c_2> {

    public ProgressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void o(final c_2 helper, StudentStudyInfoDTO item) {
        CircleProgressBar mProgress = helper.e(R.id.mProgress);
        // An empty progress shows 0%. Otherwise the decimal string is truncated, so "66.7" gives
        // 66 and "66%". A non-numeric string makes parseDouble throw.
        if (TextUtils.isEmpty(item.getStudyProgress())) {
            mProgress.setProgress(0, "0%");
        } else {
            mProgress.setProgress((int) Double.parseDouble(item.getStudyProgress()),
                    (int) Double.parseDouble(item.getStudyProgress()) + "%");
        }
        helper.o(R.id.tvName, item.getCourseName());
    }
}
