package com.edu.framework.download.callback;

import com.lzy.okserver.download.DownloadListener;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Only onStart and onError are given here; subclasses supply the rest. Errors get a toast and the partial file is deleted.
 */
public abstract class ToastDownloadListener extends DownloadListener {
    public ToastDownloadListener() {
        super("ToastListener");
    }

    private void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onStart(Progress progress) {

    }

    /**
     * A null filePath makes deleteFile throw internally. It is logged, and the toast has already
     * been shown.
     */
    @Override
    public void onError(Progress progress) {
        LogUtils.logDebugWithTag("ToastListener", "文件下载error：" + progress);
        ToastUtil.showShortToastWithContext(AppContext.getContext(), "下载出错：" + progress.exception);
        deleteFile(progress.filePath);
    }
}
