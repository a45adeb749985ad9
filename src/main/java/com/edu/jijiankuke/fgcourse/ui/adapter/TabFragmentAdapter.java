package com.edu.jijiankuke.fgcourse.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter <T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments;

    public TabFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages. getItem(position) has no such guard and expects a
        // list.
        return fragments != null ? fragments.size() : 0;
    }
}
