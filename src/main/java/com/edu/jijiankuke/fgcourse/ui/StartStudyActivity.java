/*
 * Course detail screen. Its header shows the course name, school, teacher and cover from intent
 * extras. Below it, a four-tab pager of courseware, quiz, exam and discussion fragments shares one
 * argument Bundle. A study-progress label is reloaded on each onResume. Tapping evaluateButton
 * loads the user's evaluation for courseSemesterId; the result stores juserCourseId and opens a
 * bottom dialog. That dialog is read-only if an evaluation exists, and otherwise submits the
 * rating and text through submitUserEvaluate.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.framework.base.mvvm.BaseMVVMSupportActivity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.IndicatorHelper;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.databinding.CourseTabBinding;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyStatisticsVo;
import com.edu.jijiankuke.fgcourse.ui.adapter.TabFragmentAdapter;
import com.edu.jijiankuke.fgcourse.ui.fragment.CoursewareFragment;
import com.edu.jijiankuke.fgcourse.ui.fragment.MyCourseTestFragment;
import com.edu.jijiankuke.fgcourse.ui.fragment.MyCourseQuizFragment;
import com.edu.jijiankuke.fgcourse.ui.fragment.MyCourseThemeFragment;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluateEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开始学习，课程详情
 */
public class StartStudyActivity extends BaseMVVMSupportActivity<CourseTabBinding, CourseVM> {
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    /**
     * Titles are paired with fragments by position, so this order must match the order
     * createFragments adds them.
     */
    private static final String[] tabTitles = new String[]{"课件", "测验", "考试", "讨论"};
    private List<String> tabTitleList;//tab标题集合
    private String courseId;
    private String courseSemesterId;
    private TabFragmentAdapter pagerAdapter;
    private String juserCourseId;//评价

    /**
     * These defaults remain only when no extras arrive; a Bundle without one of the keys sets that
     * field to null.
     */
    private String teacherName = "";
    private String schoolName = "";
    private String courseName = "";
    private String pictureUrl = "";

    /**
     * Created on the first showEvaluateDialog and reused afterwards, while its content view is
     * replaced on every opening.
     */
    private Dialog evaluateDialog;

    {
        // Arrays.asList gives a fixed-size list backed by tabTitles, so elements cannot be added
        // or removed.
        tabTitleList = Arrays.asList(tabTitles);
    }

