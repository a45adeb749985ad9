/*
 * Reads and updates bill-flow subjects in table TB_SUBJECT_BILLFLOW through one shared instance.
 * Subjects are fetched by id or by task flow and bill ID, parseCursor maps a row's columns in
 * order onto a SubjectBillFlowData, and updateStrategy rewrites the owner, auditor and viewer of
 * matching rows.
 */
package com.edu.billflow.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.edu.billflow.common.rich.RichTextParser;
import com.edu.billflow.config.DbConfig;
import com.edu.billflow.data.SubjectBillFlowData;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.framework.data.BaseDao;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.util.LogUtils;

public class BillFlowSubjectDataDao extends BaseDao {

    private static BillFlowSubjectDataDao instance = null;
    private static final String TAG ="BillFlowSubjectDataDao";
    private BillFlowSubjectDataDao(Context context, String dataBaseName) {
        super(context, dataBaseName);
    }

    /**
     * The first call creates the instance with its context; later calls return that instance and
     * ignore the context passed.
     */
    public static BillFlowSubjectDataDao getInstance(Context context) {
        if (instance == null) {
            instance = new BillFlowSubjectDataDao(context,
                    DbConfig.databaseName);
        }
        return instance;
    }

    /**
     * 根据ID获取某一条数据
     */
    public synchronized SubjectBillFlowData getData(int id) {
        return (SubjectBillFlowData) getDataById(id);
    }

    /**
     * 根据流ID获取某一个流题目信息
     */
    public synchronized SubjectBillFlowData getSubject(String taskFlowId, String BillId) {
        // Quotes are doubled so the values stay inside the SQL string literals
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE TASK_FLOW_ID = '"
                + String.valueOf(taskFlowId).replace("'", "''") + "' AND BILL_ID = '"
                + String.valueOf(BillId).replace("'", "''") + "' AND REMARK='1'";
        // String.valueOf turns a null ID into the text null, so the query then matches the literal
        // 'null' rather than failing; only rows with REMARK '1' qualify.
        return (SubjectBillFlowData) query(sql);
    }

    @Override
    public void setTableName() {
        TABLE_NAME = "TB_SUBJECT_BILLFLOW";
    }

    /**
     * 更新策略
     */
    public synchronized void updateStrategy(String taskFlowID,
                                            String BillId, String owner, String anditor, String viewer) {
        try {
            LogUtils.logDebugWithTag(TAG,TABLE_NAME + "-updateStrategy:" + taskFlowID + "-" + BillId + "-"
                    + owner + "-" + anditor + "-" + viewer);
            ContentValues values = new ContentValues();
            values.put("OWNER", owner);
            values.put("AUDITOR", anditor);
            values.put("VIEWER", viewer);
            // Every row with this task flow and bill ID gets the new values; when no row matches,
            // nothing changes and no error is raised.
            mDb.update(TABLE_NAME, values,
                    "TASK_FLOW_ID=? and BILL_ID=?",
                    new String[]{taskFlowID, BillId});
        } catch (Exception e) {
            // Failures are shown as a short toast and logged instead of thrown.
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext, "updateStrategy：" + e.getMessage());
            LogUtils.logError("updateStrategy：" + e.getMessage());
        }
    }

    @Override
    public CommonSubjectData parseCursor(Cursor cursor) {
        SubjectBillFlowData data = new SubjectBillFlowData();
        // Columns are read strictly in table order, 0 to 18, so adding or moving a column shifts
        // every later field.
        int index = 0;
        data.setId(cursor.getInt(index++));
        data.setParentId(cursor.getInt(index++));
        data.setFlag(cursor.getString(index++));
        data.setSubjectType(cursor.getInt(index++));
        // Question, answer and analysis go through RichTextParser; body and the other text columns
        // are stored raw.
        data.setQuestion(RichTextParser.parseRichText(cursor.getString(index++)));
        data.setBody(cursor.getString(index++));
        data.setAnswer(RichTextParser.parseRichText(cursor.getString(index++)));
        data.setAnalysis(RichTextParser.parseRichText(cursor.getString(index++)));
        data.setScore(cursor.getInt(index++));
        data.setOwner(cursor.getString(index++));
        data.setAuditor(cursor.getString(index++));
        data.setViewer(cursor.getString(index++));
        data.setBillType(cursor.getInt(index++));
        data.setStrategyState(cursor.getInt(index++));
        data.setTaskTemplateId(cursor.getString(index++));
        data.setBillId(cursor.getString(index++));
        data.setLabel(cursor.getString(index++));
        data.setRemark(cursor.getString(index++));
        data.setScoreType(cursor.getInt(index++));
        return data;
    }
}
