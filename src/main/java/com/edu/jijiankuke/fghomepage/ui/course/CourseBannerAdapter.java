/*
 * Feeds a banner carousel. Each page inflates item_course_layout and, with Glide, loads a bundled
 * drawable chosen by the page's position. The image is centre-cropped, shows a loading thumbnail
 * first and is given 20dp rounded corners. onBindView never reads the String items in the list;
 * only the page position decides which picture appears.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.framework.app.AppContext;
import com.edu.jijiankuke.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class CourseBannerAdapter extends BannerAdapter<String, CourseBannerAdapter.BannerViewHolder> {

    public CourseBannerAdapter(List<String> data, boolean isNewHouse) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_layout, parent, false);
        return new BannerViewHolder(itemView);
    }


    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        int res;
        // Positions 0 and 1 map to ic_banner1 and ic_banner2. Every later position, such as 2 or
        // 5, reuses ic_banner3.
        if (position == 0) {
            res = R.drawable.ic_banner1;
        } else if (position == 1) {
            res = R.drawable.ic_banner2;
        } else {
            res = R.drawable.ic_banner3;
        }
        ((RequestBuilder) Glide.with(AppContext.getContext())
                .load(res)
                .centerCrop())
                .thumbnail(Glide.with(holder.itemView)
                        .load(R.drawable.img_loading))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) BannerUtils.dp2px(20))))
                .into(holder.imageView);
    }


    /**
     * The inflated root view is cast straight to ImageView, so item_course_layout's root must be
     * an ImageView or construction throws ClassCastException.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = (ImageView) view;
        }
    }
}
