/*
 * Shows progress, video study time and the number of videos watched for one course run. initWindow
 * reads the two ids from the intent. initView2 subscribes to the view model's statistics LiveData
 * with those ids, and showStatistics writes each emitted value into the binding's three text
 * views. initWindow must run before initView2, or the request goes out with the empty defaults.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.databinding.AbstractCourseInfoBinding;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyStatisticsVo;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;

/**
 * The study statistics of one course run (from the course menu with courseId and
 * courseSemesterId): progress, video study time and the number of videos watched.
 */
public class StudyStatisticsActivity extends BaseMVVMActivity<AbstractCourseInfoBinding, CourseVM> {
    /**
     * Both ids start as "". They become null when the extras exist but lack the key, because
     * Bundle.getString returns null then.
     */
    private String courseId = "";
    private String courseSemesterId = "";

    @Override
    public void initWindow() {
        super.initWindow();
        Bundle b = getIntent().getExtras();
        // With no extras at all, both ids keep their "" defaults.
        if (b != null) {
            courseId = b.getString("courseId");
            courseSemesterId = b.getString("courseSemesterId");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitleName)).setText("学习统计");
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
    }

    @Override
    public void initView2() {
        // Observing with this activity as owner ties the subscription to its lifecycle, and each
        // new value redraws the texts.
        viewModel.loadStudyStatistics(courseSemesterId, courseId).observe(this, vo -> showStatistics(vo));
    }

    private void showStatistics(StudyStatisticsVo vo) {
        // A null value leaves the texts as the layout set them.
        if (vo == null) {
            return;
        }
        // A null progress prints 0, so the line ends in 0%. A progress of 85 ends in 85%.
        binding.tvProgress.setText("学习进度：" + (vo.getProgress() == null ? "0" : vo.getProgress()) + "%");
        binding.tvStudyTime.setText("视频学习时长：" + (vo.getVideoTime() == null ? "0" : vo.getVideoTime()));
        binding.tvWatchCountInfo.setText("观看视频：" + vo.getVideoCount() + "个");
    }

    @Override
    public CourseVM getViewModel() {
        // Builds the view model through CourseVMFactory with the CourseRepository singleton.
        CourseVMFactory factory = CourseVMFactory.getInstance(this.getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_study_statistics;
    }
}
