/*
 * Shows one tab per textbook in a pager, each tab an ErrorBookFragment given that textbook's
 * serverId. On each refresh it decides whether to rebuild the tabs or only reload the fragments it
 * already has. refreshData compares the requested mode with the mode stored at the last build.
 * Mode "2" builds the tabs plus a fixed assessment tab, a first build or a switch away from "2"
 * builds plain tabs, and staying within "0" and "1" keeps the tabs and reloads them. tabTitles and
 * textBooks must stay the same length, because createFragments indexes textBooks by tab position.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.IndicatorHelper;
import com.edu.jijiankuke.databinding.AbstractMineTabsBinding;
import com.edu.jijiankuke.fgmine.ui.base.BaseCourseActivity;
import com.edu.jijiankuke.fgmine.ui.records.TabPagerAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ErrorBookActivity")
public class ErrorBookActivity extends BaseCourseActivity<AbstractMineTabsBinding, MineVM>
        {

    /**
     * Tab labels in tab order; they survive refreshes that stay within modes "0" and "1" and are
     * cleared otherwise.
     */
    private List<String> tabTitles;

    /**
     * Textbooks behind the tabs, in the same order as tabTitles; after a mode "2" build it also
     * holds the appended assessment entry.
     */
    private List<TextBookEntity> textBooks;

    private TabPagerAdapter pagerAdapter;

    /**
     * Mode of the last tab build; it stays empty until the first build, so the first refresh
     * always loads and builds tabs.
     */
    private String mode = "";

    @Override
    public MineVM getViewModel() {
        // ViewModelProvider scoped to this activity returns the same MineVM on later calls and
        // across configuration changes.
        MineVMFactory factory = MineVMFactory.getInstance(this.getApplication(), MineViewModel.getInstance());

        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_error_book;
    }

    @Override
    public void initView2() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleStyle.btnRight.setVisibility(View.INVISIBLE);
        binding.titleStyle.tvTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Example: the first refreshData("0") finds tabTitles null and creates it, and because mode is
     * still "" it loads and builds plain tabs, then stores "0". A second refreshData("0") keeps
     * the titles and only reloads the fragments on the existing pages.
     */
    private void refreshData(String mode) {
        if (null == tabTitles) {
            tabTitles = new ArrayList<>();
        } else {
            // Titles are kept only when both the previous and the requested mode are "0" or "1",
            // which is the one case that reuses the existing tabs below.
            if (this.mode.equals("0") || this.mode.equals("1")) {
                if (!mode.equals("0") && !mode.equals("1")) {
                    tabTitles.clear();
                }
            } else {
                tabTitles.clear();
            }
        }

        if (mode.equals("2")) {
            loadCourses();
            // Each emission of the textbook LiveData rebuilds the pager with the assessment tab
            // appended.
            viewModel.getTextBooks().observe(this, textBooks -> showTabsWithEvaluation(mode, textBooks));
        } else {
            if (this.mode.equals("") || this.mode.equals("2")) {
                loadCourses();
                viewModel.getTextBooks().observe(this, textBooks -> showTabs(mode, textBooks));
            } else {
                // Same tab set: jump to the first page, have its fragment reload types and errors,
                // and have the other pages drop their cached errors. The loop covers as many
                // positions as the pager has child views at this moment.
                int childrenCount = binding.resViewPager.getChildCount();
                if (childrenCount > 0) {
                    binding.resViewPager.setCurrentItem(0);
                    for (int i = 0; i < childrenCount; i++) {
                        if (i == binding.resViewPager.getCurrentItem()) {
                            pagerAdapter.getItem(i).reloadTypeAndErrors();
                        } else {
                            pagerAdapter.getItem(i).clearErrorCache();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSelected(boolean isAz, String mode) {
        // Every selection refreshes as mode "0", whatever arguments arrive, so after the first
        // build it only reloads the existing tabs.
        refreshData("0");
    }

    /**
     * Fragment i receives textBooks[i].serverId under the "serverId" key, so count must not exceed
     * textBooks.size().
     */
    private List<ErrorBookFragment> createFragments(int count) {
        List<ErrorBookFragment> fragments = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bundle bundle = new Bundle();
            Log.d("-----", textBooks.get(i).serverId);
            bundle.putString("serverId", textBooks.get(i).serverId);

            fragments.add(ErrorBookFragment.newInstance(bundle));

        }
        return fragments;
    }

    /**
     * 带评估的 Tabs
     */
    private void showTabsWithEvaluation(String mode, List textBooks) {
        dismissDialog();
        if (null != textBooks && textBooks.size() > 0) {
            this.textBooks = textBooks;
            for (TextBookEntity textBook : (List<TextBookEntity>) textBooks) {
                tabTitles.add(textBook.content);
            }

            // The extra tab has a fixed serverId and is appended to textBooks as well as
            // tabTitles, keeping both lists the same length for createFragments; for example, 3
            // textbooks give 4 tabs.
            TextBookEntity examRecord = new TextBookEntity();
            examRecord.serverId = "KC001002";
            examRecord.content = "学业测评";
            textBooks.add(examRecord);
            tabTitles.add("学业测评");
            // mode is stored only after a non-empty list arrives, so an empty result leaves the
            // previous mode in place.
            this.mode = mode;
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), createFragments(tabTitles.size()));
            binding.resViewPager.setAdapter(pagerAdapter);
            IndicatorHelper.bind(binding.magicIndicator, binding.resViewPager, tabTitles, context,
                    4);
        } else {
            ToastUtil.showShortToastWithContext(this, "暂无数据");
        }
    }

    /**
     * 无评估的 Tabs
     */
    private void showTabs(String mode, List textBooks) {
        dismissDialog();
        if (null != textBooks && textBooks.size() > 0) {
            this.textBooks = textBooks;
            for (TextBookEntity textBook : (List<TextBookEntity>) textBooks) {
                tabTitles.add(textBook.content);
            }

            this.mode = mode;
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), createFragments(tabTitles.size()));
            binding.resViewPager.setAdapter(pagerAdapter);

            pagerAdapter.notifyDataSetChanged();
            // Keeps up to 10 pages on each side of the current one alive, so switching tabs does
            // not recreate their fragments.
            binding.resViewPager.setOffscreenPageLimit(10);

            IndicatorHelper.bind(binding.magicIndicator, binding.resViewPager, tabTitles, context,
                    4);
        } else {
            ToastUtil.showShortToastWithContext(this, "暂无数据");
        }
    }

    @Override
    protected TextView getTitleView() {
        return binding.titleStyle.tvTitle;
    }

    @Override
    protected View getContentView() {
        return binding.titleStyle.llTitle;
    }

    @Override
    protected int getCourseType() {
        return 4;
    }

    @Override
    public LiveData<List<TextBookEntity>> getCourseList() {
        return null;
    }

    @Override
    public LiveData<List<TextBookEntity>> getExamList() {
        return null;
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

}