    @Override
    public void initWindow() {
        super.initWindow();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            courseId = b.getString("courseId");
            courseSemesterId = b.getString("courseSemesterId");
            teacherName = b.getString("teacherName");
            schoolName = b.getString("schoolName");
            courseName = b.getString("courseName");
            b.getString("studyProgress");
            pictureUrl = b.getString("pictureUrl");
        }
        LogUtils.logDebug(courseId + "==" + courseSemesterId);
    }

    @Override
    public void initView2() {
        //设置适配器
        pagerAdapter = new TabFragmentAdapter<>(getSupportFragmentManager(), createFragments());
        binding.viewPager.setAdapter(pagerAdapter);
        //允许预处理几页
        binding.viewPager.setOffscreenPageLimit(5);
        //绑定indicator和viewpager
        IndicatorHelper.bind(binding.magicIndicator, binding.viewPager, tabTitleList, context, 4);
        binding.courseNameText.setText(courseName);
        binding.schoolNameText.setText(schoolName);
        // Strips one trailing full-width comma, e.g. "A，B，" becomes "A，B"; a name without one is
        // shown as it is.
        if (teacherName.length() > 0 && teacherName.endsWith("，")) {
            teacherName = teacherName.substring(0, teacherName.length() - 1);
        }
        binding.teacherNameText.setText(teacherName);
        GlideImageLoader.loadRoundedImage(pictureUrl, binding.bookImage);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText("课程详情");
        // The evaluate button does not open the dialog directly; it first loads the existing
        // evaluation, and the dialog opens from that result.
        binding.evaluateButton.setOnClickListener(v -> onStartClicked(v));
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
        return R.layout.activity_start_study;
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
        // Progress is requested again on every resume, not just at creation, so the label
        // refreshes when the user returns to this screen.
        loadStudyStatistics();
    }

    /**
     * The score comes from tv_score's text, which the rating listener keeps in step with the bar,
     * for example "3.5" after three and a half stars.
     */
    private void onSubmitClicked(TextView tv_score, EditText etEvaluate, View view) {
        String score = tv_score.getText().toString();
        String content = etEvaluate.getText().toString();
        submitEvaluate(score, content);
    }


    private void onStartClicked(View view) {
        loadEvaluate();
    }

    /**
     * A null message leaves the dialog open and shows no toast. Any non-null message closes the
     * dialog, if it is showing, and is shown as a short toast.
     */
    private void onEvaluateSubmitted(String msg) {
        dismissDialog();
        if (msg != null) {
            if (evaluateDialog != null && evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            ToastUtil.showShortToastWithContext(context, msg);
        }
    }

    /**
     * With a null entity nothing opens. Otherwise juserCourseId is stored before the dialog is
     * shown, so a later submit carries the id from this load.
     */
    private void onEvaluateLoaded(JUserEvaluateEntity entity) {
        dismissDialog();
        if (entity != null) {
            juserCourseId = entity.getjUserCourseId();
            showEvaluateDialog(entity);
        }
    }

    /**
     * Appends the progress string as it is; for example "42" shows 已学42%. A null result, or null
     * or empty progress, all show 0%.
     */
    private void showStudyProgress(StudyStatisticsVo vo) {
        if (vo != null) {
            if (vo.getProgress() != null && !vo.getProgress().isEmpty()) {
                binding.progressText.setText("已学" + vo.getProgress() + "%");
            } else {
                binding.progressText.setText("已学0%");
            }
        } else {
            binding.progressText.setText("已学0%");
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluate(String score, String content) {
        // This loading dialog is closed by dismissDialog in onEvaluateSubmitted when the view
        // model emits a result.
        showLoadingDialog("正在评价中...");
        JUserEvaluate jUserEvaluate = new JUserEvaluate();
        jUserEvaluate.setScore(score);
        jUserEvaluate.setContent(content);
        jUserEvaluate.setJuserCourseId(juserCourseId);
        // The user id is read from BaseCache at submit time, not when the dialog was opened.
        jUserEvaluate.setUserId(BaseCache.create().getUserId());
        viewModel.submitUserEvaluate(jUserEvaluate).observe(this, s -> onEvaluateSubmitted(s));

    }

    /*
     * 加载评价
     * */
    private void loadEvaluate() {
        loadCourses();
        viewModel.loadUserEvaluate(courseSemesterId).observe(this, entity -> onEvaluateLoaded(entity));
    }

    private void loadStudyStatistics() {
        viewModel.loadStudyStatistics(courseSemesterId, courseId).observe(this, vo -> showStudyProgress(vo));
    }


    /**
     * The same Bundle object becomes the arguments of all four fragments, each holding courseId
     * and courseSemesterId.
     */
    private List<Fragment> createFragments() {
        //不同的Fragment传统值
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("courseSemesterId", courseSemesterId);
        List<Fragment> fragmentList = new ArrayList<>();
        //课件
        Fragment messageFragment = CoursewareFragment.newInstance();
        messageFragment.setArguments(bundle);
        fragmentList.add(messageFragment);
        //测验
        Fragment friendFragment = MyCourseQuizFragment.newInstance();
        friendFragment.setArguments(bundle);
        fragmentList.add(friendFragment);
        //考试
        Fragment examFragment = MyCourseTestFragment.newInstance();
        examFragment.setArguments(bundle);
        fragmentList.add(examFragment);
        //讨论
        Fragment discussFragment = MyCourseThemeFragment.newInstance();
        discussFragment.setArguments(bundle);
        fragmentList.add(discussFragment);
        return fragmentList;
    }

    private void showEvaluateDialog(JUserEvaluateEntity evaluateEntity) {
        if (evaluateDialog == null) {
            evaluateDialog = new Dialog(this, R.style.dialog_bottom_full);//宽度填满的dialog样式
        }
        evaluateDialog.setCanceledOnTouchOutside(true);
        evaluateDialog.setCancelable(true);
        Window window = evaluateDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        // A fresh view is inflated on each call, so its listeners capture this call's views and
        // entity.
        View view = View.inflate(this, R.layout.dialog_evaluate_bottom, null);
        view.findViewById(R.id.img_btn_close).setOnClickListener(v -> dismissEvaluateDialog(v));
        EditText etEvaluate = view.findViewById(R.id.etEvaluate);
        TextView tv_score = view.findViewById(R.id.tv_score);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> onSubmitClicked(tv_score, etEvaluate, v));
        AppCompatRatingBar ratingBar = view.findViewById(R.id.rating_bar);
        // A rating of 0 is pushed back to 1.0, making 1.0 the lowest score that can be submitted.
        // The setRating call runs this listener again with 1.0, which writes the same text.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (rating == 0) {
                ((AppCompatRatingBar) view.findViewById(R.id.rating_bar)).setRating(1.0f);
                tv_score.setText("1.0");
            } else {
                tv_score.setText(String.valueOf(rating));
            }
        });

        // When an evaluation exists, submit is hidden and the stored score is shown on the bar,
        // for example "4.0" as four stars. The text field and bar are then locked. A score string
        // that is not a number makes Float.parseFloat throw.
        if (evaluateEntity.getjUserEvaluate() != null) {
            view.findViewById(R.id.btn_submit).setVisibility(View.GONE);
            tv_score.setText(evaluateEntity.getjUserEvaluate().getScore());
            ((AppCompatRatingBar) view.findViewById(R.id.rating_bar)).setRating(Float.parseFloat(evaluateEntity.getjUserEvaluate().getScore()));
            etEvaluate.setText(evaluateEntity.getjUserEvaluate().getContent());
            etEvaluate.setEnabled(false);
            ((AppCompatRatingBar) view.findViewById(R.id.rating_bar)).setIsIndicator(true);
        } else {
            // With no evaluation yet, the score text starts at the same 1.0 floor the rating
            // listener enforces.
            tv_score.setText("1.0");
        }
        window.setContentView(view);
        // Width MATCH_PARENT and height WRAP_CONTENT make the dialog span the screen width at the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        evaluateDialog.show();
    }

    /**
     * 关闭dialog
     */
    private void dismissEvaluateDialog(View view) {
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            evaluateDialog.dismiss();
        }
    }
}
