/*
 * Shows a paged, filterable list of courses and opens a course's detail page when a row is tapped.
 * The category picked in MajorFilter, the typed search text and the status picked in a popup are
 * kept in fields. Each change calls reloadList, which resets pageNum to 1 and asks CourseVM for
 * the first page. Replies go through onListLoaded to renderListResult, which replaces or appends
 * adapter rows and moves pageNum forward. Pull-to-refresh and load-more on the refresh layout, a
 * later onResume and becoming visible all feed into the same reloadList and loadMore path.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.MajorFilter;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.databinding.AbstractSearchListBinding;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;
import com.edu.jijiankuke.fghomepage.ui.CourseDetailActivity;
import com.edu.jijiankuke.fghomepage.ui.course.BoutiqueAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 课程主界面
 */
public class CourseFragment extends BaseMVVMSupportFragment<AbstractSearchListBinding, CourseVM> implements MajorFilter.OnMajorFilterListener {
    /**
     * Next page to request. reloadList sets it to 1, and renderListResult adds one after each
     * non-empty page. For example, a reload that returns 20 rows leaves it at 2, so the next
     * loadMore asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Stays null until the user first pulls to refresh or loads more, because only the listeners
     * in initRefresh set it. Every finish call checks it for null first.
     */
    private RefreshLayout refreshLayout;
    /**
     * 精品课程adapter
     */
    private BoutiqueAdapter courseAdapter;
    /**
     * 菜单栏
     */
    protected MajorFilter filterMenu;
    /**
     * 搜索课程名称
     */
    private String searchName = "";
    /**
     * 所属分类
     */
    private String categoryId = "";
    /**
     * 状态
     */
    private String statusFilter = "";
    /**
     * 分页
     */
    private int pageSize = 20;

