package com.edu.framework.download.callback;

import c.h.b.c.a_2;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Only a() and b() are overridden. Errors get a toast and the partial file is deleted.
 */
public class ToastDownloadListener extends a_2 {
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
    public void a(Progress progress) {

    }

    /**
     * A null filePath makes deleteFile throw internally. It is logged, and the toast has already
     * been shown.
     */
    @Override
    public void b(Progress progress) {
        LogUtils.logDebugWithTag("ToastListener", "文件下载error：" + progress);
        ToastUtil.showShortToastWithContext(AppContext.getContext(), "下载出错：" + progress.exception);
        deleteFile(progress.filePath);
    }
}
