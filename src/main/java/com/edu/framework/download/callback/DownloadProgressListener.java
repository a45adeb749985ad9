/*
 * Download callback that mirrors an OkDownload task in an optional horizontal progress dialog and
 * cleans up after itself. The dialog is created lazily on the first progress event and shown once.
 * Error, removal and finish all dismiss it. Error and removal also delete the file at the progress
 * path. The finished flag links onFinish to the dismiss listener, so the listener can tell a
 * completed download from a cancelled one.
 */
package com.edu.framework.download.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lzy.okserver.download.DownloadListener;

import com.edu.framework.app.AppContext;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Shows a cancelable progress dialog. Any dismissal before onFinish removes the download task.
 */
public class DownloadProgressListener extends DownloadListener {

    private Context context;
    private String url;
    private ProgressDialog progressDialog;
    private boolean showProgress = true;
    /**
     * Set only by onFinish and read by the dismiss listener.
     */
    private boolean finished;

    /**
     * The url is also the listener tag given to DownloadListener. It is the key passed to
     * DownloadCache.removeTask on dismissal.
     */
    public DownloadProgressListener(Context context, String url) {
        super(url);
        this.context = context;
        this.url = url;
    }

    /**
     * Passing false limits every progress event to logging, so no dialog is ever created.
     */
    public DownloadProgressListener(Context context, String url, boolean showProgress) {
        super(url);
        this.context = context;
        this.url = url;
        this.showProgress = showProgress;
    }

    /**
     * A null path makes new File throw NullPointerException. That, like any other delete failure,
     * is only logged.
     */
    private void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private void showDialog() {
        if (progressDialog == null) {
            // Built once and never cleared, so later progress events update the same dialog.
            progressDialog = new ProgressDialog(context);
            // The two placeholders take the progress and max values set in onProgress.
            progressDialog.setProgressNumberFormat("%1d B/%2d B");
            progressDialog.setTitle("下载");
            progressDialog.setMessage("正在下载，请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // The back button dismisses the dialog; touches outside it do not.
            progressDialog.setCancelable(true);
            progressDialog.setOnDismissListener(di -> onDialogDismissed(di));
        }
    }

    private void onDialogDismissed(DialogInterface di) {
        LogUtils.logDebugWithTag("ProgressListener", "dismiss:" + finished);
        if (!finished) {
            DownloadCache.removeTask(url);
        }
    }

    @Override
    public void onStart(Progress progress) {
        LogUtils.logDebugWithTag("ProgressListener", "onStart: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        LogUtils.logDebugWithTag("ProgressListener", "文件下载error：" + progress);
        ToastUtil.showShortToastWithContext(AppContext.getContext(), "文件下载失败,请检查网络是否可用\n" + progress.exception);
        deleteFile(progress.filePath);
        dismissDialog();
    }

    @Override
    public void onProgress(Progress progress) {
        try {
            LogUtils.logDebugWithTag("ProgressListener", "onProgress: " + progress);
            if (!showProgress) {
                return;
            }
            showDialog();
            // The dialog takes ints, so the long byte counts are narrowed and only fit below
            // Integer.MAX_VALUE.
            progressDialog.setMax((int) progress.totalSize);
            progressDialog.setProgress((int) progress.currentSize);
            // Only the first event shows the dialog; later events just move the bar.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtils.logDebugWithTag("ProgressListener", "文件下载remove：" + progress);
        deleteFile(progress.filePath);
        dismissDialog();
    }

    @Override
    public void onFinish(File file, Progress progress) {
        LogUtils.logDebugWithTag("ProgressListener", "onFinish: " + progress);
        // This must be set before dismissDialog so the dismiss listener sees the download as done
        // and keeps the task.
        finished = true;
        dismissDialog();
    }
}
