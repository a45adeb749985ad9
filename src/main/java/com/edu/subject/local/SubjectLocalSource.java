/*
 * Keeps exercise questions and users' answers in the local database and reads them back for the
 * question screens. It is a lazily built singleton over DAOs taken from one EduDatabase. Its
 * methods turn server answer records into stored group rows, and they build SubjectData lists by
 * pairing stored questions with answers kept in the accountant-resource, level or voucher tables.
 * Other methods find which question or bill-template ids are not stored yet, and save templates,
 * results, voucher history and level progress; after saving history or progress they switch on
 * upload flags and schedule uploads. Some reads delegate to LocalSubjectSource, and most write
 * paths catch their exceptions, log them and post a BusinessException on EventBus2 instead of
 * throwing.
 */
package com.edu.subject.local;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.CSSDto;
import com.edu.framework.db.data.servlet.MBasicTableElement;
import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.servlet.UploadTemplateDto;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.db.entity.base.ServerEntity;
import com.edu.framework.db.entity.review.LevelSubjectGroupEntity;
import com.edu.framework.db.entity.review.SubjectLevelEntity;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.db.entity.subject.SubjectResultEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.db.entity.subject.bill.BillTemplateEntity;
import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.accountant.dao.AccountantResourceDao;
import com.edu.framework.db.dao.review.LevelSubjectGroupDao;
import com.edu.framework.db.dao.review.RushLevelBookDao;
import com.edu.framework.db.dao.review.SubjectLevelDao;
import com.edu.framework.db.dao.SubjectDao;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.db.dao.SubjectResultDao;
import com.edu.framework.task.dao.HomeworkContentDao;
import com.edu.framework.db.voucher.VoucherPracticeDao;
import com.edu.framework.db.voucher.VoucherPracticeHistoryDao;
import com.edu.framework.upload.sync.UploadManager;
import com.edu.framework.user2.BankCache;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.user2.UploadSwitchCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;
import com.edu.libsubject.core.answer.data.SimpleAnswerData;
import com.edu.libsubject.core.impl.bill.data.BillBodyData;
import com.edu.libsubject.core.impl.bill.data.BillItemData;
import com.edu.libsubject.core.impl.bill.data.BillSubData;
import com.edu.libsubject.core.impl.comprehensive.data.ComprehensiveBodyData;
import com.edu.subject.common.manager.data.BlankAnswer;
import com.edu.subject.convert.ExerciseConverter;
import com.edu.subject.model.http.bean.RespUAnswer;
import app.subject.local.LocalSubjectSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题本地处理
 */

public class SubjectLocalSource {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile SubjectLocalSource instance;
    private final HomeworkContentDao subjectReadDao;
    private final SubjectDao subjectDao;
    private final SubjectResultDao subjectResultDao;
    private final VoucherPracticeDao voucherPracticeDao;
    private final VoucherPracticeHistoryDao voucherPracticeHistoryDao;
    private final AccountantResourceDao accountantResourceDao;
    private final LevelSubjectGroupDao levelSubjectGroupDao;
    private final SubjectLevelDao subjectLevelDao;
    /**
     * Holds the rush-level-book DAO; getSubjectCount is its only user here.
     */
    private final RushLevelBookDao subjectCountDao;
    /**
     * Holds the subject group DAO, the table that updateUserAnswer fills; clearExamCache and
     * deleteUserAnswer delete from it by node id.
     */
    private final SubjectGroupDao userAnswerDao;

