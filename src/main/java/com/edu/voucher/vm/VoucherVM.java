package com.edu.voucher.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.voucher.model.http.api.bean.CoursesKpVo;
import com.edu.voucher.model.http.api.bean.CoursesVo;
import com.edu.voucher.repository.VoucherRepository;

import java.util.List;

/**
 * View model of the voucher screens: the courses and a course's knowledge points, from the
 * repository.
 */
public class VoucherVM extends BaseViewModel<VoucherRepository> {

    public VoucherVM(Application application, VoucherRepository model) {
        super(application, model);
    }

    public LiveData<List<CoursesVo>> getCourses() {
        return model.getCourses();
    }

    public LiveData<List<CoursesKpVo>> getCoursesKp(String reviewCourseId, String kpId) {
        return model.getCoursesKp(reviewCourseId, kpId);
    }
}
