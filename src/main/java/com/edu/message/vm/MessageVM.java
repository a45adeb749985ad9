/*
 * Gives a chat screen LiveData for class and team chat records, read flags, message details, the
 * message list and send or upload results, each got by one call on the inherited model. Every
 * method except loadMessageList and markAsRead hands back the repository's LiveData as is, so the
 * caller observes it for the result. The only state held here is messageList, which exists only
 * after loadMessageList has run.
 */
package com.edu.message.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.message.data.repository.MessageRepository;
import com.edu.message.model.data.ChatResult;
import com.edu.message.model.data.MessageDetailResult;
import com.edu.message.model.data.MessageResult;
import com.edu.message.model.http.bean.ReqContent;

import java.io.File;
import java.util.List;

public class MessageVM extends BaseViewModel<MessageRepository> {
    /**
     * Stays null until loadMessageList runs; each later call replaces it with a fresh LiveData, so
     * observers must reattach to the new object.
     */
    public LiveData<List<MessageListEntity>> messageList;
    public MessageVM(Application application, MessageRepository repository) {
        super(application, repository);
    }

    public LiveData<ChatResult> getMessageData(String classId, String targetId, String courseId) {
        return model.fetchClassChatRecords( classId, targetId, courseId);
    }

    public LiveData<Boolean> checkRead(String id) {
        return model.fetchRemoteFlag(id);
    }

    public LiveData<MessageDetailResult> getMessageStatus(String messageId) {
        return model.fetchMessageDetails(messageId);
    }

    public void loadMessageList() {
        messageList = model.fetchMessageList();
    }

    /**
     * Forwards to the repository's uploadAudio, passing the audioSecond through unchanged.
     */
    public LiveData<MessageResult> uploadFile(File file, int audioSecond, String receiverId, String senderId) {
        return model.uploadAudio(file, audioSecond, receiverId, senderId);
    }

    public LiveData<MessageResult> submitRequest(ReqContent content) {
        return model.sendMessage(content);
    }

    /**
     * Goes through the repository's uploadFile, while the other upload method goes through
     * uploadAudio.
     */
    public LiveData<MessageResult> uploadImage(File file, String receiverId, String senderId) {
        return model.uploadFile(file, receiverId, senderId);
    }

    public LiveData<ChatResult> fetchMessages(String classId, String targetId, String courseId, String teamId) {
        return model.fetchTeamChatRecords(classId, targetId, courseId, teamId);
    }

    /**
     * Returns nothing, so the caller gets no signal of when or whether clearMessages finished.
     */
    public void markAsRead(String messageId) {
        model.clearMessages(messageId);
    }
}
