/*
 * Binds a list of SignEntity items into grid cells, each showing a name and a thumbnail. Every
 * bound cell is made focusable and tagged with its adapter position. When a cell gains focus, that
 * tagged position is stored and passed to the item listener. Key or D-pad focus can therefore be
 * tracked by whoever registered that listener.
 */
package com.edu.libsubject.core.impl.bill.sign.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import com.edu.framework.db.entity.subject.sign.SignEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.LogUtils;

public class SignAdapter extends BaseQuickAdapter<SignEntity, BaseViewHolder> {

    /**
     * Position of the cell that most recently gained focus, read from the cell's tag.
     */
    private int focusedPosition;

    private OnItemChildClickListener itemListener;

    public SignAdapter() {
        super(AppLayout.item_sign);
    }

    /**
     * setItemListener must be called before any cell can gain focus, because itemListener is used
     * here without a null check.
     */
    private void onItemFocusChanged(BaseViewHolder helper, View v, boolean hasFocus) {
        LogUtils.logDebugWithTag("SignAdapter", "focus state:" + helper.getAdapterPosition() + "--" + hasFocus);
        if (hasFocus) {
            // The cast relies on convert having stored an Integer tag on this same item view.
            focusedPosition = (int) helper.itemView.getTag();
            itemListener.onItemChildClick(helper.itemView, focusedPosition);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SignEntity item) {
        helper.setText(ViewIds.tvName, item.getName());
        ImageView imageView = (ImageView) helper.getView(ViewIds.imgSign);
        GlideImageLoader.loadThumbnail(item.getUrl(), imageView);
        RelativeLayout rlSign = (RelativeLayout) helper.getView(ViewIds.rlSign);
        rlSign.setBackgroundResource(AppDrawable.img_selector_sign);
        helper.itemView.setFocusable(true);
        // The tag is rewritten on every bind, so a recycled holder carries its new position rather
        // than the old one.
        helper.itemView.setTag(helper.getAdapterPosition());
        helper.itemView.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(helper, view, hasFocus));
    }

    public void setItemListener(OnItemChildClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);
    }
}
