/*
 * Finds task nodes for the current scene by reading the scene's GroupTaskData, parsing its
 * nodeList JSON into TaskNodeDto objects and scanning them by id. Read and parse failures are
 * logged and turn into a null list, which getNodeById reports as null.
 */
package com.edu.billflow.config.manager;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.GroupTaskData;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.billflow.provider.servlet.task.TaskNodeDto;
import com.edu.framework.app.AppContext;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import java.util.List;

/**
 * 节点
 */
public class NodeManager {

    /**
     * 根据节点ID，获取节点
     */
    public static TaskNodeDto getNodeById(int nodeId) {
        // Every call re-reads and re-parses the node list, then returns the first node whose id
        // matches; it returns null when the list is unavailable or no id matches.
        List<TaskNodeDto> nodeList = getNodeList();
        if (nodeList == null) {
            return null;
        }
        for(TaskNodeDto nodeDto: nodeList) {
            if (nodeDto.getNodeId() == nodeId) {
                return nodeDto;
            }
        }
        return null;
    }

    /**
     * Any exception, including the one raised when getTaskData returns null, leaves the list null;
     * JSON parsing happens on each call, with no caching.
     */
    private static List<TaskNodeDto> getNodeList() {
        List<TaskNodeDto> taskNodeList = null;
        try {
            GroupTaskData data = getTaskData();
            String nodeList = data.getNodeList();
            taskNodeList = JSON.parseArray(nodeList, TaskNodeDto.class);
            LogUtils.logDebugWithTag("NodeManager","taskNodeList:"+taskNodeList);
        }catch (Exception e) {
            LogUtils.logErrorWithTag("NodeManager","taskNodeList 出错:"+e.getMessage());
            e.printStackTrace();
        }
        return taskNodeList;
    }

    /**
     * Returns null when the lookup fails. getNodeList then fails on data.getNodeList, logs the error
     * and returns null.
     */
    private static GroupTaskData getTaskData(){
        GroupTaskData taskData = null;
        try {
            String sceneId = FlowCache.getInstance().getSendId();
            taskData = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            LogUtils.logDebugWithTag("NodeManager","taskData:"+taskData);
        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.logErrorWithTag("NodeManager","getTaskDataBySenceId 出错:"+e.getMessage());
        }
        return taskData;
    }

 }
