/*
 * Builds image addresses from the current scene's data: a node's background image found through
 * NodeManager, and the task image from the scene's GroupTaskData. A relative path is turned into a
 * full address by prefixing the file server address held in BaseCache.
 */
package com.edu.billflow.config.manager;

import com.edu.billflow.data.GroupTaskData;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.billflow.provider.servlet.task.TaskNodeDto;
import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import java.util.Objects;

/**
 * 图片
 */
public class ImageResourceManager {

    /**
     * A missing node makes requireNonNull throw before imageUrl changes, so "" is returned; an
     * empty bgImg path is returned unchanged, without the server prefix.
     */
    public static String getBackgroundImage(int nodeId) {
        String imageUrl ="";
        try {
            String fileUrl;
            TaskNodeDto nodeDto = NodeManager.getNodeById(nodeId);
            imageUrl = Objects.requireNonNull(nodeDto).getBgImg();
            if (!imageUrl.equals("")) {
                fileUrl = BaseCache.create().getFileServerIpPort();
                imageUrl = fileUrl + imageUrl;
            }

        } catch (Exception e) {
            LogUtils.logErrorWithTag("ImageResourceManager","获取背景图出错："+e.getMessage());
            e.printStackTrace();
        }
        return imageUrl;
    }

    /**
     * 获取图片的地址
     */
    public static String getTaskImageUrl() {
        String resUrl =null;
        try{
            String sceneId = FlowCache.getInstance().getSendId();
            GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            resUrl = data.getImageUrl();
            // Paths already starting with "http" are kept as they are, and any other path gets the
            // file server address in front; a null URL stays null.
            if (resUrl != null && !resUrl.startsWith("http")) {
                String fileUrl = BaseCache.create().getFileServerIpPort();
                resUrl = fileUrl + resUrl;
                LogUtils.logDebugWithTag("ImageResourceManager","图片地址： "+resUrl);
            }
        }catch(Exception e){
            e.printStackTrace();
            LogUtils.logErrorWithTag("ImageResourceManager","getTaskImageUri 出错："+e.getMessage());
        }
        return resUrl;
    }
}
