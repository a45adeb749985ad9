/*
 * Passes course-list and knowledge-point-list requests straight to CourseApiClient and returns its
 * Observables unchanged. Nothing is subscribed here, so callers such as VoucherRepository decide
 * the threading and handle the results.
 */
package com.edu.voucher.network

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.voucher.model.http.api.bean.CoursesKpVo
import com.edu.voucher.model.http.api.bean.CoursesVo
import com.edu.voucher.network.api.CourseApiClient
import io.reactivex.Observable

/**
 * 课程、知识点等基础数据的远程接口远程调用Data Source.
 */
object CourseRemote {
    /**
     * 获取课程列表
     */
    fun getCourses(): Observable<KukeResponseModel<List<CoursesVo>>> {
        return CourseApiClient.getCourses()
    }

    /**
     * 获取可选知识点列表数据.
     *
     * @param reviewCourseId 课程类型
     * @param kpId           知识点Id
     */
    fun getCoursesKp(reviewCourseId: String, kpId: String): Observable<KukeResponseModel<List<CoursesKpVo>>> {
        // Both ids are forwarded exactly as given, so an empty string or the text "null" reaches
        // the request unchanged.
        return CourseApiClient.getCoursesKp(reviewCourseId, kpId)
    }
}
