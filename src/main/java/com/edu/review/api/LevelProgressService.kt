/*
 * Gives one entry point for loading the per-level progress of a course, passing the course id
 * straight to LevelApi.fetchLevelList.
 */
package com.edu.review.api

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.api.remote.LevelApi
import com.edu.review.model.http.bean.LevelProgressVo
import io.reactivex.Observable

object LevelProgressService {
    fun fetchLevelProgress(courseId: String): Observable<KukeResponseModel<List<LevelProgressVo?>>> {
        return LevelApi.fetchLevelList(courseId)
    }
}
