/*
 * Stores and reads group-task rows in the TB_GROUP_TASK table of the billflow database, keyed by
 * TASK_SEND_ID. insertTask turns a RespGroupTask into columns and writes its four lists as JSON
 * text. It uses isMsgHave to choose between updating the existing row and inserting a new one.
 * getGroupTaskData queries by the same key and hands each row to parseGroupTask, which rebuilds
 * only the flow id and the team send id. One shared instance is handed out by getInstance.
 */
package com.edu.billflow.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.config.DbConfig;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.framework.data.BaseData;
import com.edu.framework.data.BaseDao;

public class BillFlowGroupTaskDao extends BaseDao
{
    /**
     * Log tag used by getGroupTaskData; insertTask writes the same text as a literal instead.
     */
    private final String TAG = "TaskDataDao";

    /**
     * This field hides BaseDao.ID inside this class.
     */
    protected final String ID = "ID";
    
    protected final String TASK_ID = "TASK_ID";
    
    protected final String TASK_SEND_ID = "TASK_SEND_ID";
    
    protected final String TASK_TEAM_SEND_ID = "TASK_TEAM_SEND_ID";
    
    protected final String TASK_FLOW_ID = "TASK_FLOW_ID";

    protected final String TASK_NAME = "TASK_NAME";

    protected final String TASK_SCORE = "TASK_SCORE";

    protected final String TASK_CONTENT = "TASK_CONTENT";

    protected final String VIDEO_URL = "VIDEO_URL";

    protected final String IMAGE_URL = "IMAGE_URL";

    protected final String ROLE_LIST = "ROLE_LIST";

    protected final String NODE_LIST = "NODE_LIST";

    protected final String TASK_RESULT = "TASK_RESULT";

    protected final String TASK_TYPE = "TASK_TYPE";

    protected final String TASK_STATE = "TASK_STATE";

    protected final String REMARK_LIST = "REMARK_LIST";

    protected final String COMPANY_LIST = "COMPANY_LIST";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BillFlowGroupTaskDao instance;

    protected BillFlowGroupTaskDao(Context context)
    {
        super( context, DbConfig.databaseName );
      
    }

    /**
     * The Context from the first call builds the instance; the argument of every later call is
     * ignored.
     */
    public static BillFlowGroupTaskDao getInstance(Context context)
    {
        if ( instance == null )
            {
            instance = new BillFlowGroupTaskDao( context);
            }

        return instance;
    }
    
    public RespGroupTask getGroupTaskData(String taskSendId)
    {
        // TABLE_NAME is the value set in setTableName; the send id is bound as a parameter rather
        // than joined into the SQL.
        String sql = "SELECT * FROM " + TABLE_NAME + " where TASK_SEND_ID = ?";
        RespGroupTask respGroupTask = new RespGroupTask();
        Cursor cursor = null;
         try
         {
             Log.d(TAG , "sql:" + sql);
             cursor = mDb.rawQuery( sql, new String[]{ String.valueOf( taskSendId ) } );
 
             if ( cursor != null )
             {
                 if ( cursor.getCount() > 0 )
                 {
                     // Every matching row is parsed and each one replaces the previous result, so
                     // with several rows for one send id the caller gets the last row the cursor
                     // returns. With no rows, the caller gets the empty RespGroupTask built above,
                     // not null.
                     while ( cursor.moveToNext() )
                     {
                         
                         respGroupTask = parseGroupTask(cursor);
                     }
                 }
             }
         }
         catch ( SQLException e )
         {
             // Failures are only printed; the method still returns whatever object it held when
             // the exception was thrown.
             e.printStackTrace();
         }
         catch(Exception e)
         {
             e.printStackTrace();
         }
         finally
         {
             // Runs on every path, including the exception paths, so the cursor is always
             // released.
             closeCursor( cursor );
         }
         
         return respGroupTask;
    }
    
    /**
     * Upserts one task row. The taskSendId argument, not a field of the task, is what is stored in
     * TASK_SEND_ID and used to find an existing row.
     */
    public void insertTask(RespGroupTask task , String taskSendId)
    {
        ContentValues values = new ContentValues();

        values.put(TASK_ID, task.getTaskId());
        values.put(TASK_SEND_ID, taskSendId);
        values.put(TASK_TEAM_SEND_ID,task.getTeamSendId());
        values.put(TASK_FLOW_ID , task.getFlowId());
        values.put(TASK_NAME, task.getTaskName());
        values.put(TASK_SCORE, task.getTotalScore());
        values.put(TASK_CONTENT, task.getTaskContent());
        values.put(VIDEO_URL, task.getFlowBeginVideoUrl());
        values.put(IMAGE_URL, task.getBeginPicUrl());
        // A list column is written only when its list is non-null. A null list leaves its key out
        // of values, so an update keeps the column's current content and an insert leaves the
        // column unset.
        if (task.getRoleList() != null)
        {
            values.put(ROLE_LIST, JSON.toJSONString(task.getRoleList()));
        }
        if (task.getNoleList() != null)
        {
            values.put(NODE_LIST, JSON.toJSONString(task.getNoleList()));
        }
        if (task.getRemarkList() != null)
        {
            values.put(REMARK_LIST, JSON.toJSONString(task.getRemarkList()));
        }
        if (task.getCompanyList() != null)
        {
            values.put(COMPANY_LIST, JSON.toJSONString(task.getCompanyList()));
        }

        // isMsgHave picks the branch: if any row has this send id it is updated in place,
        // otherwise BaseDao.insertData adds a new row.
        if (isMsgHave( taskSendId ))
        {
            try
            {
                Log.d("TaskDataDao" , TABLE_NAME + "-updateUAnswer");
                mDb.beginTransaction();
                // The where clause matches every row with this TASK_SEND_ID, so if several exist
                // they all receive the same values.
                mDb.update( TABLE_NAME, values, "TASK_SEND_ID=? " , new String[]{taskSendId} );
            }
            catch (Exception e)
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
     * Reports whether at least one row has this send id. It also returns false when the query
     * throws SQLException, so insertTask then takes the insert branch.
     */
    public boolean isMsgHave(String taskSendId)
    {
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE  TASK_SEND_ID  =  ?";
        Cursor cursor = null;
        try
        {
            cursor = mDb.rawQuery( sql, new String[]{ String.valueOf( taskSendId ) } );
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
    
    /**
     * Rebuilds a RespGroupTask from the cursor's current row, reading only TASK_FLOW_ID and
     * TASK_TEAM_SEND_ID; the other stored columns, including the JSON lists, are not restored.
     * getColumnIndex finds the columns by name, so the query must select them, as SELECT * does.
     */
    public RespGroupTask parseGroupTask(Cursor cursor)
    {
        RespGroupTask task = new RespGroupTask();
        task.setFlowId(cursor.getString(cursor.getColumnIndex(TASK_FLOW_ID)));
        task.setTeamSendId(cursor.getString(cursor.getColumnIndex( TASK_TEAM_SEND_ID )));
        return task;
        
    }
    
    @Override
    public void setTableName()
    {
        // Table used by every query and write in this class.
        TABLE_NAME = "TB_GROUP_TASK";
    }

    /**
     * Always returns null. Reading goes through parseGroupTask instead.
     */
    @Override
    public BaseData parseCursor( Cursor cursor )
    {
        return null;
    }

}
