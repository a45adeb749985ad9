/*
 * Chat list adapter that hands each message to one of three row providers, all built with the same
 * chatType. getViewType returns 1 for the current user's own messages, 2 for other messages with
 * msgType 3, and 3 for everything else. With chatType 1 the rows must be MessageContentEntity, and
 * ownership comes from sendFlag being 1. Any other chatType expects ChatEntity rows and compares
 * userId with the cached user id.
 */
package com.edu.message.ui.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.db.entity.group.ChatEntity;
import com.edu.framework.db.entity.msg.MessageContentEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.message.ui.chat.ReceivePicProvider;
import com.edu.message.ui.chat.ReceiveTextProvider;
import com.edu.message.ui.chat.SendProvider;

import java.util.List;

public class MessageAdapter extends MultipleItemRvAdapter<MessageBaseEntity, BaseViewHolder> {

    private int chatType;


    public MessageAdapter(List<MessageBaseEntity> data,int chatType) {
        super(data);
        // Assigned before finishInitialize, which registers the providers, so every provider is
        // built with this chat type.
        this.chatType=chatType;

        finishInitialize();
    }

    @Override
    public void registerItemProvider(){

        mProviderDelegate.registerProvider(new SendProvider(chatType));
        mProviderDelegate.registerProvider(new ReceiveTextProvider(chatType));
        mProviderDelegate.registerProvider(new ReceivePicProvider(chatType));
    }

    @Override
    protected int getViewType(MessageBaseEntity entity) {

        if(chatType==1) {

            MessageContentEntity messageEntity = (MessageContentEntity) entity;

            if (1 == messageEntity.sendFlag) {
                return 1;
            }
            else if (3 == messageEntity.msgType) {
                return 2;
            }
            else {
                return 3;
            }
        }else {
            ChatEntity messageEntity = (ChatEntity) entity;

            if (messageEntity.userId.equals(BaseCache.create().getUserId())) {
                return 1;
            }
            else if (3 == messageEntity.msgType) {
                return 2;
            }
            else {
                return 3;
            }
        }
    }
}
