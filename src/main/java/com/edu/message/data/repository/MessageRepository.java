/*
 * Gives the message screens one entry point for chat records, the message list, message details, a
 * read flag and sending text, audio and file messages. Each public method except clearMessages
 * makes a new OneShotLiveData, hands a private worker to the shared cached thread pool and returns
 * the holder before any data is posted. Each worker first checks connectivity. Offline, it posts
 * cached data, or a failure result where there is nothing to read locally. Online, it calls
 * remoteApi and, on success, writes the reply into localCache before posting. Both collaborators
 * are fixed once, when the lazily built singleton is created.
 */
package com.edu.message.data.repository;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.net.cache.AudioCache;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.FileNames;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.message.chat.local.ChatRepository;
import com.edu.message.model.data.ChatResult;
import com.edu.message.model.data.MessageDetailResult;
import com.edu.message.model.data.MessageResult;
import com.edu.message.model.http.bean.ReqContent;
import com.edu.message.model.http.bean.RespClassChatRecord;
import com.edu.message.model.http.bean.RespMessageDetail;
import com.edu.message.model.http.bean.RespTeamChatRecord;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageRepository extends MvvmNoOpHelper {
    /**
     * Remote data source. It is written fully qualified because its class has the same simple name
     * as this one, so importing it would clash.
     */
    private final com.edu.message.data.remote.MessageRepository remoteApi;
    /**
     * Local store. The load workers read it when offline or when a request fails, and every
     * successful remote call except the read-flag check writes its reply here.
     */
    private final ChatRepository localCache;
    /**
     * Static and shared by every call. A cached pool starts a new thread when none is idle, so
     * concurrent loads do not wait for one another.
     */
    private static final ExecutorService loadExecutor = Executors.newCachedThreadPool();
    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * built object.
     */
    private volatile static MessageRepository instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private MessageRepository(com.edu.message.data.remote.MessageRepository remoteApi, ChatRepository localCache) {
        this.remoteApi = remoteApi;
        this.localCache = localCache;
    }

    public static MessageRepository getInstance() {
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (null == instance) {
            synchronized (MessageRepository.class) {
                if (null == instance) {
                    instance = new MessageRepository(com.edu.message.data.remote.MessageRepository.getInstance(), ChatRepository.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void noop() {
        super.noop();
    }

    // Class chat records are stored locally with chat type 2
    private void loadClassChatRecords(final OneShotLiveData<ChatResult> liveData, final String targetId, String classId, String courseId) {
        // When offline, the cached type-2 chats for targetId are posted with success false, so
        // callers can tell stored data from a fresh load.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(new ChatResult(false, localCache.queryChats(2, targetId)));
        } else {
            // classId, targetId and courseId all go to the request, but only targetId is used as
            // the local cache key.
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.fetchClassChatRecord(classId, targetId, courseId),
                    new EduObserver<List<RespClassChatRecord>>() {
                        @Override
                        public void onSuccess(List<RespClassChatRecord> it, long tag) {
                            // The save must come before the query, because the posted list is read
                            // back from the store; reversing the two steps would post the contents
                            // from before the save.
                            localCache.saveClassChats(it, 2, targetId);
                            liveData.postData(new ChatResult(true, localCache.queryChats(2, targetId)));
                        }

                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            // A failed request still posts the cached chats with success false,
                            // after a toast shows the server's error text.
                            liveData.postData(new ChatResult(false, localCache.queryChats(2, targetId)));
                        }
                    });
        }
    }

    // Team chat records are stored locally with chat type 1
    private void loadTeamChatRecords(final OneShotLiveData<ChatResult> liveData, final String targetId, String classId, String courseId, String teamId) {
        // Uses the same offline, success and failure handling as the class loader, but with chat
        // type 1 and an extra teamId on the request.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(new ChatResult(false, localCache.queryChats(1, targetId)));
        } else {
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.fetchTeamChatRecord(classId, targetId, courseId, teamId),
                    new EduObserver<List<RespTeamChatRecord>>() {
                        @Override
                        public void onSuccess(List<RespTeamChatRecord> it, long tag) {
                            // Saves the records before reading them back, for the same reason as
                            // in the class loader.
                            localCache.saveTeamChats(it, 1, targetId);
                            liveData.postData(new ChatResult(true, localCache.queryChats(1, targetId)));
                        }

                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            liveData.postData(new ChatResult(false, localCache.queryChats(1, targetId)));
                        }
                    });
        }
    }

    /**
     * Posts the Boolean returned by remoteApi.markRead(id), or false when offline or when the
     * request fails, so false covers both a real false reply and an error. Unlike the other
     * workers, it subscribes through subscribeTo, shows no toast and never touches localCache.
     */
    private void checkRemoteFlag(final OneShotLiveData<Boolean> liveData, String id) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(false);
        } else {
            new ObservableHelper().subscribeTo(remoteApi.markRead(id),
                    new EduObserver<Boolean>() {
                        @Override
                        public void onFailure(EduHttpException exception) {
                            liveData.postData(false);
                        }
                        @Override
                        public void onSuccess(Boolean it, long tag) {
                            liveData.postData(it);
                        }
                    });
        }
    }

    /**
     * Runs the load on a background thread and returns at once; observe the returned object to
     * get the single result.
     */
    public OneShotLiveData<ChatResult> fetchTeamChatRecords(String classId, final String targetId, String courseId, String teamId) {
        final OneShotLiveData<ChatResult> liveData = new OneShotLiveData();
        // targetId is moved ahead of classId here because the worker's parameter order differs
        // from this method's.
        loadExecutor.execute(() -> loadTeamChatRecords(liveData, targetId, classId, courseId, teamId));
        return liveData;
    }

    /**
     * Only updates the local store through markMessageRead. No request is sent and nothing is
     * returned, unlike fetchRemoteFlag, which asks the server.
     */
    public void clearMessages(String messageId) {
        localCache.markMessageRead(messageId);
    }

    /**
     * Follows the same pattern as fetchTeamChatRecords, without a teamId.
     */
    public OneShotLiveData<ChatResult> fetchClassChatRecords(String classId, final String targetId, String courseId) {
        final OneShotLiveData<ChatResult> liveData = new OneShotLiveData();
        loadExecutor.execute(() -> loadClassChatRecords(liveData, targetId, classId, courseId));
        return liveData;
    }

    /**
     * Returns a holder that later carries the answer from markRead, or false; see checkRemoteFlag
     * for when false is posted.
     */
    public OneShotLiveData<Boolean> fetchRemoteFlag(String id) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData();
        loadExecutor.execute(() -> checkRemoteFlag(liveData, id));
        return liveData;
    }

    /**
     * Offline or on failure, posts the stored message list. On success, saves the server list and
     * then posts that same list object, rather than reading it back from localCache as the chat
     * and detail loaders do.
     */
    private void loadMessageList(final OneShotLiveData<List<MessageListEntity>> liveData) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(localCache.queryMessageList());
        } else {
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.fetchMessageList(),
                    new EduObserver<List<MessageListEntity>>() {
                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            liveData.postData(localCache.queryMessageList());
                        }

                        @Override
                        public void onSuccess(List<MessageListEntity> it, long tag) {
                            // Saving here keeps an offline or failed load later able to show this
                            // list.
                            localCache.saveMessageList(it);
                            liveData.postData(it);
                        }
                    });
        }
    }

    public OneShotLiveData<List<MessageListEntity>> fetchMessageList() {
        final OneShotLiveData<List<MessageListEntity>> liveData = new OneShotLiveData();
        loadExecutor.execute(() -> loadMessageList(liveData));
        return liveData;
    }

    /**
     * For one messageId, the posted list is always localCache.queryContents(messageId), whether
     * offline, after a failure or after a successful save; only the success flag tells whether a
     * fresh copy arrived.
     */
    private void loadMessageDetails(final OneShotLiveData<MessageDetailResult> liveData, final String messageId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(new MessageDetailResult(false, localCache.queryContents(messageId)));
        } else {
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.fetchMessageDetails(messageId),
                    new EduObserver<List<RespMessageDetail>>() {
                        @Override
                        public void onSuccess(List<RespMessageDetail> it, long tag) {
                            // Saved under messageId, so the query just after this reads back the
                            // list that was just stored.
                            localCache.saveMessages(it, messageId);
                            liveData.postData(new MessageDetailResult(true, localCache.queryContents(messageId)));
                        }

                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            liveData.postData(new MessageDetailResult(false, localCache.queryContents(messageId)));
                        }
                    });
        }
    }

    public OneShotLiveData<MessageDetailResult> fetchMessageDetails(final String messageId) {
        final OneShotLiveData<MessageDetailResult> liveData = new OneShotLiveData();
        loadExecutor.execute(() -> loadMessageDetails(liveData, messageId));
        return liveData;
    }

    /**
     * Passes the local file, its audioSecond and both ids to remoteApi.sendAudio. On success
     * the returned record is saved under senderId and the file is moved into the audio cache.
     */
    private void uploadAudioFile(final OneShotLiveData<MessageResult> liveData, final File file, final int audioSecond,
                                     final String receiverId, final String senderId) {
        // Sending needs the network. When offline, a failure result with a fixed text and no
        // entity is posted, and nothing is cached or sent.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(new MessageResult(false, "请连接网络", null));
        } else {
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.sendAudio(file, audioSecond, receiverId, senderId),
                    new EduObserver<RespMessageDetail>() {
                        @Override
                        public void onSuccess(RespMessageDetail it, long tag) {
                            // The reply is stored before the file is moved and before queryContent
                            // reads it back by its id.
                            localCache.saveMessage(it, senderId);
                            // Move the local file into the audio cache under the name derived from its server path
                            File cacheFile = new File(AudioCache.getAudioCacheDir() + File.separator +
                                    FileNames.getFileName(BaseCache.create().getFileServerIpPort() + it.getFilePath()));
                            // The caller's File is renamed rather than copied, so after a
                            // successful rename its old path no longer holds the recording.
                            file.renameTo(cacheFile);
                            // The posted entity is read back from localCache by the id the server
                            // assigned, so it reflects the stored form of the reply.
                            liveData.postData(new MessageResult(true, "", localCache.queryContent(it.getId())));
                        }

                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            // On failure nothing is cached and the file stays where it was; the
                            // server's error text goes both to a toast and into the result.
                            liveData.postData(new MessageResult(false, exception.getErrorMessage(), null));
                        }
                    });
        }
    }

    public OneShotLiveData<MessageResult> uploadAudio(final File file, final int audioSecond,
                                                       final String receiverId, final String senderId) {
        final OneShotLiveData<MessageResult> liveData = new OneShotLiveData();
        // Captures all four arguments for the background task; the file is not read until the
        // worker runs.
        loadExecutor.execute(() -> uploadAudioFile(liveData, file, audioSecond, receiverId, senderId));
        return liveData;
    }

    /**
     * Works like the file senders but takes a prepared ReqContent. The reply is stored under
     * content.getTeacherId(), because there is no separate sender argument.
     */
    private void sendTextMessage(final OneShotLiveData<MessageResult> liveData, final ReqContent content) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(new MessageResult(false, "请连接网络", null));
        } else {
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.sendContent(content),
                    new EduObserver<RespMessageDetail>() {
                        @Override
                        public void onSuccess(RespMessageDetail it, long tag) {
                            // Saving first lets the next line find the message by its id.
                            localCache.saveMessage(it, content.getTeacherId());
                            liveData.postData(new MessageResult(true, "", localCache.queryContent(it.getId())));
                        }

                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            liveData.postData(new MessageResult(false, exception.getErrorMessage(), null));
                        }
                    });
        }
    }

    public OneShotLiveData<MessageResult> sendMessage(final ReqContent content) {
        final OneShotLiveData<MessageResult> liveData = new OneShotLiveData();
        loadExecutor.execute(() -> sendTextMessage(liveData, content));
        return liveData;
    }

    /**
     * Sends the file through remoteApi.sendImage. Unlike uploadAudioFile, no audioSecond is
     * sent and the local file stays where it is.
     */
    private void uploadMessageFile(final OneShotLiveData<MessageResult> liveData, final File file,
                                   final String receiverId, final String senderId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // Gives the same offline result as the other senders, with no request and no cache
            // write.
            liveData.postData(new MessageResult(false, "请连接网络",null));
        } else {
            new ObservableHelper().subscribeOnIoObserveMain(remoteApi.sendImage(file, receiverId, senderId),
                    new EduObserver<RespMessageDetail>() {
                        @Override
                        public void onSuccess(RespMessageDetail it, long tag) {
                            // Stored under senderId, as in the audio path, and then read back by
                            // the reply's id for the result.
                            localCache.saveMessage(it, senderId);
                            liveData.postData(new MessageResult(true, "",
                                    localCache.queryContent(it.getId())));
                        }

                        @Override
                        public void onFailure(EduHttpException exception) {
                            ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                            liveData.postData(new MessageResult(false,exception.getErrorMessage(), null));
                        }
                    });
        }
    }

    /**
     * Returns at once; the holder receives the MessageResult from uploadMessageFile.
     */
    public OneShotLiveData<MessageResult> uploadFile(final File file, final String receiverId,
                                                     final String senderId) {
        final OneShotLiveData<MessageResult> liveData = new OneShotLiveData();
        loadExecutor.execute(() -> uploadMessageFile(liveData, file, receiverId, senderId));
        return liveData;
    }
}
