/*
 * Shows a course's assessment criterion as one block of text. initWindow reads the "courseId"
 * intent extra, and initView2 asks CourseVM.loadAssessmentCriterion for that id. It observes the
 * result with this activity as the lifecycle owner and hands each emitted string to
 * showCriterionText. The back button only finishes the activity.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.databinding.NoDataBaseBinding;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;

/**
 * 考核标准界面
 */

public class AssessmentCriterionActivity extends BaseMVVMActivity<NoDataBaseBinding, CourseVM> {
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    /**
     * Stays empty when the intent has no extras. If extras exist without the "courseId" key,
     * Bundle.getString returns null and that null is what loadCriterion sends.
     */
    private String courseId = "";

    @Override
    public void initWindow() {
        super.initWindow();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            courseId = b.getString("courseId");
        }
    }

    @Override
    public void initView2() {
        loadCriterion();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText("考核标准");
    }

    @Override
    public CourseVM getViewModel() {
        CourseVMFactory factory = CourseVMFactory.getInstance(this.getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_assessment_criterion;
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs once per emitted value. It calls dismissDialog first, and both null and empty content
     * fall back to the placeholder text in tvNoData.
     */
    private void showCriterionText(String content) {
        dismissDialog();
        if (content != null && !content.isEmpty()) {
            binding.tvNoData.setText(content);
        } else {
            binding.tvNoData.setText("暂未设置考核标准~");
        }
    }

    /**
     * Depends on courseId having been read in initWindow; the id is captured at the moment the
     * request is made.
     */
    private void loadCriterion() {
        viewModel.loadAssessmentCriterion(courseId).observe(this, s -> showCriterionText(s));
    }
}
