/*
 * Binds each group member row: the user name goes into the name text, and an avatar is loaded from
 * the profile field with sex also passed to the loader.
 */
package com.edu.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.widget.ImageView;

import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.message.R;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberEntity, BaseViewHolder> {

    /**
     * The untyped list is read as GroupMemberEntity rows by convert.
     */
    public GroupMemberAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberEntity item) {

        helper.setText(R.id.tvMemberName, item.userName);

        ImageView imageView = (ImageView)helper.getView(R.id.imgHead);

        GlideImageLoader.loadAvatarImage(mContext, item.profile, imageView, false, item.sex);
    }
}
