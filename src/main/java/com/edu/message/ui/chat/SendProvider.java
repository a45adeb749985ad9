/*
 * Binds every outgoing row, whether text, voice or picture, in one layout holding a text view, a
 * separate voice view, a play icon and an image view. convert draws the shared header and time,
 * shows an optional task tag for one-to-one messages, and then picks a renderer from msgType: 1
 * for text, 2 for voice, 3 for a picture. Each renderer sets the visibility of the views it does
 * not use, because a recycled row may still show the views of another message type.
 */
package com.edu.message.ui.chat;

import com.chad.library.adapter.base.BaseViewHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.db.entity.group.ChatEntity;
import com.edu.framework.db.entity.msg.MessageContentEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DeviceUtil;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;

/**
 * 发送的消息：文本、语音、图片
 */

public class SendProvider extends BaseChatProvider {

    public SendProvider(int type) {
        viewType = type;
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_chat_send_layout;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageBaseEntity data, int position) {
        bindHeaderAndTime(helper, data, position);
        // The task tag exists only for one-to-one rows; group rows leave tvUserName's visibility
        // untouched and its text to bindHeaderAndTime, which fills in the sender's name.
        if (viewType == 1) {
            MessageContentEntity entity = (MessageContentEntity) data;
            // A non-empty taskName shows as "[taskName]" in the name view. When it is empty, that
            // view is hidden.
            if (!TextUtils.isEmpty(entity.taskName)) {
                int tvUserName = IdRes.tvUserName;
                helper.getView(tvUserName).setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("[").append(entity.taskName).append("]");
                helper.setText(tvUserName, sb.toString());
            } else {
                helper.getView(IdRes.tvUserName).setVisibility(View.GONE);
            }
            if (1 == entity.msgType) {
                showTextMessage(helper, entity.msgContent);
            } else if (2 == entity.msgType) {
                showVoiceMessage(helper, entity.remark);
            } else if (3 == entity.msgType) {
                showPicMessage(helper, entity.remark);
            }
        } else {
            ChatEntity entity = (ChatEntity) data;
            if (1 == entity.msgType) {
                showTextMessage(helper, entity.msgContent);
            } else if (2 == entity.msgType) {
                showVoiceMessage(helper, entity.remark);
            } else if (3 == entity.msgType) {
                showPicMessage(helper, entity.remark);
            }
        }
    }

    /* 显示为文本*/
    private void showTextMessage(BaseViewHolder holder, String content) {
        holder.getView(IdRes.imgMsgPic).setVisibility(View.GONE);
        holder.getView(IdRes.imgPlayAudio).setVisibility(View.GONE);
        // setGone with false hides the voice view (GONE) so a voice bubble from an earlier binding
        // does not stay beside the text.
        holder.setGone(IdRes.tvMsgContentVoice, false);
        TextView textView = (TextView) holder.getView(IdRes.tvMsgContent);
        textView.setVisibility(View.VISIBLE);
        // New wrap-content params drop any fixed width a voice binding left behind;
        // ALIGN_PARENT_END is then added to those same params, so the bubble sits at the end edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setText(content);
        RelativeLayout.LayoutParams vLp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        vLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        // Raw pixel paddings, smaller on tablets.
        if (DeviceUtil.isTablet(mContext)) {
            textView.setPadding(15, 10, 15, 10);
        } else {
            textView.setPadding(20, 15, 20, 15);
        }
    }

    /* 显示为图片*/
    private void showPicMessage(BaseViewHolder holder, String remark) {
        int imgMsgPic = IdRes.imgMsgPic;
        holder.getView(imgMsgPic).setVisibility(View.VISIBLE);
        holder.getView(IdRes.tvMsgContent).setVisibility(View.GONE);
        holder.getView(IdRes.tvMsgContentVoice).setVisibility(View.GONE);
        holder.getView(IdRes.imgPlayAudio).setVisibility(View.GONE);
        ImageView imageView = (ImageView) holder.getView(imgMsgPic);
        GlideImageLoader.loadImageWithContext(AppContext.getContext(), remark, imageView);
        // The image view is registered for child clicks so the adapter's listener receives taps on
        // it.
        holder.addOnClickListener(imgMsgPic);
    }

    /* 显示为语音*/
    private void showVoiceMessage(BaseViewHolder holder, String remark) {
        holder.getView(IdRes.imgPlayAudio).setVisibility(View.VISIBLE);
        holder.getView(IdRes.imgMsgPic).setVisibility(View.GONE);
        TextView textView = (TextView) holder.getView(IdRes.tvMsgContent);
        TextView voiceView = (TextView) holder.getView(IdRes.tvMsgContentVoice);
        if (DeviceUtil.isTablet(mContext)) {
            // Paddings go on the end side here, while incoming voice rows pad the start side.
            voiceView.setPadding(0, 10, 28, 10);
        } else {
            voiceView.setPadding(0, 10, 40, 10);
        }
        // INVISIBLE rather than GONE keeps tvMsgContent taking up layout space while the voice
        // view is shown.
        textView.setVisibility(View.INVISIBLE);
        voiceView.setVisibility(View.VISIBLE);
        /* 转换语音长度*/
        float voiceLen = Float.parseFloat(remark);
        int sec = Math.round(voiceLen);
        voiceView.setText(sec + "\"");
        /* 动态计算宽度*/
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int minWidth = (int) (metrics.widthPixels * 0.15F);
        int maxExtraWidth = (int) (metrics.widthPixels * 0.7F);
        // Same linear width as incoming voice rows: 15% of the screen width plus 70% of it spread
        // over 60 seconds, e.g. 162 + 12.6 × 10 = 288 pixels for a 10-second clip on a 1080-pixel
        // screen.
        int resultWidth = (int) (minWidth + maxExtraWidth / 60.0F * voiceLen);
        int tvMsgContentVoice = IdRes.tvMsgContentVoice;
        voiceView.getLayoutParams().width = resultWidth;
        // Unlike incoming voice rows, the click target here is tvMsgContentVoice, not
        // tvMsgContent.
        holder.addOnClickListener(tvMsgContentVoice);
    }
}
