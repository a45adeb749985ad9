/*
 * Lazily creates one shared ChapterDetailsApi and forwards chapter-detail lookups to
 * ChapterDetailsRequests, which returns each HTTP call as an Observable. Callers pick the teacher
 * or no-teacher variant, and nothing is cached here.
 */
package com.edu.accountant.api;

import com.edu.accountant.api.service.ChapterDetailsRequests;
import com.edu.accountant.model.http.bean.RespChapterDetailsData;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.subscriber.HttpRequest;

import io.reactivex.Observable;

public class ChapterDetailsApi extends HttpRequest<Object> {

  /**
   * volatile lets the double-checked locking in getInstance hand other threads a fully constructed
   * instance.
   */
  private static volatile ChapterDetailsApi instance;

  public static ChapterDetailsApi getInstance(){
    if (instance == null)
    {
      synchronized (ChapterDetailsApi.class)
      {
        // Checked again under the lock so two threads that both passed the outer test still create
        // only one instance.
        if (instance == null)
        {
          instance = new ChapterDetailsApi();
        }
      }
    }
    return instance;
  }

  public Observable<KukeResponseModel<RespChapterDetailsData>> getChapterDetailsWithTeacher(String kpId,String teacherId){
    return ChapterDetailsRequests.getChapterDetailsWithTeacher(kpId,teacherId);
  }

  public Observable<KukeResponseModel<RespChapterDetailsData>> getChapterDetails(String kpId){
    return ChapterDetailsRequests.getChapterDetails(kpId);
  }
}
