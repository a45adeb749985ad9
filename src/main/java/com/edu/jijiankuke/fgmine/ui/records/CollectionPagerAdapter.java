/*
 * Serves BaseCollectionFragment pages to a ViewPager by position from a list the caller supplies.
 * A null list gives zero pages.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.edu.jijiankuke.fgmine.ui.base.BaseCollectionFragment;

import java.util.List;

public class CollectionPagerAdapter extends FragmentPagerAdapter {

    private List<BaseCollectionFragment> fragments;

    public CollectionPagerAdapter(FragmentManager fm, List<BaseCollectionFragment> fragments) {
        super(fm);
        // Stores the caller's list reference; getItem indexes it directly.
        this.fragments = fragments;
    }

    @Override
    public BaseCollectionFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