    /**
     * False until the first onResume. It keeps that first resume from reloading, so later resumes
     * and visibility changes reload. onDestroy sets it back to false.
     */
    private boolean isLoaded = false;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public CourseVM getViewModel() {
        // The factory gets the application and the repository instance. Scoping the provider to
        // this fragment returns the same CourseVM for the fragment's lifetime.
        CourseVMFactory factory = CourseVMFactory.getInstance(getActivity().getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    @Override
    public void onMajorSelected(boolean isAll, String typeId) {
        // Picking a category clears any typed search, so category and search text never filter
        // together. onSearchClick does the reverse. statusFilter is kept by both.
        categoryId = typeId;
        searchName = "";
        binding.editText.setText("");
        reloadList(true);
    }

    @Override
    public LiveData<List<RespMajorDTO>> getMajorList() {
        // The returned LiveData is empty at first. Each result from loadMajors, observed with this
        // fragment as owner, is pushed into it through pending().
        OneShotLiveData<List<RespMajorDTO>> oneShot = new OneShotLiveData<>();
        viewModel.loadMajors().observe(this, majorData -> {
            oneShot.pending(majorData);
        });
        return oneShot;
    }

    public void initFilter(Bundle savedInstanceState) {
        // hintView serves as both the header and the anchor. This fragment is passed as the second
        // and third argument.
        filterMenu = new MajorFilter(getHeaderView(), getAnchorView(), this, this);
        filterMenu.attach(getActivity());
    }

    private View getAnchorView() {
        return binding.hintView;
    }

    private TextView getHeaderView() {
        return binding.hintView;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_net_course;
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here makes the first onResume of a new view skip the reload again.
        isLoaded = false;
    }

    /**
     * 请求后台获取课程列表
     */
    private void requestCourses(boolean isReload) {
        // The user and school ids are read fresh on every request, so they always match the
        // current cache.
        String userId = BaseCache.create().getUserId();
        String schoolId = UserCache.getInstance().getSchoolId();
        // Each call adds a new observer on the LiveData that loadCoursePage returns. isReload is
        // captured, so the reply knows whether to replace rows or append them.
        viewModel.loadCoursePage(isReload, pageNum, pageSize, categoryId, searchName, statusFilter,userId,schoolId)
                .observe(this,  data -> onListLoaded(isReload, data));
    }

    @Override
    public void initLazyView() {
        courseAdapter = new BoutiqueAdapter(R.layout.item_net_course);
        courseAdapter.setNewData(null);
        /**设置空视图*/
        View emptyView = View.inflate(getContext(), R.layout.item_task_empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无教师开放课程，敬请期待！");
        courseAdapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(courseAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        /*设置Item点击事件*/
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            /*课程详情*/
            openCourseDetail(adapter, view, position);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listeners are wired before initFilter, and initRefresh runs first so that pull and
        // load-more gestures reach reloadList and loadMore.
        binding.titleView.setOnClickListener(v -> onStatusClick(v));
        binding.contentView.setOnClickListener(v -> onDetailClick(v));
        binding.button.setOnClickListener(v -> onSearchClick(v));
        initRefresh();
        initFilter(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only once the first resume has passed, so the first time it becomes visible it
        // does not fetch twice.
        if (isVisibleToUser && isLoaded){
            reloadList(true);
        }
        // The avatar and greeting are refreshed on every show, even before the first load.
        if (isVisibleToUser) {
            loadTeacherInfo();
            binding.countView.setText("Hi, " + BaseCache.create().getUserName() + "同学");
        }
    }

    @Override
    public void onLoadError(String error) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after the first. The block below marks the first resume without
        // loading.
        if (isLoaded) {
            reloadList(true);
        }
        if (!isLoaded) {
            isLoaded = true;
        }
    }

    /**
     * 打开课程详情页面
     */
    private void openCourseDetail(BaseQuickAdapter adapter, View view, int position) {
        /*启动跳转*/
        ARouter.getInstance().build("/app/CourseDetailNewActivity").withString("courseId", courseAdapter.getItem(position).getCourseId()).
                withString("courseName", courseAdapter.getItem(position).getCourseName()).
                withString("studyProgress", courseAdapter.getItem(position).getStudyProgress()).navigation();
    }

    private void onStatusClick(View v) {
        // The popup is as wide as the status title and three title heights tall.
        showStatusPopup(binding.titleView.getWidth(), binding.titleView.getHeight());
    }

    private void onDetailClick(View v) {
        startActivityTo(CourseDetailActivity.class);
    }

    private void onSearchClick(View v) {
        // An empty box gives an empty searchName, which reloadList passes as the search parameter.
        if (binding.editText.getText().toString().equals("")) {
            searchName = "";
        } else {
            searchName = binding.editText.getText().toString();
        }
        // A search drops the category and resets the filter menu's shown name. The null check
        // covers a click that arrives before initFilter has run.
        categoryId = "";
        if (filterMenu != null) {
            filterMenu.resetMajorName();
        }
        reloadList(true);
    }

    private void onListLoaded(boolean isReload, RespListEntity data) {
        // The dialog is dismissed for every response. A null result leaves the rows and pageNum
        // untouched and only finishes the refresh layout, if one was captured.
        dismissDialog();
        if (data != null) {
            renderListResult(data, isReload);
        } else if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Needs courseAdapter from initLazyView. Any exception while rows are applied is logged and
     * shown as a toast with its message, and the refresh layout is then left as it was.
     */
    private void renderListResult(RespListEntity data, boolean isReload) {
        if (data == null || data.getList() == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }

        try {

            boolean isEnableLoadMore = (data.getList() != null);
            // An empty page leaves pageNum unchanged, so the next load-more asks for the same page
            // again.
            if (data.getList() != null && data.getList().size() > 0) {
                ++pageNum;
            }
            // A reload replaces every row, while load-more appends. For example, a page of 20
            // after 40 rows gives 60.
            if (isReload) {
                courseAdapter.setNewData(data.getList());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(isEnableLoadMore);
                }
            } else {
                courseAdapter.addData(data.getList());
                // Only a load-more that returns an empty list shows the no-more-data toast. An
                // empty reload shows the adapter's empty view.
                if (data.getList() == null || data.getList().size() <= 0) {
                    ToastUtil.showShortToastWithContext(getContext(), "没有更多数据了");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(isEnableLoadMore);
                }
            }

        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtil.showShortToastWithContext(getContext(), "请求出错：" + e.getMessage());
        }
    }

    private void onStatusSelected(ArrayList<String> items, int position) {
        // The first entry means no status filter. Any other position is sent as its index. For
        // example, the third item, position 2, gives statusFilter "2".
        if (position == 0) {
            statusFilter = "";
        } else {
            statusFilter = String.valueOf(position);
        }

        binding.titleView.setText(items.get(position));
        reloadList(true);
    }

    private void loadMore() {
        requestCourses(false);
    }

    private void reloadList(boolean showLoading) {
        if (showLoading)
            showDefaultLoading();
        // The reset must come before requestCourses, which reads pageNum.
        pageNum = 1;
        requestCourses(true);
    }

    private void loadTeacherInfo() {
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), UserCache.getInstance().getUserHeader(), binding.imageView, false, UserCache.getInstance().getUserSex());
    }

    /**
     * 显示状态筛选
     */
    private void showStatusPopup(int width, int height) {
        // The list order fixes the index that onStatusSelected turns into statusFilter, so adding
        // or reordering entries changes the values sent.
        ArrayList<String> items = new ArrayList();
        items.add("全部状态");
        items.add("已结束");
        items.add("进行中");
        items.add("预报名");

        BoutiqueMorePopup list = new BoutiqueMorePopup();
        list.setTopPadding(15);
        list.setHorizontalMargin(0);
        list.showListMenuSized(viewModel.getApplication(), items, binding.titleView, width, 3 * height);
        // The listener is set after the menu is shown. Clicks pass the same list so the title can
        // show the chosen text.
        list.setItemClickListener(position -> onStatusSelected(items, position));
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The layout is kept so that renderListResult can finish the load-more when the
                // reply arrives.
                CourseFragment.this.refreshLayout = refreshlayout;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                CourseFragment.this.refreshLayout = refreshlayout;
                // Only a toast is shown when offline. The reload still runs, without the loading
                // dialog, because the refresh header is already showing.
                checkNetwork();
                reloadList(false);
            }
        });
    }

    /**
     * 检查网络
     */
    private void checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(getContext(), "网络不可用");
        }
    }
}
