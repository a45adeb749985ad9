package com.edu.libsubject.core.impl.bill.sign.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import com.edu.framework.db.entity.subject.sign.SignEntity;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.LogUtils;

public class SignAdapter extends b_2<SignEntity, c_2> {

    private int focusedPosition;

    private OnItemChildClickListener itemListener;

    public SignAdapter() {
        super(AppLayout.item_sign);
    }

    private void onItemFocusChanged(c_2 helper, View v, boolean hasFocus) {
        LogUtils.logDebugWithTag(K, "focus state:" + helper.getAdapterPosition() + "--" + hasFocus);
        if (hasFocus) {
            focusedPosition = (int) helper.itemView.getTag();
            itemListener.onItemChildClick(helper.itemView, focusedPosition);
        }
    }

    @Override
    protected void o(c_2 helper, SignEntity item) {
        helper.o(ViewIds.tvName, item.getName());
        ImageView imageView = (ImageView) helper.e(ViewIds.imgSign);
        GlideImageLoader.loadThumbnail(item.getUrl(), imageView);
        RelativeLayout rlSign = (RelativeLayout) helper.e(ViewIds.rlSign);
        rlSign.setBackgroundResource(AppDrawable.img_selector_sign);
        helper.itemView.setFocusable(true);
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
