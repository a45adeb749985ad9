/*
 * Rank page on BaseRankFragment that only supplies its view model and the item_fragment_rank
 * layout. Its submitRanks does nothing, so rank lists passed to it are not shown by this class.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.fgmine.ui.base.BaseRankFragment;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.List;

public class RankListFragment extends BaseRankFragment {

    public static RankListFragment newInstance() {
        return new RankListFragment();
    }

    @Override
    public MineVM getViewModel() {
        // Same factory and MineViewModel singleton as the other pages, scoped to this fragment.
        MineVMFactory markVMFactory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, markVMFactory).get(MineVM.class);
    }

    @Override
    protected void submitRanks(List<RespStudentOrders> rankList) {

    }

    /**
     * Adds nothing to the base setup.
     */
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
}
