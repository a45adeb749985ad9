/*
 * Tree node for an expandable, multi-type list adapter: it wraps one chapter entity, exposes its
 * children as the expandable sub-items, and takes the row's view type from the chapter entity's
 * level.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChapterTreeNode extends AbstractExpandableItem<ChapterTreeNode> implements MultiItemEntity {
    public int spanSize;
    public int expandState;
    public List<ChapterTreeNode> children;
    public NetChapterEntity chapterEntity;

    public ChapterTreeNode(NetChapterEntity entity) {
        this.chapterEntity = entity;
    }

    @Override
    public List<ChapterTreeNode> getSubItems(){
        // Returns the same list held in children, so it is null until a caller assigns that field.
        return  children;
    }

    @Override
    public int getItemType() {
        return chapterEntity.level;
    }
}
