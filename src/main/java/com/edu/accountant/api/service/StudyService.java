/*
 * Retrofit interface for two course queries. Each takes courseId as a query parameter and yields
 * an Observable of KukeResponseModel: a list of RespChapterData for knowledge points, and a
 * RespStudyData for the learning situation.
 */
package com.edu.accountant.api.service;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.accountant.model.http.bean.RespStudyData;
import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The paths begin with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path the base URL carries.
 */
public interface StudyService {

  /**
   * 获取知识点
   */
  @GET("/v3xbox/app/v400/studies/getKnowledgePoints")
  Observable<KukeResponseModel<List<RespChapterData>>> getKnowledgePoints(@Query(value = "courseId") String courseId);

  /**
   * 学习情况
   */
  @GET("/v3xbox/app/studies/learningSituation")
  Observable<KukeResponseModel<RespStudyData>> getLearningSituation(@Query(value = "courseId") String courseId);

}
