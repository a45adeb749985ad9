/*
 * Declares the Retrofit endpoints for student account, notes, favorites, orders and profile data.
 * Retrofit builds the implementation from these annotations. @Query values go into the URL and
 * @Body objects are serialized by the converter configured on the Retrofit instance. @Field values
 * form a form-encoded body and @Part values a multipart body. Each reply is wrapped in
 * KukeResponseModel around the declared payload type.
 */
package com.edu.jijiankuke.repository.remote;

import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.model.http.bean.RespPageInfo;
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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL has.
 */
public interface ApiService {

    /**
     * Returns a Flowable, which is what UserRepository.logout hands to setFlowable.
     */
    @POST("/v3xbox/app/logout")
    Flowable<KukeResponseModel<Object>> logout();

    @FormUrlEncoded
    @PUT("/v3xbox/app/updatePassword")
    Observable<KukeResponseModel<RespLogin>> updatePassword(@Field("password") String password,
                                                            @Field("phone") String phone,
                                                            @Field("code") String code);

    /**
     * RespClassInfo serves here as a request body, not only as a response type.
     */
    @POST("/v3xbox/app/student/addClass")
    Observable<KukeResponseModel<String>> joinClass(@Body RespClassInfo respClassInfo);

    @GET("/v3xbox/app/student/info")
    Observable<KukeResponseModel<RespClassInfo>> getStudentInfo(@Query("studentId") String studentId);

    @GET("/v3xbox/app/notes/exercises")
    Observable<KukeResponseModel<List<RespErrContent>>> getNoteExercises(@Query("courseId") String courseId,
                                                                         @Query("studentId") String studentId,
                                                                         @Query("teachingDesignId") String teachingDesignId);

    /**
     * The list endpoints return RespErrCount items. The two exercises endpoints take one more id,
     * teachingDesignId or practiceId, and return RespErrContent items.
     */
    @GET("/v3xbox/app/v330/notes/list")
    Observable<KukeResponseModel<List<RespErrCount>>> getNotes(@Query("courseId") String courseId,
                                                               @Query("studentId") String studentId);

    @GET("/v3xbox/app/v400/notes/listExam")
    Observable<KukeResponseModel<List<RespErrCount>>> getExamNotes(@Query("courseId") String courseId,
                                                                   @Query("studentId") String studentId);

    @GET("/v3xbox/app/notes/listPractice/exercises")
    Observable<KukeResponseModel<List<RespErrContent>>> getPracticeExercises(@Query("courseId") String courseId,
                                                                             @Query("studentId") String studentId,
                                                                             @Query("practiceId") String practiceId);

    @GET("/v3xbox/app/v330/notes/listPractice")
    Observable<KukeResponseModel<List<RespErrCount>>> getPracticeNotes(@Query("courseId") String courseId,
                                                                       @Query("studentId") String studentId);

    /**
     * Both favorite endpoints POST a ReqFavorite body, so their paging values travel in the body
     * rather than as query parameters.
     */
    @POST("/v3xbox/app/v330/favor/page/resources")
    Observable<KukeResponseModel<List<RespFavMaterial>>> getFavoriteMaterials(@Body ReqFavorite reqFavorite);

    @POST("/v3xbox/app/v330/favor/page/exercises")
    Observable<KukeResponseModel<List<RespFavSubject>>> getFavoriteSubjects(@Body ReqFavorite reqFavorite);

    @GET("/v3xbox/app/student/order")
    Observable<KukeResponseModel<RespPageInfo<PayListInfoDto>>> getOrders(@Query("pageNum") Integer pageNum,
                                                                          @Query("pageSize") Integer pageSize,
                                                                          @Query("studentId") String studentId);

    /**
     * day is a primitive int, so it is always sent, while a null String argument is left out of
     * the query by Retrofit.
     */
    @GET("/v3xbox/app/star/studentOrders")
    Observable<KukeResponseModel<List<RespStudentOrders>>> getStudentOrders(@Query("classId") String classId,
                                                                            @Query("day") int day);

    @Multipart
    @POST("/v3xbox/app/data/student/photo")
    Observable<KukeResponseModel<RespHeader>> uploadPhoto(@Part MultipartBody.Part file,
                                                          @Part("studentId") RequestBody studentId);

    /**
     * The server receives whatever fields the caller set on RespClassInfo; how unset fields are
     * encoded depends on the converter.
     */
    @POST("/v3xbox/app/student/update")
    Observable<KukeResponseModel<String>> updateStudent(@Body RespClassInfo respClassInfo);
}
