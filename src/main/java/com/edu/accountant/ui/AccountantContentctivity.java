/*
 * Shows one chapter's content: a done counter, a test state, a resource state icon and three
 * resource sections. initView2 reads the boutique flag, the teacher id (only for boutique) and the
 * chapter id, sets the title, then observes one of two LiveData sources. When either reports true,
 * updateCountViews fills the counts and sections and then calls updateStatusViews, which sets the
 * badges and icons. Every click target goes through openSubject, which chooses between the
 * exercise page and the result page. onResume reposts a status-only refresh half a second later.
 */
package com.edu.accountant.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.accountant.AccountantColors;
import com.edu.accountant.AccountantDrawables;
import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.accountant.AccountantShapes;
import com.edu.accountant.BR;
import com.edu.accountant.binding.AbstractKnowledgeBinding;
import com.edu.accountant.repository.ResourceViewModel;
import com.edu.accountant.vm.AccountantContentVM;
import com.edu.accountant.vm.AccountantContentVMFactory;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.ToastUtil;

@Route(path = "/accountant/AccountantContentActivity")
public class AccountantContentctivity extends BaseMVVMActivity<AbstractKnowledgeBinding, AccountantContentVM> {

    private boolean isBoutique;  // 是否是精品课
    /**
     * Read from the extras only when isBoutique is true, and null otherwise.
     */
    private String teacherId;    // 精品课老师ID
    private String chapterId;    // 章节ID

    // 加载课程内容
    private void loadContent() {
        loadCourses();
        if (isBoutique) {
            // The boutique path is keyed by chapter and teacher. The other path is keyed by
            // chapter only. Both callbacks handle their result the same way.
            viewModel.observeCollected(chapterId, teacherId).observe(this, this::onBoutiqueLoaded);
        } else {
            viewModel.observeDone(chapterId).observe(this, this::onChapterLoaded);
        }
    }

    /**
     * 更新状态的视图
     */
    private void updateStatusViews() {
        binding.tvDone.setPrimaryText(viewModel.getDoneCount(chapterId) + "");
        // Three display states. With type 7 items present and a level count of 0: green text, test
        // icon shown and continue hidden. Otherwise, a done count of 0 hides continue, and any
        // other done count shows it. For example, type 7 count 4, level count 2 and done count 3
        // gives the continue state.
        if (viewModel.getCountByTypeAndStatus(chapterId, 7) > 0
                && viewModel.getLevelCount(chapterId) == 0) {
            binding.tvDone.setPrimaryTextColor(getResources().getColor(AccountantColors.green_59C16F));
            binding.ivTestState.setVisibility(View.VISIBLE);
            binding.tvContinue.setVisibility(View.INVISIBLE);
            binding.tvDone.setBackgroundResource(AccountantShapes.shape_res_done_count_bg);
        } else {
            if (viewModel.getDoneCount(chapterId) == 0) {
                binding.tvDone.setPrimaryTextColor(getResources().getColor(AccountantColors.black_222222));
                binding.tvContinue.setVisibility(View.INVISIBLE);
                binding.ivTestState.setVisibility(View.INVISIBLE);
                binding.tvDone.setBackgroundResource(AccountantShapes.shape_res_undo_count_bg);
            } else {
                // 继续
                binding.tvDone.setPrimaryTextColor(getResources().getColor(AccountantColors.black_222222));
                binding.tvContinue.setVisibility(View.VISIBLE);
                binding.ivTestState.setVisibility(View.INVISIBLE);
                binding.tvDone.setBackgroundResource(AccountantShapes.shape_res_undo_count_bg);
            }
        }
        // ivState is hidden when there are no resources. It shows the incomplete icon while
        // getTotalCount is above 0 and the complete icon at 0.
        if (viewModel.getResourceCount(chapterId) == 0) {
            binding.ivState.setVisibility(View.INVISIBLE);
        } else {
            binding.ivState.setVisibility(View.VISIBLE);
            if (viewModel.getTotalCount(chapterId) > 0) {
                binding.ivState.setImageResource(AccountantDrawables.study_uncomplete);
            } else {
                binding.ivState.setImageResource(AccountantDrawables.study_complete);
            }
        }
        // 第一栏
        if (viewModel.getCountByTypeAndStatus(chapterId, 2) > 0) {
            binding.acKnowlegde.setFirstAdapter(viewModel.getResourcesByType(chapterId, 2));
            binding.acKnowlegde.refreshVideoView();
            binding.acKnowlegde.setFirstComplete(viewModel.getCountByType(chapterId
                    , 2) == 0 ? true : false);
        }
        // 第二栏
        if (viewModel.getSubCount(chapterId) > 0) {
            binding.acKnowlegde.setSecondAdapter(viewModel.getResources(chapterId));
            binding.acKnowlegde.refreshPointView();
            binding.acKnowlegde.setSecondComplete(viewModel.getTypeCode(chapterId) == 0 ? true : false);
        }
        // 第三栏
        if (viewModel.getCountByTypeAndStatus(chapterId, 5) > 0) {
            binding.acKnowlegde.setThirdAdapter(viewModel.getResourcesByType(chapterId, 5));
            binding.acKnowlegde.refreshGameView();
            binding.acKnowlegde.setThirdComplete(viewModel.getCountByType(chapterId,
                    5) == 0 ? true : false);
        }
    }

