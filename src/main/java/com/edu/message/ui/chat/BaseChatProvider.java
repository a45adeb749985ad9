/*
 * Binds the parts every chat row shares: the sender's avatar, the sender's name in group rows, and
 * a time label shown only when a gap separates a message from the one above it. Concrete providers
 * supply the layout and item type through getItemLayout and getItemType, which layout and viewType
 * forward to the adapter. Each provider calls bindHeaderAndTime from its own convert. The viewType
 * field, set by each subclass constructor, decides whether the bound item and the item above it
 * are cast to MessageContentEntity or to ChatEntity, so every item in the adapter list must match
 * that type.
 */
package com.edu.message.ui.chat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.db.entity.group.ChatEntity;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.db.entity.msg.MessageContentEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.user2.TeacherCache;
import com.edu.framework.user2.UserCache;
import com.edu.message.IdRes;
import com.edu.message.common.utils.DynamicTimeFormat;

import java.text.SimpleDateFormat;

/**
 * 聊天条目公共部分：头像、昵称与时间
 */

public abstract class BaseChatProvider extends BaseItemProvider<MessageBaseEntity, BaseViewHolder> {

    /* 1：MessageContentEntity 消息，其他：ChatEntity 群聊消息*/
    protected int viewType;

    @Override
    public int layout() {
        return getItemLayout();
    }

    @Override
    public int viewType() {
        return getItemType();
    }

    public void bindHeaderAndTime(BaseViewHolder helper, MessageBaseEntity data, int position) {
        ImageView imgHeader = (ImageView) helper.getView(IdRes.imgMsgHeader);
        TextView tvChatTime = (TextView) helper.getView(IdRes.tvChatTime);
        if (viewType == 1) {
            MessageContentEntity entity = (MessageContentEntity) data;
            // sendFlag 1 marks a message sent by the current user, drawn with the cached user
            // avatar and sex; any other value is drawn with the teacher profile avatar.
            if (1 == entity.sendFlag) {
                GlideImageLoader.loadAvatar(AppContext.getContext(), UserCache.getInstance().getUserHeader(), imgHeader, false, UserCache.getInstance().getUserSex());
            } else {
                GlideImageLoader.loadAvatar(AppContext.getContext(), TeacherCache.getInstance().getTeacherProfile(), imgHeader, true, 1);
            }
            /* 时间显示*/
            showTime(position, 1, entity.timestamp, tvChatTime);
        } else {
            TextView tvUserName = (TextView) helper.getView(IdRes.tvUserName);
            ChatEntity entity = (ChatEntity) data;
            // In group rows the sender is found by comparing userId with the cached user id; a
            // match uses the local user's avatar and name without a database lookup.
            if (entity.userId.equals(UserCache.getInstance().getUserId())) {
                GlideImageLoader.loadAvatar(AppContext.getContext(), UserCache.getInstance().getUserHeader(), imgHeader, false, UserCache.getInstance().getUserSex());
                tvUserName.setText(UserCache.getInstance().getUserName());
            } else {
                // If no member row matches, the avatar and name are cleared.
                GroupMemberEntity memberEntity = EduDatabase.getSingleton().groupMemberDao().findByServerId(entity.userId);
                if (memberEntity != null) {
                    GlideImageLoader.loadAvatar(AppContext.getContext(), memberEntity.profile, imgHeader, false, memberEntity.sex);
                    tvUserName.setText(memberEntity.userName);
                } else {
                    imgHeader.setImageDrawable(null);
                    tvUserName.setText("");
                }
            }
            // Type 2 tells showTime to read the row above as a ChatEntity; the one-to-one branch
            // passes 1 so it is read as a MessageContentEntity.
            showTime(position, 2, entity.timestamp, tvChatTime);
        }
    }

    /* 与上一条消息相隔不足一分钟时隐藏时间*/
    private void showTime(int position, int type, long ts, TextView tvChatTime) {
        SimpleDateFormat sdf = new DynamicTimeFormat();
        // The first row always shows its time; later rows compare against the timestamp of the row
        // directly above in mData, the adapter's list.
        if (position > 0) {
            long preTs = 0L;
            int preIndex = position - 1;
            if (type == 1) {
                MessageContentEntity entity = (MessageContentEntity) mData.get(preIndex);
                if (entity != null) preTs = entity.timestamp;
            } else {
                if (mData.size() >= position) {
                    ChatEntity entity = (ChatEntity) mData.get(preIndex);
                    if (entity != null) preTs = entity.timestamp;
                }
            }
            // A previous row that is null or has a timestamp of 0 gives no reference point, so the
            // time is shown.
            if (preTs == 0L) {
                tvChatTime.setVisibility(View.VISIBLE);
                tvChatTime.setText(sdf.format(ts));
            } else {
                // Example: a previous row at 10:00:00 and this one at 10:00:45 differ by 45,000
                // ms, under 60,000, so the label is hidden; at 10:01:30 the gap is 90,000 ms and
                // the time shows. Every branch sets visibility explicitly because a recycled row
                // keeps whatever state its last binding left.
                if (ts - preTs < 60 * 1000L) {
                    tvChatTime.setVisibility(View.GONE);
                } else {
                    tvChatTime.setVisibility(View.VISIBLE);
                    tvChatTime.setText(sdf.format(ts));
                }
            }
        } else {
            tvChatTime.setVisibility(View.VISIBLE);
            tvChatTime.setText(sdf.format(ts));
        }
    }

    public abstract int getItemType();

    public abstract int getItemLayout();
}
