/*
 * Posts a SubjectGroupDto to fetch a question group through a SubjectGroupService proxy from
 * RetrofitClient. The returned list is typed with nullable elements, so callers must skip null
 * entries.
 */
package com.edu.review.api.remote

import com.edu.framework.net.http.client.RetrofitClient
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.model.http.bean.SubjectGroupDto
import com.edu.review.model.http.bean.SubjectGroupVo
import io.reactivex.Observable

/**
 * 获取题组
 */
fun fetchSubjectGroupQuestions(subjectGroupDto: SubjectGroupDto): Observable<KukeResponseModel<List<SubjectGroupVo?>>> {
    return RetrofitClient.getInstance().createService(SubjectGroupService::class.java).postQuestions(subjectGroupDto)
}
