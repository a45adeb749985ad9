package com.edu.jijiankuke.fgmine.ui.records;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;

import com.edu.jijiankuke.fgmine.ui.ErrorBookFragment;

import java.util.List;

public class TabPagerAdapter extends q {

    private List<ErrorBookFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<ErrorBookFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * The position indexes the list directly and must be below getCount().
     */
    @Override
    public ErrorBookFragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields an empty pager.
        return fragments != null ? fragments.size() : 0;
    }
}
