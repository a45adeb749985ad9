/*
 * Abstract data-binding base for a ranking layout: three ItemRankTopThreeView slots, an
 * ItemRankMineView row, a RecyclerView list and two texts, plus the containers around them.
 * MineRankBinding supplies the views by index from its mapped array. The ImageView argument is
 * accepted but not stored.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.fgmine.common.view.ItemRankMineView;
import com.edu.jijiankuke.fgmine.common.view.ItemRankTopThreeView;

public abstract class AbstractRankListBinding extends ViewDataBinding {


    /**
     * MineRankBinding keeps no root field of its own and clears the root's tag through this field,
     * so this field must hold the layout root.
     */
    public final ConstraintLayout rootLayout;

    public final RelativeLayout rankTopArea;

    public final ConstraintLayout viewMyRankContainer;

    public final RecyclerView rvRankList;

    public final TextView tvDataType;


    public final TextView tvNoneData;

    public final ItemRankMineView viewMyRank;

    public final ItemRankTopThreeView viewOne;

    public final ItemRankTopThreeView viewTwo;

    public final ItemRankTopThreeView viewThree;

    /**
     * Arguments are positional. viewOne, viewTwo and viewThree share one type, as do the two
     * ConstraintLayouts and the TextViews, so a reordering in the subclass still compiles and only
     * shows as misplaced views.
     */
    protected AbstractRankListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout rootLayout, RelativeLayout rankTopArea, ImageView ivRank,ConstraintLayout viewMyRankContainer
    , RecyclerView rvRankList, TextView tvDataType, TextView tvNoneData, ItemRankMineView viewMyRank
    , ItemRankTopThreeView viewOne, ItemRankTopThreeView viewTwo, ItemRankTopThreeView viewThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rankTopArea = rankTopArea;
        this.viewMyRankContainer = viewMyRankContainer;
        this.rvRankList = rvRankList;
        this.tvDataType = tvDataType;
        this.tvNoneData = tvNoneData;
        this.viewMyRank = viewMyRank;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
    }


}
