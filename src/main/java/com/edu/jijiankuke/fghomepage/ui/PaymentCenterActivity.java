/*
 * Shows course categories as tabs over a ViewPager, one PaymentCenterFragment per category, with a
 * search box that reloads the visible tab. initView2 loads the categories; when they arrive, the
 * names and the category list are stored and initViewPager builds the fragments, the adapter and
 * the indicator, and only then wires the search button. fragments stays null until then, which
 * handleToastEvent checks for. An EventBus subscription registered in onCreate and removed in
 * onDestroy forwards each PlainEvent to the selected tab's fragment.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.edu.framework.base.mvvm.BaseMVVMSupportActivity;
import com.edu.framework.eventbus.PlainEvent;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.IndicatorHelper;
import com.edu.jijiankuke.databinding.AbstractTabPagerBinding;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseCategoryVo;
import com.edu.jijiankuke.fghomepage.ui.course.PagerFragmentAdapter;
import com.edu.jijiankuke.fghomepage.ui.v1.PaymentCenterFragment;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVMFactory;
import com.edu.jijiankuke.homepage.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentCenterActivity extends BaseMVVMSupportActivity<AbstractTabPagerBinding, PaymentCenterVM> {
    /**
     * Tab titles in the same order as categories, so index i in this list, in categories and in
     * fragments refers to the same category.
     */
    private List<String> categoryNames;
    private List<AppCourseCategoryVo> categories;
    private List<PaymentCenterFragment> fragments;

    /**
     * Creates one fragment per category from its id; categories must already be set.
     */
    private List<PaymentCenterFragment> createPageFragments() {
        List<PaymentCenterFragment> fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(PaymentCenterFragment.newInstance(categories.get(i).getId()));
        }
        return fragments;
    }

    @Override
    public void initView2() {
        loadCategories();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title view sits inside the separatorView layout, so it is looked up there.
        View headerView = binding.separatorView.findViewById(R.id.tvTitleName);
        ((TextView) headerView).setText("付费中心");
    }

    private void loadCategories() {
        loadCourses();
        // On null data the dialog is still dismissed and categoryNames is reset to an empty list,
        // but no pager is built.
        viewModel.loadCourseCategories().observe(this, data -> {
            dismissDialog();
            categoryNames = new ArrayList<>();
            if (data != null) {
                categories = data;
                for (AppCourseCategoryVo info : data) {
                    categoryNames.add(info.getName());
                }
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        fragments = createPageFragments();
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so switching tabs in that
        // range keeps each fragment's loaded state.
        binding.viewPager.setOffscreenPageLimit(10);

        IndicatorHelper.bind(binding.magicIndicator, binding.viewPager, categoryNames, context, 4);
        binding.button.setOnClickListener(this::onSearchClick);
    }

    /**
     * The box text is used as typed and sent to the fragment at the pager's current position with
     * reloadPage(true, text).
     */
    private void onSearchClick(View v) {
        String trim = binding.editText.getText().toString();
        // fragments is set by the time this runs, since the button listener is attached only after
        // initViewPager assigns it.
        if (fragments.isEmpty()) {
            return;
        }
        PaymentCenterFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        fragment.reloadPage(true, trim);
    }

    @Override
    public PaymentCenterVM getViewModel() {
        return new ViewModelProvider(this, PaymentCenterVMFactory.getInstance(getApplication(), CourseViewModel.getInstance())).get(PaymentCenterVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_payment_center;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check in registerEventBus avoids the exception EventBus throws when a
        // subscriber is registered twice.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every PlainEvent, whatever it carries, calls paySuccess on the fragment of the selected tab,
     * if there is one, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastEvent(PlainEvent plainEvent) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        PaymentCenterFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        fragment.paySuccess();
    }
}
