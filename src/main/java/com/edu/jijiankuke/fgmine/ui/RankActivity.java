/*
 * Hosts two ranking pages in a ViewPager, TopThreeRankFragment first and RankListFragment second,
 * and switches between them from a pair of radio buttons. initView2 builds the pager and checks
 * the first button, and onRadioCheck maps each checked button to its page index.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.edu.framework.base.mvvm.BaseMVVMSupportActivity;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.MineRankBindingBase;
import com.edu.jijiankuke.fgmine.ui.records.RankPagerAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseMVVMSupportActivity<MineRankBindingBase, MineVM> {

    private List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(TopThreeRankFragment.newInstance());
        pages.add(RankListFragment.newInstance());
        return pages;
    }

    @Override
    public void initView2() {
        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager(), createPages());
        binding.viewPager.setAdapter(adapter);
        // A limit of 2 keeps both fragments alive, so switching pages does not recreate either
        // one.
        binding.viewPager.setOffscreenPageLimit(2);
        // Checking the first button goes through onRadioCheck and selects page 0 when its checked
        // state changes.
        binding.rbOnCourse.setChecked(true);
        binding.viewPager.setNoScroll(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_rank;
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }


    /**
     * Only the checked event moves the pager, so the unchecked event from the other button changes
     * nothing; rb_on_course selects page 0 and rb_under_course selects page 1.
     */
    @OnCheckedChanged({R.id.rb_on_course, R.id.rb_under_course})
    public void onRadioCheck(CompoundButton rb, boolean isCheck) {
        switch (rb.getId()) {
            case R.id.rb_on_course:
                if (isCheck) {
                    binding.viewPager.setCurrentItem(0);
                }
                break;
            case R.id.rb_under_course:
                if (isCheck) {
                    binding.viewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }
}
