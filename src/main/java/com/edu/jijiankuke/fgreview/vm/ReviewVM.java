/*
 * Exposes review data as LiveData by forwarding to a ReviewRepository for records, statistics and
 * state checks. Time checks go to the CourseViewModel singleton and subject groups to
 * SubjectGroupRepository.INSTANCE. The view model stores no state of its own.
 */
package com.edu.jijiankuke.fgreview.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.jijiankuke.common.course.viewmodel.CourseViewModel;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewStatisticsVo;
import com.edu.jijiankuke.review.repository.ReviewRepository;
import com.edu.jijiankuke.review.result.ReviewPageResult;
import com.edu.review.subjectrepo.SubjectGroupRepository;

public class ReviewVM extends BaseViewModel<ReviewRepository> {
    public ReviewVM(Application application, ReviewRepository repository) {
        super(application, repository);

    }

    public LiveData<Boolean> isRecordSynced(long timestamp) {
        // The end-time check goes to CourseViewModel rather than to the review repository.
        return CourseViewModel.getInstance().checkEndTime(timestamp);
    }

    public LiveData<ReviewPageResult> getReviewRecord(int pageNumber) {
        // The page number is passed to getExamPage as given.
        return repository.getExamPage(pageNumber);
    }

    public LiveData<ReviewStatisticsVo> getStatistics() {
        return repository.getStatistics();
    }

    public LiveData<Boolean> getReviewState() {
        // Reports the repository's getSimulateState result.
        return repository.getSimulateState();
    }

    //检查开始时间是否合法
    public LiveData<Boolean> checkReviewState(long startTime) {
        // Same pattern as getReviewState, but the start time is passed to getStartTimeState.
        return this.repository.getStartTimeState(startTime);
    }

    public LiveData<Boolean> loadSubjectGroups(String sendId) {
        // Only sendId varies here. The other arguments are fixed at an empty string, 7 and 0.
        return SubjectGroupRepository.INSTANCE.getSubjectGroups(sendId, "", 7, 0);

    }
}
