/*
 * Retrofit declaration of four review endpoints, each answering with a KukeResponseModel envelope
 * wrapped in an RxJava Observable. The paging call sends its dto as the request body.
 * checkStartTime is a POST but sends startTime as a query parameter rather than in a body.
 */
package com.edu.jijiankuke.review.remote.api;

import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewDto;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewStatisticsVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with "/", which Retrofit resolves against the host of the base URL, discarding
 * any path segment the base URL itself carries.
 */
public interface ReviewService {

    /* 分页 */
    @POST("/v3xbox/app/v430/paper/review/paging")
    Observable<KukeResponseModel<List<ExamEntity>>> fetchPaging(@Body ReviewDto dto);

    /* 统计汇总 */
    @GET("/v3xbox/app/v430/paper/review/data")
    Observable<KukeResponseModel<ReviewStatisticsVo>> fetchStatistics();

    /*是否模拟练习*/
    @GET("/v3xbox/app/v430/paper/simulateCheck")
    Observable<KukeResponseModel<Boolean>> fetchSimulateCheck();

    /*是否在规定时间做练习*/
    @POST("/v3xbox/app/khzy/checkStartTime")
    Observable<KukeResponseModel<Boolean>> checkStartTime(@Query("startTime") long startTime);


}
