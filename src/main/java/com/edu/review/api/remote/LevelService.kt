/*
 * Retrofit contract for the level-progress list. courseId is sent as a query parameter, and the
 * leading slash makes the path start at the host root of the client's base URL.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.LevelProgressVo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface LevelService {
    /**
     * 获取课程的关卡进度列表
     */
    @GET("/v3xbox/app/v331/rush/list")
    fun getLevelList(@Query("courseId") courseId: String): Observable<KukeResponseModel<List<LevelProgressVo?>>>
}
