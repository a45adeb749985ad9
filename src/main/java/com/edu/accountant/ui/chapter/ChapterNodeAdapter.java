/*
 * Binds a flat list of chapter nodes to three row layouts chosen by level, drawing each row's done
 * mark, icon, background and separator line. The base multi-item adapter picks a layout from the
 * item type registered in the constructor and then calls convert with the matching holder, which
 * switches on that same type. Each level picks its background and line from whether the node sits
 * right after its parent (parentIndex equals itemIndex minus one). Level two also checks whether
 * the row is the last one in the data, and the level-one look further depends on whether the node
 * is expanded.
 */
package com.edu.accountant.ui.chapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.edu.accountant.AccountantDrawables;
import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.accountant.AccountantShapes;
import com.edu.framework.accountant.tree.AccountantChapterNode;

import java.util.List;

/**
 * 课本目录适配器
 */
public class ChapterNodeAdapter extends BaseMultiItemQuickAdapter<AccountantChapterNode, BaseViewHolder> {
    /**
     * Each level number here is paired with one layout, and the same numbers 1, 2 and 3 are the
     * cases switched on in convert below. A new level needs both a line here and a case there.
     */
    public ChapterNodeAdapter(List<AccountantChapterNode> mData) {
        // super stores the list as the adapter's data, which getData() in convert reads to find
        // the last row.
        super(mData);
        addItemType(1, AccountantLayouts.item_chapter_node_first);
        addItemType(2, AccountantLayouts.item_chapter_node_second);
        addItemType(3, AccountantLayouts.item_chapter_node_third);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountantChapterNode item) {
        // The holder's view type is the level the base adapter resolved for this item, so these
        // cases must use the numbers registered in the constructor; any other type reaches default
        // and nothing on the row is set.
        switch (helper.getItemViewType()) {
            case 1:
                //1级目录
                if (item.chapterEntity.finished == 1) {
                    // Only finished equal to 1 shows the done mark; any other value hides it with
                    // INVISIBLE, which keeps its space so the name does not shift.
                    helper.getView(AccountantIds.imgLevelOneDone).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(AccountantIds.imgLevelOneDone).setVisibility(View.INVISIBLE);
                }

                // Holders are recycled, so each branch sets background, icon and line explicitly;
                // leaving one out would carry a previous row's look over to this one.
                if (item.isExpanded()) {
                    helper.setBackgroundRes(AccountantIds.rlItemOne, AccountantShapes.shape_level_one_open);
                    helper.setImageResource(AccountantIds.imgFirstLevel, AccountantDrawables.icon_first_level_open);
                    helper.getView(AccountantIds.viewLine).setVisibility(View.INVISIBLE);
                } else {
                    // Resource id 0 removes the background, clearing the open shape a recycled
                    // expanded row may still have.
                    helper.setBackgroundRes(AccountantIds.rlItemOne, 0);
                    helper.setImageResource(AccountantIds.imgFirstLevel, AccountantDrawables.icon_first_level_close);
                    // A collapsed node placed right after its parent hides the line; e.g.
                    // parentIndex 4 with itemIndex 5 hides it, while itemIndex 7 shows it.
                    if (item.parentIndex == item.itemIndex - 1) {
                        helper.getView(AccountantIds.viewLine).setVisibility(View.INVISIBLE);
                    } else {
                        helper.getView(AccountantIds.viewLine).setVisibility(View.VISIBLE);
                    }
                }
                helper.setText(AccountantIds.tvFirstLevelName, item.chapterEntity.content);
                break;
            case 2:
                //2级目录
                if (item.chapterEntity.finished == 1) {
                    helper.getView(AccountantIds.imgDone).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(AccountantIds.imgDone).setVisibility(View.INVISIBLE);
                }
                helper.setImageResource(AccountantIds.imgTwoLevel, AccountantDrawables.icon_second_level);
                // A node right after its parent gets the bottom-shaped background and shows its
                // line unless it is the last row of the data; e.g. with 10 rows, position 9 hides
                // the line and position 6 shows it.
                if (item.parentIndex == item.itemIndex - 1) {
                    helper.setBackgroundRes(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_bottom);
                    if (helper.getAdapterPosition() == getData().size() - 1) {
                        helper.getView(AccountantIds.viewLineTwo).setVisibility(View.INVISIBLE);
                    } else {
                        helper.getView(AccountantIds.viewLineTwo).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.setBackgroundRes(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_common);
                    helper.getView(AccountantIds.viewLineTwo).setVisibility(View.INVISIBLE);
                }
                helper.setText(AccountantIds.tvTwoLevelName, item.chapterEntity.content);
                break;
            case 3:
                //3级目录
                if (item.chapterEntity.finished == 1) {
                    helper.getView(AccountantIds.imgDone).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(AccountantIds.imgDone).setVisibility(View.INVISIBLE);
                }
                // Level three reuses the level-two view ids and icon, so its layout must declare
                // those same ids.
                helper.setImageResource(AccountantIds.imgTwoLevel, AccountantDrawables.icon_second_level);
                // Unlike level two, the line stays visible here even on the last row.
                if (item.parentIndex == item.itemIndex - 1) {
                    helper.setBackgroundRes(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_bottom);
                    helper.getView(AccountantIds.viewLineTwo).setVisibility(View.VISIBLE);
                } else {
                    helper.setBackgroundRes(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_common);
                    helper.getView(AccountantIds.viewLineTwo).setVisibility(View.INVISIBLE);
                }
                helper.setText(AccountantIds.tvTwoLevelName, item.chapterEntity.content);
                break;
            default:
                break;
        }
    }
}
