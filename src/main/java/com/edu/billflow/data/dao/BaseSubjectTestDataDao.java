/*
 * Loads, creates and saves test records, joining each test row with its subject data. getSubjects
 * walks every row, resolves its subject through CommonSubjectDataDao, builds a TestBillData for
 * single-bill subjects of type 6, copies the row's stored answer in with parseCursor and then
 * loads the bill template. insertTest adds a blank record per subject, and updateTestData and
 * updateTestDatas write answer, score and state back. Rows share one layout: id, flag, subject ID,
 * answer, score, state and fav flag in columns 0 to 6, with remark in column 8.
 */
package com.edu.billflow.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.config.DbConfig;
import com.edu.billflow.data.answer.BillAnswerData;
import com.edu.billflow.data.base.BaseTestData;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.body.BillBodyData;
import com.edu.billflow.data.db.UserAnswerData;
import com.edu.billflow.data.subject.SubjectBillData;
import com.edu.billflow.data.template.BillTemplateData;
import com.edu.billflow.data.template.BillTemplateFactory;
import com.edu.billflow.data.test.TestBillData;
import com.edu.framework.app.AppContext;
import com.edu.framework.data.BaseDao;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubjectTestDataDao extends BaseDao {
    protected BaseSubjectTestDataDao(Context context) {
        super(context, DbConfig.databaseName);
    }
    /**
     * Column names for the stored answer, score and state, shared by the insert and both update
     * methods.
     */
    public static final String STATE = "STATE", UANSWER = "UANSWER", USCORE = "USCORE";
    private static final String TAG ="BaseSubjectTestDataDao";
    /**
     * 获取测试题目
     **/
    public List<BaseTestData> getSubjects(int testMode) {
        List<BaseTestData> datas = null;
        Cursor cursor = null;
        try {
            // Every row of the table is read; testMode does not filter the query and is only
            // passed on to each built item.
            String sql = "SELECT * FROM " + TABLE_NAME;
            Log.d(TAG, "sql:" + sql);
            cursor = mDb.rawQuery(sql, null);
            // A null cursor makes the method return null rather than an empty list.
            if (cursor == null) {
                return datas;
            }
            datas = new ArrayList<BaseTestData>(cursor.getCount());
            BaseTestData data = null;
            // Subject indexes are 1-based in the order subjects are loaded, so the third loaded subject gets "3".
            int i = 1;
            while (cursor.moveToNext()) {
                data = initTestData(cursor, testMode);
                // Rows whose subject is missing, not of type 6 or failed to parse give null and
                // are skipped without using up an index.
                if (data == null) {
                    continue;
                }
                data.setSubjectIndex(String.valueOf(i++));
                datas.add(data);
            }
        } catch (Exception e) {
            // On an exception the error is posted and logged, and the rows built so far are still
            // returned; if it happens before the list exists the result is null.
            e.printStackTrace();
            EventBus2.post(new BusinessException("题目数据解析出错：" + e.getMessage()));
            LogUtils.logError("题目数据解析出错：" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return datas;
    }

    /**
     * 初始化 BaseTestData
     **/
    protected BaseTestData initTestData(Cursor cursor, int testMode) {
        int subjectId = cursor.getInt(2);
        CommonSubjectData data = CommonSubjectDataDao.getInstance(mContext)
                .getData(subjectId);
        if (data == null) {
            //数据格式有误
            EventBus2.post(new BusinessException("题目数据格式有误，subjectId：" + subjectId));
            LogUtils.logError("题目数据格式有误，subjectId：" + subjectId);
            return null;
        }
        return initTestData(data, cursor, testMode);
    }

    protected BaseTestData initTestData(CommonSubjectData data, Cursor cursor, int testMode) {
        BaseTestData testData = null;
        try {
            // Only subject type 6 builds test data; any other type falls through to null.
            int subjectType = data.getSubjectType();
            if (subjectType == 6) {
                testData = initBillSubject(cursor, data, testMode);
            }
        } catch (Exception e) {
            // Parse failures, including a subject that is not a SubjectBillData, are reported with
            // the subject's ID and body and turn into a null result.
            EventBus2.post(new BusinessException("数据解析出错：" + data.getId() + "," + data.getBody()));
            LogUtils.logError("数据解析出错：" + data.getId() + "," + data.getBody() + "\n" + e.getMessage());
            LogUtils.logException(e);
        }
        return testData;
    }

    // Only a subject with a single bill is loaded; otherwise null is returned
    private BaseTestData initBillSubject(Cursor cursor, CommonSubjectData data, int testMode) {
        BaseTestData testData = null;
        SubjectBillData subjectData = (SubjectBillData) data;
        subjectData.makeBody();
        List<BillBodyData> billDatas = subjectData.getBills();
        // A subject with zero bills or with two or more returns null, so getSubjects drops it.
        if (billDatas.size() == 1) {
            subjectData.setSubjectType(6);
            subjectData.setLabel(subjectData.getBills().get(0).getLabel());
            subjectData.setBillId(subjectData.getBills().get(0).getBillId());

            BillTemplateDao templateDao = BillTemplateDao.getInstance(AppContext.getContext());
            // The template is looked up through the first bill's ID, not through its stored
            // template ID.
            int billsTemplateId = templateDao.getBillTemplateIdByFlag(subjectData.getBills().get(0).getBillId());

            subjectData.getBills().get(0).setTemplateId(subjectData.getBills().get(0).getTemplateId());
            testData = new TestBillData();
            ((TestBillData) testData).setSubjectData(subjectData);
            // The test mode must be set before parseCursor, which checks for mode 3 to decide
            // whether stored answers are loaded.
            testData.setTestMode(testMode);
            BillTemplateData templateData = BillTemplateFactory.createTemplate(mDb, billsTemplateId, mContext);
            // Child index -1 asks parseCursor for the whole stored answer rather than one child's
            // entry, and the row is parsed before the template is loaded.
            parseCursor(cursor, testData, -1);
            testData.loadTemplate(templateData, mContext, 0);
        }
        return testData;
    }

    private BaseTestData initChildSubject(CommonSubjectData data, int testMode, int state, UserAnswerData answerData) {
        BaseTestData subject = null;
        int subjectType = data.getSubjectType();
        subject.setState(state);
        subject.parseUAnswerData(answerData);
        return subject;
    }

    /**
     * 新加测试题目
     * 使用replace语法，如果存在主键则删除，然后插入
     *
     * @param subjectPrimaryKey 试题主键
     */
    public void insertTest(int subjectPrimaryKey) {
        //插入之前，先查询，如果存在则不插入
        boolean isExist = false;
        // Because of this check, replace only runs when no row for this subject has a positive id,
        // so an existing record is never overwritten here.
        String sql = "select id from " + TABLE_NAME + " where SUBJECT_ID = " + subjectPrimaryKey;
        Cursor cursor = mDb.rawQuery(sql, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                if (id > 0) {
                    isExist = true;
                    Log.d(TAG,  "insertTest test exists:" +id);
                }
            }
            if (isExist == false) {
                ContentValues values = new ContentValues();
                values.put("FLAG", -1);
                values.put("SUBJECT_ID", subjectPrimaryKey);
                values.put(UANSWER, "");
                values.put(USCORE, 0);
                values.put(STATE, 0);
                int result = (int) mDb.replace(TABLE_NAME, null, values);
                // replace returns -1 on failure, which is posted as an error; any non-negative
                // value is the new row id.
                if (result < 0) {
                    EventBus2.post(new BusinessException("测试数据插入出错：" + subjectPrimaryKey));
                    Log.e(TAG, "insertTest error:" + result);
                } else {
                    Log.d(TAG, "insertTest success:" + result);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 更新数据
     */
    public synchronized void updateTestData(BaseTestData data) {
        try {
            Log.d(TAG, TABLE_NAME + "-updateData");
            long id = data.getId();
            ContentValues values = new ContentValues();
            // A null answer is stored as NULL; otherwise its toString form is written, and the row
            // is matched by the test data's id.
            values.put(UANSWER, data.getUAnswer() == null ? null : data
                    .getUAnswer().toString());
            values.put(USCORE, data.getuScore());
            values.put(STATE, data.getState());
            mDb.update(TABLE_NAME, values, ID + "=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateTestDatas(List<BaseTestData> datas) {
        try {
            Log.d(TAG, TABLE_NAME + "-updateDatas");
            // All updates share one transaction: if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every update in the list.
            mDb.beginTransaction();
            for (BaseTestData data : datas) {
                long id = data.getId();
                ContentValues values = new ContentValues();
                values.put(UANSWER, data.getUAnswer() == null ? null : data
                        .getUAnswer().toString());
                values.put(USCORE, data.getuScore());
                values.put(STATE, data.getState());
                updateData(id, values);
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Copies a test row into data; childIndex selects one child's answer for subject type 11, and
     * -1 means the whole answer.
     */
    public void parseCursor(Cursor cursor, BaseTestData data, int childIndex) {
        if (cursor != null) {
            data.setId(cursor.getInt(0));
            data.setFlag(cursor.getString(1));
            data.setSubjectId(cursor.getString(2));
            data.setFavFlag(cursor.getInt(6));
            data.setRemark(cursor.getString(8));
            if (data.getTestMode() == 3) {
                // Stored answers are not loaded in this test mode
                data.setUAnswer(null);
                data.setuScore(0);
                data.setState(0);
            } else {
                data.setuScore(cursor.getFloat(4));
                data.setState(cursor.getInt(5));
                String uanswer = cursor.getString(3);
                if (TextUtils.isEmpty(uanswer) == false) {
                    UserAnswerData answerData = JSON.parseObject(uanswer, UserAnswerData.class);
                    //查看子表答案时，先从当前答案中获取子表答案列表，再取出需要的答案返回
                    if (data.getSubjectData().getSubjectType() == 11) {
                        //查询子表答案时才做特殊处理，否则还是走原来的流程
                        if (childIndex > -1) {
                            // The inner answer string is a JSON array with one BillAnswerData per
                            // child; with childIndex 2 and three entries the third is used, while
                            // with only two entries nothing is set.
                            List<BillAnswerData> childAnswers = JSON.parseArray(answerData.getUanswer(), BillAnswerData.class);
                            if (childAnswers != null && childIndex < childAnswers.size()) {
                                ((TestBillData) data).setUAnswerData(childAnswers.get(childIndex));
                            }
                        } else {
                            data.parseUAnswerData(answerData);
                        }
                    } else {
                        data.parseUAnswerData(answerData);
                    }
                }
            }
        }
    }

    @Override
    public BaseTestData parseCursor(Cursor cursor) {
        // Returns null: test rows are mapped through the three-argument overload, which needs the
        // target object and a child index.
        return null;
    }
}
