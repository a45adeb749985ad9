/*
 * Wraps the app's database DAOs as the local side of background uploading: it saves learning
 * behaviors and error logs, hands out batches of pending rows to be sent, and deletes or marks
 * rows once the server has accepted them. Each batch getter passes 200 to its DAO. If the query
 * throws, the getter logs the stack trace, posts a BusinessException on EventBus2 and returns an
 * empty list, so a failed read looks like nothing to send. Saving a behavior also raises the
 * matching upload switch and asks UploadManager to schedule that upload.
 */
package com.edu.framework.upload.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantRecordEntity;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.db.entity.mine.ErrorContentEntity;
import com.edu.framework.db.entity.mine.ErrorLogEntity;
import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;
import com.edu.framework.db.entity.review.SubjectLevelEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.accountant.dao.AccountantRecordDao;
import com.edu.framework.accountant.dao.AccountantResourceDao;
import com.edu.framework.dao.mine.BehaviorDao;
import com.edu.framework.dao.mine.ErrorContentDao;
import com.edu.framework.dao.mine.ErrorLogDao;
import com.edu.framework.db.dao.review.LevelSubjectErrorDao;
import com.edu.framework.db.dao.review.SubjectLevelDao;
import com.edu.framework.task.dao.HomeworkContentDao;
import com.edu.framework.db.voucher.VoucherPracticeHistoryDao;
import com.edu.framework.upload.sync.UploadManager;
import com.edu.framework.user2.UploadSwitchCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.MacAddressUtils;
import com.edu.framework.util.StackTraceUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadRepository {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed repository.
     */
    private static volatile UploadRepository instance;

    private final HomeworkContentDao resourceDao;
    private final BehaviorDao behaviorDao;
    private final ErrorContentDao errorContentDao;
    private final ErrorLogDao errorLogDao;
    private final VoucherPracticeHistoryDao voucherHistoryDao;
    private final AccountantRecordDao accountantRecordDao;
    private final AccountantResourceDao accountantResourceDao;
    private final SubjectLevelDao subjectLevelDao;
    private final LevelSubjectErrorDao levelSubjectErrorDao;
    
    /**
     * Package-private, so code outside the package reaches the repository through getInstance; it
     * only takes the DAOs from db and runs no queries.
     */
    UploadRepository(EduDatabase db) {
        this.resourceDao = db.homeworkContentDao();
        this.behaviorDao = db.behaviorDao();
        this.errorContentDao = db.errorContentDao();
        this.errorLogDao = db.errorLogDao();
        this.voucherHistoryDao = db.voucherPracticeHistoryDao();
        this.accountantRecordDao = db.accountantRecordDao();
        this.accountantResourceDao = db.accountantResourceDao();
        this.subjectLevelDao = db.subjectLevelDao();
        this.levelSubjectErrorDao = db.levelSubjectErrorDao();
    }
    
    /**
     * The unsynchronized null check keeps later calls lock-free, and the second check inside the
     * lock stops two threads that both saw null from building two repositories.
     */
    public static UploadRepository getInstance() {
        if (instance == null) {
            synchronized (UploadRepository.class) {
                if (instance == null) {
                    instance = new UploadRepository(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }
    
    /**
     * Fetches the accountant record batch by passing 200 to getFirstRecords; if that throws, the
     * empty list created above is returned rather than null.
     */
    public List<AccountantRecordEntity> getPendingAccountantRecords() {
        List<AccountantRecordEntity> pendingAccountantRecords = new ArrayList<>();
        try {
            pendingAccountantRecords = accountantRecordDao.getFirstRecords(200);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("取资源包上传数据出错 ：" + e.getMessage()));
        }
        return pendingAccountantRecords;
    }
    
    /**
     * Collects the id of each uploaded record and removes them all in one deleteByIds call, while
     * the other delete methods remove rows one entity at a time; exceptions are not caught and
     * reach the caller.
     */
    public void deleteAccountantRecords(List<AccountantRecordEntity> uploadedRecords) {
        List<Long> ids = new ArrayList<>();
        for (AccountantRecordEntity record : uploadedRecords) {
            ids.add(record.id);
        }
        accountantRecordDao.deleteByIds(ids);
    }

    /**
     * Loads the type 4 behaviors, passing 200 as the batch size; UploadManager sends this batch
     * through the courseware behavior upload.
     */
    public List<BehaviorEntity> getUnuploadedBehaviors() {
        List<BehaviorEntity> behaviorEntities = new ArrayList<>();
        try {
            behaviorEntities = behaviorDao.loadByType(200, 4);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("取BehaviorEntity出错 ：" + e.getMessage()));
        }
        return behaviorEntities;
    }
    
    /**
     * Deletes each entity separately, so a failure partway leaves the earlier rows deleted and the
     * rest stored, and the exception goes to the caller.
     */
    public void deleteLevelSubjectErrors(List<LevelSubjectErrorEntity> levelSubjectErrorEntities) {
        for(LevelSubjectErrorEntity entity : levelSubjectErrorEntities) {
            levelSubjectErrorDao.delete(entity);
        }
    }
    
    public void deleteErrorLogs(List<ErrorLogEntity> errorLogEntities) {
        for (ErrorLogEntity entity: errorLogEntities) {
            errorLogDao.delete(entity);
        }
    }
    
    /**
     * Counts the whole error log table; UploadManager turns the error log switch off only when
     * this is zero after a delete.
     */
    public int countPendingErrorLogs() {
        return errorLogDao.count();
        
    }
    
    /**
     * Called after either behavior upload succeeds, with exactly the batch that was sent; nothing
     * is caught here.
     */
    public void deleteBehaviors(List<BehaviorEntity> behaviorEntities) {

        for (BehaviorEntity entity : behaviorEntities) {
            behaviorDao.delete(entity);
            
        }
    }
    
    // type 4 counts courseware behaviours, any other value counts all the rest
    public int countBehaviorsByType(int type) {
        // Any type other than 4 counts the same set, so countBehaviorsByType(0) and
        // countBehaviorsByType(7) both return countExcludingType(4).
        if (4 == type) {
            return behaviorDao.countByType(4);
        }
        return behaviorDao.countExcludingType(4);
    }

    /**
     * Fetches the voucher practice history batch, passing 200 to getHistory, with the same
     * empty-list fallback on error.
     */
    public List<VoucherPracticeHistoryEntity> getPendingVoucherHistories() {
        List<VoucherPracticeHistoryEntity> uploadHistoryList = new ArrayList<>();
        try {
            uploadHistoryList = voucherHistoryDao.getHistory(200);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("取凭证上传数据出错 ：" + e.getMessage()));
        }
        return uploadHistoryList;
    }

    public void deleteVoucherHistories(List<VoucherPracticeHistoryEntity> uploadHistoryList) {
        for (VoucherPracticeHistoryEntity entity : uploadHistoryList) {
            voucherHistoryDao.delete(entity);
        }
    }

    public List<ErrorLogEntity> getPendingErrorLogs() {
        List<ErrorLogEntity> errorLogEntities = new ArrayList<>();
        try {
            errorLogEntities = errorLogDao.getLimited(200);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("取ErrorLogEntity出错 ：" + e.getMessage()));
        }
        return errorLogEntities;
    }

    public List<LevelSubjectErrorEntity> getPendingLevelSubjectErrors() {
        List<LevelSubjectErrorEntity> levelSubjectErrorEntities = new ArrayList<>();
        try {
            levelSubjectErrorEntities = levelSubjectErrorDao.getLimited(200);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
        return levelSubjectErrorEntities;
    }

    /**
     * Only rows with flag 0 are requested; updateUploadedSubjectLevels sets flag to 1, so a marked
     * row is left out of later batches.
     */
    public List<SubjectLevelEntity> getPendingSubjectLevels() {
        List<SubjectLevelEntity> subjectLevelEntities = new ArrayList<>();
        try {
            subjectLevelEntities = subjectLevelDao.getByFlag(0, 200);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
        return subjectLevelEntities;
    }

    public List<ErrorContentEntity> getPendingErrorContents() {
        List<ErrorContentEntity> errorContentEntities = new ArrayList<>();
        try {
            errorContentEntities = errorContentDao.loadByType(200);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
        return errorContentEntities;
    }

    /**
     * Loads behaviors of every type except 4, the counterpart of getUnuploadedBehaviors;
     * UploadManager sends this batch through the non-courseware behavior upload.
     */
    public List<BehaviorEntity> getUploadedBehaviors() {
        List<BehaviorEntity> behaviorEntities = new ArrayList<>();
        try {
            behaviorEntities = behaviorDao.loadExcludingType(200, 4);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("取BehaviorEntity出错 ：" + e.getMessage()));
        }
        return behaviorEntities;
    }

    public void deleteErrorContents(List<ErrorContentEntity> errorContentEntities) {
        for (ErrorContentEntity entity : errorContentEntities) {
            errorContentDao.delete(entity);
        }
    }

    /**
     * Subject levels are marked rather than deleted: each entity gets flag 1 and has spendTime,
     * uTotalScore and uTotalCount reset to 0, and all are then written in one updateAll. If the
     * write throws, the error is logged and posted, and any row not written keeps flag 0, so a
     * later upload fetches it again.
     */
    public void updateUploadedSubjectLevels(List<SubjectLevelEntity> subjectLevelEntities) {
        try {
            for (SubjectLevelEntity entity : subjectLevelEntities) {
                entity.flag = 1;
                entity.spendTime = 0;
                entity.uTotalScore = 0;
                entity.uTotalCount = 0;
            }
            subjectLevelDao.updateAll(subjectLevelEntities);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("更新已上传数据出错 ：" + e.getMessage()));
        }
    }

    public void saveSetting(String key, String value) {
        accountantResourceDao.deleteByPair(key, value);
    }

    /**
     * Stores one behavior for the current user and starts its upload. A null or empty materialId
     * is only logged and nothing is saved. timestamp records the save time, separate from the
     * send, start and end times passed in. Errors from the insert or from scheduling are logged
     * and posted, not thrown.
     */
    public void saveUserBehavior(String homeworkSendId, String materialId, long sendTime, long startTime,
                                 long endTime, int duration, String courseId, String kpId, int type) {
        if (TextUtils.isEmpty(materialId)) {
            LogUtils.logDebug("homeworkSendId:" + homeworkSendId + "==mServerId:" + materialId);
            return;
        }

            try {
                BehaviorEntity entity = new BehaviorEntity();
                entity.homeworkSendId = homeworkSendId;
                entity.materialId = materialId;
                entity.timestamp = System.currentTimeMillis();
                entity.studentId = UserCache.getInstance().getUserId();
                entity.sendTime = sendTime;
                entity.startTime = startTime;
                entity.endTime = endTime;
                entity.duration = duration;
                entity.courseId = courseId;
                entity.kpId = kpId;
                entity.type = type;
                behaviorDao.insert(entity);
                // The switch is set before scheduling because each schedule method returns at once
                // while its switch is off.
                if (4 == type) {
                    UploadSwitchCache.getInstance().setCoursewareBehavior(true);
                    UploadManager.getInstance().schedulePracticeBehaviorUpload();
                } else {
                    UploadSwitchCache.getInstance().setUploadBehavior(true);
                    UploadManager.getInstance().scheduleNonPracticeBehaviorUpload();
                }

            } catch (Exception e) {
                LogUtils.logError(StackTraceUtils.getStackTraceString(e));
                EventBus2.post(new BusinessException("saveUserBehavior出错 ：" + e.getMessage()));
            }
        }

    /**
     * Sets the read flag to 1 on the homework content row with this id; failures are logged and
     * posted, not thrown.
     */
    public void updateReadFlag(String resourceId) {

            try {
                resourceDao.updateReadFlagById(resourceId, 1);
            } catch (Exception e) {
                LogUtils.logError(StackTraceUtils.getStackTraceString(e));
                EventBus2.post(new BusinessException("updateReadFlag出错 ：" + e.getMessage()));
            }
    }

    /**
     * Builds an error log from the given app details plus package name, MAC address, device model,
     * OS version, screen resolution and student number, then inserts it. Nothing is caught, so a
     * failed lookup or insert reaches the caller. In UploadManager.saveErrorLogAndUpload, such a
     * failure skips raising the switch and scheduling.
     */
    public void saveErrorLog(String appName, String versionNo, int versionCode, String errorInfo) {

            ErrorLogEntity errorLogEntity = new ErrorLogEntity();
            errorLogEntity.appName = appName;
            errorLogEntity.packageName = AppContext.getContext().getPackageName();
            errorLogEntity.versionNo = versionNo;
            errorLogEntity.versionCode = versionCode;
            // keep at most 5000 characters of the error text
            if (errorInfo != null && errorInfo.length() > 5000) {
                // For example, a 6000-character text keeps characters 0 to 4999; a null text is
                // stored as null.
                errorLogEntity.errorInfo = errorInfo.substring(0, 5000);
            } else {
                errorLogEntity.errorInfo = errorInfo;
            }
            errorLogEntity.mac = MacAddressUtils.getMacAddress();
            errorLogEntity.deviceName = DeviceUtil.getDeviceModel();
            errorLogEntity.osVersion = DeviceUtil.getOsVersion();
            errorLogEntity.resolution = DeviceUtil.getScreenResolution();
            errorLogEntity.studentId = UserCache.getInstance().getStuNo();
            LogUtils.logDebug("save error log:" + JSON.toJSONString(errorLogEntity));
            errorLogDao.insert(errorLogEntity);


    }

}
