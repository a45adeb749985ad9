/*
 * Shows a classroom screen with two switchable, paged, pull-to-refresh lists: tasks and practices,
 * each with its own sort toggle. Data comes from HomePageVM through LiveData: refreshTasks and
 * refreshPractices reset the page counter and call the matching request method, whose observer
 * hands the page to handleTaskPage or handlePracticePage, which replace or append adapter data and
 * close the refresh indicator. Expanding a task row loads its task classes and splits them into
 * before, in-class and after sections inside the row. Opening a task's teaching screen records
 * clickedPosition and parentLayout, which onResume uses to mark the row finished and reload its
 * sections before clearing both.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.course.ui.TeachingActivity;
import com.edu.framework.support.annotation.ClickDebounce;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.model.practice.PracticePage;
import com.edu.jijiankuke.model.practice.TaskPage;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;
import com.edu.jijiankuke.databinding.AbstractHomePageBinding;
import com.edu.jijiankuke.fghomepage.ui.course.PracticeAdapter;
import com.edu.jijiankuke.fghomepage.ui.course.TaskAdapter;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;
import com.edu.jijiankuke.fghomepage.vm.HomePageVMFactory;
import com.edu.jijiankuke.fgmine.ui.base.BaseCourseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂
 **/
public class ClassRoomActivity extends BaseCourseActivity<AbstractHomePageBinding, HomePageVM> {

