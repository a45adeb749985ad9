/*
 * Shows a course's chapter tree and a study summary header. initView2 reads the course name and id
 * from the launch extras. initData wires the back button and title colour and turns off list
 * animations. Each onResume then observes the study data and chapter LiveData from the view model.
 * Chapters with a cached done count above zero become nodes in a ChapterNodeAdapter. Clicking a
 * node of view type 1 or 2 expands or collapses it, building its children on first expand.
 * Clicking type 3 opens the chapter content screen with that chapter's serverId.
 */
package com.edu.accountant.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.accountant.AccountantColors;
import com.edu.accountant.BR;
import com.edu.accountant.binding.AbstractChapterBinding;
import com.edu.accountant.cache.ChapterCache;
import com.edu.accountant.model.http.bean.RespStudyData;
import com.edu.accountant.repository.ChapterViewModel;
import com.edu.accountant.ui.chapter.ChapterNodeAdapter;
import com.edu.accountant.vm.AccountantVM;
import com.edu.accountant.vm.AccountantVMFactory;
import com.edu.framework.accountant.tree.AccountantChapterNode;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.db.entity.accountant.AccountantChapterEntity;
import com.edu.framework.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/accountant/AccountantActivity")
public class AccountantActivity extends BaseMVVMActivity<AbstractChapterBinding, AccountantVM> {

    /**
     * A new adapter replaces this one each time setupAdapter gets a non-empty list.
     */
    private ChapterNodeAdapter adapter;
    /**
     * Default title, replaced in initView2 whenever launch extras are present.
     */
    private String courseName="基础会计";
    /**
     * Stays null unless the extras carry it. onResume uses its emptiness to choose between loading
     * data and showing the empty view.
     */
    private String courseId;

    /**
     * An expanded node goes to adapter.collapse. A collapsed one first gets its children built and then
     * goes to adapter.expand, so expand always sees a non-null child list.
     */
    private void refreshItem(BaseQuickAdapter adapter, AccountantChapterNode chapterNode, int index) {
        if (chapterNode.isExpanded()) {
            adapter.collapse(index);
        } else {
            ensureSubItems(chapterNode);
            adapter.expand(index);
        }
    }

    /**
     * Children are built once and cached on the node, so later expands reuse that list instead of
     * querying the view model again.
     */
    private void ensureSubItems(AccountantChapterNode chapterNode) {
        if (chapterNode.children == null) {
            chapterNode.children = buildChapterItems(chapterNode.chapterEntity.serverId);
        }
    }

    /**
     * getChapters must return a non-null list, since size() is called on it directly. For a parent
     * with 3 children, the nodes get parentIndex 0, 1 and 2, and each gets itemIndex 3.
     */
    private List<AccountantChapterNode> buildChapterItems(String parentId) {
        List<AccountantChapterEntity> chapters = viewModel.getChapters(parentId);
        List<AccountantChapterNode> chapterNodes = new ArrayList<>(chapters.size());
        for (int i = 0; i < chapters.size(); i++) {
            AccountantChapterNode node = new AccountantChapterNode(chapters.get(i));
            node.itemIndex = chapters.size();
            node.parentIndex = i;
            chapterNodes.add(node);
        }
        return chapterNodes;
    }

    /**
     * 格式化显示得分
     */
    private String formatScore(int score) {
        // Float division keeps two decimal places of the scaled score: 8550 gives "85.5" and 9000
        // gives "90.0".
        return score / 100f + "";
    }


    // 返回
    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(List<AccountantChapterNode> chapterNodeList, BaseQuickAdapter
            baseQuickAdapter, View view, int index) {
        // index is the adapter position, looked up in the same list the adapter was built with in
        // setupAdapter.
        AccountantChapterNode chapterNode = chapterNodeList.get(index);
        // The view type picks the action. There is no default branch, so other types ignore the
        // click.
        int type = baseQuickAdapter.getItemViewType(index);
        // 类型1、2展开或收起，类型3打开章节内容
        switch (type) {
            case 1:
            case 2:
                refreshItem(baseQuickAdapter, chapterNode, index);
                break;
            case 3:
                // isBoutique false sends the content screen down its non-boutique path, which
                // observes by chapter id only.
                ARouter.getInstance().build("/accountant/AccountantContentActivity")
                        .withBoolean("isBoutique", false)
                        .withString("chapterId", chapterNodeList.get(index).chapterEntity.serverId)
                        .navigation();
                break;
        }
    }

    /**
     * A null result clears the list and shows the empty view. Any non-null result, even an empty
     * one, hides the empty view. The loading dialog is dismissed in both cases.
     */
    private void showChapters(List<AccountantChapterEntity> chapterEntities) {
        if (chapterEntities != null) {
            // 隐藏空白界面
            binding.tvNoneData.setVisibility(View.GONE);
            showFilteredChapters(chapterEntities);
        } else {
            binding.rvChapterList.setAdapter(null);
            binding.tvNoneData.setVisibility(View.VISIBLE);
        }
        dismissDialog();
    }


