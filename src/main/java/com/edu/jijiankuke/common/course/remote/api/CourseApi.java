/*
 * Retrofit service for the course endpoints. Each method issues a GET on its path against the
 * client's base URL, sends its parameters as query-string entries, and emits the reply parsed into
 * KukeResponseModel as an RxJava Observable.
 */
package com.edu.jijiankuke.common.course.remote.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.common.model.http.bean.RespCourse;
import com.edu.jijiankuke.common.model.http.data.dto.WxShareDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * listTaskCourses takes a parameter called id but sends it as studentId. Retrofit leaves out any
 * query parameter whose value is null.
 */
public interface CourseApi {

    /**
     * 课程详情
     */
    @GET("/v3xbox/app/v430/payment/course/getById")
    Observable<KukeResponseModel<AppCourseVo>> getCourseById(@Query("id") String id, @Query("typeId") String typeId);

    /**
     * 课程列表
     */
    @GET("/v3xbox/app/v330/course/listTaskCourse")
    Observable<KukeResponseModel<List<RespCourse>>> listTaskCourses(@Query("studentId") String id);

    /**
     * 检查结束时间
     */
    @GET("/v3xbox/app/v430/student/checkEndTime")
    Observable<KukeResponseModel<Boolean>> checkEndTime(@Query("endTime") Long endTime);

    /**
     * 课程分享
     */
    @GET("/v3xbox/app/wxShare")
    Observable<KukeResponseModel<WxShareDTO>> getWxShareInfo(@Query("courseId") String courseId);
}
