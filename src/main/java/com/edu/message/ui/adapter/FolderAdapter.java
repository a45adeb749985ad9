/*
 * Lists image folders, each row showing a cover loaded from its first picture, its name and its
 * picture count, and marks a single selected row. selectedPosition starts at 0, so the first
 * folder is marked until another is clicked. A click moves the mark, rebinds every row and passes
 * that folder's file name to the listener if one is set.
 */
package com.edu.message.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.edu.message.R;
import com.edu.message.model.data.ImageBean;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private Context context;
    private List<ImageBean> folders;
    /**
     * Index of the marked row; only the row at this index shows its check view.
     */
    private int selectedPosition;
    private FolderSelectListener listener;


    public FolderAdapter(List<ImageBean> folders, Context context) {
        this.folders = folders;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {

        // The position captured here is the one at bind time. notifyDataSetChanged rebinds all
        // rows, so the previously marked row hides its check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFolderSelected(folders.get(position).getFileName());
                }
            }
        });

        if (position == selectedPosition) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        holder.countText.setText(folders.get(position).getCount() + "张");
        holder.nameText.setText(folders.get(position).getFileName());
        Glide.with(context).load("file://" + folders.get(position).getFirstPicPath()).into(holder.cover);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gallery,
                parent, false);
        return new FolderViewHolder(itemView);
    }

    public void setOnFolderSelectListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface FolderSelectListener {
        /**
         * Receives the folder's file name from getFileName, not a picture path.
         */
        void onFolderSelected(String path);
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView nameText;
        TextView countText;
        TextView checkView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_itemGallery);
            nameText = (TextView) itemView.findViewById(R.id.tv_itemGallery_name);
            countText = (TextView) itemView.findViewById(R.id.tv_itemGallery_count);
            checkView = (TextView) itemView.findViewById(R.id.iv_itemGallery_check);
        }
    }
}
