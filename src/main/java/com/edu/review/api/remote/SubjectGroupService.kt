/*
 * Retrofit contract that sends the DTO as the POST request body, encoded by the converter set on
 * the client. It reads back a list whose elements may be null.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.SubjectGroupDto
import com.edu.review.model.http.bean.SubjectGroupVo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 获取题组
 */
interface SubjectGroupService {
    @POST("/v3xbox/app/v430/exercise/question")
    fun postQuestions(@Body params: SubjectGroupDto?): Observable<KukeResponseModel<List<SubjectGroupVo?>>>
}
