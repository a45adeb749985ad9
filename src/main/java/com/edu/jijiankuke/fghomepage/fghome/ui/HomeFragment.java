package com.edu.jijiankuke.fghomepage.fghome.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.edu.framework.base.mvvm.BaseFragment;
import com.edu.framework.eventbus.CourseChangedEvent;
import com.edu.framework.eventbus.EventBus2;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.ui.CourseFragment;
import com.edu.jijiankuke.fgmine.ui.MineFragment;
import com.edu.jijiankuke.review.ui.ReviewFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's tab host: home, courses, review and mine, switched by the tab bar; the
 * "choose a course" action of my courses switches to the course tab.
 */
public class HomeFragment extends BaseFragment {

    private static final int[] TAB_BUTTONS = {R.id.rbHomeTab, R.id.rbCourseTab, R.id.rbReviewTab, R.id.rbMineTab};

    private RadioGroup tabGroup;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus2.isRegistered(this)) {
            EventBus2.register(this);
        }
    }

    @Override
    protected void initView() {
        tabGroup = rootView.findViewById(R.id.rgHomeTabs);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_BUTTONS.length; i++) {
                if (TAB_BUTTONS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        tabGroup.check(TAB_BUTTONS[0]);
    }

    private void showTab(int index) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            Fragment tab = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (tab == null) {
                    transaction.add(R.id.homeTabContainer, createTab(i), "tab" + i);
                } else {
                    transaction.show(tab);
                }
            } else if (tab != null) {
                transaction.hide(tab);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return CourseFragment.newInstance();
            case 1:
                return com.edu.jijiankuke.fgcourse.ui.CourseFragment.newInstance();
            case 2:
                return ReviewFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChanged(CourseChangedEvent event) {
        tabGroup.check(R.id.rbCourseTab);
    }

    @Override
    public void onDestroy() {
        EventBus2.unregister(this);
        super.onDestroy();
    }
}
