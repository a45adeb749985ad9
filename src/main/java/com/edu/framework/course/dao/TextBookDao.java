/*
 * Abstract contract for TextBookEntity storage. It covers lookup by serverId, listing by level, an
 * insert returning a long, update, deleting all rows or given serverIds, and finding serverIds
 * absent from a list.
 */
package com.edu.framework.course.dao;

import com.edu.framework.db.entity.course.TextBookEntity;

import java.util.List;

public abstract class TextBookDao {

    public abstract TextBookEntity findByServerId(String serverId);

    public abstract List<String> findServerIdsNotIn(List<String> fileIds);

    public abstract long insert(TextBookEntity entity);

    public abstract void update(TextBookEntity entity);


    public abstract List<TextBookEntity> findByLevel(int level);

    public abstract void deleteAll();

    public abstract void deleteByServerIds(List<String> serverIds);


}
