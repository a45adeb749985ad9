/*
 * Chat page for one task's discussion that switches between a class channel and a group channel
 * with a radio group, tracked in isGroupMode. History loads through MessageVM LiveData keyed by
 * classId, taskId and the task's courseId, and each load replaces the list through
 * setChatMessages. Outgoing text, image and audio are filled in by sendEntity and sent with
 * EduSmartClient as class or team chat. Incoming messages arrive over EventBus on the main thread,
 * are saved through ChatRepository, and are listed only when they match the current mode.
 * Discussion start and stop events and the checkRead result turn the input bar on or off.
 */
package com.edu.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.db.entity.group.ChatEntity;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.net.cache.AudioCache;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.chat.ChatBaseEntity;
import com.edu.framework.netty.pub.entity.chat.ClassChatEntity;
import com.edu.framework.netty.pub.entity.chat.GroupChatEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.FileNames;
import com.edu.framework.util.FileSizeUtils;
import com.edu.framework.util.FileUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.message.DefaultConstants;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.edu.message.R;
import com.edu.message.common.utils.ChildClickRelativeLayout;
import com.edu.message.chat.local.ChatRepository;
import com.edu.message.data.repository.MessageRepository;
import com.edu.message.model.data.ChatResult;
import com.edu.message.vm.MessageVM;
import com.edu.message.vm.MessageVMFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 班级沟通
 **/
@Route(path = "/message/ClassChatActivity")
public class ClassChatActivity extends BaseChatActivity implements RadioGroup.OnCheckedChangeListener {

    private TextView titleInfo;
    private ChildClickRelativeLayout chatBottomLayout;
    /**
     * Read from the showInput extra. When false, the bottom bar is hidden and incoming messages
     * are ignored.
     */
    private boolean showInputBox;
    private String taskId;
    private boolean isGroupMode = false;

    private String classId;
    private String groupLinkId;
    /**
     * Set by discussion start and stop events and by checkRead; sendImage drops images while it is
     * false.
     */
    private boolean inputEnabled;
    /**
     * The audio file most recently passed to sendEntity, null once moved.
     * It is moved into the audio cache when this user's type 2 message comes back.
     */
    private File pendingFile;
    private TextView shutUpText;

    /**
     * sendEntity picks the matching send type from the same isGroupMode flag.
     */
    private ChatBaseEntity createChatEntity() {
        if (isGroupMode) {
            return new GroupChatEntity();
        }
        return new ClassChatEntity();
    }

    private void loadUserInfo() {
        classId = UserCache.getInstance().getClassId();
        groupLinkId = SignInCache.getInstance().getGlId();
    }

    /**
     * Ends a pending pull-to-refresh with the result's success flag, then scrolls to the last
     * message.
     */
    private void showMessages(ChatResult result) {
        boolean hasMore = result.isSuccess();
        List<MessageBaseEntity> list = new ArrayList<>();
        list.addAll(result.getChats());
        setChatMessages(2, list);
        RefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(hasMore);
        }
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    private void onTitleClick(View view) {
        openGroupMembers();
    }

    private void refreshView() {
        getWindow().getDecorView().invalidate();
    }

    @Override
    public MessageVM getViewModel() {
        MessageVMFactory factory = MessageVMFactory.getInstance(this.getApplication(), MessageRepository.getInstance());
        return new ViewModelProvider(this, factory).get(MessageVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_chat;
    }

    @Override
    public int getVariableId() {
        return DefaultConstants.DEFAULT_VALUE;
    }

    /**
     * Uses shutUpText and chatBottomLayout, so initView must have found them first. With the input
     * shown, the bar starts blocked until checkRead or a start event enables it.
     */
    @Override
    public void initView2() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showInputBox = bundle.getBoolean("showInput");
            taskId = bundle.getString("taskId");
        }
        if (showInputBox) {
            shutUpText.setVisibility(View.VISIBLE);
            chatBottomLayout.setChildClic(false);
            observeShutUp();
        } else {
            chatBottomLayout.setVisibility(View.GONE);
        }

