/*
 * Full-screen, transparent dialog that shows one image in a zoomable PhotoView, taken from a
 * Bitmap, a local path or a remote URL. Every loading method calls show itself, so callers only
 * build the dialog and pick a source. By default a tap on the image closes it; the F1 key closes
 * it in every case.
 */
package com.edu.framework.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;
import com.edu.framework.image.GlideImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 图片浏览Dialog
 */
public class PhotoDialog extends Dialog {
	private PhotoView photoView;

	public PhotoDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.layout_dialog_pic_borwse);
		setupView(false);
	}

	/**
	 *
	 * @param context
	 * @param isNotDismiss 是否不需要点击消失 （true:不消失，false:消失）
	 */
	public PhotoDialog(Context context, boolean isNotDismiss) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.layout_dialog_pic_borwse);
		setupView(isNotDismiss);
	}

	private void setupView(boolean isNotDismiss) {
		// A ColorDrawable of 0 is fully transparent, so only the image is visible over the screen.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		photoView = findViewById(ViewIds.photoView);
		// When isNotDismiss is true no click listener is set, so only the back key or F1 closes
		// the dialog.
		if (!isNotDismiss){
			photoView.setOnClickListener(this::dismissOnClick);
		}
	}

	private void dismissOnClick(View view) {
		dismiss();
	}

	public void setBitmap(Bitmap bitmap) {
		photoView.setImageBitmap(bitmap);
		show();
	}

	/**
	 * 加载本地图片
	 *
	 * @param image 图片地址
	 */
	public void loadLocalImage(String image, boolean isFitCenter) {
		GlideImageLoader.loadPhotoThumbnail(image, photoView);
		// With isFitCenter true, the view zooms to its maximum scale with animation right after
		// the load is started.
		if (isFitCenter) {
			photoView.setScale(photoView.getMaximumScale(), true);
		}
		show();
	}

	/**
	 * 加载远程图片
	 *
	 * @param imageUrl 图片资源地址
	 */
	public void loadRemoteImage(String imageUrl, boolean isFitCenter) {
		GlideImageLoader.loadPhoto(imageUrl, photoView);
		if (isFitCenter) {
			photoView.setScale(photoView.getMaximumScale(), true);
		}
		show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent) 按下F1键时关闭弹窗
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_F1) {
			dismiss();
			// Returning true consumes the key so no other handler sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
