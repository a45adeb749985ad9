/*
 * Static bridge from the remote repository to the Retrofit interface. Each method asks the shared
 * RetrofitClient for a ReviewService proxy and returns that proxy's Observable as is. No state is
 * held here.
 */
package com.edu.jijiankuke.review.remote.api;

import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewDto;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewStatisticsVo;

import io.reactivex.Observable;

import java.util.List;

public class ReviewRequests {

    public static Observable<KukeResponseModel<List<ExamEntity>>> fetchPaging(ReviewDto dto) {
        // The service is fetched from the client on every call rather than kept in a field, so
        // these methods need no setup before first use.
        return RetrofitClient.getInstance().createService(ReviewService.class).fetchPaging(dto);
    }

    public static Observable<KukeResponseModel<ReviewStatisticsVo>> fetchStatistics() {
        return RetrofitClient.getInstance().createService(ReviewService.class).fetchStatistics();
    }

    public static Observable<KukeResponseModel<Boolean>> fetchSimulateCheck() {
        return RetrofitClient.getInstance().createService(ReviewService.class).fetchSimulateCheck();
    }

    public static Observable<KukeResponseModel<Boolean>> checkStartTime(long startTime) {
        // startTime is handed through unchanged; the unit is whatever the caller passes.
        return RetrofitClient.getInstance().createService(ReviewService.class).checkStartTime(startTime);
    }

}
