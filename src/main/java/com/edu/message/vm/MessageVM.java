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

/**
 * Thin pass-through to MessageRepository. Every getter hands back the repository's LiveData as is,
 * and messageList is the only state kept here.
 */
public class MessageVM extends BaseViewModel<MessageRepository> {
    /**
     * Null until loadMessageList runs. Each load swaps the reference, so observers on an earlier
     * instance do not move to the new one.
     */
    public LiveData<List<MessageListEntity>> messageList;
    public MessageVM(Application application, MessageRepository repository) {
        super(application, repository);
    }

    public LiveData<ChatResult> getMessageData(String uuid, String chatrecId, String specialCode) {
        return model.fetchClassChatRecords( uuid, chatrecId, specialCode);
    }

    public LiveData<Boolean> checkRead(String uuid) {
        return model.fetchRemoteFlag(uuid);
    }

    public LiveData<MessageDetailResult> getMessageStatus(String uuid) {
        return model.fetchMessageDetails(uuid);
    }

    public void loadMessageList() {
        messageList = model.fetchMessageList();
    }

    /**
     * Forwards to the repository's uploadAudio, passing the index through unchanged.
     */
    public LiveData<MessageResult> uploadFile(File file, int index, String uuidC, String chatrecId) {
        return model.uploadAudio(file, index, uuidC, chatrecId);
    }

    public LiveData<MessageResult> submitRequest(ReqContent content) {
        return model.sendMessage(content);
    }

    /**
     * Forwards to the repository's uploadFile, with no index argument.
     */
    public LiveData<MessageResult> uploadImage(File file, String uuid, String chatrecId) {
        return model.uploadFile(file, uuid, chatrecId);
    }

    public LiveData<ChatResult> fetchMessages(String uuid, String classId, String deviceCode, String chatrecId) {
        return model.fetchTeamChatRecords(uuid, classId, deviceCode, chatrecId);
    }

    public void markAsRead(String uuid) {
        model.clearMessages(uuid);
    }
}
