/*
 * Binds one resource row in HomeworkAdapter's list: sender name and avatar from the adapter's
 * static user info, and a thumbnail, title and video overlay from the item's material. It also
 * swaps between an unread marker and a favourite star, and registers clicks on the picture and the
 * star. A null homework or material is allowed and falls back to the default visibility and icons.
 */
package com.edu.course.ui.homework.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import com.edu.course.DrawableIds;
import com.edu.course.LayoutIds;
import com.edu.course.ViewIds;
import com.edu.course.ui.homework.HomeworkAdapter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.image.GlideImageLoader;

/**
 * 收到的资源Item
 */
public class ResourceItemProvider extends BaseItemProvider<HomeworkContentData, BaseViewHolder> {
    @Override
    public int layout() {
        return LayoutIds.item_receive_res_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeworkContentData data, int position) {
        TextView name = (TextView) holder.getView(ViewIds.tvMsgName);
        ImageView msgHeader = (ImageView) holder.getView(ViewIds.imgMsgHeader);
        ImageView msgJpg = (ImageView) holder.getView(ViewIds.imgMsgPic);
        ImageView msgIsRead = (ImageView) holder.getView(ViewIds.imgMsgIsread);
        ImageView imgFavourite = (ImageView) holder.getView(ViewIds.imgMsgFavourite);

        // Every row shows the same name and avatar, taken from the static fields set through
        // setUserInfo.
        holder.setText(ViewIds.tvUserName, HomeworkAdapter.userName);
        GlideImageLoader.loadAvatarImage(
                AppContext.getContext(),
                HomeworkAdapter.headerUrl,
                msgHeader,
                Boolean.TRUE,
                1
        );

        // 未读/收藏按钮交替显示
        if (data.homework != null && data.homework.readFlag == 0) {
            msgIsRead.setVisibility(View.VISIBLE);
            imgFavourite.setVisibility(View.GONE);
        } else {
            msgIsRead.setVisibility(View.GONE);
            imgFavourite.setVisibility(View.VISIBLE);

            // A missing material counts as not favourited, so it shows the empty star.
            if (data.material == null || data.material.favFlag == 0) {
                imgFavourite.setImageResource(DrawableIds.ic_unfavourite);
            } else {
                imgFavourite.setImageResource(DrawableIds.ic_favourite);
            }
        }

        // The thumbnail is loaded only when a material exists, since a homework-only item has no
        // image source.
        if (data.material != null) {
            GlideImageLoader.loadDrawableAndResize(
                    AppContext.getContext(),
                    data.material.thumbnail,
                    msgJpg
            );
        }

        // An empty or missing name leaves the text view unchanged.
        if (data.material != null && !TextUtils.isEmpty(data.material.name)) {
            name.setText(data.material.name);
        }

        // Only material type 2 shows the play overlay; a missing material hides it.
        if (data.material != null && 2 == data.material.type) {
            holder.getView(ViewIds.imgMsgVideoPlay).setVisibility(View.VISIBLE);
        } else {
            holder.getView(ViewIds.imgMsgVideoPlay).setVisibility(View.GONE);
        }

        // Registering these ids sends taps on the picture and the star to the adapter's child
        // click listener.
        holder.addOnClickListener(ViewIds.imgMsgPic);
        holder.addOnClickListener(ViewIds.imgMsgFavourite);
    }

    @Override
    public int viewType() {
        // Matches the 0 that HomeworkAdapter.getViewType returns for types other than 7, 8 and 9.
        return 0;
    }
}
