/*
 * Stores a team's group-chat record in the TB_GROUP_CHAT table on top of BaseDataDao.
 * insertGroupChat keeps one logical record: it updates the first row when that row has a positive
 * id and inserts a new row otherwise. queryGroupChat and hasData read through the base class's
 * mDb, and parseCursor turns each row into a GroupChatData. clearTable empties the table, so a
 * caller that clears before inserting always takes the insert branch. The single instance is
 * created from the first Context passed to getInstance.
 */
package com.edu.billflow.groupchat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.edu.billflow.config.DbConfig;
import com.edu.billflow.provider.data.dto.GroupChatData;
import com.edu.framework.data.BaseDataDao;
import com.edu.framework.data.DbOpenHelper;
import com.edu.framework.util.LogUtils;

public class GroupChatDao extends BaseDataDao<GroupChatData> {

    /**
     * Shared instance; once it is set, later getInstance calls ignore their Context argument.
     */
    private static GroupChatDao instance;

    private GroupChatDao(Context context) {
        super(context, "JiJianKuKe.db");
    }

    public static GroupChatDao getInstance(Context context) {
        if (GroupChatDao.instance == null) {
            instance = new GroupChatDao(context);
        }
        return instance;
    }


    /**
     * Synchronized on the instance so clears made through this DAO do not overlap; it removes
     * every row but keeps the table.
     */
    public synchronized void clearTable() {
        execSQL("DELETE FROM " + TABLE_NAME);
    }

    // 已有记录则更新第一条，否则插入新记录
    public int insertGroupChat(GroupChatData groupChatData) {

        // Stays 0 if opening the database or running the query throws before a row id is read.
        // Null input returns -1 separately below.
        int id = 0;
        if (groupChatData == null) {
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put("GROUP_NAME", groupChatData.getGroupName());
        values.put("GROUP_MEMBER_LIST", groupChatData.getGroupMemberList());
        values.put("CLASS_ID", groupChatData.getClassId());
        values.put("TEAM_ID", groupChatData.getTeamId());

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Opens its own helper and connection on DbConfig.databaseName instead of using mDb,
            // and closes that connection in the finally block.
            DbOpenHelper helper = new DbOpenHelper(
                    mContext, DbConfig.databaseName, null);
            db = helper.getWritableDatabase();

            boolean exsit = false;
            cursor = db.rawQuery(
                    "SELECT * FROM " + TABLE_NAME, null);
            if (null != cursor && cursor.moveToFirst()) {
                // Takes column 0 of the first row as the row id. For example, a table holding a
                // row with id 3 sends the values to that row through update and returns 3.
                id = cursor.getInt(0);
                if (id > 0) {
                    exsit = true;
                    LogUtils.logDebugWithTag("BaseDataDao",
                            "insertGroupData subject exists:" + id);
                }
            }
            if (exsit) {
                db.update("TB_GROUP_CHAT", values, "ID=? ",
                        new String[]{"" + id});
            } else {
                // On an empty table this inserts and returns the new row id, or -1 when
                // SQLiteDatabase.insert fails.
                id = (int) db.insert(
                        "TB_GROUP_CHAT", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
            if (db != null) {
                db.close();
            }
        }
        return id;
    }

    public boolean hasData() {

        boolean hasRows = false;

        String sql = "SELECT * FROM " + TABLE_NAME;
        Log.d("BaseDataDao", "sql:" + sql);

        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery(sql,
                    null);
            // getCount() > 0 alone decides the answer; no row is read.
            if (cursor != null && (cursor.getCount() > 0)) {
                hasRows = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return hasRows;
    }

    @Override
    public GroupChatData parseCursor(Cursor cursor) {
        GroupChatData data = new GroupChatData();
        // Columns are looked up by name, so the result does not depend on column order. ID comes
        // from the base class.
        data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        data.setGroupName(cursor.getString(cursor.getColumnIndex("GROUP_NAME")));
        data.setGroupMemberList(cursor.getString(cursor.getColumnIndex("GROUP_MEMBER_LIST")));
        data.setClassId(cursor.getString(cursor.getColumnIndex("CLASS_ID")));
        data.setTeamId(cursor.getString(cursor.getColumnIndex("TEAM_ID")));
        return data;
    }


    /**
     * Returns null when the table is empty or the query fails, and the last row when there are
     * several.
     */
    public GroupChatData queryGroupChat() {

        String sql = "SELECT * FROM " + TABLE_NAME;
        Log.d("BaseDataDao", "sql:" + sql);

        GroupChatData data = null;
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null && (cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    data = parseCursor(cursor);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    @Override
    public void setTableName() {
        // TABLE_NAME drives the SELECT and DELETE statements above, while insertGroupChat writes
        // to the same table name given as a literal.
        TABLE_NAME = "TB_GROUP_CHAT";
    }
}
