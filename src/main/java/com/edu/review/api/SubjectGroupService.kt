/*
 * Builds a SubjectGroupDto from the caller's ids, type and count plus the cached user id, then
 * requests the matching subject-group questions with it.
 */
package com.edu.review.api

import com.edu.framework.user2.BaseCache
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.api.remote.fetchSubjectGroupQuestions
import com.edu.review.model.http.bean.SubjectGroupDto
import com.edu.review.model.http.bean.SubjectGroupVo
import io.reactivex.Observable

object SubjectGroupService {
    fun fetchSubjectGroups(sendId: String?, paperId: String?, type : Int, count : Int = 0): Observable<KukeResponseModel<List<SubjectGroupVo?>>> {
        val dto = SubjectGroupDto()
        dto.type = type
        dto.paperId = paperId
        dto.sendId = sendId
        // The student id is read from BaseCache on each call, so it follows whichever user is
        // cached at that moment.
        dto.studentId = BaseCache.create().userId
        dto.count = count
        return fetchSubjectGroupQuestions(dto)
    }
}
