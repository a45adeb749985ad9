/*
 * Keeps the local chat and teacher-message tables in step with server data. Server records and
 * socket chat objects are turned into database rows by private mapping helpers, then written
 * through three DAOs taken from one shared database. Chat rows are keyed by the class id plus a
 * "-0" suffix on both the save and the load path, so a lookup only matches rows written here.
 * Every write method except saveChatEntity catches any exception, logs its stack trace and posts a
 * BusinessException on EventBus2 instead of throwing.
 */
package com.edu.message.chat.local;

import com.edu.framework.dao.group.ChatDao;
import com.edu.framework.message.dao.MessageContentDao;
import com.edu.framework.message.dao.MessageListDao;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.group.ChatEntity;
import com.edu.framework.db.entity.msg.MessageContentEntity;
import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.pub.entity.chat.ChatBaseEntity;
import com.edu.framework.netty.pub.entity.chat.GroupChatEntity;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;
import com.edu.message.model.http.bean.RespClassChatRecord;
import com.edu.message.model.http.bean.RespMessageDetail;
import com.edu.message.model.http.bean.RespTeamChatRecord;

import java.util.ArrayList;
import java.util.List;

public class ChatRepository {

    /**
     * The DAOs are fixed at construction, and every query and write goes straight to them with no
     * caching in this class.
     */
    private final MessageListDao listDao;
    private final MessageContentDao contentDao;
    private final ChatDao chatDao;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChatRepository instance;

    /**
     * Package-private so code in this package can build a repository over a given database;
     * getInstance always uses the shared singleton.
     */
    ChatRepository(EduDatabase database) {
        this.listDao = database.messageListDao();
        this.contentDao = database.messageContentDao();
        this.chatDao = database.chatDao();
    }

    public static ChatRepository getInstance() {
        if (instance == null) {
            synchronized (ChatRepository.class) {
                // The second null check, made inside the lock, stops two threads that both saw
                // null from each creating an instance.
                if (instance == null) {
                    instance = new ChatRepository(EduDatabase.getSingleton());
                }
            }
        }

        return instance;
    }

    /**
     * Maps a class chat record from the server to a chat row; a classId of "c1" is stored as
     * "c1-0", the same form queryChats searches for. No group id is set here, unlike the team
     * mapping.
     */
    private ChatEntity toClassChatEntity(RespClassChatRecord origin, int chatType, String classId) {
        ChatEntity desc = new ChatEntity();
        desc.serverId = origin.getId();
        desc.classId = classId + "-" + 0;
        desc.chatType = chatType;
        desc.userId = origin.getUserId();
        desc.msgType = origin.getType();
        desc.msgContent = origin.getChatContent();
        desc.timestamp = origin.getCreateDate();

        // Type 2 keeps the audio length as text in remark and the file path as content, type 3
        // keeps the thumb path in remark and the file path as content, and any other type keeps
        // the chat text; the other chat and content mappers repeat this split.
        if (2 == origin.getType()) {
            desc.remark = String.valueOf(origin.getAudioSecond());
            desc.msgContent = origin.getFilePath();
        } else if (3 == origin.getType()) {
            desc.remark = String.valueOf(origin.getThumbPath());
            desc.msgContent = origin.getFilePath();
        } else {
            desc.msgContent = origin.getChatContent();
        }

        return desc;
    }


    /**
     * Builds one content row under the list entry keyed by tearchId; sendFlag records direction, 1
     * when the sender is the logged-in user from UserCache and 0 otherwise.
     */
    private MessageContentEntity toContentEntity(RespMessageDetail origin, String tearchId) {
        MessageContentEntity desc = new MessageContentEntity();
        desc.serverId = origin.getId();
        desc.msgListId = tearchId;
        desc.msgType = origin.getType();
        desc.taskName = origin.getLessonName();
        // The cached user id is the receiver of equals, so it must be non-null; a null here
        // throws, and the calling save method's catch handles it.
        if (UserCache.getInstance().getUserId().equals(origin.getFromUserId())) {

            desc.sendFlag = 1;
        } else {
            desc.sendFlag = 0;
        }
        desc.timestamp = origin.getTime();

        if (2 == origin.getType()) {
            desc.remark = String.valueOf(origin.getAudioSecond());
            desc.msgContent = origin.getFilePath();
        } else if (3 == origin.getType()) {
            desc.remark = String.valueOf(origin.getThumbPath());
            desc.msgContent = origin.getFilePath();
        } else {
            desc.msgContent = origin.getTextContent();
        }

        return desc;
    }

