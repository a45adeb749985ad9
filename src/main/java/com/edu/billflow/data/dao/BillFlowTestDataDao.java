/*
 * Loads and saves bill-flow test rows from TB_TEST_BILLFLOW, each linking a task send and a bill
 * to a subject, with the user's stored answer, score, state and remark. The query methods run SQL,
 * sometimes joined to TB_SUBJECT_BILLFLOW only to filter rows. Each row then goes through
 * initFlowTestData, which loads the subject by SUBJECT_ID, and initBillSubject, which builds the
 * subject body, fetches the bill template, copies the row with parseCursor and calls loadTemplate.
 * The update methods write answer, score, state or remark, keyed by row ID or by task send ID plus
 * bill ID. Failures are caught, shown as a toast and logged, so callers get null or a partial list
 * instead of an exception.
 */
package com.edu.billflow.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.SubjectBillFlowData;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.db.UserAnswerData;
import com.edu.billflow.data.template.BillFlowTemplateDao;
import com.edu.billflow.data.template.BillFlowTemplateData;
import com.edu.framework.data.DbConstants;
import com.edu.framework.netty.pub.entity.flow.BillFlowRemarkAnswer;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证题目数据操作
 *
 */
public class BillFlowTestDataDao extends BaseSubjectTestDataDao{

    /**
     * Tag used for the debug logs of this DAO.
     */
    private final String TAG = "BillFlowTestDataDao";

    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    private static BillFlowTestDataDao instance;

    private BillFlowTestDataDao(Context context) {
        super(context);
    }

    /**
     * The context passed on the first call is the one handed to the base class; contexts passed on
     * later calls are ignored.
     */
    public static BillFlowTestDataDao getInstance(Context context){
        if (instance == null){
            instance = new BillFlowTestDataDao(context);
        }
        return instance;
    }

    /**
     * Column names of TB_TEST_BILLFLOW, shared by parseCursor and the update methods.
     */
    private final String FLAG = "FLAG";
    private final String SUBJECT_ID = "SUBJECT_ID";
    private final String UANSWER = "UANSWER";
    private final String STATE = "STATE";
    private final String TASK_SEND_ID = "TASK_SEND_ID";
    private final String BILL_ID = "BILL_ID";
    private final String USCORE = "USCORE";

    /**
     * 返回测试数据
     * @param cursor
     * @param subject
     * @param mode 测试模式
     * @return
     */
    private TestBillFlowData initBillSubject(Cursor cursor, CommonSubjectData subject, int mode) {
        TestBillFlowData testBillFlowData = new TestBillFlowData();
        // The cast requires the subject to be a SubjectBillFlowData; any other type throws, and
        // initFlowTestData catches that and returns null.
        SubjectBillFlowData sd = (SubjectBillFlowData)subject;
        //内部序列化 bean - Body
        sd.makeBody();
        testBillFlowData.setSubjectData(sd);
        testBillFlowData.setTestMode(mode);
        //解析并返回
        BillFlowTemplateData billFlowTemplateData = BillFlowTemplateDao.getInstance(mContext).getBillTemplate(sd.getBill().getTemplateId(),mDb);
        // The row's fields, including the parsed user answer, are set on the object before
        // loadTemplate runs with the fetched template.
        parseCursor(cursor,testBillFlowData);
        testBillFlowData.loadTemplate(billFlowTemplateData,mContext, 0);
        return testBillFlowData;
    }

    /**
     * 初始化历史题，出错时打印LOG
     * @param cursor
     * @param mode 测试模式
     * @return
     */
    private TestBillFlowData initFlowTestData(Cursor cursor, int mode) {
        TestBillFlowData testBillFlowData = null;
        // The cursor must already be positioned on a row; the subject is then looked up by this
        // row's SUBJECT_ID.
        int subjectId = cursor.getInt(cursor.getColumnIndex(SUBJECT_ID));
        CommonSubjectData subject = BillFlowSubjectDataDao.getInstance(mContext).getData(subjectId);

        // A subject that cannot be loaded ends here with a toast and a log, and null is returned
        // so callers skip the row.
        if (subject == null){
            ToastUtil.showShortToastWithContext(mContext,"题目数据格式有误，subjectId：" + subjectId);
            LogUtils.logError("题目数据格式有误，subjectId：" + subjectId);
            return null;
        }
        // Any exception while building the data leaves testBillFlowData null; the subject body is
        // put into the toast and log to help find the bad data.
        try {
            testBillFlowData = initBillSubject(cursor,subject,mode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"数据解析出错：" + subjectId + "," + subject.getBody());
            LogUtils.logError("数据解析出错：" + subjectId + "," + subject.getBody()+"\n"+e.getMessage());
        }
        return testBillFlowData;
    }


