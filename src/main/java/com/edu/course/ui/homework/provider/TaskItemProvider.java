package com.edu.course.ui.homework.provider;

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
import com.edu.framework.db.entity.task.HomeworkContentEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DrawableUtils;

/**
 * 收到的作业Item
 */
public class TaskItemProvider extends BaseItemProvider<HomeworkContentData, BaseViewHolder> {
    @Override
    public int layout() {
        return LayoutIds.item_receive_task_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeworkContentData data, int position) {
        TextView shortName = (TextView) holder.getView(ViewIds.tvMsgName);
        ImageView msgHeader = (ImageView) holder.getView(ViewIds.imgMsgHeader);
        ImageView msgIsRead = (ImageView) holder.getView(ViewIds.imgMsgIsread);
        ImageView imgFavourite = (ImageView) holder.getView(ViewIds.imgMsgFavourite);

        // The name and avatar come from the static HomeworkAdapter fields, as in
        // ResourceItemProvider.
        holder.setText(ViewIds.tvUserName, HomeworkAdapter.userName);
        GlideImageLoader.loadAvatarImage(
                AppContext.getContext(),
                HomeworkAdapter.headerUrl,
                msgHeader,
                Boolean.TRUE,
                1
        );

        // The unread mark replaces the favourite icon only while readFlag is 0.
        if (data.homework != null && data.homework.readFlag == 0) {
            msgIsRead.setVisibility(View.VISIBLE);
            imgFavourite.setVisibility(View.GONE);
        } else {
            HomeworkContentEntity homework = data.homework;
            // HomeworkAdapter.getViewType sends only types 7, 8 and 9 here. Read items of types 7 and 8
            // show neither icon.
            if (7 == homework.type) {
                msgIsRead.setVisibility(View.GONE);
                imgFavourite.setVisibility(View.GONE);
            } else if (8 == homework.type) {
                msgIsRead.setVisibility(View.GONE);
                imgFavourite.setVisibility(View.GONE);
            } else if (9 == homework.type) {
                msgIsRead.setVisibility(View.GONE);
                imgFavourite.setVisibility(View.VISIBLE);

                // For type 9, the favourite state comes from the material, not the homework.
                if (data.material == null || data.material.favFlag == 0) {
                    imgFavourite.setImageResource(DrawableIds.ic_unfavourite);
                } else {
                    imgFavourite.setImageResource(DrawableIds.ic_favourite);
                }
            }
        }

        shortName.setText(data.homework.name);

        // The homework type picks the icon first. The material type is checked only when the
        // homework type is neither 8 nor 7.
        if (8 == data.homework.type) {
            DrawableUtils.setTextDrawable(mContext, shortName, DrawableIds.ic_message_task);
        } else if (7 == data.homework.type) {
            DrawableUtils.setTextDrawable(mContext, shortName, DrawableIds.ic_message_subject);
        } else if (data.material != null && 7 == data.material.type) {
            DrawableUtils.setTextDrawable(mContext, shortName, DrawableIds.ic_message_audio);
        }

        holder.addOnClickListener(ViewIds.view);
        holder.addOnClickListener(ViewIds.imgMsgFavourite);
    }

    @Override
    public int viewType() {
        // Matches the 1 that HomeworkAdapter.getViewType returns for types 7, 8 and 9.
        return 1;
    }
}
