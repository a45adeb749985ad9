/*
 * Gives view models one shared entry point to the course endpoints. Each method hands its
 * arguments to the matching CourseApiFacade call and returns that Observable unchanged. Nothing is
 * cached or transformed here, and the request starts only when the caller subscribes.
 */
package com.edu.jijiankuke.common.course.remote;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.subscriber.HttpSubscriber;
import com.edu.jijiankuke.common.course.remote.api.CourseApiFacade;
import com.edu.jijiankuke.common.model.http.bean.RespCourse;
import com.edu.jijiankuke.common.model.http.data.dto.WxShareDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据仓库
 */
public class CourseRepository {

    /**
     * Created lazily under a class lock; volatile makes the finished instance visible to all
     * threads.
     */
    private static volatile CourseRepository instance;

    private CourseRepository() {
        new HttpSubscriber<>();
    }

    public static CourseRepository getInstance() {
        if (instance == null) {
            synchronized (CourseRepository.class) {
                if (instance == null) {
                    instance = new CourseRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 课程详情
     */
    public Observable<KukeResponseModel<AppCourseVo>> getCourseById(String id, String typeId) {
        return CourseApiFacade.getCourseById(id, typeId);
    }

    /**
     * 检查结束时间
     */
    public Observable<KukeResponseModel<Boolean>> checkEndTime(Long endtime) {
        return CourseApiFacade.checkEndTime(endtime);
    }

    /**
     * 课程列表
     */
    public Observable<KukeResponseModel<List<RespCourse>>> listTaskCourses(String id) {
        // The id is sent to the server as the studentId query parameter.
        return CourseApiFacade.listTaskCourses(id);
    }

    /**
     * 课程分享
     */
    public Observable<KukeResponseModel<WxShareDTO>> getWxShareInfo(String courseId) {
        return CourseApiFacade.getWxShareInfo(courseId);
    }


}
