/*
 * Hosts four tab pages in a pager that cannot be swiped and is switched only by a radio group,
 * where the index of the checked button picks the page. It registers on EventBus2 in initData and
 * unregisters in onDestroy. A course-changed event, delivered on the main thread, checks the
 * course button, and that change flows through the same listener as a tap.
 */
package com.edu.jijiankuke.fghomepage.fghome.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.edu.framework.base.mvvm.BaseFragment;
import com.edu.framework.eventbus.CourseChangedEvent;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.view.NoScrollViewPager;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.ui.adapter.TabFragmentAdapter;
import com.edu.jijiankuke.fghomepage.ui.CourseFragment;
import com.edu.jijiankuke.fgmine.ui.MineFragment;
import com.edu.jijiankuke.review.ui.ReviewFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab host: home, courses, review and mine, one page each, switched by the tab
 * bar; the "choose a course" action of my courses switches to the course tab.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Button ids in page order: position i here must match position i in the list built in
     * initView.
     */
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
        // Registers only when not already registered, so a repeated call leaves a single
        // subscription.
        if (!EventBus2.isRegistered(this)) {
            EventBus2.register(this);
        }
    }

    @Override
    protected void initView() {
        List<Fragment> tabs = new ArrayList<>();
        tabs.add(CourseFragment.newInstance());
        tabs.add(com.edu.jijiankuke.fgcourse.ui.CourseFragment.newInstance());
        tabs.add(ReviewFragment.newInstance());
        tabs.add(MineFragment.newInstance());
        NoScrollViewPager pager = rootView.findViewById(R.id.homeTabPager);
        pager.setNoScroll(true);
        // A limit of size minus one (3 for four tabs) keeps every other page alive while off
        // screen, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(tabs.size() - 1);
        pager.setAdapter(new TabFragmentAdapter<>(getChildFragmentManager(), tabs));
        tabGroup = rootView.findViewById(R.id.rgHomeTabs);
        // Finds the checked id by a linear search of TAB_BUTTONS. An id not in the array leaves
        // the page unchanged, and false switches without the page animation.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_BUTTONS.length; i++) {
                if (TAB_BUTTONS[i] == checkedId) {
                    pager.setCurrentItem(i, false);
                }
            }
        });
        // Checked after the listener is set, so the listener runs and shows page 0 on start.
        tabGroup.check(TAB_BUTTONS[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChanged(CourseChangedEvent event) {
        // rbCourseTab is the second entry of TAB_BUTTONS, so the listener moves the pager to index
        // 1.
        tabGroup.check(R.id.rbCourseTab);
    }

    @Override
    public void onDestroy() {
        EventBus2.unregister(this);
        super.onDestroy();
    }
}
