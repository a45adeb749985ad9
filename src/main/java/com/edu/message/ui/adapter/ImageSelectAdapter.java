/*
 * Shows local images as a grid in one of two modes chosen by setMode. In "HEAD_ACT_TYPE" mode,
 * setData inserts an empty path at index 0 for a fixed head_photo cell that calls onHeadClick, and
 * each other cell picks a single image through onImagePick. In any other mode, cells toggle in and
 * out of selectedPaths, kept in step with checkStates, up to the SignInCache image number, and
 * each change reports the new count. setMode must run before setData and any binding, since both
 * read mode. setListener must run before any click, since the listener is called without a check.
 */
package com.edu.message.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.ToastUtil;
import com.edu.message.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {
    private List<String> paths;
    /**
     * Paths in the order they were picked. getSelectedPaths hands out this same list, so later
     * toggles show through it.
     */
    private List<String> selectedPaths;
    private List<Boolean> checkStates;
    private ImageSelectListener listener;
    private String mode;

    Context context;

    public ImageSelectAdapter(Context context) {
        this.context = context;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        if (mode.equals("HEAD_ACT_TYPE")) {
            if (position == 0) {
                holder.checkView.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.head_photo);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onHeadClick();
                    }
                });
            } else {
                Glide.with(context).load("file://" + paths.get(position)).into(holder.imageView);
                // Clearing the click here stops a holder recycled from the head cell from still
                // calling onHeadClick.
                holder.imageView.setOnClickListener(null);

                holder.checkView.setVisibility(View.VISIBLE);
                holder.checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File srcfile = new File(paths.get(position));
                        // Integer kilobytes over 10000 are refused, e.g. 10,250,000 bytes gives
                        // 10009 and a toast. A zero length, which File also reports for a missing
                        // file, is ignored silently.
                        if (srcfile.length() / 1024 > 10000) {
                            ToastUtil.showShortToastWithContext(context, "该图大小超过上传限制,限10M以内");
                            return;
                        }
                        if (srcfile.length() < 1) {
                            return;
                        }
                        listener.onImagePick(paths.get(position));
                    }
                });
            }

        } else {
            holder.checkView.setVisibility(View.VISIBLE);
            Glide.with(context).load("file://" + paths.get(position)).into(holder.imageView);
            if (checkStates.get(position)) {
                holder.checkView.setImageResource(R.drawable.image_s);
            } else {
                holder.checkView.setImageResource(R.drawable.image_n);
            }
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting removes the first equal path from selectedPaths and reports the
                    // smaller count.
                    if (checkStates.get(position)) {
                        selectedPaths.remove(paths.get(position));
                        holder.checkView.setImageResource(R.drawable.image_n);
                        checkStates.set(position, false);
                        listener.onSelectedCountChanged(selectedPaths.size());
                    } else {

                        File srcfile = new File(paths.get(position));
                        Log.d("ImageRvAdapter", "srcfile.length():" + srcfile.length());
                        // This branch allows up to 10240 KB. 10,485,760 bytes gives exactly 10240
                        // and passes; one more kilobyte gives 10241 and is refused. Zero-length
                        // files get a separate toast.
                        if (srcfile.length() / 1024 > 10240) {
                            ToastUtil.showShortToastWithContext(context, "该图大小超过上传限制,限10M以内");
                            return;
                        }
                        if (srcfile.length() < 1) {
                            ToastUtil.showShortToastWithContext(context, "暂不支持此图片类型");
                            return;
                        }
                        // A path is added only while fewer than the cached image number are
                        // selected. E.g. with a limit of 9 and 9 already chosen, the next tap
                        // shows the limit toast and changes nothing.
                        if (selectedPaths.size() < SignInCache.getInstance().getImageNumber()) {
                            selectedPaths.add(paths.get(position));
                            holder.checkView.setImageResource(R.drawable.image_s);
                            checkStates.set(position, true);
                            listener.onSelectedCountChanged(selectedPaths.size());
                        } else {
                            ToastUtil.showShortToastWithContext(context, "一次最多可选择"+SignInCache.getInstance().getImageNumber()+"张");
                        }
                    }
                }
            });
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_select,
                parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Zero until setData has run, so the adapter can be attached before any data arrives.
        return paths == null ? 0:paths.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView checkView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_image_select_iv);
            checkView = (ImageView) itemView.findViewById(R.id.item_image_select_view);
        }
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public ImageSelectAdapter setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public void setData(List<String> paths) {
        if (mode.equals("HEAD_ACT_TYPE")) {
            // Inserts into the caller's own list, so that list grows by one and each original
            // index shifts up by one.
            paths.add(0, "");
        }
        this.paths = paths;
        // Each call resets the selection: nothing stays selected, and checkStates is rebuilt to
        // the new size.
        selectedPaths = new ArrayList<>();
        checkStates = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            checkStates.add(false);
        }
        notifyDataSetChanged();
    }

    public interface ImageSelectListener {
        public void onSelectedCountChanged(int count);
        public void onImagePick(String imagePath);
        public void onHeadClick();
    }
}
