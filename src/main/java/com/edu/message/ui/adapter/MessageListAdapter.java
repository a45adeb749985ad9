package com.edu.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.message.R;
import com.edu.message.common.utils.DynamicTimeFormat;

import java.text.SimpleDateFormat;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity, BaseViewHolder> {
    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListEntity item) {
        helper.setText(R.id.tvTeaName, item.teacherName);
        // An empty content or timestamp skips the update for that view.
        if(!TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.tvContent, item.content);
        }
        //格式化时间显示
        final SimpleDateFormat format = new DynamicTimeFormat();
        if(!TextUtils.isEmpty(item.timestamp)) {
            // timestamp is parsed as a long and formatted as a Number, so non-numeric text throws
            // NumberFormatException.
            helper.setText(R.id.tvTime, format.format(Long.valueOf(item.timestamp)));
        }

        final TextView tvCount = (TextView) helper.getView(R.id.tvChatCount);
        // Counts 1 to 9 get shape_chat_info_count_one_bg and 10 and up get
        // shape_chat_info_count_bg. Zero or a negative count hides the badge.
        if (item.unreadCount > 0 && item.unreadCount < 10) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(""+item.unreadCount);
            helper.setBackgroundRes(R.id.tvChatCount, R.drawable.shape_chat_info_count_one_bg);
        } else if (item.unreadCount >= 10){
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(""+item.unreadCount);
            helper.setBackgroundRes(R.id.tvChatCount,R.drawable.shape_chat_info_count_bg);
        }else {
            tvCount.setVisibility(View.GONE);
        }
        ImageView headerIv= (ImageView) helper.getView(R.id.imgHeader);
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), item.teacherProfile, headerIv, true, 1);

    }
}
