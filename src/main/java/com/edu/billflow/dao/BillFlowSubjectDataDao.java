/*
 * Saves subject definitions into TB_SUBJECT_BILLFLOW and treats the pair of flag and remark as the
 * identity of a subject. saveSubject looks that pair up and either updates the found row by its ID
 * or writes a new row with SQLiteDatabase.replace. It returns the row id in both cases. One shared
 * instance is built by getInstance on the database named in DbConfig.
 */
package com.edu.billflow.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.edu.billflow.config.DbConfig;
import com.edu.billflow.provider.servlet.task.TaskCommonSubjectData;
import com.edu.framework.data.BaseData;
import com.edu.framework.data.BaseDao;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

public class BillFlowSubjectDataDao extends BaseDao
{
    private BillFlowSubjectDataDao(Context context, String activeAccount)
    {
        super( context, activeAccount );
    }

    private static BillFlowSubjectDataDao instance;

    
    /**
     * The Context from the first call builds the instance; the argument of every later call is
     * ignored.
     */
    public static BillFlowSubjectDataDao getInstance(Context context)
    {
        if ( instance == null )
        {
            instance = new BillFlowSubjectDataDao( context, DbConfig.databaseName );
        }

        return instance;
    }
    
    /**
     * Returns the existing id when flag and remark already match, the new row id after an insert,
     * or -1 when replace fails. If an exception is caught, the id reached so far is returned,
     * which is 0 when the lookup found nothing.
     */
    public int saveSubject(TaskCommonSubjectData subjectData)
    {
        int id = 0;
        
        // 查询数据库中是否有该数据
        String sql = "select id from " + TABLE_NAME + " where flag = ? AND remark = ?";
        LogUtils.logDebugWithTag( "BillFlowSubjectDataDao", "insertData subject exists:" + sql );
        Cursor cursor = mDb.rawQuery( sql, new String[]{ String.valueOf( subjectData.getFlag() ), String.valueOf( subjectData.getRemark() ) } );
        try
        {
            boolean recordExists = false;
            // Only the first matching row is read. An id of 0 or below counts as not found, so the
            // save goes on to the insert branch.
            if (cursor != null && cursor.moveToFirst()) 
            {
                id = cursor.getInt( 0 );
                if (id > 0) 
                {
                    // 记录存在
                    recordExists = true;
                    Log.d("BillFlowSubjectDataDao", "insertData subject exists:" + id);
                }
            }

            ContentValues values = new ContentValues();
            values.put( "PARENT_ID", subjectData.getParentId() );
            values.put( "FLAG", subjectData.getFlag() );
            values.put( "SUBJECT_TYPE", subjectData.getSubjectType() );
            // getQuestion() and getAnalysis() are dereferenced here, so a subject without them
            // throws before anything is written; the catch below logs it.
            values.put( "QUESTION", subjectData.getQuestion().toJsonString() );
            values.put( "BODY", subjectData.getBody() );
            // ANSWER is always written empty, so saving an existing subject clears whatever that
            // column held.
            values.put( "ANSWER", "");
            values.put( "ANALYSIS", subjectData.getAnalysis().toJsonString());
            values.put( "SCORE_TYPE", subjectData.getScoreType() );
            values.put( "SCORE", subjectData.getScore() );
            values.put( "REMARK", subjectData.getRemark() );
            values.put( "BILL_TYPE", subjectData.getBillType());
            values.put( "TASK_FLOW_ID", subjectData.getTaskFlowId());
            values.put("BILL_ID" , subjectData.getBillId());
            values.put("LABEL" , subjectData.getLabel());
            
            if (!recordExists)
            {
                // 插入新数据记录
                id = (int) mDb.replace( TABLE_NAME, null, values );
                
                if (id < 0) 
                {
                    // The toast shows a fixed message followed by the subject's toString().
                    ToastUtil.showShortToastWithContext( mContext, "\u9898\u76ee\u683c\u5f0f\u51fa\u9519\uff1a" + subjectData.toString());
                    LogUtils.logError("insert error:" + subjectData.toString());
                } 
                else
                {
                    Log.d("BillFlowSubjectDataDao", "insert success:" + subjectData.toString());
                }
            } 
            else 
            {
                // 更新题目
                // 根据该题目的id来更新
                mDb.update( TABLE_NAME, values, BaseDao.ID + "=? ", new String[]{String.valueOf( id )} );
            }
            return id;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            LogUtils.logError("insert exception:" + subjectData.toString() + "," + e.getMessage());
        }
        finally
        {
            // The cursor is closed on every path out of the try, including the early return.
            if ( cursor != null )
            { cursor.close(); }
        }
        return id;
    }
    
    @Override
    public void setTableName()
    {
        TABLE_NAME = "TB_SUBJECT_BILLFLOW";
    }

    /**
     * Returns null for any cursor; this class reads no rows back into objects.
     */
    @Override
    public BaseData parseCursor( Cursor cursor )
    {
        return null;
    }

}
