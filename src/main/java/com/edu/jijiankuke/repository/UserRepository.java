/*
 * Builds requests for student account features and hands them to ApiClient, except
 * cancelCollection, which goes through TaskApi. Most methods fill in the current user id, and
 * sometimes the class id or collected course id, from BaseCache or UserCache. Callers therefore
 * pass only what changes per call, and each method returns the Observable untouched for the caller
 * to subscribe to. logout instead loads a Flowable into the state inherited from HttpRequest,
 * subscribes to it and returns LiveData. One shared instance is obtained through getInstance.
 */
package com.edu.jijiankuke.repository;

import androidx.lifecycle.LiveData;

import com.edu.course.task.remote.TaskApi;
import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.model.http.bean.ReqCancelCollection;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.subscriber.HttpRequest;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.fgmine.model.http.bean.ReqFavorite;
import com.edu.jijiankuke.fgmine.model.http.bean.RespClassInfo;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrContent;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrCount;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavMaterial;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavSubject;
import com.edu.jijiankuke.fgmine.model.http.bean.RespHeader;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.repository.remote.ApiClient;
import com.edu.usercontent.model.bean.RespLogin;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository extends HttpRequest<Object> {

    /**
     * Volatile so a thread passing the unlocked first check sees a fully built instance, not a
     * reference published before the constructor finished.
     */
    private static volatile UserRepository instance;

    /**
     * Lazily creates the single shared repository; the lock is taken only while instance is still
     * null, so later calls return without synchronizing.
     */
    public static UserRepository getInstance() {
        if (instance == null) {//第一重检测
            synchronized (UserRepository.class) {
                if (instance == null) {//第二重检测
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Reuses RespClassInfo as the request body, carrying only the current user id and the given
     * class code.
     */
    public Observable<KukeResponseModel<String>> joinClass(String classCode) {
        RespClassInfo respClassInfo = new RespClassInfo();
        respClassInfo.setId(BaseCache.create().getUserId());
        respClassInfo.setClassCode(classCode);
        return ApiClient.joinClass(respClassInfo);
    }

    public LiveData<KukeResponseModel<Object>> logout() {
        // setFlowable must come before subscribe, since subscribe acts on the flowable held by
        // HttpRequest.
        setFlowable(ApiClient.logout());
        return subscribe().getLiveData();
    }

    public Observable<KukeResponseModel<String>> cancelCollection(List<String> ids) {

        // The ids are the objects to remove. The student id and course id are read from the caches
        // at call time, so the course sent is whatever UserCache holds as the collect course right
        // now.
        ReqCancelCollection chCancelCollection = new ReqCancelCollection();
        chCancelCollection.setObjectIds(ids);
        chCancelCollection.setStudentId(BaseCache.create().getUserId());
        chCancelCollection.setCourseId(UserCache.getInstance().getCollectCourseId());

        return TaskApi.cancelCollection(chCancelCollection);
    }

    public Observable<KukeResponseModel<RespLogin>> updatePassword(String password, String phone, String code) {
        return ApiClient.updatePassword(password, phone, code);
    }

    public Observable<KukeResponseModel<RespClassInfo>> getStudentInfo() {
        return ApiClient.getStudentInfo(BaseCache.create().getUserId());
    }

    public Observable<KukeResponseModel<List<RespErrContent>>> getNoteExercises(String courseId, String studentId, String teachingDesignId) {
        return ApiClient.getNoteExercises(courseId, studentId, teachingDesignId);
    }

    public Observable<KukeResponseModel<List<RespErrCount>>> getNotes(String courseId, String studentId) {
        return ApiClient.getNotes(courseId, studentId);
    }

    public Observable<KukeResponseModel<List<RespErrCount>>> getExamNotes(String courseId, String studentId) {
        return ApiClient.getExamNotes(courseId, studentId);
    }

    public Observable<KukeResponseModel<List<RespErrContent>>> getPracticeExercises(String courseId, String studentId, String practiceId) {
        return ApiClient.getPracticeExercises(courseId, studentId, practiceId);
    }

    public Observable<KukeResponseModel<List<RespErrCount>>> getPracticeNotes(String courseId, String studentId) {
        return ApiClient.getPracticeNotes(courseId, studentId);
    }

    public Observable<KukeResponseModel<List<RespFavMaterial>>> getFavoriteMaterials(String courseId, int type) {
        ReqFavorite reqFavorite = new ReqFavorite();
        reqFavorite.setCourseId(courseId);
        // Type 9 is sent to the server as resource type 7, and any other value passes through:
        // type 9 gives 7, type 3 gives 3.
        if (9 == type) {
            reqFavorite.setResourceType(7);
        } else {
            reqFavorite.setResourceType(type);
        }
        reqFavorite.setStudentId(UserCache.getInstance().getUserId());
        // Asks for page 1 with a page size of 10000, so the whole list is expected in one response
        // instead of being paged.
        reqFavorite.setPageNum(1);
        reqFavorite.setPageSize(10000);
        return ApiClient.getFavoriteMaterials(reqFavorite);
    }

    public Observable<KukeResponseModel<List<RespFavSubject>>> getFavoriteSubjects(String courseId) {
        ReqFavorite reqFavorite = new ReqFavorite();
        reqFavorite.setCourseId(courseId);
        reqFavorite.setStudentId(UserCache.getInstance().getUserId());
        reqFavorite.setPageNum(1);
        reqFavorite.setPageSize(10000);
        return ApiClient.getFavoriteSubjects(reqFavorite);
    }

    /**
     * Only paging is left to the caller; the student id is always taken from BaseCache.
     */
    public Observable<KukeResponseModel<RespPageInfo<PayListInfoDto>>> getOrders(Integer pageNum, Integer pageSize) {
        return ApiClient.getOrders(pageNum, pageSize, BaseCache.create().getUserId());
    }

    /**
     * Passes both arguments through unchanged; unlike most calls here it adds no cached user data.
     */
    public Observable<KukeResponseModel<List<RespStudentOrders>>> getStudentOrders(String classId, int day) {
        return ApiClient.getStudentOrders(classId, day);
    }

    public Observable<KukeResponseModel<RespHeader>> uploadPhoto(String path) {
        File file = new File(path);
        // OkHttp reads the file when the body is written, so a bad path shows up as an error from
        // the returned Observable rather than at this line.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named file and keeps the local file name, and the student id travels as a
        // separate text part beside it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody studentId = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getInstance().getUserId());
        return ApiClient.uploadPhoto(body, studentId);
    }

    public Observable<KukeResponseModel<String>> updateName(String name) {
        // Sends a partial RespClassInfo holding the id, the new name and the cached class id; the
        // other fields keep their defaults in the body.
        RespClassInfo respClassInfo = new RespClassInfo();
        String studentId = BaseCache.create().getUserId();
        String classId = UserCache.getInstance().getClassId();
        respClassInfo.setId(studentId);
        respClassInfo.setName(name);
        respClassInfo.setClassId(classId);
        return ApiClient.updateStudent(respClassInfo);
    }

    public Observable<KukeResponseModel<String>> updateSex(int sex) {
        // Same partial update as updateName, with sex in place of the name.
        RespClassInfo respClassInfo = new RespClassInfo();
        String studentId = BaseCache.create().getUserId();
        String classId = UserCache.getInstance().getClassId();
        respClassInfo.setId(studentId);
        respClassInfo.setSex(sex);
        respClassInfo.setClassId(classId);
        return ApiClient.updateStudent(respClassInfo);
    }

}
