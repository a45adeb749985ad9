package com.edu.review.api

import com.edu.framework.cache.MMKVUtil
import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.net.api.remote.fetchSubjectGroupQuestions
import com.edu.review.model.http.bean.SubjectGroupDto
import com.edu.review.model.http.bean.SubjectGroupVo
import io.reactivex.Observable

object SubjectGroupService {
    /**
     * studentId comes from the MMKV cache at call time, not from the caller. count defaults to 0
     * when omitted.
     */
    fun fetchSubjectGroups(sendId: String?, paperId: String?, type : Int, count : Int = 0): Observable<KukeResponseModel<MutableList<SubjectGroupVo>>> {
        val dto = SubjectGroupDto()
        dto.type = type
        dto.paperId = paperId
        dto.sendId = sendId
        dto.studentId = MMKVUtil.getIntance().studentId
        dto.count = count
        return fetchSubjectGroupQuestions(dto)
    }
}
