/*
 * Lists favorite H5 games in a two-column grid; tapping one opens WebViewActivity on the game's
 * address with the current user id and the resource's server id appended.
 */
package com.edu.jijiankuke.fgmine.ui.fav;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.ui.WebViewActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.edu.jijiankuke.fgmine.ui.base.CollectionFragment;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;

public class CollectionWebFragment extends CollectionFragment {
    public CollectionWebFragment()
    {
    }
    public static CollectionWebFragment newInstance() {
        CollectionWebFragment fragment = new CollectionWebFragment();

        fragment.setArguments(null);
        return fragment;
    }

    @Override
    protected void onItemClicked(FavoriteMaterialDto dto) {
        Bundle bundle = new Bundle();
        // The user id is read on every tap, so the URL always carries the user signed in at that
        // moment.
        String userId = BaseCache.create().getUserId();
        // Content "game.html", user "u1" and server id 7 give "game.html?userId=u1&resId=7".
        bundle.putString("url",dto.material.content + "?userId=" + userId+"&resId="+dto.material.serverId);
        startActivityWithBundle(WebViewActivity.class,bundle);

    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        // Scoped to this fragment, so the H5 tab keeps its own MineVM instance.
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    public void initWindow() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.rvResList.addItemDecoration(new SpacingItemDecoration(20, 20));
        binding.rvResList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

    }

    @Override
    protected int getCollectionType() {
        // Passed to the base class as this tab's collection type.
        return 5;
    }
}