    /**
     * Title view bound by annotation; its text is set in initData.
     */
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    /**
     * 0 when the task sort toggle is checked, 1 otherwise; passed to loadTasks on every task
     * request.
     */
    private int taskFilterIndex = 0;
    private int practiceFilterIndex = 0;
    /**
     * One-based page number for the next task request; reset to 1 by refreshTasks and raised by
     * one after each non-empty page in bindPage.
     */
    private int taskPage = 1;
    private int practicePage = 1;
    /**
     * Written by both lists: set true by either refresh method and overwritten with the refreshed
     * page's flag; the indicator calls use their own local value.
     */
    private boolean hasMore = true;
    /**
     * The layout whose refresh or load-more callback fired last; the page handlers finish this
     * one, and while it is still null, loads started from code skip the finish calls.
     */
    private RefreshLayout refreshLayout;
    /**
     * Section container of the row whose teaching screen was opened; onResume rebuilds its
     * sections and then sets it back to null.
     */
    private LinearLayout parentLayout;
    private TaskAdapter taskAdapter;
    private PracticeAdapter practiceAdapter;
    /**
     * Set by openTeaching; when onResume does not take the task branch, it triggers a silent
     * practice refresh and is cleared there.
     */
    private boolean isClickTeach = false;
    /**
     * False until the first onResume ends, so the first resume never acts on clickedPosition.
     */
    private boolean isFrist = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_class_room;
    }

    @Override
    public void initView2() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public HomePageVM getViewModel() {
        // The factory wraps the application and the HomepageViewModel singleton; ViewModelProvider
        // scoped to this activity returns the same HomePageVM for the activity's lifetime.
        HomePageVMFactory homePageVMFactory = HomePageVMFactory.getInstance(getApplication(), HomepageViewModel.getInstance());
        return new ViewModelProvider(this, homePageVMFactory).get(HomePageVM.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the task sort toggle is shown here; showTaskTab and showPracticeTab switch the two
        // toggles afterwards.
        tvTitleName.setText("课堂");
        ((AbstractHomePageBinding)binding).imgHomeWorkSort.setVisibility(View.VISIBLE);
        ((AbstractHomePageBinding)binding).imgHomeWorkSort.setOnClickListener(this::onTaskSortClick);
        ((AbstractHomePageBinding)binding).imgPracticeSort.setOnClickListener(this::onPracticeSortClick);
        // No list request is made here; loading starts from onSelected, from a pull, or from
        // switching to a tab whose list is empty.
        initRecyclerViews();
        setupRefreshListeners();


    }

    /*recyclerViewList初始化*/
    private void initRecyclerViews() {
        ((AbstractHomePageBinding)binding).rvHomeWorkList.setLayoutManager(new LinearLayoutManager(this));
        // Each task row holds the before, in-class and after sections that bindTaskGroup fills
        // when the row is expanded.
        taskAdapter = new TaskAdapter(R.layout.item_task_list_parent);
        ((AbstractHomePageBinding)binding).rvHomeWorkList.setAdapter(taskAdapter);

        ((AbstractHomePageBinding)binding).rvPracticeList.setLayoutManager(new LinearLayoutManager(this));
        practiceAdapter = new PracticeAdapter(R.layout.item_practice_list);
        ((AbstractHomePageBinding)binding).rvPracticeList.setAdapter(practiceAdapter);
        practiceAdapter.openLoadAnimation();

        ((AbstractHomePageBinding)binding).rgTitle.setOnCheckedChangeListener(this::onTabChanged);
        // Each adapter gets its own inflated empty view, because a View can have only one parent.
        taskAdapter.setEmptyView(View.inflate(this, R.layout.item_task_empty_view, null));
        practiceAdapter.setEmptyView(View.inflate(this, R.layout.item_task_empty_view, null));
        // Task rows react to clicks on child views, dispatched by id in onTaskChildItemClick;
        // practice rows react to a click on the whole item.
        taskAdapter.setOnItemChildClickListener(this::onTaskChildItemClick);
        practiceAdapter.setOnItemClickListener(this::onPracticeItemClick);
    }

    /**
     * Ignores both arguments and reloads both lists from page 1, with loading shown.
     */
    @Override
    public void onSelected(boolean isRefresh, String selectedItem) {
        refreshTasks(true);
        refreshPractices(true);

    }

    @Override
    public LiveData<List<TextBookEntity>> getCourseList(){
            return viewModel.loadTextBooks();
    }

    @Override
    public LiveData<List<TextBookEntity>> getExamList(){
        return null;
    }

    @Override
    protected int getCourseType() {
        return 2;
    }

    @Override
    protected View getContentView() {
        return ((AbstractHomePageBinding)binding).imgCourseName;
    }

    @Override
    protected TextView getTitleView() {
        return ((AbstractHomePageBinding)binding).tvCourseName;
    }

    /*初始任务列表刷新*/
    private void setupRefreshListeners() {
        ((AbstractHomePageBinding)binding).srlHomeWork.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            // Each callback stores the layout that fired it, so the page handler later finishes
            // this same indicator.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ClassRoomActivity.this.refreshLayout = refreshLayout;
                // Requests the current taskPage, which bindPage already advanced after the last
                // non-empty page.
                loadMoreTasks();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ClassRoomActivity.this.refreshLayout = refreshLayout;
                // Only shows a toast; the request still runs and receives the network flag itself.
                checkNetwork();
                // Passes false because the pull animation already shows progress, so loadCourses
                // is not called.
                refreshTasks(false);
            }
        });
        ((AbstractHomePageBinding)binding).srlPractice.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ClassRoomActivity.this.refreshLayout = refreshLayout;
                loadMorePractices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ClassRoomActivity.this.refreshLayout = refreshLayout;
                checkNetwork();
                refreshPractices(false);
            }
        });
    }

    /*切换显示任务或习题列表*/
    private void onTabChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two tabs leaves both lists as they are.
        if (checkedId == R.id.rb_homework) {
            showTaskTab();
        } else if (checkedId == R.id.rb_practice) {
            showPracticeTab();
        }
    }

    /*显示任务列表数据*/
    private void showTaskTab() {
        ((AbstractHomePageBinding)binding).srlHomeWork.setVisibility(View.VISIBLE);
        ((AbstractHomePageBinding)binding).imgHomeWorkSort.setVisibility(View.VISIBLE);
        ((AbstractHomePageBinding)binding).srlPractice.setVisibility(View.GONE);
        ((AbstractHomePageBinding)binding).imgPracticeSort.setVisibility(View.INVISIBLE);
        // Loads only on the first visit to an empty list; otherwise the current data and page
        // counter are kept.
        if (taskAdapter.getData().size() == 0) {
            refreshTasks(true);
        }
    }

    /*显示习题列表数据*/
    private void showPracticeTab() {
        ((AbstractHomePageBinding)binding).srlPractice.setVisibility(View.VISIBLE);
        ((AbstractHomePageBinding)binding).imgPracticeSort.setVisibility(View.VISIBLE);
        ((AbstractHomePageBinding)binding).srlHomeWork.setVisibility(View.GONE);
        ((AbstractHomePageBinding)binding).imgHomeWorkSort.setVisibility(View.INVISIBLE);
        // Same lazy rule as the task tab: a non-empty practice list is not requested again on
        // switch.
        if (practiceAdapter.getData().size() == 0) {
            refreshPractices(true);
        }
    }

    /*课前、课后子任务点击*/
    private void onTaskChildClick(LinearLayout lyTaskChild, View childView) {
        // Two levels above the section list is expected to be the row's section container, whose
        // three section children bindTaskGroup reads again when onResume reloads it.
        parentLayout = (LinearLayout) lyTaskChild.getParent().getParent();
        // Both tags are set in bindTaskChildren: the task class entity and the adapter position of
        // its row.
        TaskClassEntity taskClassEntity = (TaskClassEntity) childView.getTag(R.id.tag_first);
        int position = (int) childView.getTag(R.id.tag_second);
        startTeaching(taskClassEntity, position);
    }

    /**
     * -1 means no return from the teaching screen is pending; set only just before opening it,
     * read and reset in onResume.
     */
    private int clickedPosition = -1;

    /*课中回顾：打开该任务的课中内容*/
    @ClickDebounce
    private void startClassInTeaching(int position) {
        TaskEntity taskItemEntity = (TaskEntity) taskAdapter.getData().get(position);
        String serviceId = taskItemEntity.serverId;
        TaskClassEntity taskClassEntity = viewModel.findTaskClassByPosition(serviceId, 0);
        // A missing class or one with no exercises and no resources shows a toast and leaves
        // clickedPosition unchanged, so onResume does nothing for this row.
        if (taskClassEntity == null || (taskClassEntity.exerciseCount == 0 && taskClassEntity.resourceCount == 0)){
            ToastUtil.showShortToastWithContext(this, "暂无数据");
            return;
        }
        // Stored only when navigation happens, so onResume's finish check targets this row.
        this.clickedPosition = position;
        // In-class review opens directly, with no start-time check, unlike before/after children
        // whose taskState is 0.
        openTeaching(taskClassEntity, taskItemEntity.taskName, taskItemEntity.teacherId, taskItemEntity.teacherName, taskItemEntity.teacherProfile, taskItemEntity.courseId);
    }

    /**
     * Sets isClickTeach and packs the entity and the strings under fixed keys for
     * TeachingActivity; sectionName goes under "taskName", so practices pass practiceName there.
     */
    private void openTeaching(TaskClassEntity taskClassEntity, String sectionName, String teacherId, String teacherName, String teacherProfile,  String courseId) {
        this.isClickTeach = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskClass", taskClassEntity);
        bundle.putString("taskName", sectionName);
        bundle.putString("teacherId", teacherId);
        bundle.putString("teacherName", teacherName);
        bundle.putString("teacherProfile", teacherProfile);
        bundle.putString("courseId", courseId);
        startActivityWithBundle(TeachingActivity.class, bundle);
    }



    /*学习这列表点击*/
    private void onTaskChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id of the clicked child decides the action; any other id is ignored.
        switch (view.getId()) {
            case R.id.ryInClass:
                /*课中回顾按钮点击*/
                parentLayout = view.findViewById(R.id.lyTaskChild);
                startClassInTeaching(position);

                break;
            case R.id.viewParentRight:
                // The clicked header view is the root that toggleTaskGroup and bindTaskState
                // search for lyTaskChild, imgShowContent and viewParentRight.
                toggleTaskGroup(view, position);
                break;
            // These labels are the placeholders that bindTaskChildren shows when a section has no
            // entries, so a click only shows a toast.
            case R.id.tvSubjectBeforeInfo:
                /*课前预习无资源，查看*/
                ToastUtil.showShortToastWithContext(this, "暂无数据");
                break;
            case R.id.tvSubjectAfterInfo:
                ToastUtil.showShortToastWithContext(this, "暂无数据");
                break;
            default:
                break;
        }
    }

    private void onPracticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        onPracticeClick(position);
    }

    /*任务tab筛选点击*/
    private void onTaskSortClick(View v) {
        applyTaskSort();
    }

    /*习题tab筛选点击*/
    private void onPracticeSortClick(View v) {
        applyPracticeSort();
    }

    private void applyTaskSort() {
        // Read after the click, so it reflects the new state: checked gives 0, unchecked gives 1;
        // the list then reloads from page 1.
        if (((AbstractHomePageBinding)binding).imgHomeWorkSort.isChecked()) {
            taskFilterIndex = 0;
        } else {
            taskFilterIndex = 1;
        }
        refreshTasks(true);
    }

    private void applyPracticeSort() {
        // Same mapping as the task toggle: checked gives 0, unchecked gives 1, then the practices
        // reload from page 1.
        if (((AbstractHomePageBinding)binding).imgPracticeSort.isChecked()) {
            practiceFilterIndex = 0;
        } else {
            practiceFilterIndex = 1;
        }
        refreshPractices(true);
    }

    private void onTaskListLoaded(boolean refresh, TaskPage page) {
        // dismissDialog runs on every emission, including null pages, before the page is handled.
        dismissDialog();
        handleTaskPage(page, refresh);
    }

    private void onTaskStatusChecked(TaskClassEntity taskClassEntity, TaskEntity taskEntity, Boolean status) {
        // Only a true result from checkStartTime opens the teaching screen; false does nothing
        // here.
        if (status)
            openTeaching(taskClassEntity, taskEntity.taskName, taskEntity.teacherId, taskEntity.teacherName, taskEntity.teacherProfile, taskEntity.courseId);
    }

    private void onPracticeListLoaded(boolean refresh, PracticePage page) {
        dismissDialog();
        handlePracticePage(page, refresh);
    }

    private void onPracticeStatusChecked(TaskClassEntity taskClassEntity, PracticeEntity practiceEntity, Boolean status) {
        if (status) {
            openTeaching(taskClassEntity, practiceEntity.practiceName, practiceEntity.teacherId, practiceEntity.teacherName, practiceEntity.teacherProfile, practiceEntity.courseId);
        }
    }

    private void bindTaskGroups(LinearLayout lyTaskChild, int position, List list) {
        // Null emissions are ignored, so the section views keep their previous content.
        if (list != null)
            bindTaskGroup(lyTaskChild, list, position);
    }

    private void loadMoreTasks() {
        // refresh is false, so the result is appended to the adapter instead of replacing it.
        requestTasks(false);
    }

    private void loadMorePractices() {
        requestPractices(false);
    }

    /**
     * Expanded rows always get the spread background and the up arrow; collapsed rows get the down
     * arrow and a background by taskState, finished for 1 and unfinished otherwise, which replaces
     * the spread background set just before.
     */
    private void bindTaskState(View itemLayout, TaskEntity taskEntity) {
        RelativeLayout ryContent = itemLayout.findViewById(R.id.viewParentRight);
        ImageView imgShowContent = itemLayout.findViewById(R.id.imgShowContent);
        if (taskEntity.openState) {
            ryContent.setBackgroundResource(R.drawable.shape_task_spread_item_bg);
            imgShowContent.setImageResource(R.drawable.select_img_course_up);
        } else {
            ryContent.setBackgroundResource(R.drawable.shape_task_spread_item_bg);
            imgShowContent.setImageResource(R.drawable.select_img_course_down);
            if (taskEntity.taskState == 1) {
                ryContent.setBackgroundResource(R.drawable.shape_task_finish_item_bg);
            } else {
                ryContent.setBackgroundResource(R.drawable.shape_task_unfinish_item_bg);
            }
        }
    }

    /*在教学界面完成习题返回，更新任务列表（完成或未完成）状态*/
    private void markCurrentTaskFinished() {
        // Changes nothing unless every counted class of the clicked task is complete.
        if (allTasksFinished()) {
            ImageView imageView = (ImageView) taskAdapter.getViewByPosition(((AbstractHomePageBinding)binding).rvHomeWorkList, clickedPosition, R.id.imgTaskState);
            ((TaskEntity) taskAdapter.getItem(clickedPosition)).taskState = 1;
            imageView.setImageResource(R.drawable.ic_task_finish);
            RelativeLayout ryContent = (RelativeLayout) taskAdapter.getViewByPosition(((AbstractHomePageBinding)binding).rvHomeWorkList, clickedPosition, R.id.viewParentRight);
            // Mirrors bindTaskState: an expanded row keeps the spread background, a collapsed one
            // gets the finished background.
            if (((TaskEntity) taskAdapter.getItem(clickedPosition)).openState) {
                ryContent.setBackgroundResource(R.drawable.shape_task_spread_item_bg);
            } else {
                ryContent.setBackgroundResource(R.drawable.shape_task_finish_item_bg);
            }
        }
    }

    /*判断所有任务是否都完成*/
    private boolean allTasksFinished() {
        // Returns true when there is no item, no serverId or no task classes; classes whose
        // exercise and resource counts sum to zero or less are skipped; the first class whose
        // total differs from countTaskQuestions returns false. Example: 3 exercises and 2
        // resources need a count of exactly 5.
        TaskEntity taskEntity = taskAdapter.getItem(clickedPosition);

        if (taskEntity == null || taskEntity.serverId == null) {
            return true;
        }
        List<TaskClassEntity> taskList = viewModel.listTaskClasses(taskEntity.serverId);
        if (taskList == null || taskList.size() <= 0) {
            return true;
        }
        for (TaskClassEntity taskClass : taskList) {
            if (taskClass == null || (taskClass.exerciseCount + taskClass.resourceCount) <= 0) {
                continue;
            }
            /*获取每道题完成情况*/
            int questionCount = countTaskQuestions(taskClass);
            if ((taskClass.exerciseCount + taskClass.resourceCount) != questionCount) {
                return false;
            }
        }
        return true;
    }

    /*统计任务已完成的题目与附件数量*/
    private int countTaskQuestions(TaskClassEntity taskClassEntity) {
        // Returns 0 when clickedPosition is past the adapter size, so any class with content then
        // counts as unfinished.
        if (clickedPosition > taskAdapter.getData().size()) {
            return 0;
        }
        // The count starts at the number of content rows for this class id with the arguments 7
        // and 1; the ids and names fetched next with the same arguments are read in parallel,
        // index by index.
        int count = EduDatabase.getSingleton().homeworkContentDao().countByClassIdTypeAndReadFlag(taskClassEntity.id, 7, 1);
        List<String> resourceIds = EduDatabase.getSingleton().homeworkContentDao().getContentsByClassIdTypeAndReadFlag(taskClassEntity.id, 7, 1);
        List<String> resourceNames = EduDatabase.getSingleton().homeworkContentDao().getNamesByClassIdTypeAndReadFlag(taskClassEntity.id, 7, 1);
        if (resourceNames != null && resourceNames.size() > 0) {
            for (int i = 0; i < resourceNames.size(); i++) {
                // Each content row adds the number of subject groups stored under its id. Example:
                // two rows, one with 4 groups and one with none named "试题3道", give 2 + 4 + 3 = 9.
                int questionCount = EduDatabase.getSingleton().subjectGroupDao().countByNodeId(resourceIds.get(i));
                if (questionCount == 0) {
                    /*没有题目记录时，从名称（如“试题N道”）中解析数量*/
                    questionCount = 0;
                    try {
                        questionCount = Integer.parseInt(resourceNames.get(i).replace("试题", "").replace("道", ""));
                    } catch (Exception e) {
                    }
                }
                count += questionCount;
            }
        }
        return count;
    }

    /*课堂刷新*/
    private void refreshTasks(boolean showLoading) {
        // With showLoading true, the base class's loadCourses is also called; pull refreshes pass
        // false.
        if (showLoading) {
            loadCourses();
        }
        taskPage = 1;
        hasMore = true;
        // refresh is true, so the result replaces the adapter data instead of appending.
        requestTasks(true);
    }

    /*习题刷新*/
    private void refreshPractices(boolean showLoading) {
        if (showLoading) {
            loadCourses();
        }
        practicePage = 1;
        hasMore = true;
        requestPractices(true);
    }

    /*课堂数据请求*/
    private void requestTasks(boolean refresh) {
        // The load is started first and the shared tasks LiveData is observed afterwards; the
        // refresh flag captured in the lambda decides between replace and append.
        viewModel.loadTasks(refresh, NetworkUtil.isNetworkAvailable(), taskPage, taskFilterIndex);
        viewModel.tasks.observe(this, page -> onTaskListLoaded(refresh, page));
    }

    /*课堂数据点击*/
    private void checkTaskStatus(long startTime, TaskClassEntity taskClassEntity, TaskEntity taskEntity) {
        // checkStartTime turns the class's start time into a Boolean that decides whether the
        // teaching screen opens.
        viewModel.checkStartTime(startTime).observe(this, status -> onTaskStatusChecked(taskClassEntity, taskEntity, status));
    }

    /*习题模块列表数据请求*/
    private void requestPractices(boolean refresh) {
        // Unlike requestTasks, the LiveData observed is the one returned by this call.
        viewModel.loadPractices(refresh, NetworkUtil.isNetworkAvailable(), practicePage, practiceFilterIndex)
                .observe(this, page -> onPracticeListLoaded(refresh, page));
    }

    /*习题数据点击*/
    private void checkPracticeStatus(long startTime, PracticeEntity practiceEntity, TaskClassEntity taskClassEntity) {
        viewModel.checkStartTime(startTime)
                .observe(this, status -> onPracticeStatusChecked(taskClassEntity, practiceEntity, status));
    }

    private void loadTaskGroup(LinearLayout lyTaskChild, String serviceId, int position, String courseId) {
        // The load is started first, then the shared taskClasses LiveData is observed, with the
        // target container and row position captured for binding.
        viewModel.loadTaskClasses(serviceId, courseId);
        viewModel.taskClasses.observe(this, list -> bindTaskGroups(lyTaskChild, position, list));
    }

    @ClickDebounce
    private void startTeaching(TaskClassEntity taskClassEntity, int position) {
        // The parent task is fetched by taskId and supplies the teacher, course and name strings
        // for openTeaching.
        TaskEntity taskEntity = viewModel.findTask(taskClassEntity.taskId);
        if (taskClassEntity.exerciseCount == 0 && taskClassEntity.resourceCount == 0) {
            ToastUtil.showShortToastWithContext(this, "暂无数据");
            return;
        }
        this.clickedPosition = position;
        // taskState 0 must pass the start-time check before opening; any other state opens at
        // once.
        if (taskClassEntity.taskState == 0) {
            checkTaskStatus(taskClassEntity.startTime, taskClassEntity, taskEntity);
        } else {
            openTeaching(taskClassEntity, taskEntity.taskName, taskEntity.teacherId, taskEntity.teacherName, taskEntity.teacherProfile, taskEntity.courseId);
        }
    }

    private void bindPage(TaskPage page, boolean refresh) {
        // The value from isFinished is stored in hasMore on refresh and passed to finishRefresh or
        // finishLoadMore.
        boolean hasMore = page.isFinished();
        if (page.getTasks() != null && page.getTasks().size() > 0) {
            // The page counter advances only after a non-empty page, so an empty load-more
            // requests the same page again next time.
            this.taskPage++;
        }
        if (refresh) {
            this.hasMore = hasMore;
            taskAdapter.setNewData(page.getTasks());
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(hasMore);
            }
        } else {
            // Appends the page; an empty page shows a "no more data" toast instead.
            taskAdapter.addData(page.getTasks());
            if (page.getTasks() == null || page.getTasks().size() <= 0) {
                ToastUtil.showShortToastWithContext(this, "没有更多数据了");
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(hasMore);
            }
        }
    }

    private void handleTaskPage(TaskPage page, boolean refresh) {
        // A null page or a null task list stops both indicators and leaves the adapter unchanged.
        if (page == null || page.getTasks() == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            bindPage(page, refresh);
        } catch (Exception e) {
            LogUtils.log(e);
            ToastUtil.showShortToastWithContext(this, "请求出错：" + e.getMessage());
        }
    }

    /**
     * Same flow as bindPage, but hasMore comes from isHasMore and the layout is passed in from the
     * field.
     */
    private void bindPracticePage(RefreshLayout refreshLayout, boolean hasMore, PracticePage page, boolean refresh) {
        List<PracticeEntity> pageItems = page.getPractices();
        if (pageItems != null && pageItems.size() > 0) {
            this.practicePage++;
        }
        if (refresh) {
            this.hasMore = hasMore;
            practiceAdapter.setNewData(pageItems);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(hasMore);
            }
        } else {
            practiceAdapter.addData(pageItems);
            // pageItems is non-null here because handlePracticePage returns early on a null list.
            if (pageItems.size() <= 0) {
                ToastUtil.showShortToastWithContext(this, "没有更多数据了");
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(hasMore);
            }
        }
    }

    private void handlePracticePage(PracticePage page, boolean refresh) {
        if (page == null || page.getPractices() == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            boolean hasMore = page.isHasMore();
            bindPracticePage(refreshLayout, hasMore, page, refresh);
        } catch (Exception e) {
            LogUtils.log(e);
            ToastUtil.showShortToastWithContext(this, "请求出错：" + e.getMessage());
        }
    }

    /*展开或收起任务条目*/
    private void toggleTaskGroup(View itemLayout, int position) {
        // openState on the entity holds whether the row is expanded; bindTaskState reads it to
        // pick the arrow and background.
        TaskEntity taskItemEntity = taskAdapter.getItem(position);
        LinearLayout lyTaskChild = itemLayout.findViewById(R.id.lyTaskChild);

        // Expanding shows the container and loads the sections asynchronously; collapsing only
        // hides it and makes no request.
        if (!taskItemEntity.openState) {
            /*展开条目并加载子任务*/
            lyTaskChild.setVisibility(View.VISIBLE);
            loadTaskGroup(lyTaskChild, taskItemEntity.serverId, position, taskItemEntity.courseId);
            taskItemEntity.openState = true;
            bindTaskState(itemLayout, taskItemEntity);
        } else {
            lyTaskChild.setVisibility(View.GONE);
            taskItemEntity.openState = false;
            bindTaskState(itemLayout, taskItemEntity);
        }
    }


    private void bindTaskChildren(LinearLayout lyTaskChild, TextView tvSubjectInfo, List<TaskClassEntity> taskClassEntities, int position) {
        if (lyTaskChild != null) {
            // Old rows are cleared first so that repeated emissions do not duplicate children.
            lyTaskChild.removeAllViews();
            if (taskClassEntities == null || taskClassEntities.size() == 0) {
                tvSubjectInfo.setVisibility(View.VISIBLE);
            } else {
                tvSubjectInfo.setVisibility(View.GONE);
                for (int i = 0; i < taskClassEntities.size(); i++) {
                    View child = null;
                    // taskType 1 uses the before-class row layout; every other type uses the
                    // after-class one.
                    if (taskClassEntities.get(i).taskType == 1) {
                        child = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_task_before_class_child, null);
                    } else {
                        child = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_task_after_class_child, null);
                    }
                    lyTaskChild.addView(child);
                    TextView tvLessonName = child.findViewById(R.id.tvLessonName);
                    TextView tvExerciseCountInfo = child.findViewById(R.id.tvExerciseCountInfo);
                    TextView tvResourceCountInfo = child.findViewById(R.id.tvResourceCountInfo);
                    TextView tvTimeStartEnd = child.findViewById(R.id.tvTimeStartEnd);
                    ImageView imgState = child.findViewById(R.id.imgState);
                    RelativeLayout ryTaskChild = child.findViewById(R.id.ryTaskChild);
                    // The click handler gets the section list and the tapped row, whose tags carry
                    // the entity and the parent position.
                    ryTaskChild.setOnClickListener(v -> onTaskChildClick(lyTaskChild, v));
                    ryTaskChild.setTag(R.id.tag_first, taskClassEntities.get(i));
                    ryTaskChild.setTag(R.id.tag_second, position);
                    tvLessonName.setText(taskClassEntities.get(i).hwName);
                    tvExerciseCountInfo.setText("习题: " + taskClassEntities.get(i).exerciseCount + "道");
                    tvResourceCountInfo.setText("附件: " + taskClassEntities.get(i).resourceCount + "个");
                    bindDateRange(tvTimeStartEnd, taskClassEntities.get(i).startTime, taskClassEntities.get(i).endTime);
                    // taskState 1 shows the finished icon, 2 the unfinished icon, and any other
                    // value clears the icon.
                    if (taskClassEntities.get(i).taskState == 1) {
                        imgState.setBackgroundResource(R.drawable.img_practice_finish);// 已完成
                    } else if (taskClassEntities.get(i).taskState == 2) {
                        imgState.setBackgroundResource(R.drawable.img_practice_un_finish);// 未完成
                    } else {
                        imgState.setBackground(null);
                    }

                    if (taskClassEntities.get(i).taskType == 1) {
                        TextView tvBeforeShowAnswerTime = child.findViewById(R.id.tvBeforeShowAnswerTime);
                        // The answer-time label is hidden when answerTimeFlag is "2"; otherwise it
                        // shows the time in minutes.
                        if (TextUtils.isEmpty(String.valueOf(taskClassEntities.get(i).answerTime)) || "2".equals(taskClassEntities.get(i).answerTimeFlag)) {
                            tvBeforeShowAnswerTime.setVisibility(View.GONE);
                        } else {
                            tvBeforeShowAnswerTime.setVisibility(View.VISIBLE);
                            tvBeforeShowAnswerTime.setText("作业作答时长: " + taskClassEntities.get(i).answerTime + "分钟");
                        }
                    }
                    if (taskClassEntities.get(i).taskType == 2) {
                        TextView tvShowAnswerTime = child.findViewById(R.id.tvShowAnswerTime);
                        if (TextUtils.isEmpty(String.valueOf(taskClassEntities.get(i).answerTime)) || "2".equals(taskClassEntities.get(i).answerTimeFlag)) {
                            tvShowAnswerTime.setVisibility(View.GONE);
                        } else {
                            tvShowAnswerTime.setVisibility(View.VISIBLE);
                            tvShowAnswerTime.setText("作业作答时长: " + taskClassEntities.get(i).answerTime + "分钟");
                        }
                    }
                }
            }
        }
    }

    private void bindDateRange(TextView view, long startTime, long endTime) {
        // Both times use "yyyy-MM-dd HH:mm", and strings longer than five characters lose their
        // first five, the year and its dash, leaving month, day and time; on an exception the full
        // strings are shown.
        String start = DateUtil.formatDateTime(startTime, "yyyy-MM-dd HH:mm");
        String end = DateUtil.formatDateTime(endTime, "yyyy-MM-dd HH:mm");
        try {
            view.setText((!TextUtils.isEmpty(start) && start.length() > 5 ? start.substring(5) : start) + " - "
                    + (!TextUtils.isEmpty(end) && end.length() > 5 ? end.substring(5) : end));
        } catch (Exception e) {
            e.printStackTrace();
            view.setText(start + " - " + end);
        }
    }

    /*按任务类型分为课前、课中、课后并绑定*/
    private void bindTaskGroup(LinearLayout lyTaskChild, List<TaskClassEntity> taskClasses, int position) {
        // taskType 1 goes to before, 2 to after and 0 to in-class, where a later 0 replaces an
        // earlier one; other types are dropped.
        List<TaskClassEntity> beforeList = new ArrayList<>();
        List<TaskClassEntity> afterList = new ArrayList<>();
        TaskClassEntity inInfo = null;
        for (TaskClassEntity taskClass : taskClasses) {
            if (1 == taskClass.taskType) {
                beforeList.add(taskClass);
            }
            if (0 == taskClass.taskType) {
                inInfo = taskClass;
            }
            if (2 == taskClass.taskType) {
                afterList.add(taskClass);
            }
        }
        /*课前 课中 课后 整体*/
        RelativeLayout beforeLayout = (RelativeLayout) lyTaskChild.getChildAt(0);
        RelativeLayout inInfoLayout = (RelativeLayout) lyTaskChild.getChildAt(1);
        RelativeLayout afterLayout = (RelativeLayout) lyTaskChild.getChildAt(2);
        /*课中*/
        TextView exerciseCountInfo = inInfoLayout.findViewById(R.id.tvSubjectInInfo);
        bindExerciseSummary(exerciseCountInfo, inInfo);
        /*课前*/
        LinearLayout lyBeforeInfo = beforeLayout.findViewById(R.id.lyBeforeInfo);
        TextView tvSubjectBeforeInfo = beforeLayout.findViewById(R.id.tvSubjectBeforeInfo);
        bindTaskChildren(lyBeforeInfo, tvSubjectBeforeInfo, beforeList, position);
        /*课后*/
        LinearLayout lyAfterInfo = afterLayout.findViewById(R.id.lyAfterInfo);
        TextView tvSubjectAfterInfo = afterLayout.findViewById(R.id.tvSubjectAfterInfo);
        bindTaskChildren(lyAfterInfo, tvSubjectAfterInfo, afterList, position);
    }

    /*显示课中习题与附件数量*/
    private void bindExerciseSummary(TextView view, TaskClassEntity taskClassEntity) {
        // A missing in-class entry, or one whose counts sum to zero or less, shows the "no review
        // work" text instead of the counts.
        if (taskClassEntity == null || (taskClassEntity.exerciseCount + taskClassEntity.resourceCount) <= 0) {
            view.setText("当前没有课堂回顾作业");
        } else {
            view.setText("习题: " + taskClassEntity.exerciseCount + "道" + "      附件: " + taskClassEntity.resourceCount + "个");
        }
    }

    /*检查网络状态*/
    private void checkNetwork() {
        // Only warns; callers go on with their request either way.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(this, "网络不可用");
        }
    }

    /*习题列表点击条目*/
    private void onPracticeClick(int position) {
        // The practice's serverId finds its task class; a missing class or a totalCount of 0 shows
        // a toast.
        PracticeEntity practiceEntity = (PracticeEntity) practiceAdapter.getData().get(position);
        String serviceId = practiceEntity.serverId;
        TaskClassEntity taskClassEntity = viewModel.findTaskClass(serviceId);
        if (taskClassEntity == null || taskClassEntity.totalCount == 0) {
            ToastUtil.showShortToastWithContext(this, "暂无数据");
            return;
        }
        if (practiceEntity.taskState == 0) {
            // The practice's answerTimeFlag is copied onto the class before the start-time check,
            // so the bundle passed by openTeaching carries it.
            taskClassEntity.answerTimeFlag = practiceEntity.answerTimeFlag;
            checkPracticeStatus(taskClassEntity.startTime, practiceEntity, taskClassEntity);
        } else {
            // clickedPosition is not set on this path, so the next onResume takes the isClickTeach
            // branch and refreshes practices.
            openTeaching(taskClassEntity, practiceEntity.practiceName, practiceEntity.teacherId, practiceEntity.teacherName, practiceEntity.teacherProfile, practiceEntity.courseId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        /*刷新条目完成状态，并重新请求当前条目中数据*/
        if (isFrist && clickedPosition != -1) {
            markCurrentTaskFinished();
            if (parentLayout != null && taskAdapter.getItem(clickedPosition) != null && taskAdapter.getItem(clickedPosition).serverId != null) {
                loadTaskGroup(parentLayout, taskAdapter.getItem(clickedPosition).serverId, clickedPosition, taskAdapter.getItem(clickedPosition).courseId);
            }
        } else {
            if (isClickTeach) {
                /*刷新习题列表*/
                refreshPractices(false);
                isClickTeach = false;
            }
        }
        // Both markers are cleared on every resume so the same return is handled only once.
        isFrist = true;
        clickedPosition = -1;
        parentLayout = null;
    }


    @OnClick({R.id.ivTitleBack})
    public void onViewClicked() {
        // The back button in the title bar closes the activity.
        finish();
    }

    }
