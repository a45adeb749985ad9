/*
 * Holds one loaded page of practices together with a flag that tells whether more pages remain.
 * The constructor assigns both values through the setters, and the list is stored as given,
 * without a copy.
 */
package com.edu.jijiankuke.model.practice;

import com.edu.framework.db.entity.task.PracticeEntity;

import java.util.List;

public class PracticePage {
    private boolean hasMore;
    private List<PracticeEntity> practices;

    public PracticePage(boolean hasMore, List<PracticeEntity> practices){
        setHasMore(hasMore);
        setPractices(practices);
    }

    public List<PracticeEntity> getPractices() {
        return practices;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setPractices(List<PracticeEntity> practices) {
        this.practices = practices;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
