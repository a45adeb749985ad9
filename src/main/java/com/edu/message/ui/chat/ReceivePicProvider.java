/*
 * Binds an incoming picture message: the shared avatar and time, then a picture whose source is
 * read from the entity's remark field.
 */
package com.edu.message.ui.chat;

import com.chad.library.adapter.base.BaseViewHolder;
import android.widget.ImageView;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;

/**
 * 接收到的图片布局
 */

public class ReceivePicProvider extends BaseChatProvider {

    public ReceivePicProvider(int type) {
        this.viewType = type;
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_chat_receive_pic_layout;
    }

    @Override
    public int getItemType() {
        // Item type 2 separates this row from the sent rows (1) and the incoming text or voice
        // rows (3).
        return 2;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageBaseEntity data, int position) {
        bindHeaderAndTime(helper, data, position);

        int imgMsgPicId = IdRes.imgMsgPic;
        ImageView imgMsgPic = (ImageView) helper.getView(imgMsgPicId);
        GlideImageLoader.loadImageWithContext(AppContext.getContext(), data.remark, imgMsgPic);
        // Registering the picture as a child click target lets the adapter's child click listener
        // receive taps on it.
        helper.addOnClickListener(imgMsgPicId);
    }
}
