/*
 * Static wrappers that build a CourseApi from the shared RetrofitClient on every call and return
 * that method's Observable. This lets CourseRepository reach the endpoints without holding a
 * service instance.
 */
package com.edu.jijiankuke.common.course.remote.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.jijiankuke.common.model.http.bean.RespCourse;
import com.edu.jijiankuke.common.model.http.data.dto.WxShareDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;

import io.reactivex.Observable;

import java.util.List;

public class CourseApiFacade {


    /**
     * 课程详情
     */
    public static Observable<KukeResponseModel<AppCourseVo>> getCourseById(String id, String typeId) {
        // Building the Observable sends nothing; the GET is made when it is subscribed to.
        return RetrofitClient.getInstance().createService(CourseApi.class).getCourseById(id, typeId);
    }

    /**
     * 检查结束时间
     */
    public static Observable<KukeResponseModel<Boolean>> checkEndTime(Long endtime) {
        // A null endtime leaves the endTime parameter out of the request.
        return RetrofitClient.getInstance().createService(CourseApi.class).checkEndTime(endtime);
    }

    /**
     * 课程列表
     */
    public static Observable<KukeResponseModel<List<RespCourse>>> listTaskCourses(String id) {
        // The id reaches the server as studentId.
        return RetrofitClient.getInstance().createService(CourseApi.class).listTaskCourses(id);
    }

    /**
     * 课程分享
     */
    public static Observable<KukeResponseModel<WxShareDTO>> getWxShareInfo(String courseId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getWxShareInfo(courseId);
    }
}
