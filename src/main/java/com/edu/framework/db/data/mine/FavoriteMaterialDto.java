/*
 * Bundles a favorite record with its course material entity, plus read and checked flags carried
 * beside them.
 */
package com.edu.framework.db.data.mine;

import com.edu.framework.db.entity.course.CourseMaterialEntity;
import com.edu.framework.db.entity.mine.FavoriteEntity;

public class FavoriteMaterialDto {

    // favoriteEntity
    public FavoriteEntity favorite;
    // materialEntity
    public CourseMaterialEntity material;

    public boolean read;
    public boolean checked;
}
