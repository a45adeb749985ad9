/*
 * Backs the user's account screens by forwarding each call to a MineViewModel repository, or for
 * SMS codes, mobile binding and textbooks to the shared HomepageViewModel, RegisterViewModel and
 * CourseViewModel singletons. Nearly every method returns the delegate's LiveData unchanged, so
 * results arrive whenever the delegate posts them. The error-list queries read the user id from
 * BaseCache and pass it on as the user course id. Two fields are reassigned rather than updated,
 * studentOrders by loadStudentOrders and logoutResult by logout, so an observer must read the
 * field again after each of those calls.
 */
package com.edu.jijiankuke.fgmine.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.data.mine.ErrorContentDto;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.framework.db.entity.mine.ExamErrorListEntity;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.common.course.viewmodel.CourseViewModel;
import com.edu.jijiankuke.fgmine.model.http.bean.RespClassInfo;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.edu.usercontent.model.bean.RespLogin;
import com.edu.usercontent.viewmodel.RegisterViewModel;

import java.util.List;

public class MineVM extends BaseViewModel<MineViewModel> {
    /**
     * Null until loadStudentOrders first runs. Each later call puts a new LiveData here, so
     * observers of the earlier one get nothing further.
     */
    public LiveData<List<RespStudentOrders>> studentOrders;

    /**
     * This starts as an empty one-shot LiveData and is swapped out by logout. Re-observe
     * after each refresh.
     */
    public LiveData<KukeResponseModel<Object>> logoutResult = new OneShotLiveData<>();

    public MineVM(Application application, MineViewModel repository) {
        super(application, repository);

    }

    /**
     * Mobile binding goes through the HomepageViewModel singleton, not this view model's
     * repository.
     */
    public LiveData<String> bindMobile(String userId, String mobile, String code) {
        return HomepageViewModel.getInstance().liveBindMobile(userId, mobile, code);

    }

    public LiveData<Boolean> deleteItems(List<String> idList) {
        return repository.cancelCollection(idList);
    }

    public LiveData<RespLogin> login(String userName, String userPwd, String password) {
        return repository.login(userName, userPwd, password);
    }

    public LiveData<RespClassInfo> getClassInfo() {
        return repository.getClassInfo();
    }


    public LiveData<List<ErrorContentDto>> getErrorContents(String bookId, String unitId) {
        // The BaseCache user id serves as the user course id, and the repository takes the
        // arguments in a different order: unitId, userCourseId, bookId.
        String userCourseId = BaseCache.create().getUserId();
        return repository.getErrorContents(unitId, userCourseId, bookId);
    }

    public LiveData<List<ErrorListEntity>> getErrorList(String unitId) {
        String userCourseId = BaseCache.create().getUserId();

        // Unlike getErrorContents, no book id is sent; the count query is keyed by unit and user
        // id only.
        return repository.getErrorCounts(unitId, userCourseId);
    }

    public LiveData<List<ExamErrorListEntity>> getExamErrorList(String unitId) {
        String userCourseId = BaseCache.create().getUserId();
        return repository.getExamErrorCounts(unitId, userCourseId);

    }

    public LiveData<List<ErrorContentDto>> getExamErrorContents(String bookId, String unitId) {
        String userCourseId = BaseCache.create().getUserId();
        // Same argument reordering as getErrorContents, but against the exam error contents query.
        return repository.getExamErrorContents(unitId, userCourseId, bookId);
    }

    public LiveData<List<ErrorListEntity>> getErrorListByType(String bookId) {
        String userCourseId = BaseCache.create().getUserId();
        // The book id is passed in the unit-id position of getErrorListByUnit, together with the
        // cached user id.
        return repository.getErrorListByUnit(bookId, userCourseId);
    }


    public LiveData<List<FavoriteMaterialDto>> getFavorites(String courseId, int typeField) {
        return repository.getFavorites(courseId, typeField);
    }

    public LiveData<RespPageInfo<PayListInfoDto>> getPayListPage(Integer size, Integer index) {
        // Page size comes before page index in both this method and the repository call.
        return repository.getPayList(size, index);
    }

    //订单列表接口
    public void loadStudentOrders(int status) {
        UserCache userCache = UserCache.getInstance();
        // The class code comes from UserCache, while the error-list queries take their id from
        // BaseCache.
        String classCode = userCache.getClassId();
        studentOrders = repository.getStudentOrders(classCode, status);

    }

    /**
     * 请求课程列表数据
     */
    public LiveData<List<TextBookEntity>> getTextBooks() {
        // The value sent to getTextBooks as phaseId is the BaseCache user id.
        String phaseId = BaseCache.create().getUserId();
        return CourseViewModel.getInstance().getTextBooks(phaseId);

    }

    //检查状态
    public LiveData<String> uploadAvatar(String path) {
        return repository.uploadPhoto(path);
    }

    public void releaseResources() {
        // When this view model is built by MineVMFactory, the repository is the single instance
        // that the factory hands to every MineVM, so this clears the cache for all of them.
        this.repository.clearLocalCache();
    }

    public LiveData<String> requestSmsCode(String phone) {
        // SMS codes are requested through the RegisterViewModel singleton.
        return RegisterViewModel.getInstance().requestSmsCode(phone);
    }

    public LiveData<Boolean> subtractErrorNumber(String taskId, int count) {
        // The count goes to updateErrorListStatus unchanged; nothing here checks its range.
        return repository.updateErrorListStatus(taskId, count);
    }

    public LiveData<Boolean> subtractExamErrorNumber(String examId, int count) {
        return repository.updateExamErrorListStatus(examId, count);
    }

    public LiveData<Boolean> updateName(String name) {
        return repository.updateName(name);
    }

    public LiveData<Boolean> updateGender(int gender) {
        return repository.updateSex(gender);

    }

    public LiveData<Boolean> joinClass(String classNo) {
        return repository.joinClass(classNo);

    }

    public LiveData<Boolean> checkBatchRecords(List<String> idList, int typeField) {
        // Forwards to saveErrorItemsList with the id list and type as given.
        return repository.saveErrorItemsList(idList, typeField);

    }

    public LiveData<Boolean> clearErrorList(String taskId) {
        return repository.deleteErrorList(taskId);

    }

    public LiveData<Boolean> clearExamErrorList(String examId) {
        return repository.removeExamErrorList(examId);

    }

    public LiveData<List<ErrorContentDto>> getLocalErrorContents(String taskId) {
        return repository.getLocalList(taskId);

    }

    public LiveData<List<ErrorContentDto>> getBookRecords(String userId) {
        // The caller supplies the user id here, unlike the BaseCache-based queries above.
        return repository.getEmptyMineList(userId);

    }

    public LiveData<List<FavoriteMaterialDto>> getLocalFavorites(String courseId, int typeField) {
        // The local variants below take their keys from the caller and never read BaseCache.
        return repository.getLocalFavMaterials(courseId, typeField);
    }

    public LiveData<List<ErrorListEntity>> getWrongList(String unitId) {
        return repository.getLocalErrorList(unitId);
    }

    public LiveData<List<ExamErrorListEntity>> getExamWrongList(String classCode) {
        return repository.getLocalExamErrorList(classCode);
    }

    public LiveData<List<ErrorListEntity>> getWrongListByUser(String unitCode) {
        return repository.getLocalErrorListByType(unitCode);

    }

    public void logout() {
        // Assigning a new object leaves observers of the previous logoutResult without further
        // updates.
        logoutResult = repository.logout();
    }
}
