/*
 * Full-screen group chat popup for the bill flow. On creation it binds the views, loads the group
 * from GroupChatDao for the title and member list, and shows the messages kept in FlowChatCache.
 * Sending first checks the class state, the text and the group. It then builds a FlowChatDto from
 * the sign-in, flow and user caches, wraps it in a NettyEventDto sent through EduSmartClient, and
 * stores it in FlowChatCache. Messages arriving from elsewhere are added with appendMessage.
 */
package com.edu.billflow.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.R;
import com.edu.billflow.adapter.ChatMessageAdapter;
import com.edu.billflow.adapter.GroupMembersAdapter;
import com.edu.billflow.config.manager.FlowChatCache;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.groupchat.db.GroupChatDao;
import com.edu.billflow.provider.data.dto.GroupChatData;
import com.edu.billflow.provider.servlet.dto.RclassTeamStudentListBean;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.flow.FlowChatDto;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;
import com.edu.framework.netty.pub.netty.EventDecoder;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天窗口
 * 
 */

public class ChatWindow extends BasePopupWindow {

    private TextView titleText;
    private EditText inputEdit;
    private ChatMessageAdapter chatAdapter;
    private List<FlowChatDto> messages;
    private GroupChatData groupData;
    private RecyclerView chatList;
    private RecyclerView groupMemberList;
    private TextView roleText;
    private Context context;

    public ChatWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Expects groupData to be non-null, which trySendInput checks before calling here. The message
     * goes into FlowChatCache with no check of the send's outcome here, and this method does not
     * add it to the on-screen list.
     */
    private void sendMessage(String msgContent) {
        FlowChatDto message = new FlowChatDto();
        message.setTaskTeamSendId(FlowCache.getInstance().getTeamSendId());
        message.setChatContent(msgContent);
        message.setClassesId(groupData.getClassId());
        message.setGlId(SignInCache.getInstance().getGlId());
        message.setTeamId(groupData.getTeamId());
        message.setType(1);
        message.setUserId(BaseCache.create().getUserId());
        // The current role id is sent as its decimal string.
        message.setTaskRoleId(String.valueOf(FlowCache.getInstance().getCurrentRoleId()));
        NettyEventDto msgEvent = new NettyEventDto( );
        // EventDecoder.encode puts the chat DTO into the event. The message type marks it as a
        // bill-flow chat, and the sender carries the same user id as the DTO.
        EventDecoder.encode(msgEvent, message);
        msgEvent.setMsgType(CookConstant.MSGTYPE_BILL_FLOW_CHAT);
        NettySendUser sendUser = new NettySendUser();
        sendUser.setId(BaseCache.create().getUserId());
        msgEvent.setSendUser(sendUser);
        //发送
        EduSmartClient.getSingleton().sendRequest(msgEvent);
        LogUtils.logDebugWithTag("ChatWindow", "发送消息: " + JSON.toJSON(msgEvent).toString());
        //缓存到本地
        FlowChatCache.addChat(message);
        //清空文本框
        inputEdit.setText("");
    }

    /**
     * 查看本组已发送的消息
     */
    private void loadHistory() {
        // Cached chats are shown only when there is at least one, and the list then scrolls to the
        // newest. An empty cache leaves the adapter on its empty starting list.
        List<FlowChatDto> datas = FlowChatCache.getUserChats();
        if (datas != null && datas.size() > 0) {
            chatAdapter.setMessages(datas);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private void initData() {
        // The adapter starts on an empty list, and loadHistory replaces it with the cached chats.
        messages = new ArrayList<>();
        roleText.setText("当前角色: " + RoleManager.getCurrentRoleName());
        chatAdapter = new ChatMessageAdapter(messages);
        chatList.setAdapter(chatAdapter);
        // Without a stored group, the title and member list stay blank, and trySendInput later
        // refuses to send.
        groupData = GroupChatDao.getInstance(AppContext.getContext()).queryGroupChat();
        if (groupData != null) {
            titleText.setText(groupData.getGroupName());
            // The group's members are stored as a JSON array string and parsed into beans for the
            // members adapter.
            List<RclassTeamStudentListBean> data = JSON.parseArray(groupData.getGroupMemberList(), RclassTeamStudentListBean.class);
            GroupMembersAdapter membersAdapter = new GroupMembersAdapter(R.layout.item_bill_group_members, data);
            membersAdapter.openLoadAnimation(2);
            groupMemberList.setAdapter(membersAdapter);
        }
    }

    private void initViews() {
        roleText = contentView.findViewById(R.id.tv_role);
        chatList = contentView.findViewById(R.id.rv_chat_msg);
        groupMemberList = contentView.findViewById(R.id.rv_chat_group_member);
        inputEdit = contentView.findViewById(R.id.et_send_msg);
        titleText = contentView.findViewById(R.id.tv_title);
        // 发送
        contentView.findViewById(R.id.tv_send).setOnClickListener(v -> onSendClicked(v));
        // 返回
        contentView.findViewById(R.id.chat_back_img).setOnClickListener(v -> onBackClicked(v));
        // 设置聊天消息布局
        chatList.setLayoutManager(new LinearLayoutManager(context));
        groupMemberList.setLayoutManager(new LinearLayoutManager(context));
    }

    private void onSendClicked(View view) {
        trySendInput();
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    /**
     * Checks run in this order, each with its own toast: giveType must be 10, the trimmed text
     * must not be empty, and a group must be loaded. For example, "   " trims to "" and is
     * rejected, but outside class the class-state toast shows first.
     */
    private void trySendInput() {
        String msgContent = inputEdit.getText().toString().trim();
        if (SignInCache.getInstance().getGiveType( ) != 10) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "当前不在授课中！");
            return;
        }
        if (com.blankj.utilcode.util.StringUtils.isEmpty(msgContent)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "消息内容不能为空！");
            return;
        }
        if (groupData == null) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "未获取到群组信息！");
            return;
        }
        sendMessage(msgContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_chat;
    }

    @Override
    protected void initWindow() {
        // The window must be focusable for the EditText to take keyboard input.
        setFocusable(true);
        setFullScreenSize();
        setBackgroundDrawable(new BitmapDrawable());// 设置背景图，点击外部消失
        setInputMethodMode(INPUT_METHOD_NEEDED);// 弹出软键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);// 软键盘弹出时不调整布局
        // initViews must come first because initData sets adapters on the lists it finds.
        // loadHistory needs the adapter that initData creates.
        initViews();
        initData();
        loadHistory();
    }

    /**
     * Adds one message at the end, refreshes the last row and scrolls to it. A null message is
     * ignored.
     */
    public void appendMessage(FlowChatDto message) {
        if (message != null) {
            chatAdapter.addMessage(message);
            chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }
}
