/*
 * Loads exercise subjects and the user's saved answers from the app database, and writes answers
 * back to the table that matches each subject's module. The read path wraps each SubjectEntity in
 * a SubjectData with a 1-based index. A type-7 subject is expanded into child subjects through
 * parseSubSubjects. Saved answers, favourite flags and use times are restored from
 * SubjectGroupEntity rows keyed by record id and subject id. The write path dispatches by module
 * to the stat, homework or group table. For image answers, local "/storage" files are uploaded
 * first, and the group row is written only when the upload callback fires. One shared instance is
 * built lazily from EduDatabase.getSingleton().
 */
package app.subject.local;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.edu.framework.app.AppContext;
import com.edu.framework.accountant.dao.AccountantResourceDao;
import com.edu.framework.db.dao.review.LevelSubjectErrorDao;
import com.edu.framework.db.dao.review.LevelSubjectGroupDao;
import com.edu.framework.db.dao.SubjectDao;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.dao.entry.EntrySubjectDao;
import com.edu.framework.dao.sign.SignDao;
import com.edu.framework.db.voucher.VoucherPracticeDao;
import com.edu.framework.db.data.subject.BaseBodyData;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;
import com.edu.framework.db.entity.subject.sign.SignEntity;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.study.api.StudyRecordApi;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.libsubject.core.answer.data.SimpleAnswerData;
import com.edu.libsubject.core.impl.comprehensive.data.ComprehensiveBodyData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalSubjectSource {

    /**
     * Each DAO is fetched once from the database given to the constructor and reused by every
     * call. Module 3 answers go to statDao, module 9 answers go to homeworkDao, and the remaining
     * modules' answers go to groupDao.
     */
    private SubjectDao subjectDao;
    private EntrySubjectDao subjectEntryDao;
    private SignDao signDao;
    private SubjectGroupDao groupDao;
    private VoucherPracticeDao practiceDao;
    private AccountantResourceDao statDao;
    private LevelSubjectGroupDao homeworkDao;
    private LevelSubjectErrorDao errorDao;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LocalSubjectSource sInstance = null;

    /**
     * Package-private. Outside callers obtain the instance through getInstance, which passes in
     * the database singleton.
     */
    LocalSubjectSource(EduDatabase db) {
        this.subjectDao = db.subjectDao();
        this.subjectEntryDao = db.entrySubjectDao();
        this.signDao = db.signDao();
        this.groupDao = db.subjectGroupDao();
        this.practiceDao = db.voucherPracticeDao();
        this.statDao = db.accountantResourceDao();
        this.homeworkDao = db.levelSubjectGroupDao();
        this.errorDao = db.levelSubjectErrorDao();
    }

    /**
     * Writes one answer into the group table, stamped with the given time. It does nothing when
     * answer is null or recordId is empty. This is the last step of every saveAnswer branch and of
     * both upload callbacks.
     */
    private void updateGroupAnswer(UserAnswerEntity answer, String recordId, long time) {
        if (null != answer && !TextUtils.isEmpty(recordId)) {
            String uAnswerStr = answer.uAnswer == null ? null : answer.uAnswer.toString();
            float uScore = answer.uScore;
            int state = answer.state;
            groupDao.insertGroupWithTime(answer.subjectId, recordId, uAnswerStr, uScore, state, answer.doneSubCount, answer.totalSubCount, time);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImagesAsync(List<File> answerList, UserAnswerEntity answer, String recordId, ArrayList<String> answerData, long time) {
        // A fresh executor is created per call, and shutdown lets the single queued task finish
        // before its thread ends. The task only hands the request to ObservableHelper, so the
        // actual upload is not bound to this thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> uploadImages(answerList, recordId, answer, answerData, time));
        executor.shutdown();
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the lock once the
     * instance exists, and the second check stops two racing threads from each building one.
     */
    public static LocalSubjectSource getInstance() {
        if (sInstance == null) {
            synchronized (LocalSubjectSource.class) {
                if (sInstance == null) {
                    sInstance = new LocalSubjectSource(EduDatabase.getSingleton());
                }
            }
        }
        return sInstance;
    }

    /**
     * 过滤需要上传的图片
     */
    private List<File> filterLocalImages(ArrayList<String> answerData) {
        // Treats only entries that start with "/storage" as local files to upload. Entries that
        // are already remote URLs are left out. For example, ["/storage/a.jpg", remoteUrl] yields
        // a single File.
        List<File> answerList = new ArrayList<>();
        for (String answerItem : answerData) {
            if (answerItem.startsWith("/storage")) {
                File file = new File(answerItem);
                LogUtils.logDebug("LibSubjectLocalSource 上传图片地址： " + file.getPath());
                answerList.add(file);
            }
        }
        LogUtils.logDebug("LibSubjectLocalSource 有几个图片需要上传： " + answerList.size());
        return answerList;
    }

    /**
     * 根据远程图片地址删除远程图片
     */
    private void deleteRemoteImage(SubjectData data, String url) {
        // The delete request is identified by the subject's serverId, the current user id and the
        // image URL. Both outcomes are only logged, and no local data changes here.
        new ObservableHelper().subscribeOnIoObserveMain(
                StudyRecordApi.getInstance().deleteQuestionImage(data.subjectEntity.serverId, UserCache.getInstance().getUserId(), url),
                new EduObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, long methodCode) {
                        LogUtils.logDebug("LibSubjectLocalSource 删除图片： " + result);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        LogUtils.logDebug("LibSubjectLocalSource 删除图片： " + e);
                    }
                });
    }

    /**
     * 多张图片上传
     */
    private void uploadImages(List<File> answerList, String recordId, UserAnswerEntity answer, ArrayList<String> answerData, long time) {
        // On success, the local paths are replaced by the returned URLs and the answer is then
        // written. On failure, the answer is written unchanged with its local paths, so a later
        // connected save uploads them again. Either way, the database write happens inside the
        // callback, after saveAnswer has already returned.
        new ObservableHelper().subscribeOnIoObserveMain(
                StudyRecordApi.getInstance().uploadQuestionImages(answerList, recordId, answer.subjectId),
                new EduObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result, long methodCode) {
                        LogUtils.logDebug("LibSubjectLocalSource 上传图片成功返回地址： " + JSON.toJSONString(result));
                        // Returned URLs are appended after the surviving remote entries, so order
                        // can change. For example, ["/storage/a", "u1"] with result ["u2"] becomes
                        // ["u1", "u2"].
                        for (int i = 0; i < answerData.size(); i++) {
                            if (answerData.get(i).startsWith("/storage")) {
                                // The i-- re-examines the element that shifted into slot i.
                                // Without it, the second of two adjacent local paths would be
                                // skipped and left in the answer.
                                answerData.remove(i--);
                            }
                        }
                        answerData.addAll(result);
                        answer.uAnswer = JSON.toJSONString(answerData);
                        updateGroupAnswer(answer, recordId, time);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        updateGroupAnswer(answer, recordId, time);
                    }
                });
    }

    /**
     * The body of a comprehensive subject is a comma-separated list of child serverIds. Each child
     * is looked up individually and indexed from 1 in body order. An id with no matching row still
     * produces a SubjectData, with a null subjectEntity. An empty body returns an empty list, not
     * null.
     */
    private List<SubjectData> parseSubSubjects(SubjectEntity mData, boolean isGetAnswer, String recordId) {
        List<SubjectData> list = new ArrayList<>();
        LogUtils.logDebugWithTag("parseSubjectData：", " mData.body ==" + mData.body);
        if (TextUtils.isEmpty(mData.body)) {
            return list;
        }
        String[] subjectIds = mData.body.split(",");
        int subIndex = 1;
        for (String subjectId : subjectIds) {
            // One query per child id. For example, body "a,b" gives children with indexes 1 and 2.
            SubjectEntity subjectEntity = this.subjectDao.getByServerId(subjectId);
            SubjectData data = new SubjectData();
            data.index = subIndex++;
            data.subjectEntity = subjectEntity;
            data.recordId = recordId;
            data.isChildSubject = true;
            if (isGetAnswer) {
                // Child answers are rebuilt from the child's own group row under the parent's
                // recordId. They include done/total sub-counts and use time.
                SubjectGroupEntity groupItem = groupDao.getByNodeIdAndSubjectId(recordId, subjectId);
                if (isGetAnswer && null != groupItem) {
                    UserAnswerEntity userAnswer = new UserAnswerEntity();
                    userAnswer.recordId = groupItem.hwContentId;
                    userAnswer.subjectId = groupItem.subjectId;
                    userAnswer.uAnswer = groupItem.uAnswer;
                    userAnswer.uScore = groupItem.uScore;
                    userAnswer.state = groupItem.state;
                    userAnswer.doneSubCount = groupItem.doneSubCount;
                    userAnswer.totalSubCount = groupItem.totalSubCount;
                    userAnswer.useTime = groupItem.useTime;
                    data.userAnswerEntity = userAnswer;
                }
            }
            list.add(data);

        }
        return list;

    }

    /**
     * Passes time as a string to updateTimeByNodeId. Any exception is logged and swallowed, so
     * callers get no failure signal.
     */
    public void deleteGroupAnswer(String recordId, String subjectId, String time) {
        try {
            this.groupDao.updateTimeByNodeId(recordId, subjectId, time);
        } catch (Exception e) {

            LogUtils.logException(e);
        }
    }

    /**
     * uAnswer holds a JSON array of image paths. The entry at pos is removed from the in-memory
     * answer only; nothing is written to the database here. An out-of-range pos changes nothing.
     * userAnswerEntity must be non-null. For example, ["u1", "/storage/b"] with pos 1 becomes
     * ["u1"], and no remote delete is made because the removed entry was local.
     */
    public void removeImage(SubjectData data, int pos) {
        String uAnswer = data.userAnswerEntity.uAnswer;
        if (null != uAnswer) {
            List<String> paths = JSON.parseArray(uAnswer, String.class);
            if (paths.size() > pos) {
                LogUtils.logDebug("LibSubjectLocalSource 删除图片： " + JSON.toJSONString(paths));
                String url = paths.get(pos);
                LogUtils.logDebug("LibSubjectLocalSource 删除图片地址： " + url);
                paths.remove(pos);
                data.userAnswerEntity.uAnswer = JSON.toJSONString(paths);
                if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                    // A remote delete is only attempted when the network is connected and the
                    // removed entry is a server URL rather than a "/storage" path.
                    if (null != url && !url.startsWith("/storage")) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(() -> deleteRemoteImage(data, url));
                        executor.shutdown();
                    }
                }
            }
        }
    }

    public String getParentIdByName(String name) {
        return subjectEntryDao.findParentIdByName(name);
    }

    public List<EntrySubjectEntity> getEntrySubjects(String parentId) {
        return subjectEntryDao.findByParentId(parentId);
    }

    public List<EntrySubjectEntity> getEntrySubjectsByType(int subType) {
        return subjectEntryDao.findBySubType(subType);
    }

    /**
     * The group id is used as the sign type name in the lookup.
     */
    public List<SignEntity> getSignEntities(String groupId) {
        return signDao.findByTypeName(groupId);
    }


    public List<String> getAllIds() {
        return signDao.findAllTypeNames();
    }

    /**
     * Returns null, not an empty list, if the query throws.
     */
    public List<SubjectGroupEntity> getGroups(String recordId) {

        List<SubjectGroupEntity> list = null;
        try {
            list = groupDao.getByNodeId(recordId);
        } catch (Exception e) {

            LogUtils.logException(e);
        }
        return list;

    }

    /**
     * Returns null for a null subjectId, for an id with no row, or when any step throws. index is
     * always 1 here. The answer rebuilt below carries use time but not the done/total sub-counts.
     */
    public SubjectData getSubjectData(String recordId, String subjectId, boolean isGetAnswer) {
        if (null == subjectId) {
            return null;
        }
        SubjectData data = null;
        try {
            SubjectEntity mData = this.subjectDao.getByServerId(subjectId);
            if (null != mData) {
                data = new SubjectData();
                data.index = 1;
                data.subjectEntity = mData;
                // Type 7 is the comprehensive subject. Its children are built, with their answers
                // when isGetAnswer is set, and stored on a ComprehensiveBodyData.
                if (mData.type == 7) {
                    ComprehensiveBodyData bodyData = new ComprehensiveBodyData();
                    List<SubjectData> list = parseSubSubjects(mData, isGetAnswer, recordId);
                    bodyData.setSubSubjectList(list);
                    data.bodyData = bodyData;
                }
                if (isGetAnswer) {
                    SubjectGroupEntity groupItem = groupDao.getByNodeIdAndSubjectId(recordId, subjectId);
                    if (null != groupItem) {
                        // The favourite flag is copied from the group row onto the entity, but
                        // only when answers are requested.
                        mData.favFlag = groupItem.favFlag;
                    }
                    if (isGetAnswer && null != groupItem) {
                        UserAnswerEntity userAnswer = new UserAnswerEntity();
                        userAnswer.recordId = groupItem.hwContentId;
                        userAnswer.subjectId = groupItem.subjectId;
                        userAnswer.uAnswer = groupItem.uAnswer;
                        userAnswer.uScore = groupItem.uScore;
                        userAnswer.state = groupItem.state;
                        userAnswer.useTime = groupItem.useTime;
                        data.userAnswerEntity = userAnswer;
                    }
                }


            }
        } catch (Exception e) {

            LogUtils.logException(e);
        }

        return data;
    }

    /**
     * An empty accountId selects the normal sorted query, and any other value selects the
     * alternative sorted query. Returns null when there are no rows or when anything throws, so
     * callers must null-check. Each item gets an index from 1 to n, plus recordId, the shuffle
     * flag and the module.
     */
    public List<SubjectData> getSubjectDataList(String recordId, boolean isGetAnswer, String accountId, boolean isRandomSelectOptions, int mModule) {
        List<SubjectData> list = null;
        try {
            List<SubjectEntity> entities;
            if (TextUtils.isEmpty(accountId)) {
                entities = subjectDao.getByHwContentIdNormalSorted(recordId);
            } else {
                entities = subjectDao.getByHwContentIdSorted(recordId);
            }
            if (null != entities && entities.size() > 0) {
                list = new ArrayList<>(entities.size());
                int startIndex = 1;
                for (SubjectEntity mData : entities) {
                    SubjectData data = new SubjectData();
                    data.index = startIndex++;
                    data.recordId = recordId;
                    data.isRandomOptions = isRandomSelectOptions;
                    data.module = mModule;
                    // For types 1 and 2 with shuffling on, body is parsed as a JSON array,
                    // shuffled and written back onto the entity. As a result, option order differs
                    // on each load of the list.
                    if (isRandomSelectOptions && (1 == mData.type || 2 == mData.type)) {
                        if (null != mData) {
                            String opChains = mData.body;
                            if (null != opChains) {
                                JSONArray arr = JSON.parseArray(opChains);
                                Collections.shuffle(arr);
                                mData.body = JSON.toJSONString(arr);
                            }
                        }
                    }
                    if (mData.type == 7) {
                        ComprehensiveBodyData bodyData = new ComprehensiveBodyData();
                        List<SubjectData> sublist = parseSubSubjects(mData, isGetAnswer, recordId);
                        bodyData.setSubSubjectList(sublist);
                        data.bodyData = bodyData;
                    }
                    // Unlike getSubjectData, the group row is read whatever isGetAnswer is, so the
                    // favourite flag and use time are always restored.
                    SubjectGroupEntity groupItem = groupDao.getByNodeIdAndSubjectId(recordId, mData.serverId);
                    if (null != groupItem) {
                        mData.favFlag = groupItem.favFlag;
                    }
                    if (isGetAnswer && null != groupItem) {
                        UserAnswerEntity userAnswer = new UserAnswerEntity();
                        userAnswer.recordId = groupItem.hwContentId;
                        userAnswer.subjectId = groupItem.subjectId;
                        userAnswer.uAnswer = groupItem.uAnswer;
                        userAnswer.uScore = groupItem.uScore;
                        userAnswer.state = groupItem.state;
                        userAnswer.doneSubCount = groupItem.doneSubCount;
                        userAnswer.totalSubCount = groupItem.totalSubCount;
                        data.userAnswerEntity = userAnswer;
                    }

                    if (null != groupItem) {
                        data.useTime = groupItem.useTime;
                    }

                    data.subjectEntity = mData;
                    list.add(data);
                }
            }

        } catch (Exception e) {

            LogUtils.logException(e);
        }

        return list;
    }

    /**
     * Uses getAllByNodeId rather than getByNodeId as getGroups does. Returns null if the query
     * throws.
     */
    public List<SubjectGroupEntity> getGroupList(String recordId) {

        List<SubjectGroupEntity> list = null;
        try {
            list = groupDao.getAllByNodeId(recordId);
        } catch (Exception e) {

            LogUtils.logException(e);
        }
        return list;

    }

    /**
     * Writes into the homework table, including done/total sub-counts. Input is ignored when
     * answer is null or recordId is empty. Exceptions are logged.
     */
    public void saveHomeworkAnswer(UserAnswerEntity answer, String recordId) {
        try {
            LogUtils.logDebug("学业测评闯关保存用户答案到数据库:" + answer);
            if (null != answer && !TextUtils.isEmpty(recordId)) {
                String uAnswerStr = answer.uAnswer == null ? null : answer.uAnswer.toString();
                float uScore = answer.uScore;
                int state = answer.state;
                homeworkDao.updateAnswer(answer.subjectId, recordId, uAnswerStr, uScore, state, answer.doneSubCount, answer.totalSubCount);
            }

        } catch (Exception e) {

            LogUtils.logException(e);
        }
    }

    /**
     * The parent answer is written to the stat table in both branches. For type 7, each child is
     * also saved by recursion with null bodyData, so the recursion stops after one level. For type
     * 7, bodyData must be a ComprehensiveBodyData; otherwise the cast throws and is logged here.
     */
    public void saveComprehensiveAnswer(UserAnswerEntity answer, String recordId, SubjectEntity subjectEntity, BaseBodyData bodyData) {

        try {
            LogUtils.logDebug("基础会计财务会计保存用户答案到数据库:" + answer);
            if (7 == subjectEntity.type) {
                this.saveStatAnswer(answer, recordId);
                if (null != bodyData) {
                    ComprehensiveBodyData cbd = (ComprehensiveBodyData) bodyData;
                    for (SubjectData data : cbd.getSubSubjectList()) {
                        this.saveComprehensiveAnswer(data.userAnswerEntity, recordId, data.subjectEntity, null);
                    }
                }

            } else {
                this.saveStatAnswer(answer, recordId);
            }


        } catch (Exception e) {

            LogUtils.logException(e);
        }

    }

    /**
     * Chooses the target per item from its own module: module 1 is skipped, 3 goes to the stat
     * table, 9 to homework, and all others go through saveAnswer with the item's use time. The try
     * encloses the whole loop, so an exception escaping one item ends the loop for the items after
     * it.
     */
    public void saveAnswers(String recordId, List<SubjectData> subjectDataList, float totalScore) {
        try {
            for (SubjectData subjectData : subjectDataList) {
                int module = subjectData.module;

                if (module == 1) {
                } else if (module == 3) {
                    this.saveComprehensiveAnswer(subjectData.userAnswerEntity, recordId, subjectData.subjectEntity, subjectData.bodyData);
                } else if (module == 9) {
                    saveHomeworkAnswer(subjectData.userAnswerEntity, recordId);
                } else {
                    saveAnswer(subjectData.userAnswerEntity, recordId, subjectData.subjectEntity, subjectData.useTime, subjectData.bodyData);
                }
            }

        } catch (Exception e) {

            LogUtils.logException(e);
        }

    }

    /**
     * Adds an error row, carrying the cached course id, for each module-9 item whose answer state
     * is 3. The item is skipped when its serverId already occurs in the cached un-done subject
     * string. That test is a substring match, not an exact id comparison.
     */
    public void saveErrorSubjects(List<SubjectData> subjectDataList) {
        String subjectContent = ReviewCache.getInstance().getUnDoSubject();
        try {
            for (SubjectData subjectData : subjectDataList) {
                if (subjectData.module != 9) {
                    continue;
                }
                if (subjectData.userAnswerEntity.state == 3 && !subjectContent.contains(subjectData.subjectEntity.serverId)) {
                    LevelSubjectErrorEntity subjectErrorEntity = new LevelSubjectErrorEntity();
                    subjectErrorEntity.courseId = ReviewCache.getInstance().getCourseId();
                    subjectErrorEntity.subjectId = subjectData.subjectEntity.serverId;
                    errorDao.insert(subjectErrorEntity);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * There are three branches. Type 6, and type 5 with scoreRule 1, hold image-path arrays and
     * may need uploading first. Type 7 saves the parent, then each child. All other types are
     * written directly, after blank-text cleanup for type 5 with scoreRule 2.
     */
    public void saveAnswer(UserAnswerEntity answer, String recordId, SubjectEntity subjectEntity, long time, BaseBodyData bodyData) {
        try {
            LogUtils.logDebug("保存用户答案到数据库:" + answer);
            if (null != subjectEntity && (6 == subjectEntity.type || (5 == subjectEntity.type && 1 == subjectEntity.scoreRule))) {
                if (null != answer && null != answer.uAnswer && answer.uAnswer.length() != 0) {
                    // An empty image list is stored as null rather than as the string "[]".
                    if (answer.uAnswer.equals("[]")) {
                        answer.uAnswer = null;
                        updateGroupAnswer(answer, recordId, time);
                        return;
                    }
                    // Offline saves keep the local "/storage" paths in the answer, so the upload
                    // happens on a later save made while connected.
                    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                        updateGroupAnswer(answer, recordId, time);
                        return;
                    }
                    List<File> answerList = new ArrayList<>();
                    ArrayList<String> answerData = (ArrayList<String>) JSON.parseArray(answer.uAnswer, String.class);
                    answerList = filterLocalImages(answerData);
                    // With no local files the row is written immediately. Otherwise, the write is
                    // deferred to the upload callback and completes after this method returns.
                    if (null == answerList || answerList.size() == 0) {
                        updateGroupAnswer(answer, recordId, time);
                    } else {
                        uploadImagesAsync(answerList, answer, recordId, answerData, time);
                    }
                } else {
                    updateGroupAnswer(answer, recordId, time);
                }
            } else if (7 == subjectEntity.type) {

                updateGroupAnswer(answer, recordId, time);
                if (null != bodyData) {
                    ComprehensiveBodyData cbd = (ComprehensiveBodyData) bodyData;
                    for (SubjectData data : cbd.getSubSubjectList()) {
                        // Children are saved with null bodyData so the recursion stops after one
                        // level. Each child uses its own useTime rather than the parent's.
                        this.saveAnswer(data.userAnswerEntity, recordId, data.subjectEntity, data.useTime, null);
                    }
                }
            } else {
                // The text answer is parsed as SimpleAnswerData. A blank or whitespace-only text,
                // such as "   ", is stored as null.
                if (5 == subjectEntity.type && 2 == subjectEntity.scoreRule) {
                    if (null != answer && null != answer.uAnswer && answer.uAnswer.length() > 0) {
                        SimpleAnswerData bodyAnswer = JSON.parseObject(answer.uAnswer, SimpleAnswerData.class);
                        String answerText = bodyAnswer.getAnswer();
                        if (answerText.isEmpty() || answerText.trim().isEmpty()) {
                            answer.uAnswer = null;
                        }
                    }
                }
                updateGroupAnswer(answer, recordId, time);
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Records only the time spent on a subject, without an answer. Nothing is written when either
     * id is empty.
     */
    public void saveUnanswered(String recordId, String subjectId, long time) {
        try {
            LogUtils.logDebug("保存未作答用时recordId:" + recordId + " , subjectId: " + subjectId + " , useTime: " + time);
            if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(subjectId)) {
                groupDao.updateTime(recordId, subjectId, time);
            }

        } catch (Exception e) {

            LogUtils.logException(e);
        }
    }

    /**
     * 保存答案
     */
    public void savePracticeAnswer(UserAnswerEntity answer) {
        try {
            LogUtils.logDebug("凭证练习保存用户答案到数据库:" + answer);
            if (null != answer && !TextUtils.isEmpty(answer.recordId)) {
                String uAnswerStr = answer.uAnswer == null ? null : answer.uAnswer.toString();
                float uScore = answer.uScore;
                int state = answer.state;
                practiceDao.updateAnswer(answer.subjectId, answer.recordId, uAnswerStr, uScore, state);
            }

        } catch (Exception e) {

            LogUtils.logException(e);
        }

    }

    /**
     * Unlike the other save methods this has no try, so exceptions propagate to the caller.
     * saveComprehensiveAnswer catches them.
     */
    public void saveStatAnswer(UserAnswerEntity answer, String recordId) {
        if (null != answer && !TextUtils.isEmpty(recordId)) {
            String uAnswerStr = answer.uAnswer == null ? null : answer.uAnswer.toString();
            float uScore = answer.uScore;
            int state = answer.state;
            statDao.updateScore(answer.subjectId, recordId, uAnswerStr, uScore, state, answer.doneSubCount, answer.totalSubCount);
        }
    }

}
