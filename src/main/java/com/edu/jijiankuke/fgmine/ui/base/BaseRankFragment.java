/*
 * Loads student rankings for a period chosen from a popup and splits them between two displays.
 * Entries ranked below 4, plus the current user's own entry, go to the subclass through
 * submitRanks. Any remaining entries fill the RecyclerView. initData sets the layout and resets
 * sortType to 0. Each popup choice changes sortType and reloads, and every load ends in showRanks.
 */
package com.edu.jijiankuke.fgmine.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.databinding.AbstractRankListBinding;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.fgmine.ui.records.RankingAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRankFragment
        extends BaseMVVMSupportFragment<AbstractRankListBinding, MineVM> {

    private RankingAdapter rankAdapter;
    /**
     * Holds 0, 1 or -1, as produced by mapTabToType. It is 0 after initData.
     */
    private int sortType;


    protected abstract void submitRanks(List<RespStudentOrders> apply);

    @Override
    public void initLazyView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadRanks();
    }

    public void initViewObservable() {

    }


    @OnClick(R.id.tv_data_type)
    public void onViewClicked() {
        ArrayList<String> items = getTabTitles();
        BoutiqueMorePopup popupMenu = new BoutiqueMorePopup();
        // Moves the popup left by twice the label's width.
        popupMenu.setXOffset(-binding.tvDataType.getWidth() * 2);
        popupMenu.setYOffset(5);
        popupMenu.setGravity(Gravity.START | Gravity.TOP);
        popupMenu.setHorizontalMargin(0);
        popupMenu.showListMenu(viewModel.getApplication(), items, binding.tvDataType);
        popupMenu.setItemClickListener(pos -> onTabSelected(items, pos));
    }

    private ArrayList<String> getTabTitles() {
        ArrayList<String> items = new ArrayList<>();
        items.add("今日");
        items.add("7日");
        items.add("合计");
        return items;
    }

    private void onTabSelected(ArrayList items, int pos) {
        String title = (String) items.get(pos);
        // Only the first character of the title is shown, so "7日" becomes "7".
        binding.tvDataType.setText(title.substring(0, 1));
        sortType = mapTabToType(pos);
        loadRanks();
    }

    /**
     * Tab 0 maps to 0, tab 1 to 1, tab 2 to -1, and any other position to 0.
     */
    private int mapTabToType(int pos) {
        switch (pos) {
            case 1:
                return 1;
            case 2:
                return -1;
            default:
                return 0;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContext.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRankList.addItemDecoration(new SpacingItemDecoration(0,0,10,10));
        binding.rvRankList.setLayoutManager(mLayoutManager);

        sortType = 0;
    }

    private void showRanks(List<RespStudentOrders> respStudentOrders) {
        dismissDialog();

        if (respStudentOrders != null && respStudentOrders.size() > 0) {
            binding.tvNoneData.setVisibility(View.GONE);
            binding.viewMyRankContainer.setVisibility(View.VISIBLE);
            binding.rankTopArea.setVisibility(View.VISIBLE);
            // The top area and the list start invisible before the subclass receives its entries.
            binding.viewMyRank.setVisibility(View.INVISIBLE);
            binding.viewOne.setVisibility(View.INVISIBLE);
            binding.viewThree.setVisibility(View.INVISIBLE);
            binding.viewTwo.setVisibility(View.INVISIBLE);
            binding.rvRankList.setVisibility(View.INVISIBLE);

            // The rank list is built from the full list first, because filterTopRanks later
            // removes entries from that same list in place.
            submitRanks(buildRankList(respStudentOrders));

            // With three or fewer entries, the list stays invisible and the previous adapter is
            // kept.
            if (respStudentOrders.size() > 3) {
                binding.rvRankList.setVisibility(View.VISIBLE);
                respStudentOrders = filterTopRanks(respStudentOrders);
                rankAdapter = new RankingAdapter(R.layout.item_ranking_layout, respStudentOrders);
                rankAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                binding.rvRankList.setAdapter(rankAdapter);
            }
        } else {
            binding.tvNoneData.setVisibility(View.VISIBLE);
            binding.rvRankList.setVisibility(View.GONE);
            binding.viewMyRank.setVisibility(View.GONE);
            binding.viewOne.setVisibility(View.INVISIBLE);
            binding.viewThree.setVisibility(View.INVISIBLE);
            binding.viewTwo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The request is started before the loading dialog appears. Results arrive through
     * viewModel.studentOrders, and each call adds an observer.
     */
    private void loadRanks() {
        viewModel.loadStudentOrders(sortType);
        showDefaultLoading();
        viewModel.studentOrders.observe(this, respStudentOrders -> showRanks(respStudentOrders));
    }

    /**
     * Keeps entries whose ordernum is below 4 and appends the user's own entry last. For ordernums
     * 1, 2, 3 and 7, with the user at 7, the result is [1, 2, 3, 7]. If the user is ranked 2, that
     * entry appears twice. If the user is not found, an empty RespStudentOrders is appended
     * instead.
     */
    private List<RespStudentOrders> buildRankList(List<RespStudentOrders> respStudentOrders) {
        RespStudentOrders my = new RespStudentOrders();
        List<RespStudentOrders> orders = new ArrayList<>();
        String userId = BaseCache.create().getUserId();
        for (final RespStudentOrders respStudentOrder  : respStudentOrders) {
            if (respStudentOrder.getStudentId().equals(userId)) {
                my = respStudentOrder;
            }
            if (respStudentOrder.getOrdernum() < 4) {
                orders.add(respStudentOrder);
            }
        }
        orders.add(my);
        return orders;
    }

    /**
     * Removes entries whose ordernum is below 4 from the given list itself and returns that same
     * list. For 1, 2, 3 and 7, only 7 is left.
     */
    private List<RespStudentOrders> filterTopRanks(List<RespStudentOrders> respStudentOrders) {
        Iterator<RespStudentOrders> iterator = respStudentOrders.iterator();
        while (iterator.hasNext()) {
            RespStudentOrders order = iterator.next();
            if (order.getOrdernum() < 4) {
                iterator.remove();
            }
        }
        return respStudentOrders;
    }
}
