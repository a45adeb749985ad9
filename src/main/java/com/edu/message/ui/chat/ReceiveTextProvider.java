/*
 * Binds incoming text and voice rows that share one layout. After the shared header and time,
 * convert picks a renderer from msgType: 1, 10 and 11 show msgContent as text, and 2 shows a voice
 * bubble whose length comes from remark. The fields read are the same for both entity kinds; only
 * the cast depends on viewType. Both renderers reuse the tvMsgContent view, so each one resets the
 * size and padding the other may have left on a recycled row.
 */
package com.edu.message.ui.chat;

import com.chad.library.adapter.base.BaseViewHolder;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.db.entity.group.ChatEntity;
import com.edu.framework.db.entity.msg.MessageContentEntity;
import com.edu.framework.util.DeviceUtil;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;

/**
 * 接收到的文本、语音消息
 */

public class ReceiveTextProvider extends BaseChatProvider {

    public ReceiveTextProvider(int type) {
        viewType = type;
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_chat_receive_msg_layout;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageBaseEntity data, int position) {
        bindHeaderAndTime(helper, data, position);
        if (viewType == 1) {
            MessageContentEntity entity = (MessageContentEntity) data;
            if (1 == entity.msgType || 10 == entity.msgType || 11 == entity.msgType) {
                showTextMessage(helper, entity.msgContent);
            } else if (2 == entity.msgType) {
                showVoiceMessage(helper, entity.remark);
            }
        } else {
            ChatEntity entity = (ChatEntity) data;
            if (1 == entity.msgType || 10 == entity.msgType || 11 == entity.msgType) {
                showTextMessage(helper, entity.msgContent);
            } else if (2 == entity.msgType) {
                showVoiceMessage(helper, entity.remark);
            }
        }
    }

    /* 显示为文本*/
    private void showTextMessage(BaseViewHolder holder, String content) {
        holder.getView(IdRes.imgPlayAudio).setVisibility(View.GONE);
        TextView textView = (TextView) holder.getView(IdRes.tvMsgContent);
        // Fresh wrap-content params undo the fixed width that showVoiceMessage may have set on
        // this recycled view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setText(content);
        // Paddings are raw pixel values, smaller on tablets.
        if (DeviceUtil.isTablet(mContext)) {
            textView.setPadding(15, 10, 15, 10);
        } else {
            textView.setPadding(20, 15, 20, 15);
        }
    }

    /* 语音消息*/
    private void showVoiceMessage(BaseViewHolder holder, String remark) {
        holder.getView(IdRes.imgPlayAudio).setVisibility(View.VISIBLE);
        /* 转换语音长度*/
        float voiceLen = Float.parseFloat(remark);
        int tvMsgContent = IdRes.tvMsgContent;
        TextView textView = (TextView) holder.getView(tvMsgContent);
        if (DeviceUtil.isTablet(mContext)) {
            textView.setPadding(30, 10, 0, 10);
        } else {
            textView.setPadding(40, 15, 0, 15);
        }
        // The label rounds to whole seconds, so 2.6 shows as 3".
        int sec = Math.round(voiceLen);
        textView.setText(sec + "\"");
        /* 动态计算宽度*/
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int minWidth = (int) (metrics.widthPixels * 0.15F);
        int maxExtraWidth = (int) (metrics.widthPixels * 0.7F);
        // Width grows linearly: 15% of the screen plus 70% of it spread over 60 seconds. On a
        // 1080-pixel-wide screen minWidth is 162 and maxExtraWidth is 756, so a 30-second clip is
        // 162 + 12.6 × 30 = 540 pixels and a 60-second clip is 918; clips longer than 60 seconds
        // keep growing.
        textView.getLayoutParams().width = (int) (minWidth + maxExtraWidth / 60.0F * voiceLen);
        // Taps on the duration bubble reach the adapter's child click listener.
        holder.addOnClickListener(tvMsgContent);
    }
}
