/*
 * Rank page on BaseRankFragment that fills three podium views and an own-rank view from the list
 * passed to submitRanks, using the same layout as RankListFragment; the view model comes from the
 * shared MineVMFactory.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.fgmine.ui.base.BaseRankFragment;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.List;

public class TopThreeRankFragment extends BaseRankFragment {

    public static TopThreeRankFragment newInstance() {
        return new TopThreeRankFragment();
    }

    @Override
    protected void submitRanks(List<RespStudentOrders> rankList) {
        // The list must be non-empty, because its last element is read without a check. Only that
        // last element is compared with the logged-in user's id.
        String userId = BaseCache.create().getUserId();
        int i = 1;
        // 最后一项是当前用户自己的排名时单独展示
        if (rankList.get(rankList.size() - 1).getStudentId().equals(userId)) {
            binding.viewMyRank.setVisibility(View.VISIBLE);
            binding.viewMyRank.setViewDate(rankList.get(rankList.size() - 1));
            // Removing the user's entry changes the caller's list and keeps that entry out of the
            // podium loop below.
            rankList.remove(rankList.size() - 1);
        }

        // i counts positions from 1: the first item goes to viewOne, the second to viewThree and
        // the third to viewTwo, and any later items are skipped. For [A, B, C, me], me fills
        // viewMyRank, then A, B and C fill viewOne, viewThree and viewTwo.
        for (RespStudentOrders respStudentOrders : rankList) {
            switch (i) {
                case 1:
                    binding.viewOne.setVisibility(View.VISIBLE);
                    binding.viewOne.setViewDate(respStudentOrders);
                    break;
                case 2:
                    binding.viewThree.setVisibility(View.VISIBLE);
                    binding.viewThree.setViewDate(respStudentOrders);
                    break;
                case 3:
                    binding.viewTwo.setVisibility(View.VISIBLE);
                    binding.viewTwo.setViewDate(respStudentOrders);

                    break;
            }
            i++;
        }


    }

    @Override
    public MineVM getViewModel() {
        // Built the same way as in RankListFragment: the shared factory with the MineViewModel
        // singleton, scoped to this fragment.
        MineVMFactory markVMFactory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, markVMFactory).get(MineVM.class);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);


    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.item_fragment_rank;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public void initLazyView() {

    }
}
