/*
 * Forwards push requests to top-level functions in the remote package: the pushed content for a
 * given count, one page of push results, and the push statistics.
 */
package com.edu.review.api

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.api.remote.checkPush
import com.edu.review.api.remote.fetchPushPage
import com.edu.review.model.http.bean.PushResultVo
import com.edu.review.model.http.bean.PushStatisticsVo
import io.reactivex.Observable

object PushService {
    fun fetchPushContent(count: Int): Observable<KukeResponseModel<String>> {
        return checkPush(count)
    }

    fun fetchPushResult(pageNum: Int, pageSize: Int): Observable<KukeResponseModel<PushResultVo>> {
        return fetchPushPage(pageNum, pageSize)
    }

    fun fetchPushStatistics(): Observable<KukeResponseModel<PushStatisticsVo>> {
        // The call is fully qualified because an unqualified name would resolve to this object's
        // own method and recurse forever.
        return com.edu.review.api.remote.fetchPushStatistics()
    }
}
