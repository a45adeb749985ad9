/*
 * Permission hint dialog pinned to the top of the screen at full width with wrap-content height,
 * holding a title and an info line. A touch outside the dialog closes it.
 */
package com.edu.framework.support.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;

/**
 * 权限提示弹窗
 */
public class PermissionDialog extends BaseDialog {
	private TextView infoView, titleView;

	public PermissionDialog(Context context) {
		super(context);
		// The window attributes are changed and then written back, because edits to the
		// LayoutParams take effect only through setAttributes.
		LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(layoutParams);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.TOP);
		setContentView(LayoutIds.dialog_permission);
		setCanceledOnTouchOutside(true);
		bindViews();
	}
	private void bindViews() {
		infoView = (TextView) findViewById(ViewIds.tvInfo);
		titleView = (TextView) findViewById(ViewIds.tvTitle);
	}

	public void setContent(String title, String info) {
		// The null checks let setContent do nothing for views the layout does not contain, instead
		// of throwing.
		if (titleView != null) {
			titleView.setText(title);
		}
		if (infoView != null) {
			infoView.setText(info);
		}
	}
}
