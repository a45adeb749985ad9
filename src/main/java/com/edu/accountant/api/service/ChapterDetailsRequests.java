/*
 * Static helpers that get a ChapterDetailsService from the shared RetrofitClient and call one
 * endpoint each, passing the arguments straight through. A service is requested on every call, so
 * no setup is needed first.
 */
package com.edu.accountant.api.service;

import com.edu.accountant.model.http.bean.RespChapterDetailsData;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Observable;

public class ChapterDetailsRequests {

  /**
   * Goes to the v410 path, which adds teacherId to the query.
   */
  public static Observable<KukeResponseModel<RespChapterDetailsData>> getChapterDetailsWithTeacher(String kpId,String teacherId){
    return RetrofitClient.getInstance()
        .createService(ChapterDetailsService.class)
        .getChapterDetailsWithTeacher(kpId,teacherId);
  }

  /**
   * Goes to the v400 path with kpId only.
   */
  public static Observable<KukeResponseModel<RespChapterDetailsData>> getChapterDetails(String kpId){
    return RetrofitClient.getInstance()
        .createService(ChapterDetailsService.class)
        .getChapterDetails(kpId);
  }
}
