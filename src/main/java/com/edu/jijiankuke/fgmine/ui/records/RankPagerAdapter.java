/*
 * Serves any Fragment pages to a ViewPager by position from a caller-supplied list. A null list
 * yields zero pages.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RankPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public RankPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
