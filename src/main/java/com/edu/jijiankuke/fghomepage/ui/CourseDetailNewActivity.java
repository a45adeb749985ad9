package com.edu.jijiankuke.fghomepage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.CourseDetailBinding;
import com.edu.jijiankuke.common.model.http.data.dto.WxShareDTO;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;
import com.edu.jijiankuke.dialog2.ShareHelper;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fgcourse.ui.StartStudyActivity;
import com.edu.jijiankuke.fghomepage.model.http.bean.ChapterTreeNode;
import com.edu.jijiankuke.fghomepage.model.http.bean.CommentQuery;
import com.edu.jijiankuke.fghomepage.model.http.bean.ComprehensiveEvaluationDtos;
import com.edu.jijiankuke.fghomepage.model.http.bean.EvaluateCountDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseModuleInfoDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseSemesterDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseStatisticsDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.NetChapterEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDetailEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseTeams;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespEvaluate;
import com.edu.jijiankuke.fghomepage.ui.course.ChapterAdapter;
import com.edu.jijiankuke.fghomepage.ui.course.EvaluationAdapter;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;
import com.edu.jijiankuke.fghomepage.vm.HomePageVMFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/app/CourseDetailNewActivity")
public class CourseDetailNewActivity extends BaseMVVMActivity<CourseDetailBinding, HomePageVM> {
    /**
     * Flat list of every chapter from the server. Roots have parentId "-1", and findChildChapters
     * scans this same list on each first expand, so it must be set before any node expands.
     */
    private List<NetChapterEntity> chapterList;

    /**
     * isChapterLoad becomes true only after a non-null chapter result, so a failed load is retried
     * the next time the catalogue tab opens. isEvaluateLoad is set by any call to
     * showEvaluateList, which stops showEvaluate from fetching again.
     */
    private boolean isChapterLoad = false, isEvaluateLoad = false;
    private EvaluationAdapter evaluateAdapter;

    /**
     * Semester names for the picker, kept index-parallel with netSemesterList; onSemesterSelected
     * uses one position to read both lists.
     */
    private ArrayList<String> semesterList = null;//学期列表选项
    private List<JCourseSemesterDto> netSemesterList = null;

