package com.edu.jijiankuke.fghomepage.model.http.bean;

import c.c.a.c.a.f.a_2;
import c.c.a.c.a.f.c_2;

import java.util.List;

/**
 * The item view type is the chapter level. children stays null until assigned, and b() returns
 * that same list.
 */
public class ChapterTreeNode extends a_2<ChapterTreeNode> implements c_2 {
    public int spanSize;
    public int expandState;
    public List<ChapterTreeNode> children;
    public NetChapterEntity chapterEntity;

    public ChapterTreeNode(NetChapterEntity entity) {
        this.chapterEntity = entity;
    }

    @Override
    public List<ChapterTreeNode> b(){
        return  children;
    }

    @Override
    public int getItemType() {
        // chapterEntity must be non-null here, or this throws NullPointerException.
        return chapterEntity.level;
    }
}
