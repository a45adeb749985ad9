/*
 * Retrofit interface for the study package details endpoint in two versions: the v400 path takes
 * only kpId, and the v410 path also takes teacherId. Both decode into RespChapterDetailsData
 * wrapped in KukeResponseModel.
 */
package com.edu.accountant.api.service;

import com.edu.accountant.model.http.bean.RespChapterDetailsData;
import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChapterDetailsService {

  /**
   * 学习详情页（无指导老师版）
   */
  @GET("/v3xbox/app/v400/studies/getStudyPackageDetails")
  Observable<KukeResponseModel<RespChapterDetailsData>> getChapterDetails(@Query("kpId") String kpId);

  /**
   * 学习详情页（指导老师版）
   */
  @GET("/v3xbox/app/v410/studies/getStudyPackageDetails")
  Observable<KukeResponseModel<RespChapterDetailsData>> getChapterDetailsWithTeacher(@Query("kpId") String kpId,@Query("teacherId") String teacherId);

}
