/*
 * Serves ErrorBookFragment pages by position from a caller-supplied list, using
 * FragmentStatePagerAdapter. A null list yields zero pages.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.edu.jijiankuke.fgmine.ui.ErrorBookFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<ErrorBookFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<ErrorBookFragment> fragments) {
        super(fm);
        // Keeps the caller's list reference; getItem indexes it directly.
        this.fragments = fragments;
    }

    @Override
    public ErrorBookFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