    /**
     * Builds the list entry for a teacher conversation from one message: sender name and photo
     * become the teacher fields, and the time is stored as a string. content takes the text field
     * even for type 2 or 3 messages, whose data sits in the file path.
     */
    private MessageListEntity toMessageListEntity(RespMessageDetail origin, String tearchId) {
        MessageListEntity desc = new MessageListEntity();
        desc.teacherId = tearchId;
        desc.teacherName = origin.getFromUserName();
        desc.teacherProfile = origin.getFromUserPhoto();
        desc.content = origin.getTextContent();
        desc.timestamp = String.valueOf(origin.getTime());

        return desc;
    }

    /**
     * Maps a chat object received as a ChatBaseEntity; saveChatEntity is its only caller here.
     */
    private ChatEntity toChatEntity(ChatBaseEntity origin, int chatType, String classId) {
        ChatEntity desc = new ChatEntity();
        desc.serverId = origin.getId();
        desc.classId = classId + "-" + 0;
        desc.chatType = chatType;
        desc.timestamp = origin.getCreateDate();
        desc.userId = origin.getUserId();
        desc.msgType = origin.getType();

        // When chatType is 1 the origin must be a GroupChatEntity or the cast throws
        // ClassCastException; other chat types leave groupId unset.
        if (1 == chatType) {
            desc.groupId = ((GroupChatEntity) origin).getTeamId();
        }

        // getType() is unboxed here, so a null type throws NullPointerException.
        if (2 == origin.getType().intValue()) {
            desc.remark = String.valueOf(origin.getAudioSecond());
            desc.msgContent = origin.getFilePath();
        } else if (3 == origin.getType().intValue()) {
            desc.remark = String.valueOf(origin.getThumbPath());
            desc.msgContent = origin.getFilePath();
        } else {
            desc.msgContent = origin.getChatContent();
        }

        return desc;
    }

    /**
     * Same mapping as for class records, but the team id is also copied into groupId, so each team
     * row carries its team.
     */
    private ChatEntity toTeamChatEntity(RespTeamChatRecord origin, int chatType, String classId) {
        ChatEntity desc = new ChatEntity();
        desc.serverId = origin.getId();
        desc.classId = classId + "-" + 0;
        desc.groupId = origin.getTeamId();
        desc.chatType = chatType;
        desc.userId = origin.getUserId();
        desc.msgType = origin.getType();
        desc.timestamp = origin.getCreateDate();

        if (2 == origin.getType()) {
            desc.remark = String.valueOf(origin.getAudioSecond());
            desc.msgContent = origin.getFilePath();
        } else if (3 == origin.getType()) {
            desc.remark = String.valueOf(origin.getThumbPath());
            desc.msgContent = origin.getFilePath();
        } else {
            desc.msgContent = origin.getChatContent();
        }

        return desc;
    }

    /**
     * Returns the content rows whose msgListId equals the given id, which are the rows saveMessage
     * or saveMessages wrote with that teacherId.
     */
    public List<MessageContentEntity> queryContents(String tearchId) {
        return contentDao.findByMsgListId(tearchId);
    }

    /**
     * Applies the same "-0" suffix as the mappers, so callers pass the raw class id and get the
     * rows stored under classId + "-0".
     */
    public List<ChatEntity> queryChats(int chatType, String classId) {
        String chatClassId = classId + "-" + 0;
        return chatDao.loadChats(chatType, chatClassId);
    }

    public MessageContentEntity queryContent(String serverId) {

        return contentDao.findByServerId(serverId);
    }

    public List<MessageListEntity> queryMessageList() {
        return listDao.getAll();
    }

    /**
     * The whole list is converted before the single insertAll call, so if any conversion throws,
     * nothing from this batch is inserted. Null or empty input returns before any database work.
     */
    public void saveClassChats(List<RespClassChatRecord> origins, int chatType, String classId) {
        List<ChatEntity> descs = new ArrayList<>();
        if (origins == null || origins.size() == 0) return;

        try {
            for (RespClassChatRecord origin : origins) {
                descs.add(toClassChatEntity(origin, chatType, classId));
            }
            //批量插入到聊天数据库中
            chatDao.insertAll(descs);

        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveClassChatEntityList出错 ：" + e.getMessage()));
        }
    }

