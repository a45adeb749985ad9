/*
 * Shows a course's discussion themes as a paged, searchable pull-to-refresh list, filtered by
 * publisher, and opens a dialog that creates a new theme. `refreshThemes` resets `page` to 1 and
 * bumps `requestSeq` before `requestThemes`. `requestThemes` reads the publisher label and search
 * text, and drops replies whose sequence number is outdated, so only the newest reload reaches
 * `showThemeList`. Page-1 reloads come from the first lazy init, pull-to-refresh, each search
 * edit, a `SignInEvent`, returning from the details screen, and a saved theme. The knowledge
 * points loaded once at init are handed to the create dialog.
 */
package com.edu.jijiankuke.fgcourse.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.eventbus.SignInEvent;
import com.edu.framework.util.DrawableUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.dialog.PopupMenuHelper;
import com.edu.jijiankuke.dialog.ThemeOperationDialog;
import com.edu.jijiankuke.databinding.CourseThemeBinding;
import com.edu.jijiankuke.fgcourse.model.http.bean.MKnowledgePointVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.ui.ThemeDetailsActivity;
import com.edu.jijiankuke.fgcourse.ui.adapter.ThemeAdapter;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程主题列表
 **/
public class MyCourseThemeFragment extends BaseMVVMSupportFragment<CourseThemeBinding, CourseVM> {
    private ThemeAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Raised only by a non-empty reply, so an empty load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Counts page-1 reloads, so replies to requests sent before the latest reload are ignored.
     */
    private int requestSeq = 0;

    private ThemeOperationDialog filterDialog;
    private List<MKnowledgePointVo> knowledgePoints;
    private int publisherType;//发布人：0自己，1老师，2全部
    /**
     * Set when the details screen opens, and cleared by `onResume` after one page-1 reload.
     */
    private boolean reloadOnResume = false;
    private String courseId = "",semesterId = "";

    public static MyCourseThemeFragment newInstance() {
        return new MyCourseThemeFragment();
    }

