/*
 * Reads and writes rows of the TB_GROUP_TASK table, matching them on the TASK_SEND_ID column and
 * mapping each row to a GroupTaskData. The first getInstance call creates one shared instance;
 * later calls return it and ignore their context argument. setTableName fills the inherited
 * TABLE_NAME field, which the query and update statements are built from. getGroupTask uses
 * parseCursor on the first matching row, and updateTaskResult stores a result entity as JSON along
 * with a submit state. Both data methods are synchronized on the instance, and they show errors as
 * a toast and log them instead of throwing.
 */
package com.edu.billflow.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.GroupTaskData;
import com.edu.billflow.dao.BillFlowGroupTaskDao;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

public class GroupTaskDataDao extends BillFlowGroupTaskDao {

    /**
     * Holds the shared instance; it stays null until the first getInstance call.
     */
    private static GroupTaskDataDao instance;

    private final String TAG = "GroupTaskDataDao";

    public static GroupTaskDataDao getInstance(Context context) {
        if (instance == null) {
            instance = new GroupTaskDataDao(context);
        }
        return instance;
    }

    private GroupTaskDataDao(Context context) {
        super(context);
    }

    /**
     * TABLE_NAME is an inherited field, and both getGroupTask and updateTaskResult put it into
     * their SQL.
     */
    @Override
    public void setTableName() {
        TABLE_NAME = "TB_GROUP_TASK";
    }

    @Override
    public GroupTaskData parseCursor(Cursor cursor) {
        GroupTaskData data = new GroupTaskData();
        // A null cursor gives an empty GroupTaskData with default field values, not null.
        if (cursor == null) {
            return data;
        }

        // Each column is looked up by name, so these names must match the table's columns exactly;
        // TASK_SCORE is read as a float and the list columns are read as raw strings.
        data.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        data.setTaskId(cursor.getString(cursor.getColumnIndex("TASK_ID")));
        data.setTaskSendId(cursor.getString(cursor.getColumnIndex("TASK_SEND_ID")));
        data.setTaskTeamSendId(cursor.getString(cursor.getColumnIndex("TASK_TEAM_SEND_ID")));
        data.setTaskFlowId(cursor.getString(cursor.getColumnIndex("TASK_FLOW_ID")));
        data.setTaskName(cursor.getString(cursor.getColumnIndex("TASK_NAME")));
        data.setTaskScore(cursor.getFloat(cursor.getColumnIndex("TASK_SCORE")));
        data.setTaskContent(cursor.getString(cursor.getColumnIndex("TASK_CONTENT")));
        data.setVideoUrl(cursor.getString(cursor.getColumnIndex("VIDEO_URL")));
        data.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
        data.setRoleList(cursor.getString(cursor.getColumnIndex("ROLE_LIST")));
        data.setNodeList(cursor.getString(cursor.getColumnIndex("NODE_LIST")));
        data.setTaskResult(cursor.getString(cursor.getColumnIndex("TASK_RESULT")));

        // TASK_TYPE and TASK_STATE are integer columns; updateTaskResult writes TASK_STATE as 1 or
        // 0.
        data.setTaskType(cursor.getInt(cursor.getColumnIndex("TASK_TYPE")));
        data.setTaskState(cursor.getInt(cursor.getColumnIndex("TASK_STATE")));
        data.setRemarkList(cursor.getString(cursor.getColumnIndex("REMARK_LIST")));
        data.setCompanyList(cursor.getString(cursor.getColumnIndex("COMPANY_LIST")));

        return data;
    }

    public synchronized GroupTaskData getGroupTask(String sendId) {
        GroupTaskData data = null;
        Cursor cursor = null;
        try {
            // Only the table name is joined into the SQL text; sendId is passed as a bound
            // argument for the ? placeholder.
            String sql = "SELECT * FROM " + TABLE_NAME + " where TASK_SEND_ID=?";
            LogUtils.logDebugWithTag(this.TAG,"sql:"+sql);
            cursor = mDb.rawQuery(sql, new String[]{sendId});
            // only the first matching row is read
            // If no row matches, nothing is read and null is returned.
            if (cursor.moveToNext()) {
                data = parseCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext, "getGroupTask 出错：" + e.getMessage());
            LogUtils.logError("getGroupTask 出错：" + e.getMessage());
        } finally {
            // The cursor is closed in finally, so it is released whether the query returns
            // normally or throws.
            closeCursor(cursor);
        }
        // Returns null both when no row matches and when the query throws.
        return data;
    }

    /**
     * 更新数据
     */
    public synchronized void updateTaskResult(String sendId, TaskResultEntity entity, boolean isSubmit) {
        try {
            Log.d("GroupTaskDataDao", TABLE_NAME + "-updateData");
            ContentValues v = new ContentValues();
            // The whole entity is serialized with fastjson and replaces any earlier TASK_RESULT
            // value.
            v.put("TASK_RESULT", JSON.toJSONString(entity));
            // For example, isSubmit true writes TASK_STATE 1 and false writes 0, so a later call
            // can move a row back from 1 to 0.
            if (isSubmit) {
                v.put("TASK_STATE", 1);
            } else {
                v.put("TASK_STATE", 0);
            }
            // Updates every row whose TASK_SEND_ID equals sendId; if none match, nothing changes
            // and no error is raised.
            mDb.update(TABLE_NAME, v, "TASK_SEND_ID=?", new String[]{sendId});
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext, "updateTaskResult出错：" + e.getMessage());
            // The log appends the entity's string form to help trace which result failed to save.
            LogUtils.logError("updateTaskResult出错：" + e.getMessage() + "\n" + entity);
        }
    }

}
