/*
 * Lists favorite videos in a two-column grid; tapping one opens VideoPlayActivity with the video's
 * path and name.
 */
package com.edu.jijiankuke.fgmine.ui.fav;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.edu.jijiankuke.fgmine.ui.base.CollectionFragment;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;

public class CollectionVideoFragment extends CollectionFragment {
    public CollectionVideoFragment()
    {
    }
    public static CollectionVideoFragment newInstance() {
        CollectionVideoFragment fragment = new CollectionVideoFragment();

        fragment.setArguments(null);
        return fragment;
    }

    @Override
    protected void onItemClicked(FavoriteMaterialDto dto) {
        Bundle bundle = new Bundle();
        // "path" carries the content string and "name" the title, both read from the same
        // material.
        bundle.putString("path", dto.material.content);
        bundle.putString("name", dto.material.name);
        // false is passed as "saveBehavior" for videos opened from favorites.
        bundle.putBoolean("saveBehavior", false);
        startActivityWithBundle(VideoPlayActivity.class, bundle);

    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        // Scoped to this fragment, so the video tab keeps its own MineVM instance.
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.rvResList.addItemDecoration(new SpacingItemDecoration(20, 20));


        binding.rvResList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    protected int getCollectionType() {
        // Passed to the base class as this tab's collection type.
        return 2;
    }
}
