/*
 * Title-less dialog base whose dismiss, also reached by dismissDelayed through the handler, first
 * tries to hide the soft keyboard. While the keyboard is up, a first dismiss only hides it unless
 * allowDismiss is set.
 */
package com.edu.framework.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹出框基类
 */
public class BaseDialog extends Dialog {
	protected Context context;

	protected boolean allowDismiss;
	/**
	 * Any message dismisses the dialog; the handler binds to the Looper of the thread that
	 * constructs the dialog.
	 */
	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismiss();
		}
	};

	public BaseDialog(Context context) {
		super(context);
		getWindow();
		allowDismiss = false;
		this.context = context;
		setupWindow();
	}

	private void setupWindow() {
		// Window features have to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void hideKeyboard() {
		View v = getWindow().peekDecorView();
		if (null != v && v.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			boolean resultKey = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * For example, dismissDelayed(2000) runs the overridden dismiss two seconds later, so the
	 * keyboard rules below still apply.
	 */
	public void dismissDelayed(long delayMillis) {
		handler.sendEmptyMessageDelayed(0, delayMillis);
	}

	@Override
	public void dismiss() {
		View v = getWindow().peekDecorView();
		if (allowDismiss) {
			super.dismiss();
		}
		if (null != v && v.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			boolean resultKey = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// hideSoftInputFromWindow returns false when no keyboard was shown, so the dialog
			// closes at once; if the keyboard was hidden, the dialog stays open for a later
			// dismiss.
			if (!resultKey) {
				super.dismiss();
			}
		} else {
			super.dismiss();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onStop() 输入法激活时切换软键盘
	 */
	@Override
	protected void onStop() {
		final InputMethodManager inputMethodManager = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// While an input method is active, the keyboard is toggled and the method returns without
		// calling super.onStop.
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(
					InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
			return;
		}
		super.onStop();
	}
}
