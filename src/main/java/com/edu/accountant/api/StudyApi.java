/*
 * Lazily creates one shared StudyApi and forwards two course-level queries, the knowledge-point
 * list and the learning situation, to StudyRequests. Each returns its HTTP call as an Observable
 * keyed by courseId.
 */
package com.edu.accountant.api;

import com.edu.accountant.api.service.StudyRequests;
import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.accountant.model.http.bean.RespStudyData;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.subscriber.HttpRequest;

import io.reactivex.Observable;

import java.util.List;

public class StudyApi extends HttpRequest<Object> {

  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile StudyApi instance;

  public static StudyApi getInstance(){
    if (instance == null)
    {
      synchronized (StudyApi.class)
      {
        // Re-checked inside the lock so threads racing past the outer test still create a single
        // instance.
        if (instance == null)
        {
          instance = new StudyApi();
        }
      }
    }
    return instance;
  }

  public Observable<KukeResponseModel<List<RespChapterData>>> getKnowledgePoints(String courseId){
    return StudyRequests.getKnowledgePoints(courseId);
  }

  public Observable<KukeResponseModel<RespStudyData>> getLearningSituation(String courseId){
    return StudyRequests.getLearningSituation(courseId);
  }

}
