/*
 * Binds each listed image path to a thumbnail row with a delete icon. setImagePaths sets the list
 * and the editable flag together, and taps on the image or the icon reach the owner's child-click
 * listener.
 */
package app.subject.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.edu.framework.image.GlideImageLoader;

import java.util.ArrayList;

/*
 * 上传图片适配器
 */
public class UploadImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A single flag for all rows: it shows or hides every delete icon on the next bind.
     */
    private boolean editable;

    public UploadImageAdapter(Context context) {
        super(AppLayout.item_simple_answer_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String localPath) {
        ImageView imgIv = (ImageView) holder.getView(ViewIds.iv_image);
        if (editable) {
            holder.getView(ViewIds.iv_del).setVisibility(View.VISIBLE);
        } else {
            holder.getView(ViewIds.iv_del).setVisibility(View.GONE);
        }
        GlideImageLoader.loadDefaultImage(localPath, imgIv);
        holder.addOnClickListener(ViewIds.iv_image);
        holder.addOnClickListener(ViewIds.iv_del);
    }

    /**
     * Hands back the adapter's own list, not a copy, so the caller's changes alter what is bound.
     */
    public ArrayList<String> getImagePaths() {
        if (mData == null) {
            return new ArrayList<>();
        }
        return (ArrayList<String>) mData;
    }

    /**
     * Keeps the given list itself and rebinds every row.
     */
    public void setImagePaths(ArrayList<String> imagePaths, boolean editable) {
        this.mData = imagePaths;
        this.editable = editable;
        notifyDataSetChanged();
    }

}
