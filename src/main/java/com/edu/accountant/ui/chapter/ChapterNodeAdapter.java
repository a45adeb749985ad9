package com.edu.accountant.ui.chapter;

import android.view.View;

import c.c.a.c.a.c_2;

import com.edu.accountant.AccountantDrawables;
import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.accountant.AccountantShapes;
import com.edu.framework.accountant.tree.AccountantChapterNode;

import java.util.List;

/**
 * 课本目录适配器
 */
public class ChapterNodeAdapter extends c.c.a.c.a.a_2<AccountantChapterNode, c_2> {
    /**
     * Each level number here is paired with one layout, and the same numbers 1, 2 and 3 are the
     * cases switched on in o below. A new level needs both a line here and a case there.
     */
    public ChapterNodeAdapter(List<AccountantChapterNode> mData) {
        super(mData);
        p0(1, AccountantLayouts.item_chapter_node_first);
        p0(2, AccountantLayouts.item_chapter_node_second);
        p0(3, AccountantLayouts.item_chapter_node_third);
    }

    @Override
    protected void o(c_2 helper, AccountantChapterNode item) {
        // Any view type other than 1 to 3 falls to default and sets nothing, so a recycled row
        // would keep what it showed before.
        switch (helper.getItemViewType()) {
            case 1:
                //1级目录
                if (item.chapterEntity.finished == 1) {
                    // Both branches set visibility because rows are reused. INVISIBLE keeps the
                    // icon's space, so the text does not shift between finished and unfinished
                    // rows.
                    helper.e(AccountantIds.imgLevelOneDone).setVisibility(View.VISIBLE);
                } else {
                    helper.e(AccountantIds.imgLevelOneDone).setVisibility(View.INVISIBLE);
                }

                if (item.isExpanded()) {
                    helper.g(AccountantIds.rlItemOne, AccountantShapes.shape_level_one_open);
                    helper.j(AccountantIds.imgFirstLevel, AccountantDrawables.icon_first_level_open);
                    helper.e(AccountantIds.viewLine).setVisibility(View.INVISIBLE);
                } else {
                    helper.g(AccountantIds.rlItemOne, 0);
                    helper.j(AccountantIds.imgFirstLevel, AccountantDrawables.icon_first_level_close);
                    // The separator is hidden when parentIndex is exactly one less than itemIndex
                    // (for example parentIndex 4, itemIndex 5). Otherwise it shows while the node
                    // is collapsed.
                    if (item.parentIndex == item.itemIndex - 1) {
                        helper.e(AccountantIds.viewLine).setVisibility(View.INVISIBLE);
                    } else {
                        helper.e(AccountantIds.viewLine).setVisibility(View.VISIBLE);
                    }
                }
                helper.o(AccountantIds.tvFirstLevelName, item.chapterEntity.content);
                break;
            case 2:
                //2级目录
                if (item.chapterEntity.finished == 1) {
                    helper.e(AccountantIds.imgDone).setVisibility(View.VISIBLE);
                } else {
                    helper.e(AccountantIds.imgDone).setVisibility(View.INVISIBLE);
                }
                helper.j(AccountantIds.imgTwoLevel, AccountantDrawables.icon_second_level);
                if (item.parentIndex == item.itemIndex - 1) {
                    helper.g(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_bottom);
                    // The line is hidden only for the last adapter position. With 10 rows that is
                    // position 9.
                    if (helper.getAdapterPosition() == v().size() - 1) {
                        helper.e(AccountantIds.viewLineTwo).setVisibility(View.INVISIBLE);
                    } else {
                        helper.e(AccountantIds.viewLineTwo).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.g(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_common);
                    helper.e(AccountantIds.viewLineTwo).setVisibility(View.INVISIBLE);
                }
                helper.o(AccountantIds.tvTwoLevelName, item.chapterEntity.content);
                break;
            // Level 3 reuses the level 2 view ids (imgDone, imgTwoLevel, rlItemSecond,
            // viewLineTwo, tvTwoLevelName), so the third layout must contain all of them.
            case 3:
                //3级目录
                if (item.chapterEntity.finished == 1) {
                    helper.e(AccountantIds.imgDone).setVisibility(View.VISIBLE);
                } else {
                    helper.e(AccountantIds.imgDone).setVisibility(View.INVISIBLE);
                }
                helper.j(AccountantIds.imgTwoLevel, AccountantDrawables.icon_second_level);
                if (item.parentIndex == item.itemIndex - 1) {
                    helper.g(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_bottom);
                } else {
                    helper.g(AccountantIds.rlItemSecond, AccountantShapes.shape_level_two_common);
                    helper.e(AccountantIds.viewLineTwo).setVisibility(View.INVISIBLE);
                }
                helper.o(AccountantIds.tvTwoLevelName, item.chapterEntity.content);
                break;
            default:
                break;
        }
    }
}
