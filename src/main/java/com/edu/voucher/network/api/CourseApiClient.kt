/*
 * On each call, builds a CourseService from the shared RetrofitClient and invokes the matching GET
 * endpoint. It returns the Observable of the wrapped response for callers to subscribe to.
 */
package com.edu.voucher.network.api

import com.edu.framework.net.http.client.RetrofitClient
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.voucher.model.http.api.bean.CoursesKpVo
import com.edu.voucher.model.http.api.bean.CoursesVo
import io.reactivex.Observable

/**
 * 课程、知识点等基础数据的远程接口远程调用Data Source.
 */
object CourseApiClient {
    /**
     * 获取课程列表
     */
    fun getCourses(): Observable<KukeResponseModel<List<CoursesVo>>> {
        // The service is not stored in a field, so every request goes through getInstance and
        // createService again.
        return RetrofitClient.getInstance().createService(CourseService::class.java).getCourses()
    }

    /**
     * 获取可选知识点列表数据.
     *
     * @param reviewCourseId 课程类型
     * @param kpId           知识点Id
     */
    fun getCoursesKp(reviewCourseId: String, kpId: String): Observable<KukeResponseModel<List<CoursesKpVo>>> {
        // reviewCourseId and kpId become the query parameters of the same names on the kp
        // endpoint, as CourseService declares them.
        return RetrofitClient.getInstance().createService(CourseService::class.java).getCoursesKp(reviewCourseId, kpId)
    }
}
