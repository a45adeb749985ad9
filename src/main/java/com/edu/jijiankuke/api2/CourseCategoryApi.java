/*
 * Singleton front for course catalogue and payment requests. Each method forwards its arguments to
 * PaymentApi and returns that Observable without building any request object or reading any cache.
 */
package com.edu.jijiankuke.api2;

import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.remote.api.PaymentApi;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseCategoryVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;

import io.reactivex.Observable;

import java.util.List;

public class CourseCategoryApi {
    private static volatile CourseCategoryApi instance;

    private CourseCategoryApi() {}

    /**
     * Same double-checked locking as the other API singletons: the check under the lock keeps
     * concurrent first callers from creating two instances.
     */
    public static CourseCategoryApi getInstance() {
        if (instance == null) {
            synchronized (CourseCategoryApi.class) {
                if (instance == null) {
                    instance = new CourseCategoryApi();
                }
            }
        }
        return instance;
    }

    public Observable<KukeResponseModel<List<AppCourseCategoryVo>>> fetchCategories() {
        return PaymentApi.getCourseCategories();
    }

    public Observable<KukeResponseModel<RespPageInfo<AppCourseVo>>> fetchCoursePage(Integer pageNum, Integer pageSize, String keyword, String category) {
        return PaymentApi.getCoursePage(pageNum, pageSize, keyword, category);
    }

    public Observable<KukeResponseModel<TradeResultVo>> fetchTradeResult(boolean isCourse, String id, boolean isAndroid) {
        return PaymentApi.getTradeResult(isCourse, id, isAndroid);
    }

    /**
     * Sends the code and course id to PaymentApi.activateCode, so this is the activation request
     * despite the method name.
     */
    public Observable<KukeResponseModel<String>> fetchCourseText(String code, String courseId) {
        return PaymentApi.activateCode(code, courseId);
    }

    /**
     * Both study-info methods return the same element type, but this one asks for study progress
     * and the next asks for study time.
     */
    public Observable<KukeResponseModel<List<StudentStudyInfoDTO>>> fetchStudyInfo() {
        return PaymentApi.getStudyProgress();
    }

    public Observable<KukeResponseModel<List<StudentStudyInfoDTO>>> fetchStudyInfoList() {
        return PaymentApi.getStudyTime();
    }
}
