/*
 * Groups three textbook requests in one object: update time, the user's available course list and
 * the download call. Each creates a TextbookService proxy through RetrofitClient and returns its
 * Observable unsubscribed. fetchOrderCourses declares the list inside the response as nullable, so
 * callers must handle a missing data list.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.client.RetrofitClient
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.CourseVo
import com.edu.review.model.http.bean.UpdateZipVo
import io.reactivex.Observable

object TextbookApi {

    /**
     * 查询教材更新时间
     */
    fun fetchUpdateTime(textBookId: String): Observable<KukeResponseModel<UpdateZipVo>> {
        return RetrofitClient.getInstance().createService(TextbookService::class.java).getUpdateTime(textBookId)
    }

    /**
     * 获取用户可使用的课程列表
     */
    fun fetchOrderCourses(): Observable<KukeResponseModel<List<CourseVo>?>> {
        return RetrofitClient.getInstance().createService(TextbookService::class.java).getOrderCourses()
    }

    /**
     * 下载教材
     */
    fun fetchDownload(textBookId: String): Observable<KukeResponseModel<String>> {
        // The textbook id is sent as the textBookId query parameter, and the reply body is a
        // string.
        return RetrofitClient.getInstance().createService(TextbookService::class.java).getDownload(textBookId)
    }
}
