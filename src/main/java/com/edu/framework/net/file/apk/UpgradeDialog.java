/*
 * Dialog that offers the update, then shows download progress and the result. It builds its views
 * in the constructor from the info, so info must be non-null. Confirm switches to progress mode
 * and notifies the listener. Cancel dismisses the dialog, ends the process for a mandatory update,
 * and otherwise notifies the listener. setListener must be called before the user clicks, or the
 * buttons only change the UI. setProgress and onDownloadResult are fed by the download callback.
 */
package com.edu.framework.net.file.apk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.framework.R;
import com.edu.framework.util.LogUtils;
import com.edu.framework.view.clickable.EduButton;

public class UpgradeDialog extends Dialog {

	private EduButton confirmButton;
	private EduButton cancelButton;
	private ProgressBar progressBar;
	private TextView versionText;
	private UpgradeDialogListener listener;
	private UpdateJiJianInfo info;

	public UpgradeDialog(Context context, UpdateJiJianInfo info) {
		super(context);
		this.info = info;
		setupViews();
	}

	private void setupViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏title
		getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置Dialog背景透明
		setCanceledOnTouchOutside(false); // 点击非Dialog界面Dialog不消失
		setContentView(R.layout.layout_upgrade_dialog); // 设置布局

		// 获取资源
		cancelButton = (EduButton) findViewById(R.id.btn_cancel);
		confirmButton = (EduButton) findViewById(R.id.btn_ok);
		progressBar = (ProgressBar) findViewById(R.id.pb_download);
		versionText = (TextView) findViewById(R.id.tv_version);

		// With no version, the text view keeps whatever the layout defines.
		if (info.getVersion() != null) {
			versionText.setText("发现新版本V" + info.getVersion());
		}

		// Only the string "1" counts as mandatory. The cancel button becomes an exit button and
		// the back key no longer closes the dialog; outside touches are already blocked above.
		if (info.getMandatoryUpdate() != null && info.getMandatoryUpdate().equals("1")) {
			cancelButton.setText("退 出");
			setCancelable(false); // 强制更新，返回键不关闭
		} else {
			cancelButton.setText("下次再说");
		}


		bindListeners();
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(v -> onCancelClick(v));

		confirmButton.setOnClickListener(v -> onConfirmClick(v));
	}

	private void onCancelClick(View view) {
		dismiss();
		// 如果是强制更新，点击取消，直接退出应用
		if (info.getMandatoryUpdate() != null && info.getMandatoryUpdate().equals("1")) {
			// killProcess does not return for the calling process, so for a mandatory update the
			// listener below is never notified.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		if (listener != null) {
			listener.onUpdateCancelled();
		}
	}

	private void onConfirmClick(View view) {
		startDownload();
	}

	private void setMessage(String message) {
		versionText.setText(message);
	}

	/**
	 * Success closes the dialog. Failure puts it back into an offer state with the confirm button
	 * visible, so the user can start the download again.
	 */
	public void onDownloadResult(boolean success) {
		if (success) { // 下载成功
			try {
				// Exceptions from dismiss are logged and swallowed, so the install that follows in
				// the callback still runs.
				dismiss();
			} catch (Exception e) {
				LogUtils.logError("dismiss出错");
			}
		} else { // 下载失败
			setMessage("下载失败");
			progressBar.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText("下载更新");
		}
	}

	public void setListener(UpgradeDialogListener listener) {
		this.listener = listener;
	}

	public void setProgress(int current, int total) {
		// The maximum is set before the value, so the bar scales to the reported total. For
		// example, 512 of 2048 fills a quarter.
		progressBar.setMax(total);
		progressBar.setProgress(current);
	}

	protected void startDownload() {
		// apk下载中更新ui
		setMessage("正在下载...");
		progressBar.setVisibility(View.VISIBLE);
		// Hiding confirm during the download stops a second download being started. The text set
		// here is what the button shows when a failure brings it back.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setText("下载更新");

		//开始下载
		if (listener != null) {
			listener.onUpdateConfirmed();
		}
	}

	public interface UpgradeDialogListener {
		void onUpdateConfirmed(); //apk更新

		void onUpdateCancelled(); //apk取消更新
	}

}
