/*
 * Lists a course's announcements in a vertical RecyclerView. initWindow reads the "courseId"
 * extra. initView2 builds the list, with a gray divider between rows and a scale-in load
 * animation, and only then starts loadAnnouncements. Each list the view model emits goes through
 * onAnnouncementsLoaded, which calls dismissDialog and then showAnnouncements. showAnnouncements
 * replaces the adapter's data and toggles the empty-state text.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.jijiankuke.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.databinding.CourseBaseBinding;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.ui.adapter.AnnouncementAdapter;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;

import java.util.List;

/**
 * 课程公告
 */

public class CourseAnnouncementActivity extends BaseMVVMActivity<CourseBaseBinding, CourseVM> {
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    //数据适配器
    private AnnouncementAdapter announcementAdapter;
    /**
     * Defaults to empty without extras; a Bundle lacking the key gives null here instead.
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
        //单列
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        announcementAdapter = new AnnouncementAdapter(R.layout.item_announcement_layout);
        // Rows are separated by a vertical-orientation divider drawn from the shape_gray_line
        // drawable, not the platform default line.
        DividerItemDecoration sectionItemDecoration=new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        sectionItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_gray_line));
        binding.rvList.addItemDecoration(sectionItemDecoration);
        announcementAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        binding.rvList.setAdapter(announcementAdapter);
        // The request starts only after announcementAdapter is created and attached, because every
        // result is handed straight to that adapter.
        loadAnnouncements();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText("课程公告");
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
        return R.layout.activity_announcement;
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
     * Runs for every emission, so a later list fully replaces the earlier one rather than being
     * appended.
     */
    private void onAnnouncementsLoaded(List<AnnouncementVo> data) {
        dismissDialog();
        showAnnouncements(data);
    }

    private void loadAnnouncements() {
        viewModel.loadAnnouncements(courseId).observe(this, list -> onAnnouncementsLoaded(list));
    }

    /**
     * The list view is made visible every time. tvNoneData is shown only when data is null or has
     * zero items; for example, an empty list leaves the list visible but blank, with the empty
     * text showing.
     */
    private void showAnnouncements(List<AnnouncementVo> data) {
        announcementAdapter.setNewData(data);
        binding.rvList.setVisibility(View.VISIBLE);
        if (data != null && data.size() > 0) {
            binding.tvNoneData.setVisibility(View.GONE);
        } else {
            binding.tvNoneData.setVisibility(View.VISIBLE);
        }

    }
}