    /**
     * 显示
     */
    private void showFilteredChapters(List<AccountantChapterEntity> chapterEntities) {
        // Only chapters whose cached done count is above 0 become nodes. For 5 chapters with
        // counts 0, 2, 0, 1 and 3, three nodes are made, with parentIndex 1, 3 and 4, each with
        // itemIndex 5.
        List<AccountantChapterNode> chapterNodeList = new ArrayList<>(chapterEntities.size());
        if (chapterEntities.size() > 0) {
            for (int i = 0; i < chapterEntities.size(); i++) {
                int subCount = ChapterCache.getInstance()
                        .getChapterDoneCount(chapterEntities.get(i).serverId);
                if (subCount > 0) {
                    // 显示章
                    AccountantChapterNode node = new AccountantChapterNode(chapterEntities.get(i));
                    node.parentIndex = i;
                    node.itemIndex = chapterEntities.size();
                    chapterNodeList.add(node);
                }
            }
            // setupAdapter does nothing for an empty list, so the recycler keeps whatever adapter
            // it already had.
            setupAdapter(chapterNodeList);
            // Replays the recycler's layout animation for the newly bound rows.
            binding.rvChapterList.scheduleLayoutAnimation();
        } else {
            binding.rvChapterList.setAdapter(null);
        }
    }

    /**
     * 适配器
     */
    private void setupAdapter(List<AccountantChapterNode> chapters) {
        if (chapters != null && chapters.size() > 0) {
            adapter = new ChapterNodeAdapter(chapters);
            binding.rvChapterList.setLayoutManager(new LinearLayoutManager(context));
            binding.rvChapterList.setAdapter(adapter);
            // The listener captures this node list, so click positions are resolved against it
            // rather than against later lists.
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(chapters,
                    baseQuickAdapter, view, position));
        }
    }

    private void observeChapters(String typeId) {
        viewModel.observeChapters(typeId).observe(this, this::showChapters);
    }

    private void showStudySummary(RespStudyData studyData) {
        binding.tvStudyCount.setText("本课程你已经累计学习了" + studyData.getCountStudy() + "次，继续加油哦~");
        // At 3600 or more, TimeUtil supplies whole hours plus remaining minutes. The minutes part
        // appears only when it is greater than 1, so a remainder of 0 or 1 shows hours alone.
        // Unused text slots are reset to "" so values from an earlier call do not stay on screen.
        if (studyData.getSpanStudy() >= 60 * 60) {
            binding.tvTime.setPrimaryText(TimeUtil.getHours(studyData.getSpanStudy()) + "");
            binding.tvTime.setSecondaryText(" h");
            if (TimeUtil.getRemainingMinutes(studyData.getSpanStudy()) > 1) {
                binding.tvTime.setThirdText(TimeUtil.getRemainingMinutes(studyData.getSpanStudy()) + "");
                binding.tvTime.setForthText(" m");
            } else {
                binding.tvTime.setThirdText("");
                binding.tvTime.setForthText("");
            }
        } else {
            binding.tvTime.setPrimaryText(TimeUtil.getMinutesDecimal(studyData.getSpanStudy()));
            binding.tvTime.setSecondaryText(" m");
            binding.tvTime.setThirdText("");
            binding.tvTime.setForthText("");
        }
        binding.tvCount.setPrimaryText(studyData.getCountExercise() + "");
        binding.tvScore.setPrimaryText(formatScore(studyData.getRateScore()));
    }

    private void showStudyData(RespStudyData studyData) {
        // A null emission is ignored and leaves the previously shown summary in place.
        if (studyData != null) {
            showStudySummary(studyData);
        }
    }

    private void observeStudyData() {
        viewModel.observeStudyData(courseId).observe(this, this::showStudyData);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return AccountantLayouts.activity_accountant;
    }

    @Override
    public void initView2() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key makes getString return null for that field.
            courseName = bundle.getString("courseName");
            courseId = bundle.getString("courseId");
            bundle.getString("typeId");
        }
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleBar.findViewById(AccountantIds.icBack).setOnClickListener(this::onBackClick);
        // 设置背景颜色
        findViewById(AccountantIds.titleBar).setBackgroundColor(getResources().
                getColor(AccountantColors.blue_4E54E1));         // 禁用列表动画
        // With all durations at 0 and change animations off, expand, collapse and rebinds show at
        // once without flicker.
        disableItemAnimations(binding.rvChapterList);
    }

    /**
     * 取消列表动画效果
     */
    public void disableItemAnimations(RecyclerView list) {
        // requireNonNull throws if the recycler has no item animator. The cast assumes a
        // SimpleItemAnimator, which RecyclerView's default DefaultItemAnimator is.
        Objects.requireNonNull(list.getItemAnimator())
                .setAddDuration(0L);
        list.getItemAnimator().setChangeDuration(0L);
        list.getItemAnimator().setMoveDuration(0L);
        list.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) list.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    @Override
    public AccountantVM getViewModel() {
        // The factory is given the application and the ChapterViewModel singleton.
        // ViewModelProvider returns the same AccountantVM for this activity across configuration
        // changes.
        AccountantVMFactory factory = AccountantVMFactory.getInstance(getApplication(),
                ChapterViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(AccountantVM.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title, summary and chapter list are requested again after
        // returning from the content screen.
        if (!TextUtils.isEmpty(courseId)) {
            ((TextView) binding.titleBar.findViewById(AccountantIds.tvTitle)).setText(courseName);
            loadCourses();
            observeStudyData();
            // The course id is passed as the typeId argument of observeChapters.
            observeChapters(courseId);
        } else {
            binding.rvChapterList.setAdapter(null);
            binding.tvNoneData.setVisibility(View.VISIBLE);
        }
    }
}
