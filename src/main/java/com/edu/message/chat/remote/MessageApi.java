/*
 * Declares the Retrofit HTTP interface for fetching class and team chat records, the teacher
 * message list and paged messages, and for sending text, audio and image messages. Retrofit builds
 * the implementation from these annotations, and each call returns an RxJava Observable wrapping a
 * KukeResponseModel. Every path starts with a slash, so it resolves from the host root of the
 * client's base URL and drops any path in that base URL.
 */
package com.edu.message.chat.remote;

import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MessageApi {
    @POST("/v3xbox/app/chat/classChatRecord")
    Observable<KukeResponseModel<List<RespClassChatRecord>>> fetchClassChatRecords(@Body ReqClassChatRecord req);

    /**
     * A POST that carries only the glId query parameter and no body.
     */
    @POST("/v3xbox/app/chat/checkDiscuss")
    Observable<KukeResponseModel<Boolean>> checkDiscuss(@Query("glId") String glId);

    /**
     * The only GET here; studentId is appended as a query string.
     */
    @GET("/v3xbox/app/message/list")
    Observable<KukeResponseModel<List<MessageListEntity>>> fetchMessageList(@Query("studentId") String studentId);

    @POST("/v3xbox/app/message/page")
    Observable<KukeResponseModel<List<RespMessageDetail>>> fetchMessagePage(@Body ReqMessageContent req);

    /**
     * The unnamed part must be a complete MultipartBody.Part that already holds its own form name
     * and file, while each named RequestBody part is sent as a form field under the name given.
     */
    @Multipart
    @POST("/v3xbox/app/message/sendAudio")
    Observable<KukeResponseModel<RespMessageDetail>> sendAudio(@Part MultipartBody.Part part, @Part("seconds") RequestBody seconds,
                                                               @Part("sendId") RequestBody sendId, @Part("teacherId") RequestBody teacherId,
                                                               @Part("studentId") RequestBody studentId);

    @POST("/v3xbox/app/message/sendContent")
    Observable<KukeResponseModel<RespMessageDetail>> sendContent(@Body ReqContent req);

    @Multipart
    @POST("/v3xbox/app/message/sendImage")
    Observable<KukeResponseModel<RespMessageDetail>> sendImage(@Part MultipartBody.Part part, @Part("taskSendId ") RequestBody taskSendId,
                                                               @Part("teacherId") RequestBody teacherId, @Part("studentId") RequestBody studentId);


    /**
     * Same request style as fetchClassChatRecords, with the team request as the JSON body.
     */
    @POST("/v3xbox/app/chat/teamChatRecord")
    Observable<KukeResponseModel<List<RespTeamChatRecord>>> fetchTeamChatRecords(@Body ReqTeamChatRecord req);

}
