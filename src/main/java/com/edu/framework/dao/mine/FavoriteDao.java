/*
 * Declares storage for tb_favorite rows, which are read and deleted by textbookId together with
 * one or two type values, or deleted by matching content. insert replaces a row that clashes on a
 * unique key.
 */
package com.edu.framework.dao.mine;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.edu.framework.db.entity.mine.FavoriteEntity;

import java.util.List;

@Dao
public abstract class FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(FavoriteEntity entity);

    @Query("SELECT * FROM tb_favorite where textbookId = :textbookId and type = :type")
    public abstract List<FavoriteEntity> getFavoritesByTextbookAndType(String textbookId, int type);

    @Query("SELECT * FROM tb_favorite where textbookId = :textbookId and (type = :type1 or type = :type2)")
    public abstract List<FavoriteEntity> getFavoritesByTextbookAndTypes(String textbookId, int type1, int type2);

    @Query("delete from tb_favorite where textbookId = :textbookId and type=:type")
    public abstract void deleteByTextbookAndType(String textbookId,int type);

    /**
     * Takes the whole list, which is expanded into one IN placeholder per element.
     */
    @Query("delete from tb_favorite where  content in (:contents)")
    public abstract void deleteByContents(List<String> contents);

}
