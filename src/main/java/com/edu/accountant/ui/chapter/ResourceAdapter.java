/*
 * Binds each resource entity to one row of a list whose layout id the caller passes in, filling
 * its name, a play mark for type 2 items, a done mark when finished is 1, and its thumbnail image.
 */
package com.edu.accountant.ui.chapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.edu.accountant.AccountantIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.image.GlideImageLoader;

/**
 * 素材库列表适配器
 */
public class ResourceAdapter extends BaseQuickAdapter<AccountantResourceEntity, BaseViewHolder> {
    public ResourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every view is set on each call because holders are reused; the thumbnail loads with the
     * application context rather than the view's own context.
     */
    @Override
    protected void convert(BaseViewHolder helper, AccountantResourceEntity item) {
        //名称
        helper.setText(AccountantIds.tvName, item.content);

        //是否播放按钮
        if (item.type == 2) {
            // setGone with true makes the view visible and with false sets it GONE, so the play
            // mark shows for type 2 only and takes no space otherwise.
            helper.setGone(AccountantIds.ivPlay, true);
        } else {
            helper.setGone(AccountantIds.ivPlay, false);
        }
        //是否显示学完
        if (item.finished == 1) {
            helper.setGone(AccountantIds.ivDone, true);
        } else {
            helper.setGone(AccountantIds.ivDone, false);
        }

        //加载图片
        GlideImageLoader.loadImageWithContext(AppContext.getContext(),
                item.resThumbnail, (ImageView) helper.getView(AccountantIds.ivPic));
    }
}
