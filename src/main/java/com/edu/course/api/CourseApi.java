/*
 * Builds request objects for course actions and hands them to TaskApi, or for the game report to a
 * Retrofit StudyService. The actions are favorites, task content, game-view reports, subject
 * groups and the socket event lookup. Each method reads the student id from BaseCache or UserCache
 * at call time, so requests follow whoever is logged in when the method runs. No method here
 * subscribes; each returns the Observable for the caller to subscribe to. The shared instance from
 * getInstance holds no state of its own.
 */
package com.edu.course.api;

import com.edu.course.task.remote.TaskApi;
import com.edu.course.model.http.bean.ReqCollect;
import com.edu.course.model.http.bean.ReqTaskContent;
import com.edu.course.model.http.bean.RespSubjectGroup;
import com.edu.course.model.http.bean.RespTaskContent;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.model.http.bean.ReqCancelCollection;
import com.edu.framework.model.http.bean.ReqH5GameBehavior;
import com.edu.framework.model.http.bean.RespFavSubjectGroup;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.study.api.service.StudyService;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CourseApi {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CourseApi sInstance;

    /**
     * The lock is taken only while sInstance is still null. The second null check inside it stops
     * two threads that both passed the first check from building two instances.
     */
    public static CourseApi getInstance() {
        if (sInstance == null) {
            synchronized (CourseApi.class) {
                if (sInstance == null) {
                    sInstance = new CourseApi();
                }
            }
        }
        return sInstance;
    }

    public Observable<KukeResponseModel<String>> cancelCollection(final String courseId,
                                                                  final String objectId,
                                                                  int type) {
        ReqCancelCollection requestParam = new ReqCancelCollection();
        List<String> objectIds = new ArrayList<>();
        // Type 7 treats objectId as a node id, and the local subjectGroup table supplies every
        // subject id under that node. A node with three subjects sends three ids, and a node with
        // none still sends the request with an empty list. Any other type sends objectId alone.
        if (7 == type) {                         //获取关联的题目id
            for (String id : EduDatabase.getSingleton().subjectGroupDao().getSubjectIdsByNodeId(objectId)) {
                objectIds.add(id);
            }
        } else {
            objectIds.add(objectId);
        }
        requestParam.setCourseId(courseId);
        requestParam.setObjectIds(objectIds);
        requestParam.setStudentId(BaseCache.create().getUserId());
        return TaskApi.cancelCollection(requestParam);
    }

    /**
     * Forwards sendId, showModel and courseId to TaskApi.checkExerciseStatus, with the UserCache
     * user id placed second.
     */
    public Observable<KukeResponseModel<List<RespFavSubjectGroup>>> queryFavoriteGroups(final String sendId,
                                                                                        int showModel,
                                                                                        String courseId){
        return TaskApi.checkExerciseStatus(sendId,
                UserCache.getInstance().getUserId(),
                showModel,
                courseId);
    }

    public Observable<KukeResponseModel<String>> cancelFavorite(final String objectId, final String courseId) {
        // TaskApi takes courseId before objectId, which is the reverse of this method's parameter
        // order.
        return TaskApi.checkResourceStatus(courseId,
                objectId, UserCache.getInstance().getUserId());
    }

    public Observable<KukeResponseModel<List<RespFavSubjectGroup>>> addCollection(final String courseId,
                                                                                  final String id,
                                                                                  int showModel) {
        // showModel goes into the request's type field and id into sendId. This request is keyed
        // by send id, unlike addFavorite, which sets objectId.
        ReqCollect reqCollect = new ReqCollect();
        reqCollect.setType(showModel);
        reqCollect.setSendId(id);
        reqCollect.setCourseId(courseId);
        reqCollect.setStudentId(BaseCache.create().getUserId());
        return TaskApi.saveExerciseGroupFavorite(reqCollect);
    }

    public Observable<KukeResponseModel<String>> addFavorite(final String courseId,
                                                             final String objectId,
                                                             int type) {
        ReqCollect reqCollect = new ReqCollect();
        reqCollect.setObjectId(objectId);
        reqCollect.setType(type);
        reqCollect.setCourseId(courseId);
        reqCollect.setStudentId(BaseCache.create().getUserId());
        return TaskApi.saveResourceFavorite(reqCollect);
    }

    public Observable<KukeResponseModel<Boolean>> reportGameBehavior(final String resourceId, String sendId, long sendTime) {
        ReqH5GameBehavior reqH5GameBehavior = new ReqH5GameBehavior();
        reqH5GameBehavior.setResourceId(resourceId);
        reqH5GameBehavior.setSendId(sendId);
        reqH5GameBehavior.setStudentId(UserCache.getInstance().getUserId());
        reqH5GameBehavior.setSendTime(sendTime);
        // This is the only method here that builds its service through RetrofitClient instead of
        // going through TaskApi.
        return RetrofitClient.getInstance().createService(StudyService.class)
                .saveH5View(reqH5GameBehavior);
    }

    public Observable<KukeResponseModel<List<RespTaskContent>>> queryTaskContent(String hwId,
                                                                                 String id,
                                                                                 int taskType,
                                                                                 String courseId) {
        ReqTaskContent content = new ReqTaskContent();
        content.setCourseId(courseId);
        content.setStudentId(BaseCache.create().getUserId());
        content.setId(id);
        // taskType is sent as a string, for example 3 becomes "3", while the int value still picks
        // the endpoint below.
        content.setTaskType(String.valueOf(taskType));
        content.setHwId(hwId);
        // Type 3 goes to the practice-content call; every other value uses the general
        // task-content call with the same request.
        if (taskType == 3) {
            return TaskApi.getPracticeContent(content);
        } else {
            return TaskApi.getTaskContent(content);
        }
    }

    public Observable<KukeResponseModel<NettyEventDto>> queryNettyEvent(String studentCaseId) {
        return TaskApi.getStudentCase(studentCaseId);
    }

    /**
     * 查询专题科目信息以及科目下的分组信息
     */
    public Observable<KukeResponseModel<List<RespSubjectGroup>>> querySubjectGroups(String courseId,
                                                                                    int showModel,
                                                                                    String showModelId) {
        // showModel is sent as a string, for example 2 becomes "2".
        return TaskApi.listExerciseGroupInfo(courseId,
                BaseCache.create().getUserId(),
                String.valueOf(showModel),
                showModelId);
    }
}
