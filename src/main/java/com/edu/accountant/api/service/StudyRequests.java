/*
 * Static helpers that get a StudyService from the shared RetrofitClient and call one endpoint each
 * with the given courseId. No state is kept between calls.
 */
package com.edu.accountant.api.service;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.accountant.model.http.bean.RespStudyData;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Observable;

import java.util.List;

public class StudyRequests {

  /**
   * The response body is a list of RespChapterData inside KukeResponseModel.
   */
  public static Observable<KukeResponseModel<List<RespChapterData>>> getKnowledgePoints(String courseId){
    return RetrofitClient.getInstance()
        .createService(StudyService.class)
        .getKnowledgePoints(courseId);
  }

  /**
   * Uses the unversioned learningSituation path, unlike the v400 knowledge-points path.
   */
  public static Observable<KukeResponseModel<RespStudyData>> getLearningSituation(String courseId){
    return RetrofitClient.getInstance()
        .createService(StudyService.class)
        .getLearningSituation(courseId);
  }
}
