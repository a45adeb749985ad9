/*
 * Retrofit declarations for mock-paper data: the statistics GET, the paginated answer-record GET
 * and the simulation-list GET. The leading slash makes every path start at the host root. The
 * record page and the simulation list both return PaperResultVo elements, while statistics returns
 * a single PapersStatisticsVo.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.model.http.bean.PapersStatisticsVo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PaperService {
    /**
     * 获取我的模拟信息
     */
    @GET("/v3xbox/app/v430/paper/simulateStatistic")
    fun getSimulateStatistic(): Observable<KukeResponseModel<PapersStatisticsVo>>

    /**
     * 获取模拟 答题记录
     */
    @GET("/v3xbox/app/v430/paper/recordPageInfo")
    fun getRecordPage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<KukeResponseModel<List<PaperResultVo>>>

    /**
     * 获取模拟试卷列表
     */
    @GET("/v3xbox/app/v430/paper/simulateList")
    fun getSimulateList(): Observable<KukeResponseModel<List<PaperResultVo>>>
}
