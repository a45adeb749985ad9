/*
 * Wraps the course level-progress request in one call. fetchLevelList gets a LevelService proxy
 * through the shared RetrofitClient and returns its Observable, so the GET runs only when a caller
 * subscribes.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.client.RetrofitClient
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.LevelProgressVo
import io.reactivex.Observable

object LevelApi {

    /**
     * 获取课程的关卡进度列表
     */
    fun fetchLevelList(courseId: String): Observable<KukeResponseModel<List<LevelProgressVo?>>> {
        return RetrofitClient.getInstance().createService(LevelService::class.java).getLevelList(courseId)
    }
}
