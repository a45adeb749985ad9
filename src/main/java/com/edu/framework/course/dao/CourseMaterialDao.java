/*
 * Abstract operations that a subclass implements to look up, insert and update
 * CourseMaterialEntity records and to set favFlag by serverId.
 */
package com.edu.framework.course.dao;

import com.edu.framework.db.entity.course.CourseMaterialEntity;

public abstract class CourseMaterialDao {

    public abstract CourseMaterialEntity findByServerId(String serverId);

    public abstract void insert(CourseMaterialEntity entity);

    public abstract void update(CourseMaterialEntity courseEntity);

    /** 本地收藏打标 */
    public abstract void updateFavFlag(String serverId,int favFlag);

}
