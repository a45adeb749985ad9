/*
 * Wraps one chapter entity as a node for the expandable, multi-type lists of the
 * BaseRecyclerViewAdapterHelper library. The chapter's level serves both as the item view type and
 * as the node's depth. The sub-items are the public children list, which stays null until a caller
 * assigns it.
 */
package com.edu.framework.accountant.tree;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.edu.framework.db.entity.accountant.AccountantChapterEntity;

import java.util.List;

public class AccountantChapterNode extends AbstractExpandableItem<AccountantChapterNode> implements MultiItemEntity
{
    public AccountantChapterEntity chapterEntity;
    public List<AccountantChapterNode> children;

    public int parentIndex;
    public int itemIndex;

    public AccountantChapterNode(AccountantChapterEntity chapterEntity)
    {
        this.chapterEntity = chapterEntity;
    }

    @Override
    public List<AccountantChapterNode> getSubItems()
    {
        return children;
    }

    @Override
    public int getItemType() {
        return chapterEntity.level;
    }

    /**
     * The tree depth is the chapter's level, as for the item type.
     */
    @Override
    public int getLevel() {
        return chapterEntity.level;
    }


}
