/*
 * Pager adapter that holds fragments and their tab titles in two index-aligned lists filled
 * through addFragment. The pager reads the count, items and titles by position from these lists.
 */
package com.edu.jijiankuke.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private final List<T> fragments = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so the pager gets the same fragment object for a position
        // every time it asks.
        return fragments.get(position);
    }

    /**
     * Both lists grow together, keeping a title at the same index as its fragment; getCount uses
     * only the fragment list.
     */
    public void addFragment(T fgm, String title) {
        this.fragments.add(fgm);
        this.titles.add(title);
    }

    @Override
    public String getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to the state-saving base behaviour; the lists keep their fragments after
        // destruction.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
