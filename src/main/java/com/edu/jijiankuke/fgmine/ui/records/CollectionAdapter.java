/*
 * Binds favorite-material rows on top of BaseCollectionAdapter, adding the remark, the content
 * size and a thumbnail taken from the optional material. Any exception while binding is logged and
 * swallowed, so a row may stay partly bound rather than crash the list.
 */
package com.edu.jijiankuke.fgmine.ui.records;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.LogUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.ui.base.BaseCollectionAdapter;

import java.util.List;

public class CollectionAdapter extends BaseCollectionAdapter {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public CollectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteMaterialDto item) {
        // The base binding runs first; the fields below are then set on the same holder.
        super.convert(helper, item);
        try {
            helper.setText(R.id.tvContent, item.favorite.remark);
            // A row without material shows an empty size text.
            helper.setText(R.id.tvContentSize, item.material != null ? item.material.contentSize : "");

            ImageView imgThumbnail = helper.getView(R.id.img);
            // No thumbnail is requested for type 9 items; a row without material shows none.
            if (item.material == null) {
                // Clearing cancels any pending load and drops the image the recycled view held.
                Glide.with(AppContext.getContext()).clear(imgThumbnail);
            } else if (item.material.type != 9) {
                GlideImageLoader.loadSizedImage(AppContext.getContext(), item.material.thumbnail, imgThumbnail);
            }
            if (item.material != null) {
                // Type 5 passes false to setGone for the size text, and every other material type
                // passes true.
                if (item.material.type == 5) {
                    helper.setGone(R.id.tvContentSize, false);
                } else {
                    helper.setGone(R.id.tvContentSize, true);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
