package com.edu.message.ui.adapter;

import android.widget.ImageView;

import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.message.R;

import java.util.List;

public class GroupMemberAdapter extends c.c.a.c.a.b_2<GroupMemberEntity, c.c.a.c.a.c_2> {

    public GroupMemberAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Fills one member row from the entity: userName as text, and the avatar from profile, with
     * sex passed to the avatar loader.
     */
    @Override
    protected void o(c.c.a.c.a.c_2 helper, GroupMemberEntity item) {

        helper.o(R.id.tvMemberName, item.userName);

        ImageView imageView = (ImageView)helper.e(R.id.imgHead);

        GlideImageLoader.loadAvatarImage(this.w, item.profile, imageView, false, item.sex);
    }
}