    /**
     * 更新数量的视图
     */
    private void updateCountViews() {
        // Fills the counts and adapters, then calls updateStatusViews last. That call sets the
        // same adapters again and adds the video, point and game view refreshes.
        binding.tvResCount.setSecondaryText(viewModel.getResourceCount(chapterId) + "");
        binding.tvTotal.setPrimaryText(viewModel.getCountByTypeAndStatus(chapterId, 7) + "");

        // 第一栏
        if (viewModel.getCountByTypeAndStatus(chapterId, 2) > 0) {
            binding.acKnowlegde.setFirstCount(viewModel.getCountByTypeAndStatus(chapterId, 2));
            binding.acKnowlegde.setFirstAdapter(viewModel.getResourcesByType(chapterId, 2));
            binding.acKnowlegde.setFirstComplete(viewModel.getCountByType(chapterId, 2) == 0 ? true : false);
        }
        // 第二栏
        if (viewModel.getSubCount(chapterId) > 0) {
            binding.acKnowlegde.setSecondCount(viewModel.getSubCount(chapterId));
            binding.acKnowlegde.setSecondAdapter(viewModel.getResources(chapterId));
            binding.acKnowlegde.setSecondComplete(viewModel.getTypeCode(chapterId) == 0 ? true : false);
        }
        // 第三栏
        if (viewModel.getCountByTypeAndStatus(chapterId, 5) > 0) {
            binding.acKnowlegde.setThirdCount(viewModel.getCountByTypeAndStatus(chapterId, 5));
            binding.acKnowlegde.setThirdAdapter(viewModel.getResourcesByType(chapterId, 5));
            binding.acKnowlegde.setThirdComplete(viewModel.getCountByType(chapterId, 5) == 0 ? true : false);
        }
        updateStatusViews();
    }

    // 开始练习
    private void onContinueClick(View view) {
        openSubject();
    }

    // 开始练习
    private void onExerciseClick(View view) {
        openSubject();
    }

    // 开始练习
    private void onCountClick(View view) {
        openSubject();
    }

    /**
     * Target of the delayed post in onResume. It recomputes status views only, not the section
     * counts.
     */
    private void refreshStatus() {
        updateStatusViews();
    }

    /**
     * 打开练习页面或结果页面
     */
    private void openSubject() {
        // With no type 7 items, only a toast is shown and no page opens.
        if (viewModel.getCountByTypeAndStatus(chapterId, 7) == 0) {
            ToastUtil.showShortToast("暂无试题");
            return;
        }
        // SignInCache decides the route: true opens the result page, false opens the exercise
        // page.
        if (SignInCache.getInstance().isNewSubject(chapterId)) {
            startResultPage();
        } else {
            startSubjectPage();
        }
    }

    private void startSubjectPage() {
        // The title from getBookCover goes out as taskName and the value of getTitle goes out as
        // courseId. subjectType is 3 on both routes.
        ARouter.getInstance().build("/newsubject/SubjectContentActivity")
                .withString("taskName", viewModel.getBookCover(chapterId))
                .withString("sendId", chapterId)
                .withString("courseId", viewModel.getTitle(chapterId))
                .withInt("subjectType", 3)
                .navigation();
    }

    private void startResultPage() {
        ARouter.getInstance().build("/newsubject/level/SubjectResultActivity")
                .withBoolean("upload", true)
                .withString("sendId", chapterId)
                .withBoolean("showAnswer", true)
                .withString("courseId", viewModel.getTitle(chapterId))
                .withInt("position", 0)
                .withBoolean("updateScore", false)
                .withString("taskName", viewModel.getBookCover(chapterId))
                .withInt("subjectType", 3)
                .withFloat("score", viewModel.getAverage(chapterId))
                .withFloat("countScore", viewModel.getPercent(chapterId))
                .navigation();
    }

    // 返回
    private void onBackClick(View v) {
        finish();
    }


    /**
     * The LiveData must emit non-null values, since unboxing a null Boolean throws.
     */
    private void onBoutiqueLoaded(Boolean aBoolean) {
        if (aBoolean) {
            updateCountViews();
        }
        // The dialog is dismissed whether the load reported true or false.
        dismissDialog();
    }

    private void onChapterLoaded(Boolean aBoolean) {
        if (aBoolean) {
            updateCountViews();
        }
        dismissDialog();
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return AccountantLayouts.activity_accountant_content;
    }

    @Override
    public void initView2() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is missing, so an absent flag takes the
            // non-boutique path.
            isBoutique = bundle.getBoolean("isBoutique");
            if (isBoutique) {
                teacherId = bundle.getString("teacherId");
            }
            chapterId = bundle.getString("chapterId");
            ((TextView) binding.titleBar.findViewById(AccountantIds.tvTitle))
                    .setText(viewModel.getBookCover(chapterId));
            // Content loads only when extras exist. Without them chapterId stays null and onResume
            // skips its refresh.
            loadContent();
        }
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleBar.findViewById(AccountantIds.icBack).setOnClickListener(this::onBackClick);
        findViewById(AccountantIds.titleBar).setBackgroundColor(getResources().
                getColor(AccountantColors.blue_4E54E1));
        // 点击进入练习
        binding.clTest.setOnClickListener(this::onContinueClick);
        binding.tvTotal.setOnClickListener(this::onExerciseClick);
        binding.tvDone.setOnClickListener(this::onCountClick);
    }

    @Override
    public AccountantContentVM getViewModel() {
        AccountantContentVMFactory factory = AccountantContentVMFactory.getInstance(getApplication(),
                ResourceViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(AccountantContentVM.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 刷新状态
        if (chapterId != null) {
            // The refresh runs on the UI thread through the view's handler 500 ms after each
            // resume, including the first.
            binding.acKnowlegde.postDelayed(this::refreshStatus, 500);
        }
    }
}
