package com.edu.voucher.network.api

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.voucher.model.http.api.bean.CoursesKpVo
import com.edu.voucher.model.http.api.bean.CoursesVo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 专项训练课程知识点服务.
 */
interface CourseService {

    /**
     * 获取指定课程可选知识点列表
     *
     * @param reviewCourseId 课程类型
     * @param kpId           知识点Id
     */
    @GET("/v3xbox/app/v430/special/exercises/courses/kp")
    fun getCoursesKp(@Query("reviewCourseId") reviewCourseId: String,
                     @Query("kpId") kpId: String): Observable<KukeResponseModel<List<CoursesKpVo>>>

    /**
     * 获取课程列表
     */
    @GET("/v3xbox/app/v430/special/exercises/courses")
    fun getCourses(): Observable<KukeResponseModel<List<CoursesVo>>>

}
