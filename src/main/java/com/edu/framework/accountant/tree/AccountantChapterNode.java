package com.edu.framework.accountant.tree;

import c.c.a.c.a.f.a_2;
import c.c.a.c.a.f.c_2;

import com.edu.framework.db.entity.accountant.AccountantChapterEntity;

import java.util.List;

/**
 * The entity's level doubles as the item type, so a null chapterEntity makes getItemType throw.
 */
public class AccountantChapterNode extends a_2<AccountantChapterNode> implements c_2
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
    public List<AccountantChapterNode> b()
    {
        // Returns the stored list itself, which is null until children is assigned.
        return children;
    }

    @Override
    public int getItemType() {
        return chapterEntity.level;
    }


}
