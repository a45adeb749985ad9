/*
 * Wraps the review HTTP calls behind one lazily created, process-wide instance. fetchReviewPage
 * packs its paging arguments into a ReviewDto request body. The other methods forward straight to
 * the static ReviewRequests helpers, leaving arguments and results unchanged. Each call returns
 * the Observable for one request, so nothing is sent until a caller subscribes.
 */
package com.edu.jijiankuke.review.remote;

import com.edu.framework.net.http.subscriber.HttpRequest;
import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewDto;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewStatisticsVo;
import com.edu.jijiankuke.review.remote.api.ReviewRequests;
import com.edu.usercontent.model.bean.RespLogin;

import io.reactivex.Observable;

import java.util.List;

public class ReviewRemoteRepository extends HttpRequest<RespLogin> {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ReviewRemoteRepository instance;

    public static ReviewRemoteRepository getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each building an instance.
        if (instance == null) {
            synchronized (ReviewRemoteRepository.class) {
                if (instance == null) {
                    instance = new ReviewRemoteRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Paging goes in the body, not the query: for example (2, 20) sends a dto with pageNum 2 and
     * pageSize 20.
     */
    public Observable<KukeResponseModel<List<ExamEntity>>> fetchReviewPage(int pageNum, int pageSize) {
        ReviewDto reviewDto = new ReviewDto();
        reviewDto.setPageSize(pageSize);
        reviewDto.setPageNum(pageNum);
        return ReviewRequests.fetchPaging(reviewDto);
    }

    public Observable<KukeResponseModel<ReviewStatisticsVo>> fetchStatistics() {
        return ReviewRequests.fetchStatistics();
    }

    public Observable<KukeResponseModel<Boolean>> fetchSimulateCheck() {
        return ReviewRequests.fetchSimulateCheck();
    }

    public Observable<KukeResponseModel<Boolean>> checkStartTime(long startTime) {
        return ReviewRequests.checkStartTime(startTime);
    }
}
