/*
 * Non-cancellable dialog with a transparent window that shows an image loaded by Glide. Neither
 * back nor an outside touch closes it, so the code that shows it must call dismiss.
 */
package com.edu.billflow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.edu.billflow.R;

/**
 * 停止任务弹窗
 */

public class StopTaskDialog extends Dialog {

    private Context context;

    public StopTaskDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.window_stop_task);
        // Stored before loadStopImage, which passes it to Glide.with.
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadStopImage();
    }

    private void loadStopImage() {
        ImageView img = findViewById(R.id.img_stop_task);
        // 加载停止按钮图片
        com.bumptech.glide.Glide.with(context).load(R.drawable.btn_stop_task)
                .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(img);
    }
}
