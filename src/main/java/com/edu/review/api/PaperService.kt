/*
 * Wraps three remote calls for papers behind one object: the simulated paper list, a paged list of
 * exam records and the paper statistics, each returned as the Observable that the remote function
 * gives back.
 */
package com.edu.review.api

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.api.remote.fetchRecordPage
import com.edu.review.api.remote.fetchSimulateList
import com.edu.review.api.remote.fetchSimulateStatistic
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.model.http.bean.PapersStatisticsVo
import io.reactivex.Observable

object PaperService {
    fun fetchPapers(): Observable<KukeResponseModel<List<PaperResultVo>>> {
        return fetchSimulateList()
    }

    /**
     * 考试记录
     *
     * @param page     当前页码
     * @param pageSize 每页条数
     */
    fun fetchPapersPage(page: Int, pageSize: Int): Observable<KukeResponseModel<List<PaperResultVo>>> {
        // Page and size are forwarded as given, with no range check here.
        return fetchRecordPage(page, pageSize)
    }

    /**
     * 试卷统计
     */
    fun fetchPapersStatistics(): Observable<KukeResponseModel<PapersStatisticsVo>> {
        return fetchSimulateStatistic()
    }
}
