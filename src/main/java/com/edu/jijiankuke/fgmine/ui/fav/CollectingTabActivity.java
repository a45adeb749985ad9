/*
 * Shows the user's favorites in five tabs (documents, videos, images, H5 games, audio), each a
 * fragment in a ViewPager with a MagicIndicator strip, and runs a management mode for deleting
 * them. Toggling the management checkbox goes through setManageMode, which locks paging, tags the
 * tab titles and title view, and subscribes to the current fragment's selection so the count label
 * and checkedItems follow it. Delete and delete-all turn favorites into content strings, confirm
 * through one reused CustomDialog, then call viewModel.deleteItems. On success the current tab
 * reloads and management mode ends. setManageMode relies on pagerAdapter and commonNavigator,
 * which only initView2 assigns.
 */
package com.edu.jijiankuke.fgmine.ui.fav;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.dialog.CustomDialog;
import com.edu.jijiankuke.common.util.IndicatorHelper;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.edu.jijiankuke.databinding.MineBindingBase;
import com.edu.jijiankuke.fgmine.ui.base.BaseCollectionFragment;
import com.edu.jijiankuke.fgmine.ui.base.BaseCourseActivity;
import com.edu.jijiankuke.fgmine.ui.records.CollectionPagerAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectingTabActivity extends BaseCourseActivity<MineBindingBase, MineVM> {

    /**
     * Index order must match createFragments, because the pager's current index picks both the
     * fragment and the tab name shown in the count message.
     */
    private static final String[] tabNames = {"文档", "视频", "图片", "H5游戏", "音频"};
    /**
     * Arrays.asList gives a fixed-size list backed by tabNames, handed to the indicator as the tab
     * titles.
     */
    private List<String> tabTitleList = Arrays.asList(tabNames);

    private CollectionPagerAdapter pagerAdapter;
    /**
     * Last selection emitted by the current fragment's beginSelection LiveData; it stays null
     * until the first emission, and onDeleteClicked treats null as nothing selected.
     */
    private List<FavoriteMaterialDto> checkedItems;
    private CommonNavigator commonNavigator;
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;
    @BindView(R.id.btnManagement)
    public CheckBox cbManagements;
    /**
     * Mirrors the management checkbox so the back button knows whether to leave management mode or
     * close the screen.
     */
    private boolean isManaging;
    private void showCheckedCount(int count, int currTagIndex)
    {
        // currTagIndex must lie in 0..4, the bounds of tabNames; for example, 3 checked items on
        // the audio tab format fav_checked_msg with 3 and tabNames[4].
        tvTotalCount.setText(getResources().getString(R.string.fav_checked_msg, count, tabNames[currTagIndex]));
    }
    private void setManageMode(boolean manage)
    {
        // Reached only through the checkbox listener, so unchecking the box in code (back button,
        // successful delete) also takes the exit branch.
        isManaging = manage;
        if (manage)
        {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.titleBinding.btnManagement.setText("完成");
            // The selection observer below is bound to this tab's index, so the page must not
            // change while managing.
            binding.viewPager.setNoScroll(true);
            // 管理状态下标签与标题带提示标记，禁止切换
            for (int i = 0; i < commonNavigator.getTitleContainer().getChildCount(); i++)
                commonNavigator.getTitleContainer().getChildAt(i).setTag("请先完成删除后再进行此操作");
            binding.titleBinding.tvTitle.setTag("请先完成删除后再进行此操作");
            int currTagIndex = binding.viewPager.getCurrentItem();
            // Shows a zero count straight away, before the fragment's selection LiveData emits
            // anything.
            showCheckedCount(0, currTagIndex);
            BaseCollectionFragment currFrag = pagerAdapter.getItem(currTagIndex);
            // currTagIndex is captured once here, so every later emission updates the label and
            // checkedItems for the tab that was current on entry.
            currFrag.beginSelection().observe(CollectingTabActivity.this, list -> updateCheckedItems(currTagIndex, list));
        }else {
            binding.rootLayout.setVisibility(View.GONE);
            binding.titleBinding.btnManagement.setText("管理");
            binding.viewPager.setNoScroll(false);
            for (int i = 0; i < commonNavigator.getTitleContainer().getChildCount(); i++)
                commonNavigator.getTitleContainer().getChildAt(i).setTag(null);
            binding.titleBinding.tvTitle.setTag(null);
            int currTagIndex = binding.viewPager.getCurrentItem();
            BaseCollectionFragment currFrag = pagerAdapter.getItem(currTagIndex);
            // Paging was locked during management, so this is the same fragment that
            // beginSelection was called on.
            currFrag.endSelection();
        }
    }
    @OnCheckedChanged(R.id.btnManagement)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires both on user taps and on setChecked calls made in code, whenever the checked state
        // changes.
        setManageMode(isChecked);
    }
    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackClicked();
    }

    @Override
    public LiveData<List<TextBookEntity>> getCourseList() {
        return viewModel.getTextBooks();
    }

    @Override
    public LiveData<List<TextBookEntity>> getExamList() {
        // This screen supplies no exam list.
        return null;
    }

    public void onBackClicked() {
        // While managing, unchecking the box leaves management mode through onCheckedChanged and
        // keeps the activity open.
        if (isManaging)
            cbManagements.setChecked(false);
        else
            finish();
    }

    /**
     * On every pick, the restored or default one too, the current tab searches the course id and
     * every other tab shows its empty state until it is shown again.
     */
    @Override
    public void onSelected(boolean isAll, String id) {
        int tabCount = binding.viewPager.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            if (i == binding.viewPager.getCurrentItem())
                pagerAdapter.getItem(i).search(id);
            else {
                pagerAdapter.getItem(i).showEmptyState();
            }
        }
    }

    @Override
    protected View getContentView() {
        return binding.titleBinding.contentLayout;
    }

    @Override
    protected TextView getTitleView() {
        return binding.titleBinding.tvTitle;
    }

    @Override
    public void initView2() {
        List<BaseCollectionFragment> fragList = createFragments();
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), fragList);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 10 is above the five tabs, so the pager keeps every fragment alive instead of
        // destroying pages that are off screen.
        binding.viewPager.setOffscreenPageLimit(10);

        // The returned navigator's title container holds one child view per tab, and setManageMode
        // tags and untags those children.
        commonNavigator = IndicatorHelper.bind(binding.magicIndicator, binding.viewPager, tabTitleList, context, 3);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private List<BaseCollectionFragment> createFragments() {
        List<BaseCollectionFragment> fragList = new ArrayList<>();
        // Same order as tabNames: document, video, image, H5 game, audio.
        fragList.add(CollectionFileFragment.newInstance());
        fragList.add(CollectionVideoFragment.newInstance());
        fragList.add(CollectionImageFragment.newInstance());
        fragList.add(CollectionWebFragment.newInstance());
        fragList.add(CollectionAudioFragment.newInstance());

        return fragList;
    }
    private void updateCheckedItems(int currTagIndex, List data)
    {
        // The list size is the number shown; the list itself becomes what onDeleteClicked deletes.
        showCheckedCount(data.size(), currTagIndex);
        checkedItems = data;
    }
    private void deleteSelected(List idList, int action)
    {
        // The confirm dialog closes before the loading dialog appears, so the two are never on
        // screen together.
        progressDialog.dismiss();
        showLoadingDialog("正在努力删除中...");
        viewModel.deleteItems(idList).observe(this, suc-> onDeleteResult((Boolean) suc));
    }
    private void onDeleteResult(Boolean result)
    {
        dismissDialog();
        if (result)
        {
            // The current tab is the one whose items were just deleted, so only it is reloaded.
            int currTag = binding.viewPager.getCurrentItem();
            BaseCollectionFragment currFrag = pagerAdapter.getItem(currTag);
            currFrag.loadData();
            // Unchecking ends management mode, which calls endSelection on this same fragment.
            cbManagements.setChecked(false);
            ToastUtil.showShortToastWithContext(context, "删除成功");
        }else
            ToastUtil.showShortToastWithContext(context, "删除失败，请检查网络情况");
    }
    private void showDeleteDialog(CustomDialog.OnDialogActionListener listener)
    {
        // Created once and reused; the listener is replaced on every call so it always deletes the
        // newest list.
        if (progressDialog == null)
            progressDialog = new CustomDialog(context, 3);

        if (!progressDialog.isShowing()) progressDialog.show();
        progressDialog.setOnDialogActionListener(listener);
    }
    private CustomDialog progressDialog;
    private void confirmDelete(List<String> list)
    {
        // The index the dialog reports is passed through to deleteSelected as its action argument.
        showDeleteDialog((index)-> deleteSelected(list, index));
    }
    @OnClick(R.id.btnDelete)
    public void onDeleteClicked()
    {
        List<String> list = extractContents(checkedItems);
        // extractContents returns null rather than an empty list, so both checks lead to the
        // "select something first" toast.
        if (list == null || list.size() <= 0)
            ToastUtil.showShortToastWithContext(context, "请先选择内容后再删除");
        else
            confirmDelete(list);
    }
    @OnClick(R.id.btnDeleteAll)
    public void onDeleteAllClicked()
    {
        int currTagIndex = binding.viewPager.getCurrentItem();
        BaseCollectionFragment currFrag = pagerAdapter.getItem(currTagIndex);
        // Delete-all ignores the selection and takes every item the current fragment has loaded.
        List<FavoriteMaterialDto> items = currFrag.getDataList();
        List<String> list = extractContents(items);
        if (list == null || list.size() <= 0)
            ToastUtil.showShortToastWithContext(context, "没有已收藏的内容，不能进行删除操作");
        else
            confirmDelete(list);
    }
    /**
     * Maps each item to its favorite.content string, not material.content; for example, two items
     * give a two-element list. Null or empty input gives null, never an empty list.
     */
    private List<String> extractContents(List<FavoriteMaterialDto> items)
    {
        List<String> list = null;
        if (items != null && items.size() > 0)
        {
            list = new ArrayList<>(items.size());
            for (FavoriteMaterialDto dto : items)
                list.add(dto.favorite.content);
        }

        return list;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Posting through tvTotalCount runs the invalidate on the main thread 800 ms after each
        // resume.
        tvTotalCount.postDelayed(()-> refreshDecorView(), 800L);
    }

    private void refreshDecorView() {
        getWindow().getDecorView().invalidate();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_collection_tab;
    }

    @Override
    public MineVM getViewModel() {
        // The factory wraps the shared MineViewModel; scoping the provider to this activity
        // returns the same MineVM instance for the activity's lifetime.
        MineVMFactory factory = MineVMFactory.getInstance(this.getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    protected int getCourseType() {
        return 3;
    }

}
