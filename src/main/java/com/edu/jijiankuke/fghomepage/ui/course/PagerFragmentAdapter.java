/*
 * Serves a fixed list of PaymentCenterFragment pages to a ViewPager through FragmentPagerAdapter.
 * It returns the fragment at each position and the list size as the page count, and a null list
 * yields zero pages.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import androidx.fragment.app.FragmentManager;

import com.edu.jijiankuke.fghomepage.ui.v1.PaymentCenterFragment;

import java.util.List;

public class PagerFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<PaymentCenterFragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<PaymentCenterFragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public PaymentCenterFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
         // Delegates to the base class, which reports every page as unchanged. Replacing fragments
         // therefore does not recreate pages that already exist.
         return super.getItemPosition(object);
    }
}
