package com.edu.framework.download;

import com.edu.framework.net.cache.GlideCacheManager;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;

import java.io.File;

public class UrlResolver {

    /**
     * A cached copy in the bill cache dir wins. It is named by the last path segment, so
     * "a/b/c.mp3" gives billDir/c.mp3.
     */
    public static String resolveBillUrl(String url){
        if (url == null) {
            return "http://test";
        }
        String mEditSoundUrl;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        mEditSoundUrl = GlideCacheManager.getBillCacheDir() + File.separator + fileName;
        File mSoundfile = new File(mEditSoundUrl);

        if (mSoundfile.exists()) {
            LogUtils.logDebug("handleBillUrl:"+mEditSoundUrl);
            return mEditSoundUrl;
        }
        LogUtils.logDebug("handleBillUrl:"+url);
        if (url.contains("://")) {
            return url;
        }
        mEditSoundUrl = BaseCache.create().getFileServerIpPort() +url;
        return mEditSoundUrl;
    }

    /**
     * url is tried as a local path first. An existing file is returned unchanged.
     */
    public static String resolveChooseUrl(String url){
        if (url == null) {
            return "http://test";
        }
        String mEditSoundUrl;
        File mSoundfile = new File(url);

        if (mSoundfile.exists()) {
            LogUtils.logDebug("handleChooseUrl:"+url);
            return url;
        }
        LogUtils.logDebug("handleChooseUrl:"+url);
        if (url.contains("://")) {
            return url;
        }
        mEditSoundUrl = BaseCache.create().getFileServerIpPort() + url;
        return mEditSoundUrl;
    }

    public static String resolveUrl(String url){
        if (url == null) {
            return "http://test";
        }
        LogUtils.logDebug("handleUrl:"+url);
        if (url.contains("://")) {
            return url;
        }
        return BaseCache.create().getFileServerIpPort() + url;
    }
    
}
