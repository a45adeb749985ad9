/*
 * Top-level wrappers for the mock-paper endpoints. Each one gets a PaperService proxy from
 * RetrofitClient on every call and returns the Observable unsubscribed. Threading, subscription
 * and unwrapping of KukeResponseModel are left to the caller.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.client.RetrofitClient
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.model.http.bean.PapersStatisticsVo
import io.reactivex.Observable

/**
 * 获取模拟试卷列表
 */
fun fetchSimulateList(): Observable<KukeResponseModel<List<PaperResultVo>>> {
    return RetrofitClient.getInstance().createService(PaperService::class.java).getSimulateList()
}

/**
 * 获取模拟试卷答题记录
 */
fun fetchRecordPage(pageNum: Int, pageSize: Int): Observable<KukeResponseModel<List<PaperResultVo>>> {
    // pageNum and pageSize go unchanged into query parameters, and nothing here checks their
    // range.
    return RetrofitClient.getInstance().createService(PaperService::class.java).getRecordPage(pageNum, pageSize)
}

/**
 * 获取我的模拟信息
 */
fun fetchSimulateStatistic(): Observable<KukeResponseModel<PapersStatisticsVo>> {
    return RetrofitClient.getInstance().createService(PaperService::class.java).getSimulateStatistic()
}
