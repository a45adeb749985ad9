/*
 * Static entry points that turn each chat or message request into a call on the Retrofit
 * MessageApi, so callers never build the service themselves. Each method asks RetrofitClient's
 * singleton for a MessageApi and passes its arguments on unchanged, returning the Observable of
 * KukeResponseModel that the interface declares. With Retrofit's RxJava adapter, no request is
 * sent until the caller subscribes.
 */
package com.edu.message.chat.remote;

import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.message.model.http.bean.ReqClassChatRecord;
import com.edu.message.model.http.bean.ReqContent;
import com.edu.message.model.http.bean.ReqMessageContent;
import com.edu.message.model.http.bean.ReqTeamChatRecord;
import com.edu.message.model.http.bean.RespClassChatRecord;
import com.edu.message.model.http.bean.RespMessageDetail;
import com.edu.message.model.http.bean.RespTeamChatRecord;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatRemoteService {
    /**
     * The list of class chat records returned here has the same element type that
     * ChatRepository.saveClassChats takes.
     */
    public static Observable<KukeResponseModel<List<RespClassChatRecord>>> fetchClassChatRecords(ReqClassChatRecord req) {
        return RetrofitClient.getInstance().createService(MessageApi.class).fetchClassChatRecords(req);
    }

    /**
     * glId travels as a query parameter, and the Boolean in the response is the server's answer.
     */
    public static Observable<KukeResponseModel<Boolean>> checkDiscuss(String glId) {
        return RetrofitClient.getInstance().createService(MessageApi.class).checkDiscuss(glId);
    }

    /**
     * The server list is typed directly as MessageListEntity, the same type
     * ChatRepository.saveMessageList writes, so no mapping step sits in between.
     */
    public static Observable<KukeResponseModel<List<MessageListEntity>>> fetchMessageList(String studentId) {
        return RetrofitClient.getInstance().createService(MessageApi.class).fetchMessageList(studentId);
    }

    public static Observable<KukeResponseModel<List<RespMessageDetail>>> fetchMessagePage(ReqMessageContent req) {
        return RetrofitClient.getInstance().createService(MessageApi.class).fetchMessagePage(req);
    }

    /**
     * The text fields travel as RequestBody parts beside the file part; the caller builds every
     * part, and this method does no encoding.
     */
    public static Observable<KukeResponseModel<RespMessageDetail>> sendAudio(MultipartBody.Part part, RequestBody seconds, RequestBody sendId, RequestBody teacherId, RequestBody studentId) {
        return RetrofitClient.getInstance().createService(MessageApi.class).sendAudio(part, seconds, sendId, teacherId, studentId);
    }

    public static Observable<KukeResponseModel<RespMessageDetail>> sendContent(ReqContent req) {
        return RetrofitClient.getInstance().createService(MessageApi.class).sendContent(req);
    }

    public static Observable<KukeResponseModel<RespMessageDetail>> sendImage(MultipartBody.Part part, RequestBody taskSendId, RequestBody teacherId, RequestBody studentId) {
        return RetrofitClient.getInstance().createService(MessageApi.class).sendImage(part, taskSendId, teacherId, studentId);
    }

    /**
     * The returned team records have the element type that ChatRepository.saveTeamChats takes.
     */
    public static Observable<KukeResponseModel<List<RespTeamChatRecord>>> fetchTeamChatRecords(ReqTeamChatRecord req) {
        return RetrofitClient.getInstance().createService(MessageApi.class).fetchTeamChatRecords(req);
    }
}