        titleInfo.setText("小组成员");
        loadUserInfo();
        loadMessages(true);
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassChatEvent(final ClassChatEntity entity) {
        if (!showInputBox) {
            return;
        }
        // 收到ClassChatEntity
        // 保存
        ChatEntity newChat = ChatRepository.getInstance().saveChatEntity(entity, 2, taskId);
        if (!isGroupMode) {
            chatAdapter.addData(newChat);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        if (2 == entity.getType() && Objects.equals(entity.getUserId(), BaseCache.create().getUserId())) {
            renameTempFile(entity.getFilePath());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NettyEventDto nettyEventDto) {
        if ( nettyEventDto != null ) {
            if (nettyEventDto.getMsgType() == CookConstant.START_DISCUSS) {
                shutUpText.setVisibility(View.GONE);
                chatBottomLayout.setChildClic(true);
                inputEnabled = true;
            } else if (nettyEventDto.getMsgType() == CookConstant.STOP_DISCUSS) {
                shutUpText.setVisibility(View.VISIBLE);
                chatBottomLayout.setChildClic(false);
                inputEnabled = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGroupChatEvent(final GroupChatEntity entity) {
        if (!showInputBox) {
            return;
        }
        // 收到GroupChatEntity
        // 保存
        ChatEntity newChat = ChatRepository.getInstance().saveChatEntity(entity, 1, taskId);
        if (isGroupMode) {
            chatAdapter.addData(newChat);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        if (2 == entity.getType() && Objects.equals(entity.getUserId(), BaseCache.create().getUserId())) {
            renameTempFile(entity.getFilePath());
        }
    }

    private void updateShutUpState(Boolean result) {
        if (result) {
            shutUpText.setVisibility(View.GONE);
            chatBottomLayout.setChildClic(true);
            inputEnabled = true;
        } else {
            shutUpText.setVisibility(View.VISIBLE);
            chatBottomLayout.setChildClic(false);
            inputEnabled = false;
        }
    }

    @Override
    protected void initView() {
        titleInfo = findViewById(IdRes.tvTitleInfo);
        chatBottomLayout = findViewById(IdRes.rlBottom);
        chatRadioGroup.setVisibility(View.VISIBLE);
        sendButton = findViewById(IdRes.sendMsg);
        shutUpText = findViewById(IdRes.tvShutUp);
        sendButton.setOnClickListener(this);

        RadioGroup radioChat = findViewById(IdRes.radioChat);
        radioChat.setOnCheckedChangeListener(this);
        titleInfo.setOnClickListener(view -> onTitleClick(view));
        refreshLayout = findViewById(R.id.srlChat);
        // Pull-to-refresh reloads the current mode's messages without calling loadCourses.
        refreshLayout.setOnRefreshListener(layout -> loadMessages(false));
    }

    private void onGroupChatsLoaded(ChatResult r) {
        dismissDialog();
        showMessages(r);
    }

    @Override
    protected void onAudioFinished(float duration, String path) {
        sendAudio(path, duration);
    }

    private void renameTempFile(String filePath) {
        // The cache name is FileNames.getFileName of the file server address plus the returned
        // filePath. The move runs once per pending file; when there is no pending file, nothing
        // happens.
        File destFile = new File(AudioCache.getAudioCacheDir() + File.separator + FileNames.getFileName(BaseCache.create().getFileServerIpPort() + filePath));
        if (pendingFile != null) {
            pendingFile.renameTo(destFile);
            pendingFile = null;
        }
    }

    /**
     * loadCourses runs only for an opened page or a mode change; after that, the loader matching
     * isGroupMode runs.
     */
    private void loadMessages(boolean courseChanged) {
        if (courseChanged) {
            loadCourses();
        }
        if (isGroupMode) {
            loadGroupMessages();
        } else {
            loadClassMessages();
        }
    }

    private void loadClassMessages() {
        // Needs the task row in the local database; if taskId has no row, nothing loads and the
        // current list stays.
        TaskEntity taskEntity = EduDatabase.getSingleton().taskDao().getById(taskId);
        if (taskEntity != null) {
            String courseId = taskEntity.courseId;
            viewModel.getMessageData(classId, taskId, courseId).observe(this, chatResult -> onClassChatsLoaded(chatResult));
        }
    }

    private void observeShutUp() {
        viewModel.checkRead(SignInCache.getInstance().getGlId()).observe(this, result -> updateShutUpState(result));
    }

    private void loadGroupMessages() {
        TaskEntity taskEntity = EduDatabase.getSingleton().taskDao().getById(taskId);
        if (taskEntity != null) {
            String courseId = taskEntity.courseId;
            viewModel.fetchMessages(classId, taskId, courseId, BaseCache.create().getUserId()).observe(this, result -> onGroupChatsLoaded(result));
        }
    }

    private void onClassChatsLoaded(ChatResult r) {
        dismissDialog();
        showMessages(r);
    }

    /**
     * For audio (type 2), the file is remembered in pendingFile until its echo returns. For an
     * image (type 3), the whole file goes as bytes with its name and local path, and pendingFile
     * is left alone. Text (type 1) carries only chatContent.
     */
    private void sendEntity(ChatBaseEntity entity, int msgType, File audioFile) {
        if (2 == msgType) {
            pendingFile = audioFile;
        }
        entity.setUserId(BaseCache.create().getUserId());
        entity.setClassId(classId);
        entity.setGlId(groupLinkId);
        entity.setType(msgType);
        // 音频和图片，传内容
        if (1 != msgType && audioFile != null) {
            byte[] bytes = FileUtils.readFileBytes(audioFile);
            entity.setFileName(audioFile.getName());
            entity.setFilePath(audioFile.getPath());
            entity.setContent(bytes);
        }
        LogUtils.logDebug("发送讨论消息--" + entity.getType());
        if (isGroupMode) {
            EduSmartClient.getSingleton().sendRequest(entity, CookConstant.MSGTYPE_TEAM_CHAT);
        } else {
            EduSmartClient.getSingleton().sendRequest(entity, CookConstant.MSGTYPE_CLASS_CHAT);
        }
    }

    private void sendAudio(String path, float duration) {
        if (FileSizeUtils.getFileSize(path) == 0) {
            // 文件大小为0，不存在
            ToastUtil.showShortToastWithContext(context, "音频文件不存在");
            return;
        }
        ChatBaseEntity entity = createChatEntity();
        // The recorded length is truncated to whole seconds, so 3.7 becomes 3.
        entity.setAudioSecond((int) duration);
        sendEntity(entity, 2, new File(path));
    }

    @Override
    protected void onImageSelected(String path) {
        sendImage(path);
    }

    private void sendImage(String path) {
        if (FileSizeUtils.getFileSize(path) == 0) {
            // 文件大小为0，不存在
            ToastUtil.showShortToastWithContext(context, "图片不存在");
            return;
        }
        // Images are sent only while the input bar is shown and the discussion is open.
        if (!showInputBox || !inputEnabled) {
            return;
        }
        ChatBaseEntity entity = createChatEntity();
        sendEntity(entity, 3, new File(path));
    }

    private void sendText() {
        String text = inputEdit.getText().toString();
        // Input that is only whitespace is rejected, but non-blank text is sent untrimmed, and the
        // box is cleared after the send call.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtil.showShortToastWithContext(context, "消息不能为空");
            return;
        }
        ChatBaseEntity entity = createChatEntity();
        entity.setChatContent(text);
        sendEntity(entity, 1, null);
        inputEdit.setText("");
    }

    private void openGroupMembers() {
        GroupMemberEntity memberEntity = EduDatabase.getSingleton().groupMemberDao()
                .findByServerId(BaseCache.create().getUserId());
        if (memberEntity != null && memberEntity.groupId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", memberEntity.groupId);
            bundle.putString("groupName", memberEntity.groupName);
            startActivityWithBundle(GroupMemberActivity.class, bundle);
        } else {
            ToastUtil.showShortToastWithContext(context, "教师还未分组");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.rbClassDiscuss) {
            // 班级讨论
            isGroupMode = false;
            titleInfo.setVisibility(View.INVISIBLE);
            loadMessages(true);
        } else {
            // 小组讨论
            GroupMemberEntity entity = EduDatabase.getSingleton().groupMemberDao().findByServerId(BaseCache.create().getUserId());
            if (entity != null && entity.groupId != null) {
                isGroupMode = true;
                titleInfo.setVisibility(View.VISIBLE);
                loadMessages(true);
            } else {
                RadioButton classRadioButton = group.findViewById(IdRes.rbClassDiscuss);
                classRadioButton.setChecked(true);
                ToastUtil.showShortToastWithContext(context, "教师未分组");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == IdRes.sendMsg) {
            sendText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Invalidates the whole window 800 ms after resume to force a redraw.
        titleInfo.postDelayed(() -> refreshView(), 800);
    }

    @Override
    protected void onItemClick(MessageBaseEntity chat, int msgId) {
        // The row's rl view is the container whose imgPlayAudio icon animates; msgContent is the
        // media path, and msgType selects audio (2) or image (3).
        ChatEntity chatEntity = (ChatEntity) chat;
        boolean selfMessage = chatEntity.userId.equals(UserCache.getInstance().getUserId());
        View childView = chatAdapter.getViewByPosition(chatList, msgId, IdRes.rl);
        onImageClick(childView, chatEntity.msgContent, chatEntity.msgType, selfMessage);
    }
}
