/*
 * Exposes LiveData for a screen by forwarding each request to the OnlineViewModel repository held
 * in model, or to the CourseViewModel and SubjectGroupRepository singletons, and returns their
 * results unchanged.
 */
package com.edu.jijiankuke.fghomepage.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.jijiankuke.common.course.viewmodel.CourseViewModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;
import com.edu.jijiankuke.homepage.viewmodel.OnlineViewModel;
import com.edu.review.subjectrepo.SubjectGroupRepository;

import java.util.List;

public class OnlineVM extends BaseViewModel<OnlineViewModel> {
    public OnlineVM(Application application, OnlineViewModel repository) {
        super(application, repository);
    }

    public LiveData<List<OnLineVo>> loadOnlineList(int pageNum) {
        return model.getOnlineList(pageNum);
    }

    /**
     * Routed to the CourseViewModel singleton's checkEndTime, so it does not use this instance's
     * repository.
     */
    public LiveData<Boolean> checkOnline(long courseTaskId) {
        return CourseViewModel.getInstance().checkEndTime(courseTaskId);
    }

    public LiveData<Boolean> queryOnlineStatus(long startTime) {
        return model.getOnlineStatus(startTime);
    }

    public LiveData<Boolean> loadSubjectGroups(String assignmentNumber) {
        // Only assignmentNumber varies; the other three arguments are fixed values passed on every
        // call.
        return SubjectGroupRepository.INSTANCE.getSubjectGroups(assignmentNumber, "", 6, 0);
    }
}
