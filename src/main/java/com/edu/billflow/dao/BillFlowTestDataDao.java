/*
 * Keeps answer records for billflow subjects in TB_TEST_BILLFLOW, one per combination of task send
 * id, bill id and subject id. saveUserAnswer writes a blank answer state for that combination. It
 * updates the row when hasAnswerRecord finds one and inserts through the inherited insertData
 * otherwise.
 */
package com.edu.billflow.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.edu.billflow.data.dao.BaseSubjectTestDataDao;
import com.edu.billflow.provider.servlet.task.TaskCommonSubjectData;

public class BillFlowTestDataDao extends BaseSubjectTestDataDao
{
    private BillFlowTestDataDao(Context context)
    {
       super(context); 
    }
    
    private static BillFlowTestDataDao instance;    
    /**
     * The Context from the first call builds the instance; the argument of every later call is
     * ignored.
     */
    public static BillFlowTestDataDao getInstance(Context context)
    {
        if ( instance == null )
        {
            instance = new BillFlowTestDataDao( context );
        }

        return instance;
    }
    
    /**
     * 保存用户答案
     * @param questionId
     * @param subjectData
     * @param taskSendId
     */
    public void saveUserAnswer(int questionId,//题目ID
            TaskCommonSubjectData subjectData,//题目
            String taskSendId//发送ID
            ) {
        // FLAG and BILL_ID come from the subject and SUBJECT_ID from questionId, so the record's
        // key is (taskSendId, bill id, questionId).
        ContentValues values = new ContentValues();
        values.put("FLAG" , subjectData.getFlag());
        values.put("SUBJECT_ID", questionId);
        // Each save resets the record to an empty UANSWER and REMARK, STATE 0 and USCORE 0, so
        // saving over an existing record clears what it held.
        values.put("UANSWER", "");
        values.put("STATE", 0);
        values.put("REMARK", "");
        values.put("USCORE" , 0f);
        values.put("TASK_SEND_ID" , taskSendId);
        values.put("BILL_ID", subjectData.getBillId());

        // For example, with taskSendId T1, bill id B2 and questionId 5, a row matching all three
        // is updated; otherwise a new row is inserted.
        if(hasAnswerRecord(taskSendId , subjectData.getBillId() , questionId))
        {
            try
            {
                Log.d("BillFlowTestDataDao" , TABLE_NAME + "-updateUAnswer");
                mDb.beginTransaction();
                // The bill id and questionId become text through +"" to fill the three bound
                // arguments, in the same order as the where clause.
                mDb.update( TABLE_NAME, values, "TASK_SEND_ID=? and BILL_ID=? and SUBJECT_ID=?" , new String[]{taskSendId , subjectData.getBillId()+"" , questionId+""} );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            finally
            {
                mDb.setTransactionSuccessful();
                mDb.endTransaction();
            }
        }
        else
        {
            insertData( values );
        }
        
    }
   
    /**
     * Checks for a row matching all three keys. It returns false when there is no match and also
     * when the query throws SQLException.
     */
    public boolean hasAnswerRecord(String taskSendId , String billId , int subject_id)
    {
        Cursor cursor = null;
        // subject_id is an int, so it is joined into the SQL directly, while the two string keys
        // are bound as parameters.
        String sql = "SELECT * FROM " + TABLE_NAME + " where " 
                + "TASK_SEND_ID=? and BILL_ID = ? And SUBJECT_ID = " + subject_id;
        try
        {
            cursor = mDb.rawQuery( sql, new String[]{ String.valueOf( taskSendId ), String.valueOf( billId ) } );
            if ( cursor != null )
            {
                int count = cursor.getCount();
                if (count == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        }
        catch ( SQLException e )
        {
            e.printStackTrace();
        }
        finally
        {
            closeCursor( cursor );
        }

        return false;
    }
    
    @Override
    public void setTableName()
    {
        // Table used by saveUserAnswer and hasAnswerRecord.
        TABLE_NAME = "TB_TEST_BILLFLOW";
    }
}
