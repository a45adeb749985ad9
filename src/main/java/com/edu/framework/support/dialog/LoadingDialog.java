/*
 * Non-cancelable progress dialog showing a message line on a transparent, lightly dimmed window.
 */
package com.edu.framework.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;

/**
 * 等待窗口
 */
public class LoadingDialog extends Dialog {
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		setContentView(LayoutIds.layout_dialog_progress);
		// Views can only be found after setContentView, so setMessage depends on this order.
		bindViews();
	}

	public static LoadingDialog create(Context context, String message) {
		LoadingDialog waitDialog = new LoadingDialog(context);
		waitDialog.setMessage(message);
		waitDialog.setCancelable(false);
		// A dim amount of 0.2 darkens the background slightly; 0 would leave it undimmed and 1
		// fully dark.
		waitDialog.getWindow().setDimAmount(0.2f);
		waitDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		return waitDialog;
	}

	private void bindViews() {
		messageView = (TextView) findViewById(ViewIds.tvMsg);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
