/*
 * Single shared gateway for message network calls. Each method fills in request objects or
 * multipart parts from its arguments and the cached user id, then returns the ChatRemoteService
 * Observable without subscribing. The caller decides when each call runs. Image and audio uploads
 * send the file as a form part named "file" under a URL-encoded name, alongside text parts for the
 * message, the teacher and the student.
 */
package com.edu.message.data.remote;

import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.UserCache;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;
import com.edu.message.chat.remote.ChatRemoteService;
import com.edu.message.model.http.bean.ReqClassChatRecord;
import com.edu.message.model.http.bean.ReqContent;
import com.edu.message.model.http.bean.ReqMessageContent;
import com.edu.message.model.http.bean.ReqTeamChatRecord;
import com.edu.message.model.http.bean.RespClassChatRecord;
import com.edu.message.model.http.bean.RespMessageDetail;
import com.edu.message.model.http.bean.RespTeamChatRecord;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageRepository {
    private static volatile MessageRepository instance;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the volatile field makes a fully built instance visible to other threads.
     */
    public static MessageRepository getInstance() {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }
        return instance;
    }


    public Observable<KukeResponseModel<List<MessageListEntity>>> fetchMessageList() {
        // The user id here comes from BaseCache, while the other requests read it from UserCache.
        return ChatRemoteService.fetchMessageList(BaseCache.create().getUserId());
    }

    public Observable<KukeResponseModel<List<RespMessageDetail>>> fetchMessageDetails(String teacherId) {
        ReqMessageContent entity = new ReqMessageContent();
        // The current user is sent as the student and the argument as the teacher.
        entity.setStudentId(UserCache.getInstance().getUserId());
        entity.setTeacherId(teacherId);
        return ChatRemoteService.fetchMessagePage(entity);
    }

    public Observable<KukeResponseModel<RespMessageDetail>> sendImage(File file, String content, String teacherId) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = null;
        try {
            // URL-encoding keeps non-ASCII file names intact in the multipart header, e.g. "voice
            // 1.amr" becomes "voice+1.amr". UTF-8 is a charset every Java platform must support.
            String encode = URLEncoder.encode(file.getName(), "UTF-8");
            body = MultipartBody.Part.createFormData("file", encode, requestBody);
            LogUtils.logDebugWithTag("requestSendImage", "requestSendImage: " + encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A null content becomes an empty text part, so the server always receives all four parts;
        // the teacher and the cached user id go as plain text parts.
        return ChatRemoteService.sendImage(body, content == null ? RequestBody.create(MediaType.parse("multipart/form-data"), "") : RequestBody.create(MediaType.parse("multipart/form-data"), content), RequestBody.create(MediaType.parse("multipart/form-data"), teacherId), RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getInstance().getUserId()));
    }

    public Observable<KukeResponseModel<RespMessageDetail>> sendAudio(File file, int duration, String content, String teacherId) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = null;
        try {
            String encode = URLEncoder.encode(file.getName(), "UTF-8");
            body = MultipartBody.Part.createFormData("file", encode, requestBody);
            LogUtils.logDebugWithTag("requestSendAudio", "requestSendAudio: " + encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The duration is sent as its decimal text, e.g. 12 becomes "12", ahead of the same
        // content, teacher and user parts that sendImage uses.
        return ChatRemoteService.sendAudio(body, RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(duration)), content == null ? RequestBody.create(MediaType.parse("multipart/form-data"), "") : RequestBody.create(MediaType.parse("multipart/form-data"), content), RequestBody.create(MediaType.parse("multipart/form-data"), teacherId), RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getInstance().getUserId()));
    }

    public Observable<KukeResponseModel<RespMessageDetail>> sendContent(ReqContent requestBody) {
        return ChatRemoteService.sendContent(requestBody);
    }

    /**
     * 标记已读
     */

    public Observable<KukeResponseModel<Boolean>> markRead(String id) {
        // Marking a message read goes through the checkDiscuss endpoint with the message id.
        return ChatRemoteService.checkDiscuss(id);
    }

    /**
     * 走团队消息
     */
    public Observable<KukeResponseModel<List<RespTeamChatRecord>>> fetchTeamChatRecord(String classId, String teachingDesignId, String lessonId, String studentId){
        // The lesson id is sent in the courseId field; unlike the class request, this one also
        // carries the student id.
        ReqTeamChatRecord chatRecord = new ReqTeamChatRecord();
        chatRecord.setClassId(classId);
        chatRecord.setCourseId(lessonId);
        chatRecord.setStudentId(studentId);
        chatRecord.setTeachingDesignId(teachingDesignId);

        return ChatRemoteService.fetchTeamChatRecords(chatRecord);
    }

    /**
     * 走班级消息
     */
    public Observable<KukeResponseModel<List<RespClassChatRecord>>> fetchClassChatRecord(String classId, String teachingDesignId, String lessonId){
        // The class record request carries no student id, only the class, teaching design and
        // lesson (as courseId).
        ReqClassChatRecord chatRecord = new ReqClassChatRecord();
        chatRecord.setClassId(classId);
        chatRecord.setTeachingDesignId(teachingDesignId);
        chatRecord.setCourseId(lessonId);

        return ChatRemoteService.fetchClassChatRecords(chatRecord);
    }


}
