/*
 * Declares the reads and writes on tb_exam_error_list, where each row keeps an errorNumber for one
 * khzyFsId and belongs to a textbookId. Rows are written whole by insert or update, and their
 * counts are changed in place by a reset or a decrease. The per-textbook reads and the count
 * return only rows whose errorNumber is still above zero.
 */
package com.edu.framework.dao.mine;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.edu.framework.db.entity.mine.ExamErrorListEntity;

import java.util.List;

@Dao
public abstract class ExamErrorListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ExamErrorListEntity errorListEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(ExamErrorListEntity errorListEntity);

    @Query("select * from tb_exam_error_list where khzyFsId=:khzyFsId")
    public abstract ExamErrorListEntity findByKhzyFsId(String khzyFsId);

    @Query("update tb_exam_error_list set errorNumber = 0 where khzyFsId=:khzyFsId")
    public abstract void resetErrorNumber(String khzyFsId);

    /**
     * Subtracts result with no floor: an errorNumber of 3 minus 5 leaves -2, which the errorNumber
     * > 0 filters below skip just as they skip zero.
     */
    @Query("update tb_exam_error_list set errorNumber=errorNumber-:result where khzyFsId=:khzyFsId")
    public abstract void decreaseErrorNumber(String khzyFsId, int result);

    @Query("select * from tb_exam_error_list where textbookId=:textbookId and errorNumber > 0")
    public abstract List<ExamErrorListEntity> getErrorsByTextbookId(String textbookId);

    @Query("select count(*) from tb_exam_error_list where textbookId=:textbookId and errorNumber > 0")
    public abstract int countErrors(String textbookId);

    @Query("delete from tb_exam_error_list where textbookId = :textbookId")
    public abstract void deleteByTextbookId(String textbookId);
}