    /**
     * Null until onCourseDetailLoaded gets a non-null result. Join, share, comment and
     * evaluate-count calls read it without their own null check.
     */
    private RespCourseDetailEntity courseEntity=null;
    private ShareHelper shareHelper;
        /**
         * True while the evaluation list shows the whole course's evaluations;
         * toggleSemesterFilter flips it.
         */
        private boolean isAllEvaluate =true;
    /**
     * Only teacherName starts as "". The other three stay null unless the intent carries them, and
     * courseId is passed into every load.
     */
    private String  courseId, courseName, studyProgress ,teacherName="";
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_course_new_detail;
    }



    @Override
    public void initView2() {

        // Extras are read once here. A missing extra leaves its field null rather than failing.
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra("courseId");
            courseName = intent.getStringExtra("courseName");
            studyProgress = intent.getStringExtra("studyProgress");
        }
        // Placeholder until the detail arrives: bindCourseDetail later overwrites this same view
        // with the teacher and school line.
        binding.courseNameText.setText(courseName != null && !courseName.equals("") ? courseName : "暂无");

        // The four loads start together, and nothing here orders their results, so each handler
        // binds only its own views.
        loadCourseDetail();
        loadModules();
        loadTeachers();
        loadSemesters();//加载期次列表，
        // onJoinButtonClick reads courseEntity, so the button expects the course detail to have
        // loaded.
        binding.studyButton.setOnClickListener(v -> {
            onJoinButtonClick(v);
        });//参与学习，加入课程
        binding.shareButton.setOnClickListener(v -> {
            onShareClick(v);
        });//分享按钮
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Turns off chapter-list item animations so rows inserted by expand and removed by
        // collapse show at once.
        disableItemAnimations(((CourseDetailBinding)binding).chapterList);
        // Tab changes pass the checked radio id to onTabChanged, which swaps the visible panel.
        binding.switchGroup.setOnCheckedChangeListener((group, checkedId) -> {
           onTabChanged(group,checkedId);
        });
        binding.semesterText.setOnClickListener(v -> {
            onSemesterTitleClick(v);
        });//期次选择器
        binding.semesterToggleButton.setOnClickListener(v -> {
            toggleSemesterFilter(v);
        });

    }

    /**
     * requireNonNull fails fast when the list has no item animator. The final cast assumes the
     * animator is a SimpleItemAnimator; any other type throws ClassCastException.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        // The add, change, move and remove durations are all set to 0.
        itemAnimator.setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    public void loadCourseDetail() {
        loadCourses();
        // onCourseDetailLoaded stores the result in courseEntity and then starts the statistics
        // load, which needs the semester ids it carries.
        viewModel.loadCourseDetail(courseId).observe(this, r -> onCourseDetailLoaded(r));//加载课程详情

    }
    public void loadEvaluateComments()
    {
        // Evaluations for the whole course, keyed by courseId; loadComments asks for one run only,
        // keyed by courseSemesterId.
        CommentQuery commentQuery=new CommentQuery();
        commentQuery.setPageNum(1);
        // One page of up to 999 items fetches the whole list in a single request; no later page is
        // ever asked for.
        commentQuery.setPageSize(999);
        commentQuery.setThemeId(courseId);
        viewModel.loadEvaluations(commentQuery).observe(this, r -> onEvaluateListLoaded(r));//加载课程全部评价

    }

    @Override
    public HomePageVM getViewModel() {
        // ViewModelProvider scoped to this activity returns the same HomePageVM on each call while
        // the activity is alive, built by a factory from the application and the HomepageViewModel
        // singleton.
        HomePageVMFactory factory = HomePageVMFactory.getInstance(getApplication(), HomepageViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(HomePageVM.class);
    }

    public void loadComments() {
        CommentQuery commentQuery=new CommentQuery();
        commentQuery.setPageNum(1);
        commentQuery.setPageSize(999);
        // Reads courseEntity. The only caller, toggleSemesterFilter, returns early while it is
        // null.
        commentQuery.setThemeId(courseEntity.getCourseSemesterId());
        viewModel.loadComments(commentQuery).observe(this, r -> onCommentsLoaded(r));//加载课程本次开课学期收到评价

    }
    @Override
    public void onResume() {
        super.onResume();
    }



    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    private void onCourseDetailLoaded(RespCourseDetailEntity result) {
        // The dialog is dismissed before the branch, so it closes on success and on a null result
        // alike.
        dismissDialog();
        if (result != null) {

            courseEntity=result;
            // Statistics for the semester the course is currently on; choosing a semester in the
            // picker reloads the same views with that semester's ids.
            loadCourseStatistics(courseId,result.getSemesterId(),result.getCourseSemesterId());

            // The intro panel is shown first, then the fields are filled.
            showBriefIntroduction();//默认选中课程简介
            bindCourseDetail(result);
        }else
        {
            // On a null detail the info block is hidden and the intro radio button is checked.
            hideCourseInfo();
            binding.briefIntroButton.setChecked(true);
        }
    }

    private void onEvaluateListLoaded(RespEvaluate result)
    {
        // Only a non-null list replaces the shown evaluations; otherwise the current list stays.
        if(result!=null && result.getList()!=null)
        {showEvaluateList(result.getList());}
    }
    private void onCommentsLoaded(RespEvaluate result)
    {
        if(result!=null)
        {showEvaluateList(result.getList());}
    }

    /**
     * The list is raw, so each element is cast to JCourseSemesterDto to read its name; index i in
     * semesterList matches index i in netSemesterList.
     */
    private void onSemestersLoaded(List result)
    {
        if(result!=null)
        {
            netSemesterList =result;
            semesterList =new ArrayList<>();
            for(int i=0;i<result.size();i++)
            {
                semesterList.add(((JCourseSemesterDto)result.get(i)).getName());
            }
        }

    }

    /**
     * Success keeps the flat list, builds the root rows and marks chapters loaded. A null result
     * clears the adapter and leaves the flag false, so showCatalogue asks again next time.
     */
    private void onChaptersLoaded(List result) {
        if (result != null) {
            chapterList = result;
            buildChapterList(chapterList);
            isChapterLoad = true;
        } else {
            isChapterLoad = false;
            binding.chapterList.setAdapter(null);
        }
        dismissDialog();
    }


    /**
     * Runs after a join request. On true the button state becomes 2 when the course status is
     * "预报名", with no screen change. Otherwise it becomes 3 and StartStudyActivity opens. The
     * re-bind then updates the button text and color.
     */
    private void onJoinCheckResult(Boolean result) {
        if(result) {
            // The bundle is built in both branches but used only when StartStudyActivity opens.
            Bundle bundle = new Bundle();
            bundle.putString("teacherName", teacherName);
            bundle.putString("schoolName", courseEntity .getSchoolName());
            bundle.putString("courseName", courseEntity .getName());
            bundle.putString("studyProgress", studyProgress);
            bundle.putString("courseId", courseId);
            bundle.putString("courseSemesterId", courseEntity .getCourseSemesterId());
            bundle.putString("pictureUrl", courseEntity .getPicUrl());
            if (courseEntity .getCourseStatus().equals("预报名")) {
                courseEntity.setCourseBtnStatue(2);
            } else {
                courseEntity.setCourseBtnStatue(3);
               startActivityWithBundle(StartStudyActivity.class,bundle);
            }
            bindCourseDetail(courseEntity);
        }
    }

    /**
     * Only states 1 and 3 act: 1 sends a join request and 3 opens StartStudyActivity. States 2, 4
     * and any other value do nothing.
     */
    private void onJoinButtonClick(View v) {
        if (courseEntity.getCourseBtnStatue() == 1) {
            checkCourseJoin();
        } else if (courseEntity.getCourseBtnStatue() != 2) {
            if (courseEntity.getCourseBtnStatue() == 3) {
                // Same keys and values as the bundle built in onJoinCheckResult.
                Bundle bundle = new Bundle();
                bundle.putString("teacherName", teacherName);
                bundle.putString("schoolName", courseEntity.getSchoolName());
                bundle.putString("courseName", courseEntity.getName());
                bundle.putString("studyProgress", studyProgress);
                bundle.putString("courseId", courseId);
                bundle.putString("courseSemesterId", courseEntity.getCourseSemesterId());
                bundle.putString("pictureUrl", courseEntity.getPicUrl());
                startActivityWithBundle(StartStudyActivity.class, bundle);
            } else if (courseEntity.getCourseBtnStatue() != 4) {
                courseEntity.getCourseBtnStatue();
            }
        }
    }

    /**
     * position is the row tapped when the request started. The server's liked state and count are
     * written into that row's data, and only that row is redrawn.
     */
    private void onThumbsUpResult(int position, ThumbsUpVo vo) {
        if (vo != null) {
            evaluateAdapter.getData().get(position).setThumbsUpd(vo.isThumbsUpd());
            evaluateAdapter.getData().get(position).setThumbsCount((int) vo.getThumbsUpCount());

            evaluateAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The dialog closes whether or not share data came back; only non-null data opens the share
     * popup.
     */
    private void onShareInfoLoaded(WxShareDTO result) {
        dismissDialog();
        if (result != null) {
            shareCourse(result);
        }
    }


    private void loadSemesters() {
        viewModel.loadSemesters(courseId).observe(this, r -> onSemestersLoaded(r));//加载全部期次
        return;
    }

    private void loadEvaluateStatistics() {
        // Whole-course count keyed by courseId, shown through showEvaluateStatistics.
        viewModel.loadSelfEvaluateCount(courseId).observe(this, r -> showEvaluateStatistics(r));
        return;
    }

    private void loadEvaluateCount() {
        // Count for the current run only, keyed by courseSemesterId; needs courseEntity.
        viewModel.loadEvaluateCount(courseEntity.getCourseSemesterId()).observe(this, r -> showEvaluateCount(r));
        return;
    }

    private void loadChapters(String courseId) {
        // Fetches the flat chapter list for the course; onChaptersLoaded builds the root rows from
        // it.
        viewModel.loadChapters(courseId).observe(this, r -> onChaptersLoaded(r));
    }

    private void loadModules() {
        //加载模块
        viewModel.loadModules(courseId).observe(this, r -> showModuleInfo(r));
        return;
    }

    private void loadTeachers() {
        //加载教师列表
        viewModel.loadCourseTeams(courseId).observe(this, r -> showTeachers(r));
        return;
    }

    private void loadCourseStatistics(String courseId, String semesterId, String courseSemesterId) {
        // The course id, semester id and course-semester id together select which counts come
        // back.
        viewModel.loadCourseStatistics(courseId, semesterId, courseSemesterId).observe(this, r -> showCourseStatistics(r));
        return;
    }

    private void checkCourseJoin()
    {
        // The Boolean reply goes to onJoinCheckResult, which updates the button state.
        viewModel.joinCourse(courseEntity.getCourseSemesterId()).observe(this, r -> onJoinCheckResult(r));
    }


    private void toggleThumbsUp(String entityId, boolean status, int position) {
        // Sends the row's current liked state; the reply updates the row at the same position.
        viewModel.loadThumbsUp(0, entityId, status).observe(this, r -> onThumbsUpResult(position, r));
        return;
    }

    private void shareCourse(WxShareDTO wxShareVO) {
        // Sharing needs both appId and pathUrl; if either is empty only a toast shows.
        if(!TextUtils.isEmpty(wxShareVO.getAppId()) && !TextUtils.isEmpty(wxShareVO.getPathUrl()))
        {
            // The ShareHelper is created on first share and reused after that.
            if (shareHelper == null) {
                shareHelper = new ShareHelper();
            }
            // teacherName is the comma-joined list built by showTeachers, so it holds every
            // teacher once the team list has loaded.
            shareHelper.showSharePopup(context, binding.shareButton, wxShareVO.getAppId(), wxShareVO.getPathUrl(), courseEntity.getName(), courseEntity.getPicUrl(), teacherName);
        }
        else
        {
            ToastUtil.showShortToastWithContext(context,"分享内容存在异常");
        }
        return;
    }

    /**
     * Maps the button state code to text and background: 1 join, 2 joined and waiting, 3 joined
     * and can study, 4 ended, 5 not started. Any other value leaves the button as it was.
     */
    private void bindCourseDetail(RespCourseDetailEntity courseDetail) {

            tvTitleName.setText(courseDetail.getName());
            binding.semesterText.setText(courseDetail.getSemesterName());//显示期次
            binding.courseNameText.setText("主讲老师:" + courseDetail.getTeacherName() + " / " + courseDetail.getSchoolName());//显示教师姓名和学校名
            binding.semesterNameText.setText(courseDetail.getSemesterName());//显示学期
            // The date range is written only when both start and end times are present; otherwise
            // the earlier text stays.
            if(!TextUtils.isEmpty(courseDetail.getStartTime()) && !TextUtils.isEmpty(courseDetail.getEndTime()))
            {
                binding.semesterTimeText.setText(courseDetail.getStartTime() + "至" + courseDetail.getEndTime());//显示学期的开始和结束时间
            }
            if (courseDetail.getCourseBtnStatue() == 1) {
                binding.studyButton.setText("加入课程");
                binding.studyButton.setBackgroundResource(R.drawable.select_btn_join_course_4e54e1);
            } else if (courseDetail.getCourseBtnStatue() == 2) {
                binding.studyButton.setText("已参加，等待开课");
                binding.studyButton.setBackgroundResource(R.drawable.select_btn_join_course_ff9d33);
            } else if (courseDetail.getCourseBtnStatue() == 3) {
                binding.studyButton.setText("已参加，进入学习");
                binding.studyButton.setBackgroundResource(R.drawable.select_btn_join_course_59c16f);
            } else if (courseDetail.getCourseBtnStatue() == 4) {
                binding.studyButton.setText("课程已结束，无法学习");
                binding.studyButton.setBackgroundResource(R.drawable.shape_btn_join_course_gray);
            } else if (courseDetail.getCourseBtnStatue() == 5) {
                binding.studyButton.setText("未开课");
                binding.studyButton.setBackgroundResource(R.drawable.select_btn_join_course_ff9d33);
            }
    }

    private void showTeachers(List<RespCourseTeams> items) {
        if (items != null) {
            // teacherName is rebuilt from scratch on each result. The rows, though, are appended
            // to teacherLayout and nothing removes rows added earlier.
            teacherName="";
            LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < items.size(); i++) {
                RespCourseTeams item = items.get(i);
                // Inflating with a null parent returns the row's own root, which is then added to
                // teacherLayout by hand.
                RelativeLayout layout = (RelativeLayout) inflaterDl.inflate(R.layout.item_course_teacher_info, null);
                ImageView imgHeader = layout.findViewById(R.id.imgHeader);
                TextView tvTeacherName = layout.findViewById(R.id.tvTeacherName);
                TextView tvHeaderRole = layout.findViewById(R.id.tvHeadRole);
                TextView tvSchoolName = layout.findViewById(R.id.tvSchoolName);
                TextView tvContent = layout.findViewById(R.id.info);
                binding.teacherLayout.addView(layout);
                tvTeacherName.setText(item.getTeacherName());
                // The role is shown after a slash, next to the name.
                tvHeaderRole.setText("/"+item.getHeadRole());
                tvSchoolName.setText(item.getSchoolName());
                tvContent.setText(item.getContent());
                GlideImageLoader.loadBitmapIntoView(context,item.getPicUrl(),imgHeader);
                // Each name is followed by "，", so teachers A and B give "A，B，".
                teacherName=teacherName+item.getTeacherName()+"，";
            }
        }
    }

    private void showModuleInfo(List<JCourseModuleInfoDto> items) {
        if (items != null) {
            LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < items.size(); i++) {
                JCourseModuleInfoDto info = items.get(i);
                // A module named "课程简介" fills the intro section instead of getting its own row.
                // Every other module is appended to moduleLayout, and a null name leaves that
                // row's title as the layout sets it.
                if (info.getModuleName() != null && info.getModuleName().equals("课程简介")) {
                    binding.briefIntroTip.setVisibility(View.VISIBLE);
                    binding.briefIntroText.setVisibility(View.VISIBLE);
                    binding.briefIntroText.setText(info.getContent());
                } else {
                    ConstraintLayout layoutDl = (ConstraintLayout) inflaterDl.inflate(R.layout.item_module, null);
                    TextView textName = layoutDl.findViewById(R.id.tipNotes);
                    TextView contents = layoutDl.findViewById(R.id.txtNotes);
                    binding.moduleLayout.addView(layoutDl);
                    if (info.getModuleName() != null) {
                        textName.setText(info.getModuleName());
                    }
                    contents.setText(info.getContent());
                }
            }
        }
    }

    private void showCourseStatistics(JCourseStatisticsDto statisticsDto) {
        if (statisticsDto != null) {
            // Numbers are joined to "" so setText gets a string; passing an int to setText would
            // be read as a string resource id.
            binding.totalBrowseCount.setText("" + statisticsDto.getTotalBrowseCount());
            binding.totalSelectionCount.setText("" + statisticsDto.getTotalSelectionCount());
            binding.totalInteractCount.setText("" + statisticsDto.getTotalInteractCount());

            // Counts for the current run are prefixed with "+", e.g. 12 shows as "+12".
            binding.currentBrowseCount.setText("+" + statisticsDto.getCurrentBrowseCount());
            binding.currentSelectionCount.setText("+" + statisticsDto.getCurrentSelectionCount());
            binding.currentInteractCount.setText("+" + statisticsDto.getCurrentInteractCount());
        }
    }

    private void showEvaluateCount(EvaluateCountDto statisticsDto) {
        if (statisticsDto != null) {
            // The average is score divided by count, shown through formatOneDecimal. The stars use
            // the same average cut down by the int cast, so an average of 4.5 gives 4 stars. A
            // count of 0 shows 0 and no stars, which keeps the division from running with a zero
            // divisor.
            binding.evaluateText.setText(statisticsDto.getCount() + "人评价");
            if (statisticsDto.getCount() > 0) {
                binding.evaluateScore.setText(DurationFormatUtil.formatOneDecimal(statisticsDto.getScore() / statisticsDto.getCount()));
                int avgScore = (int) (statisticsDto.getScore() / statisticsDto.getCount());
                binding.ratingBar.setRating(avgScore);
            } else {
                binding.ratingBar.setRating(0);
                binding.evaluateScore.setText("" + 0);
            }
        }
    }

    private void showEvaluateStatistics(EvaluateCountDto data) {
        if (data != null) {
            // Same logic and the same views as showEvaluateCount, fed by the whole-course count,
            // so whichever result arrives last is what shows.
            binding.evaluateText.setText(data.getCount() + "人评价");
            if (data.getCount() > 0) {
                binding.evaluateScore.setText(DurationFormatUtil.formatOneDecimal(data.getScore() / data.getCount()));
                int avgScore = (int) (data.getScore() / data.getCount());
                binding.ratingBar.setRating(avgScore);
            } else {
                binding.ratingBar.setRating(0);
                binding.evaluateScore.setText("" + 0);
            }
        }
    }

    private void showEvaluateList(List<ComprehensiveEvaluationDtos> items) {

            // Marked loaded on any call, so opening the evaluation tab again does not fetch again.
            isEvaluateLoad = true;
        // One adapter is made on the first call and reused; later calls swap its data with
        // setNewData.
        if(evaluateAdapter == null) {
            evaluateAdapter = new EvaluationAdapter(R.layout.item_course_evaluate_layout, items);
        }else {
            evaluateAdapter.setNewData(items);
        }

        evaluateAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            // The layout manager, adapter and child-click listener are set again on every call.
            binding.evaluateList.setLayoutManager(new LinearLayoutManager(this));
            binding.evaluateList.setAdapter(evaluateAdapter);
            evaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onEvaluateItemClick(adapter, view, position);
            });
    }

    private void showSemesterPicker() {

        // The picker needs the semester result; until it arrives a toast shows instead.
        if(semesterList==null)
        {
            ToastUtil.showShortToastWithContext(context,"期次为空");
            return ;
        }

        BoutiqueMorePopup popup = new BoutiqueMorePopup();
        popup.setTopPadding(15);
        popup.setXOffset(-20);
        popup.setHorizontalMargin(0);
        // The popup is as wide as the semester label and three label heights tall.
        popup.showListMenuSized(viewModel.getApplication(), semesterList, binding.semesterText, binding.semesterText.getWidth(), binding.semesterText.getHeight() *3);
        // A picked row index goes to onSemesterSelected.
        popup.setItemClickListener(position -> onSemesterSelected(position));
    }

    /**
     * isAllEvaluate true means the list shows evaluations for the whole course. A tap switches to
     * this run's comments, keyed by courseSemesterId, and the next tap switches back. Until
     * courseEntity is loaded the semester branch does nothing, since it reads it.
     */
    private void toggleSemesterFilter(View v) {
        if (isAllEvaluate == true) {
            if (courseEntity == null) return;
            loadComments();
            loadEvaluateCount();
            binding.semesterToggleButton.setText("本次开课");
            isAllEvaluate = false;
        } else {
            loadEvaluateComments();
            loadEvaluateStatistics();
            isAllEvaluate = true;
            binding.semesterToggleButton.setText("全部");
        }
    }

    private void onChapterItemClick(List<ChapterTreeNode> items, BaseQuickAdapter adapter, View view, int position) {

        // items is the root list the adapter was built with, read at the clicked position.
        ChapterTreeNode item = items.get(position);
        int itemType = adapter.getItemViewType(position);
        // Only view types 1 and 2 expand or collapse; other rows ignore the click.
        if (itemType == 1||itemType == 2) {
            onChapterClicked(adapter,item,position);
        }
    }

    private void onSemesterTitleClick(View v) {
        showSemesterPicker();
    }

    private void onSemesterSelected(int position)
    {
        // One position indexes both semester lists. Only the label and statistics change;
        // courseEntity and the evaluation filter still refer to the loaded run.
        binding.semesterText.setText(semesterList.get(position));//显示期次
        loadCourseStatistics(courseId,netSemesterList.get(position).getId(),netSemesterList.get(position).getCourseSemesterId());
    }

    private void onEvaluateItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the like icon and the like count toggle the thumbs-up; taps on other child views do
        // nothing.
        ComprehensiveEvaluationDtos item = (ComprehensiveEvaluationDtos) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.imgLike:
            case R.id.tvCount:
                toggleThumbsUp(item.getId(), item.isThumbsUpd(), position);
                break;
            default:
                break;

        }

    }

    private void buildChapterList(List<NetChapterEntity> chapterList) {
        // Only roots (parentId "-1") become rows here; children are built when a root first
        // expands. expandState stores the root's index in the full list and spanSize the full list
        // size, so with 5 chapters and roots at 0 and 3 you get two rows with expandState 0 and 3,
        // both with spanSize 5.
        List<ChapterTreeNode> mylist = new ArrayList<>(chapterList.size());

        if (chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getParentId().equals("-1")) {
                    ChapterTreeNode entity = new ChapterTreeNode(chapterList.get(i));
                    entity.expandState = i;
                    entity.spanSize = chapterList.size();
                    mylist.add(entity);
                }
            }
            setChapterAdapter(mylist);
            // Runs the list's layout animation for the new rows.
            binding.chapterList.scheduleLayoutAnimation();
        }else
        {
            // An empty list clears the adapter, but onChaptersLoaded still marks chapters as
            // loaded, so no new fetch follows.
            binding.chapterList.setAdapter(null);
        }
    }

    private void setChapterAdapter(List<ChapterTreeNode> items) {
        // With no roots no adapter is set, and any adapter already there stays.
        if (items != null && items.size() > 0) {
            ChapterAdapter adapter = new ChapterAdapter(items);
            binding.chapterList.setLayoutManager(new LinearLayoutManager(context));
            binding.chapterList.setAdapter(adapter);

            adapter.setOnItemClickListener((clickedAdapter, view, position) -> onChapterItemClick(items, clickedAdapter, view, position));
        }
    }


    private void showBriefIntroduction() {
        // Shows the intro and hides the chapter and evaluation panels.
        binding.courseInfoLayout.setVisibility(View.VISIBLE);
        binding.courseScroll.setVisibility(View.VISIBLE);
        binding.chapterList.setVisibility(View.GONE);
        binding.evaluateScroll.setVisibility(View.GONE);
    }
    private void hideCourseInfo() {
        // Hides only the info block; the intro scroll panel keeps its visibility.
        binding.courseInfoLayout.setVisibility(View.GONE);
        return;
    }

    private void showCatalogue() {
        binding.courseScroll.setVisibility(View.GONE);
        binding.chapterList.setVisibility(View.VISIBLE);
        binding.evaluateScroll.setVisibility(View.GONE);
        // Chapters are fetched only until one non-null result has arrived.
        if (isChapterLoad == false) {
            loadChapters(courseId);
        }
    }



    private void onShareClick(View v) {
        loadCourseShare();
    }


    private void onTabChanged(RadioGroup group, int checkedId) {

            // Tab ids are compared to the radio buttons; an unknown id changes nothing.
            if (checkedId == R.id.btnBriefIntroduction) {
                showBriefIntroduction();
            } else if (checkedId == R.id.btnCatalogue) {
               showCatalogue();
            } else if (checkedId == R.id.btnEvaluate) {
                showEvaluate();
            }
    }

    private void loadCourseShare() {
        // loadCourses is called before the share data is requested, as in loadCourseDetail.
        loadCourses();
        viewModel.loadWxShare(courseId).observe(this, r -> onShareInfoLoaded(r));//分享课程信息，
        return;
    }

    private void onChapterClicked(BaseQuickAdapter adapter, ChapterTreeNode parent, int position) {
        //已展开则收起，否则先加载子章节再展开
        if (parent.isExpanded()) {
            adapter.collapse(position);
        } else {
            // loadChildChapters runs before expand so that parent.children is already filled when
            // the adapter expands this position.
            loadChildChapters(parent);
            adapter.expand(position);
        }
    }
    private void showEvaluate() {
        binding.courseScroll.setVisibility(View.GONE);
        binding.chapterList.setVisibility(View.GONE);
        binding.evaluateScroll.setVisibility(View.VISIBLE);
        // The evaluation list and its count are fetched together on the first visit only.
        if (isEvaluateLoad == false) {
            loadEvaluateComments();
            loadEvaluateStatistics();
        }
    }
    private void loadChildChapters(ChapterTreeNode parent) {
        // Children are built once and kept on the node; later expands reuse them.
        if (parent.children == null) {
            parent.children = buildChapterItems(parent.chapterEntity.serverId);
        }
    }

    /**
     * spanSize is the sibling count and expandState the index among siblings, so 3 children get
     * spanSize 3 and expandState 0, 1 and 2; roots instead use their index in the full list.
     */
    private List<ChapterTreeNode> buildChapterItems(String parentId) {

        List<NetChapterEntity> children = findChildChapters(parentId);
        List<ChapterTreeNode> items = new ArrayList<>(children.size());
        for (int i = 0; i < children.size(); i++) {
            ChapterTreeNode item = new ChapterTreeNode(children.get(i));
            item.spanSize = children.size();
            item.expandState = i;
            items.add(item);
        }
        return items;
    }

    private List<NetChapterEntity> findChildChapters(String parentId) {
        List<NetChapterEntity> list = new ArrayList<>();

        // Scans the whole flat list on each call, keeping the server's order; a parent with no
        // match gets an empty list.
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getParentId().equals(parentId)) {
                list.add(chapterList.get(i));
            }
        }
        return list;
    }

}
