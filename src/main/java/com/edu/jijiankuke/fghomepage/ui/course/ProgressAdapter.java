/*
 * Shows each StudentStudyInfoDTO as a course name beside a CircleProgressBar. Both the bar's value
 * and its label come from the studyProgress string.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.CircleProgressBar;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;

public class ProgressAdapter extends BaseQuickAdapter<StudentStudyInfoDTO, BaseViewHolder> {

    public ProgressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StudentStudyInfoDTO item) {
        CircleProgressBar mProgress = helper.getView(R.id.mProgress);
        // An empty or null progress gives 0 and "0%". Otherwise the string is parsed and truncated
        // toward zero, so "66.7" gives 66 and "66%". A non-numeric string throws
        // NumberFormatException.
        if (TextUtils.isEmpty(item.getStudyProgress())) {
            mProgress.setProgress(0, "0%");
        } else {
            mProgress.setProgress((int) Double.parseDouble(item.getStudyProgress()),
                    (int) Double.parseDouble(item.getStudyProgress()) + "%");
        }
        helper.setText(R.id.tvName, item.getCourseName());
    }
}
