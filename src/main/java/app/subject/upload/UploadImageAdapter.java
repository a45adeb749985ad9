package app.subject.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import c.c.a.c.a.c_2;

import com.edu.framework.image.GlideImageLoader;

import java.util.ArrayList;

/*
 * 上传图片适配器
 */
public class UploadImageAdapter extends c.c.a.c.a.b_2<String, c_2> {
    private boolean editable;

    public UploadImageAdapter(Context context) {
        super(AppLayout.item_simple_answer_image);
    }

    @Override
    protected void o(c_2 holder, String localPath) {
        ImageView imgIv = (ImageView) holder.e(ViewIds.iv_image);
        // The delete icon follows the flag last passed to setImagePaths, for every row alike.
        if (editable) {
            holder.e(ViewIds.iv_del).setVisibility(View.VISIBLE);
        } else {
            holder.e(ViewIds.iv_del).setVisibility(View.GONE);
        }
        GlideImageLoader.loadDefaultImage(localPath, imgIv);
        holder.c(ViewIds.iv_image);
        holder.c(ViewIds.iv_del);
    }

    /**
     * Never returns null; gives a new empty list when nothing is held.
     */
    public ArrayList<String> getImagePaths() {
        if (z == null) {
            return new ArrayList<>();
        }
        return (ArrayList<String>) z;
    }

    public void setImagePaths(ArrayList<String> imagePaths, boolean editable) {
        this.z = imagePaths;
        this.editable = editable;
        // Rebinds every row so the new editable flag also reaches rows already shown.
        notifyDataSetChanged();
    }

}
