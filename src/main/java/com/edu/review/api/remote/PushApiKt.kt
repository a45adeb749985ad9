/*
 * Thin wrappers that send each intelligent-push request through a PushService proxy from
 * RetrofitClient. Each returns the Observable unchanged, so the request runs only on subscription.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.client.RetrofitClient
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.PushResultVo
import com.edu.review.model.http.bean.PushStatisticsVo
import io.reactivex.Observable

/**
 * 检查更新
 */
fun checkPush(count: Int): Observable<KukeResponseModel<String>> {
    // count is sent as the count query parameter without any check.
    return RetrofitClient.getInstance().createService(PushService::class.java).checkPush(count)
}

/**
 * The paging arguments pass straight through, and the page comes back as one PushResultVo rather
 * than a list.
 */
fun fetchPushPage(pageNum: Int, pageSize: Int): Observable<KukeResponseModel<PushResultVo>> {
    return RetrofitClient.getInstance().createService(PushService::class.java).getPushPage(pageNum, pageSize)
}

fun fetchPushStatistics(): Observable<KukeResponseModel<PushStatisticsVo>> {
    return RetrofitClient.getInstance().createService(PushService::class.java).getPushStatistics()
}
