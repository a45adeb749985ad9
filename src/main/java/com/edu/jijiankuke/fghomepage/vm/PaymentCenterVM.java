/*
 * Forwards trade-result, course-category, paged-course and study-info requests unchanged to the
 * repository in model and returns its LiveData, keeping no state of its own. The repository is the
 * homepage package's CourseViewModel, not the common singleton of the same name that HomePageVM
 * calls.
 */
package com.edu.jijiankuke.fghomepage.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseCategoryVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;
import com.edu.jijiankuke.homepage.viewmodel.CourseViewModel;

import java.util.List;

public class PaymentCenterVM extends BaseViewModel<CourseViewModel> {

    public PaymentCenterVM(Application application, CourseViewModel repository) {
        super(application, repository);
    }

    public LiveData<TradeResultVo> loadTradeResult(boolean payed, boolean cancel, String result) {
        return model.getTradeResult(payed, cancel, result);
    }

    public LiveData<String> loadPayUrl(String subject, String body) {
        return model.getStringResult(subject, body);
    }

    public LiveData<List<AppCourseCategoryVo>> loadCourseCategories() {
        return model.getCourseCategories();
    }

    /**
     * The boxed page index and type reach the repository as given, null included.
     */
    public LiveData<RespPageInfo<AppCourseVo>> loadCoursePage(Integer pageIndex, Integer type, String searchKey, String editionId) {
        return model.getCourses(pageIndex, type, searchKey, editionId);
    }

    public LiveData<List<StudentStudyInfoDTO>> loadStudentStudyInfo() {
        return model.getStudyInfo();
    }

    /**
     * Calls getStudentStudyInfo, while loadStudentStudyInfo calls getStudyInfo; both yield the
     * same list type.
     */
    public LiveData<List<StudentStudyInfoDTO>> loadStudentStudyRecords() {
        return model.getStudentStudyInfo();
    }


}
