/*
 * Turns stored file references into strings a loader can open. A value containing :// passes
 * through unchanged, and anything else gets the file server address from BaseCache put in front.
 * The bill and choose variants first return a matching local file if one exists. All three map
 * null to the same fixed string instead of throwing.
 */
package com.edu.framework.download;

import com.edu.framework.net.cache.GlideCacheManager;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;

import java.io.File;

public class UrlResolver {

    public static String resolveBillUrl(String url){
        if (url == null) {
            return "http://test";
        }
        String cachePath;
        // With no slash, lastIndexOf gives -1, so the name is the whole string. For /img/a.png it
        // is a.png.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        cachePath = GlideCacheManager.getBillCacheDir() + File.separator + fileName;
        File cacheFile = new File(cachePath);

        if (cacheFile.exists()) {
            LogUtils.logDebug("handleBillUrl:"+cachePath);
            return cachePath;
        }
        LogUtils.logDebug("handleBillUrl:"+url);
        if (url.contains("://")) {
            return url;
        }
        return BaseCache.create().getFileServerIpPort() +url;
    }

    public static String resolveChooseUrl(String url){
        if (url == null) {
            return "http://test";
        }
        // Here the url itself is treated as a local path and is returned as is when that file
        // exists.
        File localFile = new File(url);

        if (localFile.exists()) {
            LogUtils.logDebug("handleChooseUrl:"+url);
            return url;
        }
        LogUtils.logDebug("handleChooseUrl:"+url);
        if (url.contains("://")) {
            return url;
        }
        return BaseCache.create().getFileServerIpPort() + url;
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
