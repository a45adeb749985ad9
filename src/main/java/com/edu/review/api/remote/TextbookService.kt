/*
 * Retrofit endpoints for textbook update time, available courses and download. The Kotlin
 * parameter is named bookId but is sent under the textBookId query key, so renaming the parameter
 * does not change the request.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.CourseVo
import com.edu.review.model.http.bean.UpdateZipVo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface TextbookService {
    /**
     * 查询教材更新时间
     */
    @GET("/v3xbox/app/v331/rush/updateTime")
    fun getUpdateTime(@Query("textBookId") bookId: String): Observable<KukeResponseModel<UpdateZipVo>>

    /**
     * 获取用户可使用的课程列表
     */
    @GET("/v3xbox/app/v430/paper/getOrderCourse")
    fun getOrderCourses(): Observable<KukeResponseModel<List<CourseVo>?>>

    @GET("/v3xbox/app/v331/rush/download")
    fun getDownload(@Query("textBookId") bookId: String): Observable<KukeResponseModel<String>>
}