    @Override
    public void initWindow() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public CourseVM getViewModel() {
        CourseVMFactory factory =
                CourseVMFactory.getInstance(getActivity().getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    protected void registerEventBus() {
        // The guard keeps repeated calls from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignInEvent(SignInEvent event) {
        // Runs on the main thread because of `ThreadMode.MAIN`, and reloads page 1 without the
        // blocking loader.
        if (event != null) {
            refreshThemes(false);
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subscribed from first lazy init until `onDestroy`, so sign-in events also reload while
        // the fragment is off screen.
        registerEventBus();
        loadKnowledgePoints();
        refreshThemes(true);
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            semesterId = bundle.getString("courseSemesterId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in `onLazyInitView`; the guard makes this a no-op if that
        // never ran.
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            refreshThemes(false);
            reloadOnResume = false;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.themeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The create button opens the theme dialog in mode 1, and the type label opens the
        // publisher popup.
        binding.createButton.setOnClickListener(v -> onCategoryClick(v));
        binding.typeText.setOnClickListener(v -> onSortClick(v));
        DrawableUtils.setDrawable(getContext(), binding.typeText, R.drawable.ic_course_down_n);
        adapter = new ThemeAdapter(R.layout.item_theme_layout);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        DividerItemDecoration lineDividerItemDecoration =
                new DividerItemDecoration(getContext(), 1);
        lineDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_line));
        binding.themeList.addItemDecoration(lineDividerItemDecoration);
        binding.themeList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThemeVo themeVo = (ThemeVo) adapter.getData().get(position);
                // Marks the theme as viewed before opening its details; the reply is not used
                // here.
                markThemeRead(themeVo.getId());
                openThemeDetails(themeVo);
            }
        });
        initRefreshLayout();
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page 1, and the sequence check in `requestThemes` discards
                // replies from earlier keystrokes.
                refreshThemes(false);
            }
        });

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_theme;
    }

    private void showSortPopup() {
        // The entries are the same labels that `requestThemes` compares against `typeText` to
        // choose `publisherType`.
        ArrayList<String> options = buildFilterOptions();
        PopupMenuHelper.showDropdown(options, binding.typeText, getContext());
    }

    private ArrayList<String> buildFilterOptions() {
        ArrayList<String> list = new ArrayList<>();
        list.add("全部主题");
        list.add("仅看老师发布的");
        list.add("仅看我发布的");
        return list;
    }

    private void openThemeDetails(ThemeVo themeVo) {
        reloadOnResume = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("themeEntity", themeVo);
        bundle.putString("courseSemesterId", semesterId);
        bundle.putString("courseId", courseId);
        startActivityWithBundle(ThemeDetailsActivity.class, bundle);
    }

    private void markThemeRead(String themeId) {
        // The empty observer only subscribes to the returned `LiveData`; nothing is done with its
        // value.
        viewModel.saveThemeView(themeId).observe(this, item -> {
        });
    }

    private void showThemeList(List<ThemeVo> themeVos, boolean isRefresh) {
        // Only a page-1 reload can clear the list and show the empty hint; an empty load-more
        // keeps earlier rows.
        if (isRefresh && (themeVos == null || themeVos.size() == 0)) {
            adapter.setNewData(null);
            binding.noneDataText.setVisibility(View.VISIBLE);
        } else {
            binding.noneDataText.setVisibility(View.GONE);
        }
        // A null reply only stops both spinners and leaves `page` unchanged.
        if (themeVos == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            // Example: page 1 returns 20 themes, so `page` becomes 2 and the next load-more asks
            // for page 2.
            if (themeVos != null && themeVos.size() > 0) {
                page++;
            }
            if (isRefresh) {
                adapter.setNewData(themeVos);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
            } else {
                adapter.addData(themeVos);
                if (themeVos.size() <= 0) {
                    ToastUtil.showShortToastWithContext(getContext(), "没有更多数据了");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
            ToastUtil.showShortToastWithContext(getContext(), "请求出错：" + ex.getMessage());
        }
    }

    private void onCategoryClick(View ignored) {
        showFilterDialog(1);
    }

    private void onSortClick(View ignored) {
        showSortPopup();
    }

    private void onThemeMarked(String message) {
        // Called after a theme is saved; it hides the loader that `applyFilter` showed and reloads
        // page 1 so the new theme appears.
        dismissDialog();
        refreshThemes(false);
    }

    private void setKnowledgePoints(List<MKnowledgePointVo> knowledgePointVos) {
        knowledgePoints = knowledgePointVos;
    }

    private void onThemeListLoaded(boolean isRefresh, List<ThemeVo> themeVos) {
        dismissDialog();
        showThemeList(themeVos, isRefresh);
    }

    private void refreshThemes(boolean isRefresh) {
        if (isRefresh) {
            showDefaultLoading();
        }
        page = 1;
        // Any request still in flight now carries an older number, and its reply will be dropped.
        requestSeq++;
        requestThemes(true);
    }

    private void applyFilter(String themeName, String themeType, String desc) {
        showDefaultLoading();
        // The first argument is sent empty, and `desc` carries the knowledge-point string chosen
        // in the dialog.
        viewModel.saveKnowTheme("", themeName, themeType, semesterId, desc, courseId)
                .observe(this, msg -> onThemeMarked(msg));
    }

    private void loadKnowledgePoints() {
        viewModel.loadKnowledgePoints(courseId)
                .observe(this, points -> setKnowledgePoints(points));
    }

    private void requestThemes(boolean isRefresh) {
        // Maps the label to the publisher code: "仅看老师发布的" gives 1, "仅看我发布的" gives 0, and any other
        // text, including "全部主题", gives 2.
        if (binding.typeText.getText().toString().equals("仅看老师发布的")) {
            publisherType = 1;
        } else if (binding.typeText.getText().toString().equals("仅看我发布的")) {
            publisherType = 0;
        } else {
            publisherType = 2;
        }
        // The number is captured when the request is sent. Example: a reload sent with seq 3 loses
        // its reply once a search edit raises `requestSeq` to 4.
        final int seq = requestSeq;
        viewModel.loadThemes(page, binding.searchEdit.getText().toString(), publisherType, courseId, semesterId)
                .observe(this, list -> {
                    // Only the newest sequence reaches the list; a stale page-1 reply is dropped
                    // with no UI change.
                    if (seq == requestSeq) {
                        onThemeListLoaded(isRefresh, list);
                    } else if (!isRefresh && refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void showFilterDialog(int type) {
        // One dialog is built with the first `type` and reused afterwards, even if a later call
        // passes a different type.
        if (filterDialog == null) {
            filterDialog = new ThemeOperationDialog(getContext(), type);
        }
        // `knowledgePoints` is passed as currently held, which is null until `loadKnowledgePoints`
        // has replied.
        if (!filterDialog.isShowing()) {
            filterDialog.show();
            filterDialog.showCreate(type, knowledgePoints);
        }

        // Set on every call; submitting closes the dialog and sends the entered fields to
        // `applyFilter`.
        filterDialog.setListener(new ThemeOperationDialog.ThemeSubmitListener() {
            @Override
            public void onSubmit(String themeName, String themeType, String knowledgeString, int type) {
                filterDialog.dismiss();
                applyFilter(themeName, themeType, knowledgeString);
            }
        });
    }


    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The callback's layout is saved so that `showThemeList` and `requestThemes` can
                // stop its spinners.
                MyCourseThemeFragment.this.refreshLayout = refreshLayout;
                requestThemes(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MyCourseThemeFragment.this.refreshLayout = refreshLayout;
                // With no network the pull ends at once, and no request is sent.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToastWithContext(getContext(), "网络不可用");
                    refreshLayout.finishRefresh();
                    return;
                }
                refreshThemes(false);
            }
        });
    }

}
