/*
 * Groups the textbook requests behind one object: update-zip info and download data for one
 * textbook id, and the list of ordered courses, each delegated to TextbookApi.
 */
package com.edu.review.api

import com.edu.framework.net.http.response.KukeResponseModel
import com.edu.review.api.remote.TextbookApi
import com.edu.review.model.http.bean.CourseVo
import com.edu.review.model.http.bean.UpdateZipVo
import io.reactivex.Observable

object TextBookService {
    fun fetchUpdateZip(textBookId: String): Observable<KukeResponseModel<UpdateZipVo>> {
        return TextbookApi.fetchUpdateTime(textBookId)
    }

    fun fetchCourses(): Observable<KukeResponseModel<List<CourseVo>?>> {
        return TextbookApi.fetchOrderCourses()
    }

    fun fetchTextBookData(textBookId: String): Observable<KukeResponseModel<String>> {
        return TextbookApi.fetchDownload(textBookId)
    }
}
