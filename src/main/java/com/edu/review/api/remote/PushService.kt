/*
 * Retrofit endpoints for intelligent push: statistics, an update check answered with a plain
 * string payload, and a paginated page of generated papers. Every parameter is an Int query value.
 * Every path starts at the host root because of its leading slash.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.PushResultVo
import com.edu.review.model.http.bean.PushStatisticsVo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PushService {
    /**
     * 智能推送数据统计
     */
    @GET("/v3xbox/app/v430/paper/intelligentPushData")
    fun getPushStatistics(): Observable<KukeResponseModel<PushStatisticsVo>>

    /**
     * 检查是否更新
     */
    @GET("/v3xbox/app/v430/paper/intelligentPushCheck")
    fun checkPush(@Query("count") count: Int): Observable<KukeResponseModel<String>>

    /**
     * 获取智能推送生成试卷
     */
    @GET("/v3xbox/app/v430/paper/intelligentPushPage")
    fun getPushPage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<KukeResponseModel<PushResultVo>>
}