    /**
     * 数据库保存消息内容
     *
     * @param msgDetail 消息体内容
     * @param teacherId 消息体属于的老师id{对应消息列表里面的id}
     */
    public void saveMessage(RespMessageDetail msgDetail, String teacherId) {
        try {
            if (msgDetail == null) return;
            //判断老师Id 是否已经本地创建,如果未创建，消息体所属老师没有被创建则作为消息列表存储
            MessageListEntity findMsg = listDao.findByTeacherId(teacherId);
            // The list entry is created only once; an existing entry is left as it is, so its
            // name, photo and content keep their first values.
            if (findMsg == null) {
                listDao.insert(toMessageListEntity(msgDetail, teacherId));
            }
            // The content row is inserted whether or not the list entry already existed.
            contentDao.insert(toContentEntity(msgDetail, teacherId));
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveMessageContentEntity出错 ：" + e.getMessage()));
        }
    }

    /**
     * Batch form of saveMessage: at most one list entry is created, built from the last element,
     * and all content rows go in with one insertAll.
     */
    public void saveMessages(List<RespMessageDetail> msgDetails, String teacherId) {
        List<MessageContentEntity> descs = new ArrayList<>();
        if (msgDetails == null || msgDetails.size() == 0) return;

        try {
            //判断老师Id 是否已经本地创建,如果未创建，消息体所属老师没有被创建则作为消息列表存储
            MessageListEntity findMsg = listDao.findByTeacherId(teacherId);
            if (findMsg == null) {
                if (msgDetails != null && msgDetails.size() > 0)
                    //使用列表中的最后一条消息
                    listDao.insert(toMessageListEntity(msgDetails.get(msgDetails.size() - 1), teacherId));
            }
            for (RespMessageDetail msgDetail : msgDetails) {
                descs.add(toContentEntity(msgDetail, teacherId));
            }
            //批量插入到消息体内容数据库中
            contentDao.insertAll(descs);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
        }
    }

    /**
     * 数据库保存消息列表
     */
    public void saveMessageList(List<MessageListEntity> msgLists) {
        // A null list returns at once, and an empty list does nothing; each element costs one
        // lookup plus one insert or update.
        if (msgLists == null) return;

        try {
            // Items are written one at a time, so an exception partway through leaves earlier
            // items saved and skips the rest.
            for (MessageListEntity msgList : msgLists) {
                //插入之前，先检查老师Id 是否已经本地创建,如果未创建，直接插入
                MessageListEntity find = listDao.findByTeacherId(msgList.teacherId);
                if (find == null) {
                    listDao.insert(msgList);
                } else {
                    //如果消息列表已经创建，则更新
                    listDao.update(msgList);
                }
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
        }
    }

    /**
     * 将该老师消息列表的状态更新为 0
     */
    public void markMessageRead(String teacherId) {
        try {
            // Failures are logged and posted rather than thrown, so the caller cannot tell whether
            // the count was reset.
            listDao.updateUnreadCount(teacherId, 0);
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("updateMessageState出错 ：" + e.getMessage()));
        }
    }

    /**
     * Team counterpart of saveClassChats; it uses toTeamChatEntity so each row also gets its team
     * id.
     */
    public void saveTeamChats(List<RespTeamChatRecord> msgDetails, int chatType, String classId) {
        List<ChatEntity> descs = new ArrayList<>();
        if (msgDetails == null || msgDetails.size() == 0) return;

        try {
            for (RespTeamChatRecord origin : msgDetails) {
                descs.add(toTeamChatEntity(origin, chatType, classId));
            }
            //批量插入到聊天数据库中
            chatDao.insertAll(descs);

        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("saveTeamChatEntityList出错 ：" + e.getMessage()));
        }
    }

    /**
     * Unlike the other writes this has no catch, so mapping or database exceptions reach the
     * caller. It returns the entity it just inserted, so the caller has the stored row without a
     * reload.
     */
    public ChatEntity saveChatEntity(ChatBaseEntity desc, int chatType, String classId) {
        ChatEntity descEntity = toChatEntity(desc, chatType, classId);
        chatDao.insert(descEntity);
        return descEntity;
    }
}