    /**
     * 通过任务id和题目id，获取指定题目
     * @param taskSendId
     * @param billId
     * @return
     */
    public TestBillFlowData getBillFlowSubject(String taskSendId,String billId,int mode) {
        // Uses "1" as the remark filter on the joined subject table.
        return getBillFlowSubject(taskSendId,billId,mode,"1");
    }

    /**
     * 通过taskId 查询所有题目
     * @param taskId
     * @return
     */
    public List<TestBillFlowData> getBillFlowSubjects(String taskId) {
        Cursor cursor = null;
        List<TestBillFlowData> list = null;
        try {
            // The join only filters, on subject REMARK '1' and BILL_TYPE 1; since only
            // TB_TEST_BILLFLOW columns are selected, parseCursor reads the test row's own REMARK.
            String sql = "SELECT TB_TEST_BILLFLOW.* FROM TB_TEST_BILLFLOW LEFT JOIN TB_SUBJECT_BILLFLOW ON "
                    +"TB_TEST_BILLFLOW.SUBJECT_ID=TB_SUBJECT_BILLFLOW.ID where TASK_SEND_ID=? and "
                    +"TB_SUBJECT_BILLFLOW.REMARK = '1' and BILL_TYPE="+1;
            LogUtils.logDebugWithTag(TAG,"sql:"+sql);
            cursor = mDb.rawQuery(sql,new String[]{String.valueOf(taskId)});
            if (cursor != null) {
                // The row count only sets the starting capacity; rows that fail to parse are left
                // out.
                list = new ArrayList<>(cursor.getCount());
                // index advances for every row, including skipped ones, so numbers follow row
                // position: if the second of three rows fails, the list holds indexes "1" and "3".
                int index = 1;
                while (cursor.moveToNext()) {
                    // Every subject in this list is built with test mode 1.
                    TestBillFlowData data = initFlowTestData(cursor, 1);
                    if (data != null) {
                        //设置题目序号
                        data.setSubjectIndex(String.valueOf(index));
                        list.add(data);
                    }
                    index ++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"题目数据解析出错：" + e.getMessage());
            LogUtils.logError("题目数据解析出错：" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return list;
    }


    /**
     * Copies the columns of the current row into the data object; a null cursor leaves the object
     * unchanged.
     */
    public void parseCursor(Cursor cursor, TestBillFlowData testBillFlowData){
        if (null != cursor){
            testBillFlowData.setId(cursor.getInt(cursor.getColumnIndex(DbConstants.ID)));
            testBillFlowData.setFlag(cursor.getString(cursor.getColumnIndex(FLAG)));
            testBillFlowData.setSubjectId(cursor.getInt(cursor.getColumnIndex(SUBJECT_ID)));
            String uAnswer = cursor.getString(cursor.getColumnIndex(UANSWER));
            testBillFlowData.setuScore(cursor.getInt(cursor.getColumnIndex(USCORE)));
            testBillFlowData.setState(cursor.getInt(cursor.getColumnIndex(STATE)));
            testBillFlowData.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
            testBillFlowData.setTaskSendId(cursor.getString(cursor.getColumnIndex(TASK_SEND_ID)));
            testBillFlowData.setBillId(cursor.getString(cursor.getColumnIndex(BILL_ID)));

            //传递内部序列化 bean
            if (!TextUtils.isEmpty(uAnswer)){
                testBillFlowData.parseUAnswerData(JSON.parseObject(uAnswer, UserAnswerData.class));
            }
            //remark
            testBillFlowData.setRemarkAnswer(JSON.parseObject(cursor.getString(cursor.getColumnIndex("REMARK")), BillFlowRemarkAnswer.class));
        }
    }

    @Override
    public void setTableName() {
        // Supplies the table name that the base class and the update methods use.
        this.TABLE_NAME = "TB_TEST_BILLFLOW";
    }

    /**
     * 更新训练标识
     */
    public synchronized void updateRemark(String taskId,String subjectId,String remark){
        try {
            LogUtils.logDebugWithTag(TAG,TABLE_NAME+"-updateRemark:" + remark);
            ContentValues contentValues = new ContentValues();
            contentValues.put("REMARK",remark);
            mDb.update(TABLE_NAME,contentValues,TASK_SEND_ID + "=? and " + BILL_ID + "=?" ,new String[]{taskId,subjectId});
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"updateRemark：" + e.getMessage());
            LogUtils.logError("updateRemark：" + e.getMessage());
        }
    }


    /**
     * 更新测试相关信息
     * @param testData
     */
    public synchronized void updateTestData(TestBillFlowData testData) {
        try {
            LogUtils.logDebugWithTag(TAG,TABLE_NAME+"-updateTestData:" + testData);
            long id = testData.getId();
            ContentValues contentValues = new ContentValues();

            // A null answer is written as SQL NULL, which clears any stored answer.
            contentValues.put(UANSWER, testData.getUAnswer() == null ? null : testData.getUAnswer());

            contentValues.put(USCORE,testData.getuScore());
            contentValues.put(STATE,testData.getState());
            // REMARK is written only when a remark answer exists, so a null remark keeps the
            // stored value.
            if (testData.getRemarkAnswer() != null) {
                contentValues.put("REMARK", JSON.toJSONString(testData.getRemarkAnswer()));
            }
            //update
            mDb.update(TABLE_NAME,contentValues,DbConstants.ID + "=?" ,new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"updateTestData：出错" + e.getMessage());
            LogUtils.logError("updateTestData：出错" + e.getMessage());
        }
    }

    /**
     * Overwrites both the answer and the remark of the rows matching task send ID and BILL_ID;
     * null arguments are stored as NULL.
     */
    public synchronized void updateUAnswer(String taskId, String subjectId, String uAnswer, String remark) {
        try {
            LogUtils.logDebugWithTag(TAG,TABLE_NAME+"-updateUAnswer:" + uAnswer);
            ContentValues contentValues = new ContentValues();
            contentValues.put(UANSWER,uAnswer);
            contentValues.put("REMARK",remark);
            mDb.update(TABLE_NAME,contentValues,TASK_SEND_ID + "=? and " + BILL_ID + "=?" ,new String[]{taskId,subjectId});
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"updateUAnswer：" + e.getMessage());
            LogUtils.logError("updateUAnswer：" + e.getMessage());
        }
    }

    public TestBillFlowData getBillFlowSubject(String taskSendId, String billId, int mode, String remark) {
        Cursor cursor = null;
        TestBillFlowData testBillFlowData = null;
        try {
            String sql = "SELECT TB_TEST_BILLFLOW.* FROM TB_TEST_BILLFLOW LEFT JOIN TB_SUBJECT_BILLFLOW ON "
                    +"TB_TEST_BILLFLOW.SUBJECT_ID=TB_SUBJECT_BILLFLOW.ID where TASK_SEND_ID=? and "
                    +"TB_TEST_BILLFLOW."+BILL_ID+" = ? and TB_SUBJECT_BILLFLOW.REMARK = ?";
            LogUtils.logDebugWithTag(TAG,"sql:"+sql);
            // The three bound values fill, in order, the task send ID, the bill ID and the subject
            // table's REMARK filter.
            cursor = mDb.rawQuery(sql,new String[]{String.valueOf(taskSendId),String.valueOf(billId),String.valueOf(remark)});
            // Only the first matching row is used; no match returns null.
            if (cursor != null && cursor.moveToNext()) {
                testBillFlowData = initFlowTestData(cursor, mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"题目数据解析出错：" + e.getMessage());
            LogUtils.logError("getBillFlowSubject 题目数据解析出错：" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return testBillFlowData;
    }

    /**
     * The argument is compared with the ID column of TB_TEST_BILLFLOW, and the subject is built
     * with test mode 3.
     */
    public TestBillFlowData getBillFlowSubject(int subjectId) {
        Cursor cursor = null;
        TestBillFlowData testBillFlowData = null;
        try {
            // The int is concatenated directly into the SQL text instead of being bound.
            String sql = "SELECT * FROM TB_TEST_BILLFLOW WHERE ID="+subjectId;
            LogUtils.logDebugWithTag(TAG,"sql:"+sql);
            cursor = mDb.rawQuery(sql,null);
            if (cursor != null && cursor.moveToNext()) {
                testBillFlowData = initFlowTestData(cursor, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastWithContext(mContext,"题目数据解析出错：" + e.getMessage());
            LogUtils.logError("题目数据解析出错：" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return testBillFlowData;
    }
}
