/*
 * Connects the dialog's buttons to the download and acts as shared state for ApkDownloadCallback.
 * That callback reads the dialog, activity, manager and the cancelled flag this class sets.
 */
package com.edu.framework.net.file.apk;

import android.app.Activity;

import com.edu.framework.download.task.image.DownloadCache;

class UpgradeActionListener implements UpgradeDialog.UpgradeDialogListener {

	final ApkUpgradeManager manager;
	final UpgradeDialog dialog;
	/**
	 * Not final because the cancel button sets it after construction; ApkDownloadCallback.onFinish
	 * reads it.
	 */
	boolean cancelled = false;
	final UpdateJiJianInfo info;
	final Activity activity;

	UpgradeActionListener(ApkUpgradeManager manager, UpdateJiJianInfo info, UpgradeDialog dialog, Activity activity){
		this.manager = manager;
		this.info = info;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onUpdateConfirmed() {
		DownloadCache.deleteCache(info.getUrl());
		// Each confirmation creates a new callback, so a retry after a failed download starts
		// another download tied to this same listener.
		DownloadCache.download(info.getUrl(), new ApkDownloadCallback(this));
	}

	@Override
	public void onUpdateCancelled() {
		cancelled = true;
	}
}
