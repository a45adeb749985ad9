/*
 * Builds the task video address from the current scene's GroupTaskData, adding the file server
 * address from BaseCache to relative paths; on any failure, such as a missing record, the error is
 * logged and null is returned.
 */
package com.edu.billflow.config.manager;

import com.edu.billflow.data.GroupTaskData;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

/**
 * 视频
 */
public class VideoResourceManager {

    /**
     * 获取视频的地址
     */
    public static String getTaskVideoUrl() {
        String resUrl =null;
        try{
            String sceneId = FlowCache.getInstance().getSendId();
            GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            resUrl = data.getVideoUrl();
            // Addresses that start with "http" are kept unchanged, and a null video URL stays null
            // without the prefix.
            if (resUrl != null && !resUrl.startsWith("http")) {
                String fileUrl = BaseCache.create().getFileServerIpPort();
                resUrl = fileUrl + resUrl;
            }
        }catch(Exception e){
            e.printStackTrace();
            LogUtils.logErrorWithTag("VideoUriManager","getTaskVideoUri 出错："+e.getMessage());
        }
        return resUrl;
    }


}