    /**
     * Package-private, so other code goes through getInstance; each DAO is fetched once here and
     * reused by every call.
     */
    SubjectLocalSource(EduDatabase eduDatabase) {
        subjectReadDao = eduDatabase.homeworkContentDao();
        subjectDao = eduDatabase.subjectDao();
        subjectResultDao = eduDatabase.subjectResultDao();
        voucherPracticeDao = eduDatabase.voucherPracticeDao();
        voucherPracticeHistoryDao = eduDatabase.voucherPracticeHistoryDao();
        accountantResourceDao = eduDatabase.accountantResourceDao();
        levelSubjectGroupDao = eduDatabase.levelSubjectGroupDao();
        subjectLevelDao = eduDatabase.subjectLevelDao();
        subjectCountDao = eduDatabase.rushLevelBookDao();
        userAnswerDao = eduDatabase.subjectGroupDao();
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two racing first callers from each building an instance.
     * The instance is bound to EduDatabase.getSingleton() at first use.
     */
    public static SubjectLocalSource getInstance() {
        if (instance == null) {
            synchronized (SubjectLocalSource.class) {
                if (instance == null) {
                    instance = new SubjectLocalSource(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    /**
     * Passes the id straight to resetState on the subject level table, with no error handling of
     * its own.
     */
    public void clearSubjectLevel(String serverId) {
        subjectLevelDao.resetState(serverId);
    }

    /**
     * Drops the stored question groups of a course exam, with their answers, so that the next
     * attempt loads them again.
     */
    public void clearExamCache(String examId) {
        // Uses the same DAO call as deleteUserAnswer, but without its try/catch, so failures reach
        // the caller.
        userAnswerDao.deleteByNodeId(examId);
    }

    /**
     * Writes the new flag for this subject within the textbook, then recomputes the favourite flag
     * of every content that holds it. An exception from either step is logged and posted as a
     * BusinessException, not thrown.
     */
    public void updateFavFlag(String nodeId, String subjectId, int flag, String textbookId) {

        try {
            // Must run before refreshFavFlags, because the refresh sums favFlag over the same
            // group table and would otherwise read the old value.
            EduDatabase.getSingleton().subjectGroupDao().updateSortByNodeId(subjectId, flag, textbookId);
            refreshFavFlags(subjectId, textbookId);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("updateFavFlag出错 ：" + e.getMessage()));
        }
    }

    /**
     * Marks a content as favourite (1) only when every counted group row under it has favFlag set;
     * otherwise it writes 0. For example, rows with flags 1, 1, 0 give SUM 2 and COUNT 3, so the
     * content gets 0. If no group row holds the subject in this textbook, nothing is updated.
     */
    public void refreshFavFlags(String subjectId, String textbookId) {
        // sqlEscapeString quotes and escapes each value; String.valueOf turns a null id into the
        // text "null", so the query then simply matches nothing.
        String sql = "select hwContentId,sum(favFlag) SUM,count(favFlag) COUNT from tb_subject_group where hwContentId in " +
                "(select hwContentId from tb_subject_group where subjectId=" + DatabaseUtils.sqlEscapeString(String.valueOf(subjectId))
                + " and textbookId= " + DatabaseUtils.sqlEscapeString(String.valueOf(textbookId)) + " ) " +
                "group by hwContentId";
        Cursor cursor = null;
        try {
            Log.d("SubjectLocalSource", "sql:" + sql);
            cursor = EduDatabase.getSingleton().rawQuery(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String hwContentId = cursor.getString(
                            cursor.getColumnIndex("hwContentId"));

                    String sum = cursor.getString(
                            cursor.getColumnIndex("SUM"));
                    String count = cursor.getString(
                            cursor.getColumnIndex("COUNT"));

                    // SUM equals COUNT only when each counted favFlag is 1, given flags of 0 or 1.
                    // A null or non-numeric value throws here; the exception is caught below and
                    // the remaining contents are left unchanged.
                    boolean result = Integer.parseInt(sum) == Integer.parseInt(count);

                    EduDatabase.getSingleton().homeworkContentDao().updateFavFlagByContent(hwContentId, result ? 1 : 0);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);

        } finally {
            // Closed in finally so that the cursor is released even when parsing or an update
            // throws partway through the rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets the read flag of the content to 1; failures are logged and posted, not thrown.
     */
    public void updateReadFlag(String nodeId) {
        try {
            subjectReadDao.updateReadFlagById(nodeId, 1);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("updateReadFlag出错 ：" + e.getMessage()));
        }
    }

    /**
     * Delegates to deleteGroupAnswer in LocalSubjectSource with the same three arguments.
     */
    public void updateSubjectAnswer(String recordId, String subjectId, String tag) {
        LocalSubjectSource.getInstance().deleteGroupAnswer(recordId, subjectId, tag);
    }

    /**
     * Stores each server answer as a group row keyed by its exerId and recordId. A null list or
     * null entries are skipped. Any exception ends the loop, so entries after the failing one are
     * not stored, and the error is logged and posted.
     */
    public void updateUserAnswer(String recordId, List<RespUAnswer> uAnswers) {
        if (uAnswers != null) {
            try {

                for (RespUAnswer curAnswer : uAnswers) {
                    if (curAnswer != null) {

                        String uAnswer = null;
                        if (curAnswer.getAnswer() == null) {
                            uAnswer = null;

                        } else {
                            uAnswer = curAnswer.getAnswer();

                        }
                        float uScore = curAnswer.getScore();

                        // Maps correct to a stored state: 1 gives 2, 0 gives 3, and any other
                        // value, such as -1, gives 4.
                        int state = 0;
                        if (curAnswer.getCorrect() == 1) {
                            state = 2;
                        } else if (curAnswer.getCorrect() == 0) {
                            state = 3;
                        } else {
                            state = 4;
                        }

                        // For types 4 and 10, only the subFillList of the parsed BlankAnswer is
                        // kept, re-serialized as JSON. The stored answer is null when the raw
                        // answer, the parsed object or its list is null.
                        if (curAnswer.getType() == 4 || curAnswer.getType() == 10) {
                            //填空图
                            BlankAnswer blankAnswer;
                            String uAnswerS="";
                            if (uAnswer == null) {
                                uAnswerS=null;
                            }else {
                                blankAnswer = JSON.parseObject(uAnswer, BlankAnswer.class);
                                if (blankAnswer != null) {
                                    if (blankAnswer.getSubFillList() != null) {
                                       uAnswerS=JSON.toJSONString(blankAnswer.getSubFillList());
                                    }else {
                                        uAnswerS=null;
                                    }
                                }else {
                                    uAnswerS=null;
                                }

                            }
                           EduDatabase.getSingleton().subjectGroupDao().insertGroup(curAnswer.getExerId(),
                                   recordId,uAnswerS,uScore, state,0,0);
                        }else {
                            if (curAnswer.getType() == 5){
                                SimpleAnswerData data;
                                String userAns=null;
                                // For type 5, only text containing "answer" is parsed as
                                // SimpleAnswerData; its right flag is set from correct == 1 and
                                // the object is written back as JSON. Other text is stored
                                // unchanged, and a parse that returns null leaves the answer null.
                                if (uAnswer != null && uAnswer.contains("answer")) {
                                    data = JSON.parseObject(uAnswer,SimpleAnswerData.class);
                                    if (data != null) {
                                        data.setRight(curAnswer.getCorrect() == 1);
                                        userAns = JSON.toJSONString(data);
                                    }
                                }else {
                                    userAns=uAnswer;
                                }
                               EduDatabase.getSingleton().subjectGroupDao().insertGroup(curAnswer.getExerId(),
                                       recordId,userAns, uScore,
                                       state,0,0);
                            }else {
                                EduDatabase.getSingleton().subjectGroupDao().insertGroup(curAnswer.getExerId(),
                                        recordId,uAnswer, uScore,
                                        state,0,0);
                            }
                        }

                        // Recurses for type 7 with the same recordId. A null child list does
                        // nothing because of the null check at the top, and an exception inside
                        // the child call is caught there, so the parent loop goes on.
                        if (7 == curAnswer.getType()) {
                            //只有综合题有子题
                            updateUserAnswer(recordId, curAnswer.getChildSubmitAnswer());
                        }
                    }

                }
            } catch (Exception e) {
                LogUtils.logError(StackTraceUtils.getStackTraceString(e));
                EventBus2.post(new BusinessException("updateUserAnswer出错 ：" + e.getMessage()));
            }
        }
    }

    /**
     * Unlike most writes here, a failure is only logged; no BusinessException is posted.
     */
    public void deleteUserAnswer(String recordId) {
        try {
            userAnswerDao.deleteByNodeId(recordId);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
        }
    }

    /**
     * Copies the accountant resources under recordId into group entities, with levelId becoming
     * hwContentId. It returns an empty list, never null, when there are none.
     */
    public List<SubjectGroupEntity> getAccountantSubjectGroups(String recordId) {
        List<SubjectGroupEntity> userAnswers = new ArrayList<>();
        List<AccountantResourceEntity> resourceEntitys = accountantResourceDao.findByParent(recordId);
        if (resourceEntitys != null && resourceEntitys.size() > 0) {
            for (AccountantResourceEntity resource : resourceEntitys) {
                SubjectGroupEntity recordEntity = new SubjectGroupEntity();
                recordEntity.hwContentId = resource.levelId;
                recordEntity.subjectId = resource.subjectId;
                recordEntity.uAnswer = resource.uAnswer;
                recordEntity.uScore = resource.uScore;
                recordEntity.state = resource.state;
                userAnswers.add(recordEntity);
            }
        }

        return userAnswers;
    }

    /**
     * The parent's body holds child serverIds separated by commas; each becomes one child entry,
     * numbered from 1 in body order with module 3. For example, body "a,b" gives children with
     * index 1 and 2. An empty body gives an empty list, and a child whose id is not stored still
     * gets an entry whose subjectEntity is null.
     */
    private List<SubjectData> buildChildSubjects(SubjectEntity parentEntity, boolean isEffectUser, String recordId) {

        List<SubjectData> dataList = new ArrayList<>();
        /*
         *子题列表
         */
        LogUtils.logDebugWithTag("parseSubjectData：", " mData.body ==" + parentEntity.body);
        if (TextUtils.isEmpty(parentEntity.body)) {
            return dataList;
        }
        int index = 1;
        for (String serverId : parentEntity.body.split(",")) {
            SubjectEntity subjectEntity = subjectDao.getByServerId(serverId);

            SubjectData data = new SubjectData();
            data.index = index++;
            data.module = 3;
            data.recordId = recordId;
            data.isChildSubject = true;
            if (isEffectUser) {
                // Answers are looked up per child only when isEffectUser is set, keyed by the same
                // recordId as the parent.
                AccountantResourceEntity resource = accountantResourceDao.findOne(recordId, serverId);

                if (isEffectUser && resource != null) {
                    UserAnswerEntity entity = new UserAnswerEntity();
                    entity.recordId = resource.levelId;
                    entity.subjectId = resource.subjectId;
                    entity.uAnswer = resource.uAnswer;
                    entity.uScore = resource.uScore;
                    entity.state = resource.state;
                    entity.doneSubCount = resource.doneSubCount;
                    entity.totalSubCount = resource.totalSubCount;
                    data.userAnswerEntity = entity;
                }
            }
            data.subjectEntity = subjectEntity;

            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Builds one entry per question stored under the level id, numbered from 1 with module 3. It
     * returns null, not an empty list, when there are no questions or when any step throws, so
     * callers must check for null.
     */
    public List<SubjectData> getSubjectDataList(String recordId, boolean isEffectUser) {

        List<SubjectData> dataList = null;
        try {
            List<SubjectEntity> subjectEntities = subjectDao.getByLevelId(recordId);
            if (subjectEntities != null && subjectEntities.size() > 0) {
                dataList = new ArrayList<>(subjectEntities.size());
                int index = 1;
                for (SubjectEntity mData : subjectEntities) {

                    SubjectData data = new SubjectData();
                    //试题头信息

                    data.index = index++;
                    data.module = 3;
                    data.recordId = recordId;

                    /*
                     * 试题内容信息------------------------
                     */
                    if (7 == mData.type) {
                        // Type 7 questions get their children built from the body, and the
                        // children share this recordId and isEffectUser.
                        ComprehensiveBodyData bodyData = new ComprehensiveBodyData();
                        bodyData.setSubSubjectList(buildChildSubjects(mData, isEffectUser, recordId));
                        data.bodyData = bodyData;
                    }

                    // The lookup runs even when isEffectUser is false; the result is attached only
                    // when the flag is set and a row exists.
                    AccountantResourceEntity resource = accountantResourceDao.findOne(recordId, mData.serverId);
                    if (isEffectUser && resource != null) {
                        UserAnswerEntity entity = new UserAnswerEntity();
                        entity.recordId = resource.levelId;
                        entity.subjectId = resource.subjectId;
                        entity.uAnswer = resource.uAnswer;
                        entity.uScore = resource.uScore;
                        entity.state = resource.state;
                        entity.doneSubCount = resource.doneSubCount;
                        entity.totalSubCount = resource.totalSubCount;
                        data.userAnswerEntity = entity;
                    }
                    data.subjectEntity = mData;

                    dataList.add(data);
                }

            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return dataList;
    }

    /**
     * Returns the count from the rush level book DAO for this key.
     */
    public int getSubjectCount(String textbookId) {
        return subjectCountDao.countByKey(textbookId);
    }

    /**
     * Same shape as getSubjectDataList, but it selects questions by node id, uses module 9 and
     * takes answers from the level subject group table. It does not build children for type 7, and
     * it returns null when there is nothing or on an exception.
     */
    public List<SubjectData> getLevelSubjectDataList(String recordId, boolean isEffectUser) {

        List<SubjectData> dataList = null;
        try {
            List<SubjectEntity> subjectEntities = subjectDao.getByNodeId(recordId);
            if (subjectEntities != null && subjectEntities.size() > 0) {
                dataList = new ArrayList<>(subjectEntities.size());
                int index = 1;
                for (SubjectEntity mData : subjectEntities) {

                    SubjectData data = new SubjectData();
                    //试题头信息

                    data.index = index++;
                    data.module = 9;
                    data.recordId = recordId;

                    LevelSubjectGroupEntity resource = levelSubjectGroupDao.getByNodeAndSubject(recordId, mData.serverId);
                    if (isEffectUser && resource != null) {
                        UserAnswerEntity entity = new UserAnswerEntity();
                        entity.recordId = resource.nodeId;
                        entity.subjectId = resource.subjectId;
                        entity.uAnswer = resource.uAnswer;
                        entity.uScore = resource.uScore;
                        entity.state = resource.state;
                        entity.doneSubCount = resource.doneSubCount;
                        entity.totalSubCount = resource.totalSubCount;
                        data.userAnswerEntity = entity;
                    }
                    data.subjectEntity = mData;

                    dataList.add(data);
                }

            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return dataList;
    }

    public SubjectLevelEntity getSubjectLevel(String textbookId) {

        // Passes the textbook id to the lookup by node id.
        return subjectLevelDao.findByNodeId(textbookId);
    }

    public List<SubjectGroupEntity> getSubjectGroups(String recordId) {
        // Delegates to LocalSubjectSource.getGroups.
        return LocalSubjectSource.getInstance().getGroups(recordId);
    }

    /**
     * Returns the ids that are not yet in tb_subject, in input order. For example, with input a,
     * b, c and only a and c stored, the result is [b]. It returns null for null or empty input,
     * and if the query fails it returns every id whose row had not yet been read.
     */
    public List<String> getUndownloadedSubjectIds(List<String> subjectIds) {
        Cursor cursor = null;
        if (subjectIds != null && subjectIds.size() > 0) {
            List<String> legIds = new ArrayList<>(subjectIds.size());
            StringBuilder subjectIdStr = new StringBuilder();

            for (String subId : subjectIds) {
                // Each id is quoted and escaped before it goes into the IN list, and a comma
                // follows each one.
                subjectIdStr.append(DatabaseUtils.sqlEscapeString(String.valueOf(subId)));
                subjectIdStr.append(",");
                legIds.add(subId);
            }
            // The substring drops the trailing comma; the input is known to be non-empty here, so
            // the builder holds at least one id.
            String sql = "select serverId from tb_subject where serverId  in (" + subjectIdStr.toString().substring(0, subjectIdStr.length() - 1) + ")";
            try {
                cursor = EduDatabase.getSingleton().rawQuery(sql);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String serverId = cursor.getString(
                                cursor.getColumnIndex("serverId"));
                        // remove drops only the first equal element, so for the input a, a with a
                        // stored, one a stays in the result.
                        if (subjectIds.contains(serverId)) {
                            legIds.remove(serverId);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            LogUtils.logDebugWithTag("SubjectRepository==", "试题总数；" + subjectIds.size() + ",需要下载试题数量" + legIds.size());
            return legIds;
        }
        return null;
    }

    /**
     * Like getAccountantSubjectGroups, but it reads the level subject group table, maps nodeId to
     * hwContentId and also copies textbookId. It returns an empty list when there are no rows.
     */
    public List<SubjectGroupEntity> getLevelSubjectGroups(String recordId) {


        List<SubjectGroupEntity> userAnswers = new ArrayList<>();
        List<LevelSubjectGroupEntity> resourceEntitys = levelSubjectGroupDao.getByNode(recordId);
        if (resourceEntitys != null && resourceEntitys.size() > 0) {
            for (LevelSubjectGroupEntity resource : resourceEntitys) {
                SubjectGroupEntity recordEntity = new SubjectGroupEntity();
                recordEntity.hwContentId = resource.nodeId;
                recordEntity.subjectId = resource.subjectId;
                recordEntity.textbookId = resource.textbookId;
                recordEntity.uAnswer = resource.uAnswer;
                recordEntity.uScore = resource.uScore;
                recordEntity.state = resource.state;
                userAnswers.add(recordEntity);
            }
        }

        return userAnswers;
    }

    public boolean isSubjectLevelExist(String textbookId) {
        // A level counts as present when a row exists for this id; its contents are not checked.
        if (subjectLevelDao.findByNodeId(textbookId) != null) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the single question from LocalSubjectSource in a one-element list. It returns null
     * when the question is not found or the call throws.
     */
    public List<SubjectData> getSubjectData(String recordId, String subjectId, boolean isEffectUser) {
        List<SubjectData> dataList = null;
        try {
            SubjectData subject = LocalSubjectSource.getInstance().getSubjectData(recordId, subjectId, isEffectUser);
            if (subject != null) {
                dataList = new ArrayList<>(1);
                dataList.add(subject);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return dataList;
    }

    public List<SubjectData> querySubjectData(String textbookId, boolean isEffectUser, String lessonId, boolean fixCategory, int fixModule) {
        // Delegates to LocalSubjectSource with all five arguments unchanged.
        return LocalSubjectSource.getInstance().getSubjectDataList(textbookId, isEffectUser, lessonId, fixCategory, fixModule);
    }

    public SubjectResultEntity getSubjectResult(String recordId) {
        // Results are keyed by the record id, which insertSubjectResult stores as homeworkId.
        return subjectResultDao.getResult(recordId);
    }

    public List<SubjectGroupEntity> getSubjectGroupList(String hwContentId) {
        // Delegates to LocalSubjectSource.getGroupList.
        return LocalSubjectSource.getInstance().getGroupList(hwContentId);
    }

    /**
     * Collects the bill-template ids that bill questions (type 9) need but that are not stored
     * yet, without duplicates. Ids with no stored question, or whose question is another type, add
     * nothing. For example, two bill items that both use a missing template T give [T]. It returns
     * null for null or empty input, and an empty list when nothing is missing.
     */
    public List<String> getMissingTemplateIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        List<String> tempIds = new ArrayList<>(1);
        for (String bodyId : ids) {
            SubjectEntity subjectEntity = subjectDao.getByServerId(bodyId);

            if (subjectEntity != null && subjectEntity.type == 9) {


                // The body of a type 9 question is parsed as BillBodyData JSON, and its
                // sub-questions hold the bill items.
                BillBodyData subjectBillData = JSON.parseObject(subjectEntity.body, BillBodyData.class);
                if (subjectBillData != null) {
                    List<BillSubData> biillSubs = subjectBillData.getSubSubjectList();
                    if (biillSubs != null) {
                        for (BillSubData curSub : biillSubs) {
                            if (curSub != null) {
                                List<BillItemData> billItemData = curSub.getBillList();
                                for (BillItemData curItem : billItemData) {
                                    // The duplicate check comes before the database lookup, so
                                    // each template id is looked up at most once.
                                    if (tempIds.contains(curItem.getTemplateId())) {
                                        continue;
                                    }
                                    ServerEntity serverEntity = EduDatabase.getSingleton().billTemplateDao().findById(curItem.getTemplateId());
                                    // A template counts as stored only when a row exists and its
                                    // serverId is non-empty; any other case makes the id missing.
                                    if (serverEntity != null && !TextUtils.isEmpty(serverEntity.serverId)) {
                                        continue;

                                    } else {
                                        tempIds.add(curItem.getTemplateId());
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        return tempIds;
    }

    /**
     * Builds a one-entry list (module 1, index 1) for a voucher question. It returns null when the
     * question is not stored or a step throws. The answer is read from the voucher practice row
     * whose id is recordId, and unlike the other builders it does not copy the sub-counts.
     */
    public List<SubjectData> getVoucherSubjectData(String recordId, String subjectId, boolean isEffectUser) {
        List<SubjectData> dataList = null;
        try {

            SubjectEntity subject = subjectDao.getByServerId(subjectId);

            if (subject == null) {
                return null;
            }

            SubjectData data = new SubjectData();
            //试题头信息

            data.module = 1;
            data.recordId = recordId;

            data.index = 1;

            dataList = new ArrayList<>(1);

            data.subjectEntity = subject;

            VoucherPracticeEntity resource = voucherPracticeDao.getById(recordId);
            if (isEffectUser && resource != null) {
                UserAnswerEntity entity = new UserAnswerEntity();
                entity.recordId = recordId;
                entity.subjectId = resource.subjectId;
                entity.uAnswer = resource.uAnswer;
                entity.uScore = resource.uScore;
                entity.state = resource.state;

                data.userAnswerEntity = entity;
            }
            data.subjectEntity = subject;

            dataList.add(data);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return dataList;
    }

    /**
     * Stores the total and user scores under recordId as homeworkId; a failure is logged and
     * posted.
     */
    public void insertSubjectResult(float countScore, float uScore, String recordId) {
        try {
            SubjectResultEntity subjectResultEntity = new SubjectResultEntity();
            subjectResultEntity.homeworkId = recordId;
            subjectResultEntity.countScore = countScore;
            subjectResultEntity.score = uScore;
            subjectResultDao.saveResult(subjectResultEntity);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("insertSubjectsResult出错 ：" + e.getMessage()));
        }

    }

    /**
     * Calls updateScore for each accountant resource under the record, passing a null answer and
     * zero values. It returns true even when there are no rows, and false only when a step throws.
     */
    public boolean saveVoucherAnswers(String recordId) {

        boolean success = false;
        try {
            List<AccountantResourceEntity> resourceEntities = accountantResourceDao.findByParent(recordId);
            if (resourceEntities != null && resourceEntities.size() > 0) {
                for (AccountantResourceEntity resource : resourceEntities) {
                    accountantResourceDao.updateScore(resource.subjectId, recordId, null, 0, 0, 0, 0);
                }
            }

            success = true;
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveVoucherAnswerInfo出错 ：" + e.getMessage()));
        }

        return success;
    }

    /**
     * The level-table version of saveVoucherAnswers: it calls updateAnswer with a null answer and
     * zeros for each row under the node, and returns false only on an exception.
     */
    public boolean saveLevelAnswers(String recordId) {

        boolean success = false;
        try {
            List<LevelSubjectGroupEntity> resourceEntities = levelSubjectGroupDao.getByNode(recordId);
            if (resourceEntities != null && resourceEntities.size() > 0) {
                for (LevelSubjectGroupEntity resource : resourceEntities) {
                    levelSubjectGroupDao.updateAnswer(resource.subjectId, recordId, null, 0, 0, 0, 0);
                }
            }

            success = true;
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveVoucherAnswerInfo出错 ：" + e.getMessage()));
        }

        return success;
    }

    /**
     * Converts all exercises first and then inserts them in one batch, so a conversion failure
     * stores none of them; any failure is logged and posted.
     */
    public void saveCourseSubjects(List<RespExercises> exercises) {
        try {
            List<SubjectEntity> entities = ExerciseConverter.getInstance().convertAll(exercises);
            subjectDao.insertAll(entities);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveCourseSubjects出错 ：" + e.getMessage()));
        }

    }

    /**
     * Stores each template that is not yet saved, together with its elements, and skips any whose
     * stored row has a non-empty serverId. An exception, including from a null list, stops the
     * loop; templates already inserted stay, and the error is posted.
     */
    public void saveTemplates(List<UploadTemplateDto> uploadTemplateList) {
        try {
            for (UploadTemplateDto template : uploadTemplateList) {

                ServerEntity serverEntity = EduDatabase.getSingleton().billTemplateDao().findById(template.getBasicTableTemplateId());
                if (serverEntity != null && !TextUtils.isEmpty(serverEntity.serverId)) {
                    LogUtils.logDebugWithTag("insertTableElementList", " serverId：" + serverEntity.serverId);
                    continue;
                } else {
                    BillTemplateEntity billTemplateEntity = new BillTemplateEntity();
                    billTemplateEntity.serverId = template.getBasicTableTemplateId();
                    billTemplateEntity.name = template.getName();

                    BaseCache baseCache = BaseCache.getInstance();
                    String serverUrl = baseCache.getFileServerIpPort();

                    // The file-server address and the background path are joined with no separator
                    // added between them.
                    billTemplateEntity.url = serverUrl + template.getBackground();
                    EduDatabase.getSingleton().billTemplateDao().insert(billTemplateEntity);
                    /**
                     添加模板中的元素
                     */
                    if (template.getMBasicTableElementList() != null && template.getMBasicTableElementList().size() > 0) {
                        for (MBasicTableElement mElement : template.getMBasicTableElementList()) {
                            // Elements of types 9, 10 and 11 are not stored.
                            if (mElement.getType() == 11 || mElement.getType() == 10 || mElement.getType() == 9) {
                                continue;
                            }
                            TemplateElementEntity templateElementEntity = new TemplateElementEntity();
                            templateElementEntity.serverId = mElement.getId();
                            templateElementEntity.templateId = template.getBasicTableTemplateId();
                            templateElementEntity.type = mElement.getType();
                            templateElementEntity.x = mElement.getPositionLeft();
                            templateElementEntity.y = mElement.getPositionTop();
                            templateElementEntity.width = mElement.getWidth();
                            templateElementEntity.height = mElement.getHeight();
                            // The element's text length is kept in property.
                            templateElementEntity.property = mElement.getTextLength();
                            templateElementEntity.roleId = 0;

                            // The element's css is parsed as JSON for the font size and the text
                            // alignment; a missing css leaves fontHeight unset and align at 0.
                            CSSDto cssDto = JSON.parseObject(mElement.getCss(), CSSDto.class);
                            if (cssDto != null && !TextUtils.isEmpty(cssDto.getFontHeight())) {
                                // Strips "px" before parsing, so "14px" gives 14. Any other unit
                                // or a decimal value throws, which ends the whole save.
                                templateElementEntity.fontHeight = Integer.valueOf((cssDto.getFontHeight()).replace("px", ""));
                            }

                            if (cssDto != null && !TextUtils.isEmpty(cssDto.getTextAlign())) {
                                // Alignment codes: "right" gives 2, "center" gives 1, and anything
                                // else or no value gives 0 (left).
                                if (cssDto.getTextAlign().equals("right")) {
                                    //右对齐
                                    templateElementEntity.align = 2;
                                } else if (cssDto.getTextAlign().equals("center")) {
                                    //居中對齊
                                    templateElementEntity.align = 1;
                                } else {
                                    //左对齐
                                    templateElementEntity.align = 0;
                                }

                            } else {
                                //左对齐
                                templateElementEntity.align = 0;
                            }

                            EduDatabase.getSingleton().templateElementDao().insert(templateElementEntity);
                        }
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
        }

    }

    /**
     * Inserts one history row per answer under the practice id, stamped with the bank and course
     * ids from BankCache and the current time. A null list returns at once; an empty list still
     * sets the flag and schedules the upload.
     */
    public void saveVoucherHistory(List<SubjectAnswerResult> subAnswers, String voucherPracticeId) {
        if (subAnswers == null) {
            return;
        }
        try {

            for (SubjectAnswerResult subAnswer : subAnswers) {
                VoucherPracticeHistoryEntity voucherPracticeHistoryEntity = new VoucherPracticeHistoryEntity();
                voucherPracticeHistoryEntity.subjectId = subAnswer.getExerId();
                voucherPracticeHistoryEntity.voucherPracticeId = voucherPracticeId;
                voucherPracticeHistoryEntity.state = subAnswer.isRight();
                voucherPracticeHistoryEntity.uScore = subAnswer.getScore();
                voucherPracticeHistoryEntity.totalScore = subAnswer.getTotoalScore();
                voucherPracticeHistoryEntity.exerciseBankId = BankCache.getInstance().getBankId();
                voucherPracticeHistoryEntity.courseId = BankCache.getInstance().getCourseId();
                voucherPracticeHistoryEntity.createDate = System.currentTimeMillis();
                voucherPracticeHistoryEntity.useTime = subAnswer.useTime;
                voucherPracticeHistoryDao.insert(voucherPracticeHistoryEntity);
            }

            // This runs only after every insert has succeeded; an exception in the loop skips the
            // flag and the scheduling, and the rows already inserted stay.
            UploadSwitchCache ca = UploadSwitchCache.getInstance();
            ca.setUploadVoucherHistory(true);
            UploadManager.getInstance().scheduleVoucherHistoryUpload();
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveVoucherAnswerInfo出错 ：" + e.getMessage()));
        }
    }

    /**
     * Writes the level progress with the course id from ReviewCache and 0 in the sixth position.
     * It then sets two upload flags and schedules both uploads, so progress and level error
     * questions are sent. Any exception stops the remaining steps and is posted.
     */
    public void updateSubjectLevel(String textbookId, int reviewCount, int notReviewed, boolean flag, int keepMastery) {
        try {


            subjectLevelDao.updateProgress(textbookId, ReviewCache.getInstance().getCourseId(), reviewCount, notReviewed, flag, 0, keepMastery);

            UploadSwitchCache switchCache = UploadSwitchCache.getInstance();
            switchCache.setUploadSubjectLevel(true);
            UploadManager.getInstance().scheduleSubjectLevelUpload();


            UploadSwitchCache.getInstance().setUploadLevelErrorSubject(true);
            UploadManager.getInstance().scheduleLevelSubjectErrorUpload();
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("upDateSubjectLevel出错 ：" + e.getMessage()));

        }

    }

    /**
     * Passes the values to updateScore with no try/catch, so unlike most writes here a failure
     * reaches the caller.
     */
    public void updateLevelScore(String id,float score,float rightRate,int totalScore,float avgScore,int reviewScore) {
        subjectLevelDao.updateScore(id,score,rightRate,totalScore,avgScore,reviewScore);
    }

}
