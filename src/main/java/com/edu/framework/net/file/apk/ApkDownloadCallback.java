/*
 * Relays download events for the upgrade APK to the upgrade dialog and, on completion, to the
 * installer. It reads the dialog, cancel flag, activity and manager from the UpgradeActionListener
 * it was given. Errors and removals both show the dialog's failure state, and progress events move
 * its bar. On finish, nothing happens if the user cancelled. If the activity was destroyed, the
 * dialog update is skipped but installation is still attempted.
 */
package com.edu.framework.net.file.apk;

import com.edu.framework.download.callback.ToastDownloadListener;
import com.edu.framework.util.LogUtils;
import com.lzy.okgo.model.Progress;

import java.io.File;

class ApkDownloadCallback extends ToastDownloadListener {

	final UpgradeActionListener listener;

	ApkDownloadCallback(UpgradeActionListener listener){
		this.listener = listener;
	}

	@Override
	public void onError(Progress progress) {
		LogUtils.logDebugWithTag("ApkUpgradeManager", "文件下载error：" + progress);
		super.onError(progress);
		listener.dialog.onDownloadResult(false);
	}

	@Override
	public void onProgress(Progress progress) {
		// ProgressBar only takes ints, so both byte counts are narrowed. The maximum is reset on
		// every event, so a total that grows during the download is followed.
		listener.dialog.setProgress((int) progress.currentSize, (int) progress.totalSize);
	}

	@Override
	public void onRemove(Progress progress) {
		LogUtils.logDebugWithTag("ApkUpgradeManager", "文件下载remove：" + progress);
		super.onError(progress);
		listener.dialog.onDownloadResult(false);
	}

	@Override
	public void onFinish(File file, Progress progress) {
		LogUtils.logDebugWithTag("ApkUpgradeManager", "apk下载完毕，cancel:"+listener.cancelled);
		// The flag is set by onUpdateCancelled, so a download that completes after the user backed
		// out is left on disk and not installed.
		if(!listener.cancelled){ //如果没有取消
			if(!listener.activity.isDestroyed()){
				listener.dialog.onDownloadResult(true);
			}else{
				LogUtils.logError("activity已销毁");
			}

			// This runs whether or not the destroyed check passed, using the same activity for the
			// permission check and for launching the installer.
			listener.manager.installApk(listener.activity, file.getPath());
		}
	}
}
