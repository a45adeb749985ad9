/*
 * Feeds a ViewPager2 with one QuestionFragment per SubjectData item, passing each the shared mode
 * and listener. setData swaps the list, clears the map of fragments created so far and raises a
 * generation counter. Item ids pack that generation with the position, so containsItem rejects
 * fragments from an earlier list and the pager rebuilds them. getFragment and getQuestionView look
 * pages up in that map.
 */
package com.edu.libsubject.content;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.subject.view.SubjectListener;
import app.subject.view.SubjectPage;

import com.edu.framework.db.data.subject.SubjectData;

import java.util.HashMap;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStateAdapter {
    private List<SubjectData> data;
    private int mode;
    /**
     * Position-to-fragment map, filled by createFragment and replaced on each setData; it stays
     * null until the first setData.
     */
    private HashMap<Integer, QuestionFragment> fragments;
    private SubjectListener listener;
    /**
     * Incremented by setData so item ids of the previous list no longer match.
     */
    private int generation;

    public QuestionPagerAdapter(@NonNull FragmentActivity fragmentActivity, int mode, SubjectListener listener) {
        super(fragmentActivity);
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Returns null before any setData, or for a position whose fragment has not been created since
     * the last setData.
     */
    public QuestionFragment getFragment(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    public SubjectPage getQuestionView(int position) {
        QuestionFragment fragment = getFragment(position);
        return fragment == null ? null : fragment.getQuestionView();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A fragment created again for the same position replaces the older entry in the map.
        QuestionFragment f = QuestionFragment.newInstance(data.get(position), mode);
        f.setListener(listener);
        fragments.put(position, f);
        return f;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Generation in the upper 32 bits and position in the lower; e.g. generation 2, position 5
        // gives 2·2³² + 5 = 8589934597.
        return ((long) generation << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // The int cast keeps the lower 32 bits as the position, and >>> 32 recovers the
        // generation, so only ids from the current list that fit its size pass.
        int position = (int) itemId;
        return (int) (itemId >>> 32) == generation && position >= 0 && position < getItemCount();
    }


    public void setData(List<SubjectData> data) {
        // A null list is ignored and the current list and fragments stay.
        if (data == null) {
            return;
        }

        this.data = data;
        fragments = new HashMap<>(this.data.size());
        // Bumping the generation changes every item id, so notifyDataSetChanged drops the old
        // fragments instead of reusing them.
        generation++;
        notifyDataSetChanged();
    }


}
