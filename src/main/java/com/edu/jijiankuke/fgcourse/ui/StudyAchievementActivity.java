/*
 * Shows a certificate-style summary of the user's results for one course semester. initWindow
 * reads "courseSemesterId", initView2 requests loadStudyAchievement for it, and each observed
 * result passes through onAchievementLoaded to showAchievement. That method sets the underlined
 * user name as the title. It then builds one sentence from the course's counts, study time and
 * progress, with a pass ending when status is "2" and a fail ending otherwise. A null result
 * leaves the text views unchanged.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.databinding.AbstractRefreshLayoutBinding;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyAchievementVo;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;

/**
 * 学习成果
 */

public class StudyAchievementActivity extends BaseMVVMActivity<AbstractRefreshLayoutBinding, CourseVM> {
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Empty without extras; a Bundle lacking the key gives null, which is then sent to the view
     * model.
     */
    private String courseSemesterId = "";

    @Override
    public void initWindow() {
        super.initWindow();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            courseSemesterId = b.getString("courseSemesterId");
        }
    }

    @Override
    public void initView2() {
        loadAchievement();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText("学习成果");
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
        return R.layout.activity_study_achievement;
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

    private void onAchievementLoaded(StudyAchievementVo studyAchievementVo) {
        dismissDialog();
        showAchievement(studyAchievementVo);
    }

    private void loadAchievement() {
        viewModel.loadStudyAchievement(courseSemesterId).observe(this, studyAchievementVo -> onAchievementLoaded(studyAchievementVo));
    }

    private void showAchievement(StudyAchievementVo studyAchievementVo) {
        if (studyAchievementVo != null) {
            // Concatenating with "" turns a null user name into the text "null" instead of passing
            // null to setText.
            tvTitle.setText("" + BaseCache.create().getUserName());
            // setFlags replaces every paint flag with underline alone, which is why anti-aliasing
            // has to be switched back on in the next step.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTitle.getPaint().setAntiAlias(true);//抗锯齿 
            // Status is compared as a string: only "2" counts as passed, and a null status throws
            // here. In both branches a progress string that is not a decimal number makes the
            // BigDecimal constructor throw.
            if (studyAchievementVo.getStatus().equals("2")) {
                // Study progress arrives as a fraction string and is scaled by 100 as an exact
                // decimal, e.g. "0.5" shows as "50%".
                String info = studyAchievementVo.getCourseName() + "课程共设有" + studyAchievementVo.getCourseCount() + "个教学资源，" + studyAchievementVo.getTestCount() + "次测验，" + studyAchievementVo.getExamCount()
                        + "次考试，您共用时" + studyAchievementVo.getStudyTime() + "分钟进行课程学习，学完" + new BigDecimal(studyAchievementVo.getStudyProgress()).movePointRight(2).toPlainString()
                        + "%课程内容，参加了" + studyAchievementVo.getTestUserCount() + "次测验，" + studyAchievementVo.getExamUserCount() + "次考试，考试成绩均达标。";
                // Two ideographic spaces (U+3000) indent the paragraph's first line by two
                // full-width characters.
                tvInfo.setText("\u3000\u3000" + info);
                tvStatus.setText("恭喜您通过 " + studyAchievementVo.getCourseName() + " 课程考核，特发此证，以资鼓励！");

            } else {
                // Same sentence as the passed branch except the ending. Progress is scaled the
                // same way, e.g. "0.25" shows as "25%".
                String info = studyAchievementVo.getCourseName() + "课程共设有" + studyAchievementVo.getCourseCount() + "个教学资源，" + studyAchievementVo.getTestCount() + "次测验，" + studyAchievementVo.getExamCount()
                        + "次考试，您共用时" + studyAchievementVo.getStudyTime() + "分钟进行课程学习，学完" + new BigDecimal(studyAchievementVo.getStudyProgress()).movePointRight(2).toPlainString()
                        + "%课程内容，参加了" + studyAchievementVo.getTestUserCount() + "次测验，" + studyAchievementVo.getExamUserCount() + "次考试未通过。";
                tvInfo.setText("\u3000\u3000" + info);
                tvStatus.setText("很抱歉！您未通过 " + studyAchievementVo.getCourseName() + " 课程考核，继续努力！");

            }
        }

    }
}
