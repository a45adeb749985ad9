/*
 * Runs background uploads of eight kinds of pending local data, with at most one upload in flight
 * per kind. A public schedule method checks that kind's UploadSwitchCache switch and its in-flight
 * flag, reads a batch from UploadRepository on the calling thread, sets the flag, and hands the
 * batch to a single-thread executor. On that thread the private upload method checks the network
 * and subscribes to the StudyRecordApi request. Its callback clears the flag on failure. On
 * success it deletes or marks the batch and turns the switch off once the table has nothing left
 * to send. No network also clears the flag, so a later schedule call can start the kind again.
 */
package com.edu.framework.upload.sync;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantRecordEntity;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.db.entity.mine.ErrorContentEntity;
import com.edu.framework.db.entity.mine.ErrorLogEntity;
import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;
import com.edu.framework.db.entity.review.SubjectLevelEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.study.api.StudyRecordApi;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.UploadSwitchCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class UploadManager {

    private static volatile UploadManager instance;

    private final StudyRecordApi api;

    private final UploadRepository repository;
    /**
     * Each flag is set when a batch is handed to the executor and cleared by the upload's callback
     * or when there is no network; volatile so writes made outside the synchronized schedule
     * methods, such as in callbacks, are seen by them.
     */
    private volatile boolean uploadingPracticeBehaviors;
    private volatile boolean uploadingNonPracticeBehaviors;
    private volatile boolean uploadingLevelSubjectErrors;
    private volatile boolean uploadingSubjectLevels;
    private volatile boolean uploadingVoucherHistories;
    private volatile boolean uploadingErrorLogs;
    private volatile boolean uploadingErrorContents;
    private volatile boolean uploadingAccountantRecords;
    /**
     * A single worker thread, so upload methods of all kinds start one after another in submission
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * Private; getInstance supplies the shared StudyRecordApi and UploadRepository.
     */
    private UploadManager(StudyRecordApi api, UploadRepository repository) {
        this.api = api;
        this.repository = repository;
    }

    /**
     * Double-checked locking on the volatile instance: only the first calls that see null take the
     * lock, and the inner check prevents a second manager.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(StudyRecordApi.getInstance(), UploadRepository.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * synchronized, like every schedule method, so checking the in-flight flag and setting it
     * happen as one step; a second call made before the callback clears the flag returns without
     * sending the same batch again. The batch query runs here on the caller's thread, not on the
     * executor.
     */
    public synchronized void scheduleAccountantUpload() {
        if (!UploadSwitchCache.getInstance().isUploadAccountHistory()) {
            return;
        }
        if (uploadingAccountantRecords) {
            return;
        }
        List<AccountantRecordEntity> uploadedHistoryList = repository.getPendingAccountantRecords();
        // An empty batch, including the empty list returned after a read error, leaves the flag
        // unset and schedules nothing.
        if (uploadedHistoryList != null && uploadedHistoryList.size() > 0) {

            uploadingAccountantRecords = true;
            executor.execute(() -> uploadAccountantRecords(uploadedHistoryList));
        }
    }

    /**
     * Sends type 4 behaviors under the courseware behavior switch; saveUserBehavior calls this
     * right after inserting such a behavior.
     */
    public synchronized void schedulePracticeBehaviorUpload() {
        if (!UploadSwitchCache.getInstance().isCoursewareBehavior()) {
            return;
        }
        if (uploadingPracticeBehaviors) {
            return;
        }
        List<BehaviorEntity> behaviorEntities = repository.getUnuploadedBehaviors();
        if (behaviorEntities != null && behaviorEntities.size() > 0) {

            uploadingPracticeBehaviors = true;
            executor.execute(() -> uploadPracticeBehaviors(behaviorEntities));
        }
    }

    public synchronized void scheduleLevelSubjectErrorUpload() {
        if (!UploadSwitchCache.getInstance().isUploadLevelErrorSubject()) {
            return;
        }

        if (uploadingLevelSubjectErrors) return;

        List<LevelSubjectErrorEntity> errorContentEntities = repository.getPendingLevelSubjectErrors();

        if (null != errorContentEntities && errorContentEntities.size() > 0) {
            uploadingLevelSubjectErrors = true;
            executor.execute(() -> uploadLevelSubjectErrors(errorContentEntities));
        }
    }

    public synchronized void scheduleSubjectLevelUpload() {
        if (!UploadSwitchCache.getInstance().isUploadSubjectLevel()) {
            return;
        }
        if (uploadingSubjectLevels) return;
        // Only flag 0 subject levels come back, so rows marked after an earlier successful upload
        // are not sent again.
        List<SubjectLevelEntity> subjectLevelEntities = repository.getPendingSubjectLevels();
        if (null != subjectLevelEntities && subjectLevelEntities.size() > 0) {
            uploadingSubjectLevels = true;
            executor.execute(() -> uploadSubjectLevels(subjectLevelEntities));
        }
    }

    /**
     * Sends behaviors of every type except 4 under the general behavior switch; saveUserBehavior
     * calls this for any non-4 type.
     */
    public synchronized void scheduleNonPracticeBehaviorUpload() {
        if (!UploadSwitchCache.getInstance().isUploadBehavior()) {
            return;
        }
        if (uploadingNonPracticeBehaviors) return;

        List<BehaviorEntity> behaviorEntities = repository.getUploadedBehaviors();

        if (behaviorEntities != null && behaviorEntities.size() > 0) {

            uploadingNonPracticeBehaviors = true;
            executor.execute(() -> uploadNonPracticeBehaviors(behaviorEntities));
        }
    }

    /**
     * Error contents are sent through api.deleteErrorNotes; unlike the other kinds, a successful
     * batch schedules the next one straight away.
     */
    public synchronized void scheduleErrorContentUpload() {
        if (!UploadSwitchCache.getInstance().isUploadErrorbook()) {
            return;
        }
        if (uploadingErrorContents) {
            return;
        }
        List<ErrorContentEntity> errorContentEntities = repository.getPendingErrorContents();
        if (null != errorContentEntities && errorContentEntities.size() > 0) {
            uploadingErrorContents = true;
            executor.execute(() -> uploadErrorContents(errorContentEntities));
        }
    }

    public synchronized void scheduleErrorLogUpload() {
        if (!UploadSwitchCache.getInstance().isUploadErrorLogs()) {
            return;
        }
        if (uploadingErrorLogs) {
            return;
        }

        // error logs are sent to their own domain, unless a setting already points it elsewhere
        if (RetrofitUrlManager.getInstance().fetchDomain("jjErrorLog") == null) {
            RetrofitUrlManager.getInstance().putDomain("jjErrorLog", "http://errorlog.example:80");
        }

        List<ErrorLogEntity> errorLogEntities = repository.getPendingErrorLogs();
        if (null != errorLogEntities && errorLogEntities.size() > 0) {
            uploadingErrorLogs = true;
            executor.execute(() -> uploadErrorLogs(errorLogEntities));
        }
    }

    /**
     * The switch and the flag are checked in one condition. The else branch logs only when the
     * switch is off or an upload is running; an empty batch returns without logging.
     */
    public synchronized void scheduleVoucherHistoryUpload() {
        if (UploadSwitchCache.getInstance().isUploadVoucherHistory() && !uploadingVoucherHistories) {
            List<VoucherPracticeHistoryEntity> uploadedHistoryList = repository.getPendingVoucherHistories();
            if (uploadedHistoryList != null && uploadedHistoryList.size() > 0) {
                LogUtils.logDebugWithTag("checkVoucherHistory", "有数据需要上传,进入上传处理 数量：" + uploadedHistoryList.size());
                uploadingVoucherHistories = true;
                executor.execute(() -> uploadVoucherHistories(uploadedHistoryList));
            }
        } else {
            LogUtils.logDebugWithTag("checkVoucherHistory", "没有需要上传的数据或者正在上传中,返回");
        }
    }

    /**
     * Saves, then raises the switch, then schedules. The switch must be on before scheduling,
     * because scheduleErrorLogUpload returns at once while it is off. If saveErrorLog throws, both
     * later steps are skipped.
     */
    public void saveErrorLogAndUpload(String appName, String versionNo, int versionCode, String errorInfo) {
        repository.saveErrorLog(appName, versionNo, versionCode, errorInfo);
        UploadSwitchCache.getInstance().setUploadErrorLogs(true);
        scheduleErrorLogUpload();
    }

    /**
     * Runs on the executor thread. Without a network connection it only clears the flag, so the
     * records stay stored and go out on a later schedule call.
     */
    private void uploadAccountantRecords(List<AccountantRecordEntity> uploadedRecords) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingAccountantRecords = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadLearningSituation(uploadedRecords), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingAccountantRecords = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            // The batch is deleted only after the server reports success; on
                            // failure the rows stay and are fetched again later. The switch goes
                            // off only when the table count reaches zero. Nothing here schedules
                            // the next batch; leftover rows wait for another schedule call.
                            repository.deleteAccountantRecords(uploadedRecords);
                            int remaining = EduDatabase.getSingleton().accountantRecordDao().count();
                            if (remaining == 0) {
                                UploadSwitchCache.getInstance().setUploadAccountHistory(false);
                            }
                            uploadingAccountantRecords = false;
                        }
                    }
            );
        } else {
            uploadingAccountantRecords = false;
        }
    }

    private void uploadPracticeBehaviors(List<BehaviorEntity> behaviorEntities) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingPracticeBehaviors = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadCoursewareBehavior(behaviorEntities), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingPracticeBehaviors = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            repository.deleteBehaviors(behaviorEntities);
                            // Counts the type 4 behaviors left, the same kind as the batch just
                            // deleted.
                            int remaining = repository.countBehaviorsByType(4);
                            if (remaining == 0) {
                                UploadSwitchCache.getInstance().setCoursewareBehavior(false);
                            }
                            uploadingPracticeBehaviors = false;
                        }
                    }
            );
        } else {
            uploadingPracticeBehaviors = false;
        }
    }

    private void uploadLevelSubjectErrors(List<LevelSubjectErrorEntity> levelSubjectErrorEntities) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingLevelSubjectErrors = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadLevelErrorSubjects(levelSubjectErrorEntities), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingLevelSubjectErrors = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            repository.deleteLevelSubjectErrors(levelSubjectErrorEntities);
                            int remaining = EduDatabase.getSingleton().levelSubjectErrorDao().count();
                            if (remaining == 0) {
                                UploadSwitchCache.getInstance().setUploadLevelErrorSubject(false);
                            }
                            uploadingLevelSubjectErrors = false;
                        }
                    }
            );
        } else {
            uploadingLevelSubjectErrors = false;
        }
    }

    private void uploadSubjectLevels(List<SubjectLevelEntity> subjectLevelEntities) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingSubjectLevels = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadSubjectLevels(subjectLevelEntities), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingSubjectLevels = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            // Subject levels are marked with flag 1 instead of deleted, so the
                            // switch goes off when no flag 0 rows remain.
                            repository.updateUploadedSubjectLevels(subjectLevelEntities);
                            int remaining = EduDatabase.getSingleton().subjectLevelDao().countByFlag(0);
                            if (remaining == 0) {
                                UploadSwitchCache.getInstance().setUploadSubjectLevel(false);
                            }
                            uploadingSubjectLevels = false;
                        }
                    }
            );
        } else {
            uploadingSubjectLevels = false;
        }
    }

    private void uploadNonPracticeBehaviors(List<BehaviorEntity> behaviorEntities) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingNonPracticeBehaviors = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadBehavior(behaviorEntities), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingNonPracticeBehaviors = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            repository.deleteBehaviors(behaviorEntities);
                            // The value 0 makes countBehaviorsByType count all behaviors except
                            // type 4, matching the batch just deleted.
                            int remaining = repository.countBehaviorsByType(0);
                            if (remaining == 0) {
                                UploadSwitchCache.getInstance().setUploadBehavior(false);
                            }
                            uploadingNonPracticeBehaviors = false;
                        }
                    }
            );
        } else {
            uploadingNonPracticeBehaviors = false;
        }
    }

    private void uploadErrorContents(List<ErrorContentEntity> errorContentEntities) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingErrorContents = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.deleteErrorNotes(errorContentEntities), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingErrorContents = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            repository.deleteErrorContents(errorContentEntities);
                            // The flag is cleared before the count check so that the
                            // scheduleErrorContentUpload call below is not turned away by its own
                            // in-flight check. For example, if 200 rows were just deleted and 250
                            // remain, the count is 250 and the next batch is scheduled; once the
                            // count is 0, the switch goes off.
                            uploadingErrorContents = false;
                            // keep uploading batches until nothing is left
                            if (EduDatabase.getSingleton().errorContentDao().count() == 0) {
                                UploadSwitchCache.getInstance().setUploadErrorbook(false);
                            } else {
                                scheduleErrorContentUpload();
                            }

                        }
                    }
            );
        } else {
            uploadingErrorContents = false;
        }
    }

    private void uploadErrorLogs(List<ErrorLogEntity> errorLogEntities) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingErrorLogs = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadErrorLogs(errorLogEntities), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingErrorLogs = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            repository.deleteErrorLogs(errorLogEntities);
                            // The count covers the whole error log table, so logs saved while this
                            // batch was uploading keep the switch on.
                            if (repository.countPendingErrorLogs() == 0) {
                                UploadSwitchCache.getInstance().setUploadErrorLogs(false);
                            }
                            uploadingErrorLogs = false;
                        }
                    }
            );
        } else {
            uploadingErrorLogs = false;
        }
    }

    private void uploadVoucherHistories(List<VoucherPracticeHistoryEntity> uploadedHistoryList) {
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            uploadingVoucherHistories = true;
            new ObservableHelper().subscribeOnIoObserveMain(
                    api.uploadVoucherPracticeHistory(uploadedHistoryList), new EduObserver<String>() {
                        @Override
                        public void onFailure(EduHttpException e) {
                            uploadingVoucherHistories = false;
                        }

                        @Override
                        public void onSuccess(String data, long count) {
                            repository.deleteVoucherHistories(uploadedHistoryList);
                            // Counts every voucher practice history row left; rows saved during
                            // the upload keep the switch on until a later batch sends them.
                            int remaining = EduDatabase.getSingleton().voucherPracticeHistoryDao().count();
                            if (remaining == 0) {
                                UploadSwitchCache.getInstance().setUploadVoucherHistory(false);
                            }
                            uploadingVoucherHistories = false;
                        }
                    }
            );
        } else {
            uploadingVoucherHistories = false;
        }
    }

}
