/*
 * Exposes each ApiService endpoint as a static method so repositories need no Retrofit handle.
 * Every method gets the RetrofitClient singleton, asks it for an ApiService implementation on that
 * call, and forwards its arguments unchanged. It returns the reactive type the interface declares.
 * No request runs here: the Retrofit RxJava adapters send the HTTP call only when the caller
 * subscribes, and errors arrive through that stream.
 */
package com.edu.jijiankuke.repository.remote;

import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fgmine.model.http.bean.ReqFavorite;
import com.edu.jijiankuke.fgmine.model.http.bean.RespClassInfo;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrContent;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrCount;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavMaterial;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavSubject;
import com.edu.jijiankuke.fgmine.model.http.bean.RespHeader;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.usercontent.model.bean.RespLogin;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state; every call repeats the service lookup, so adding an endpoint means one method
 * here plus its declaration in ApiService.
 */
public class ApiClient {

    public static Observable<KukeResponseModel<String>> joinClass(RespClassInfo respClassInfo) {
        return RetrofitClient.getInstance().createService(ApiService.class).joinClass(respClassInfo);
    }

    /**
     * The only method returning a Flowable, matching the ApiService declaration;
     * UserRepository.logout hands it to setFlowable.
     */
    public static Flowable<KukeResponseModel<Object>> logout() {
        return RetrofitClient.getInstance().createService(ApiService.class).logout();
    }

    public static Observable<KukeResponseModel<RespLogin>> updatePassword(String password, String phone, String code) {
        return RetrofitClient.getInstance().createService(ApiService.class).updatePassword(password, phone, code);
    }

    /**
     * The student id must come from the caller; this layer reads no cache.
     */
    public static Observable<KukeResponseModel<RespClassInfo>> getStudentInfo(String studentId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getStudentInfo(studentId);
    }

    public static Observable<KukeResponseModel<List<RespErrContent>>> getNoteExercises(String courseId, String studentId, String teachingDesignId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getNoteExercises(courseId, studentId, teachingDesignId);
    }

    public static Observable<KukeResponseModel<List<RespErrCount>>> getNotes(String courseId, String studentId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getNotes(courseId, studentId);
    }

    public static Observable<KukeResponseModel<List<RespErrCount>>> getExamNotes(String courseId, String studentId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getExamNotes(courseId, studentId);
    }

    public static Observable<KukeResponseModel<List<RespErrContent>>> getPracticeExercises(String courseId, String studentId, String practiceId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getPracticeExercises(courseId, studentId, practiceId);
    }

    public static Observable<KukeResponseModel<List<RespErrCount>>> getPracticeNotes(String courseId, String studentId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getPracticeNotes(courseId, studentId);
    }

    /**
     * The ReqFavorite already carries paging and the student id, filled in by the caller.
     */
    public static Observable<KukeResponseModel<List<RespFavMaterial>>> getFavoriteMaterials(ReqFavorite reqFavorite) {
        return RetrofitClient.getInstance().createService(ApiService.class).getFavoriteMaterials(reqFavorite);
    }

    public static Observable<KukeResponseModel<List<RespFavSubject>>> getFavoriteSubjects(ReqFavorite reqFavorite) {
        return RetrofitClient.getInstance().createService(ApiService.class).getFavoriteSubjects(reqFavorite);
    }

    /**
     * All three arguments become query parameters, and Retrofit leaves a null pageNum or pageSize
     * out of the URL.
     */
    public static Observable<KukeResponseModel<RespPageInfo<PayListInfoDto>>> getOrders(Integer pageNum, Integer pageSize, String studentId) {
        return RetrofitClient.getInstance().createService(ApiService.class).getOrders(pageNum, pageSize, studentId);
    }

    public static Observable<KukeResponseModel<List<RespStudentOrders>>> getStudentOrders(String classId, int day) {
        return RetrofitClient.getInstance().createService(ApiService.class).getStudentOrders(classId, day);
    }

    /**
     * Expects both parts already built by the caller, as UserRepository.uploadPhoto does; nothing
     * is added to them here.
     */
    public static Observable<KukeResponseModel<RespHeader>> uploadPhoto(MultipartBody.Part file, RequestBody studentId) {
        return RetrofitClient.getInstance().createService(ApiService.class).uploadPhoto(file, studentId);
    }

    /**
     * Shared by the name and sex updates; which fields change depends on what the caller set in
     * the body.
     */
    public static Observable<KukeResponseModel<String>> updateStudent(RespClassInfo respClassInfo) {
        return RetrofitClient.getInstance().createService(ApiService.class).updateStudent(respClassInfo);
    }

}
