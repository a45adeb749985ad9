/*
 * Reads the current scene's task record: most methods take the scene id from FlowCache.getSendId,
 * fetch the GroupTaskData through the DAO and parse one of its JSON fields with fastjson.
 * getRoleList takes the scene id from its caller, and getCompanyText combines the company list
 * with the role list. The list and result readers catch every exception, log it and return an
 * empty list or null. The role-content, task-content and started checks have no catch, so lookup
 * or parse exceptions reach their callers.
 */
package com.edu.billflow.config.manager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.edu.billflow.data.GroupTaskData;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.billflow.provider.servlet.task.TaskCompanyDto;
import com.edu.billflow.provider.servlet.task.TaskRemarkDto;
import com.edu.billflow.provider.servlet.task.TaskRole;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取任务相关信息
 */
public class GroupTaskManager {

    /**
     * Parses the record's companyList JSON into DTOs; if the lookup or parse throws, the error is
     * logged and the empty list created above is returned.
     */
    public static List<TaskCompanyDto> getCompanyList() {
        List<TaskCompanyDto> taskCompanyDtoList = new ArrayList<>();
        try {
            String sceneId = FlowCache.getInstance().getSendId();
            GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            String companyList = data.getCompanyList();
            taskCompanyDtoList = JSON.parseArray(companyList, TaskCompanyDto.class);
            LogUtils.logDebug("taskCompanyDtoList:"+taskCompanyDtoList);
        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("getCompanyInfo 出错："+e.getMessage());
        }
        return taskCompanyDtoList;
    }

    public static String getCompanyText() {
        List<TaskCompanyDto> companyDtoList = getCompanyList();

        String companyText = "";
        if (companyDtoList != null && companyDtoList.size() > 0) {
            // For two companies A and B the result is "企业信息：<br>" + A's block, then the optional
            // people line, then "<br>供货单位信息：<br>" + B's block.
            for (int i = 0; i < companyDtoList.size(); i++) {
                TaskCompanyDto companyDto = companyDtoList.get(i);
                if (companyDto != null) {
                    // The header is keyed on the index, not on how many blocks have been written,
                    // so if the first entry is null the second company's block starts with the
                    // supplier header.
                    if (i != 0) {
                        companyText += "<br>供货单位信息：";
                    }
                    // Fields are joined with "<br>" separators, so the text is meant for HTML
                    // rendering; null fields appear as "null" through string concatenation.
                    String text = "公司名称: " + companyDto.getName() +
                            "<br>地址、电话: " + companyDto.getAddress() + " " + companyDto.getPhone() +
                            "<br>开户行: " + companyDto.getBankName() + "<br>开户行账号: " + companyDto.getBankNo() +
                            "<br>纳税人识别号: " + companyDto.getTaxNumber();
                    // The first company's text replaces companyText. The related-people line is
                    // added only when the role-text check below passes.
                    if (i == 0) {
                        List<TaskRole> taskRoleList = GroupTaskManager.getRoleList(FlowCache.getInstance().getSendId());
                        String taskRoleText = "";
                        if (taskRoleList != null && taskRoleList.size() > 0) {
                            for (int j = 0; j < taskRoleList.size(); j++) {
                                // Each role adds "roleName: personName; ", so roles A/x and B/y
                                // give "A: x; B: y; ".
                                taskRoleText += taskRoleList.get(j).getRoleName() + ": " + taskRoleList.get(j).getPersonName() + "; ";
                            }
                        }
                        companyText = "企业信息：<br>" + text;
                        if (!StringUtils.isEmpty(taskRoleText)) {
                            companyText += "<br>相关人员: " + taskRoleText;
                        }
                    } else {
                        companyText += "<br>" + text;
                    }
                }
            }

            LogUtils.logDebugWithTag("getRemarkText", companyText);
        }
        return companyText;
    }

    /**
     * Returns the responsibility of the first role whose id equals FlowCache's current role id, or
     * "暂无内容" when no id matches; it gives the same result as getRoleContent called with that id.
     */
    public static String getCurrentRoleContent() {
        String sceneId = FlowCache.getInstance().getSendId();
        int currentRoleId = FlowCache.getInstance().getCurrentRoleId();
        GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
        String roleList = data.getRoleList();
        List<TaskRole> taskRoleList = JSON.parseArray(roleList, TaskRole.class);
        for (TaskRole role : taskRoleList) {
            if (role.getRoleId() == currentRoleId) {
                LogUtils.logDebug("getCurrentRoleContent:" +role.getResponsibility());
                return role.getResponsibility();
            }
        }

        return "暂无内容";
    }

    /**
     * Parses the remarkList JSON; RemarkHelper counts these entries when it works out the default
     * deduction.
     */
    public static List<TaskRemarkDto> getRemarkList() {
        List<TaskRemarkDto> taskRemarkDtoList = new ArrayList<>();
        try {
            String sceneId = FlowCache.getInstance().getSendId();
            GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            taskRemarkDtoList = JSON.parseArray(data.getRemarkList(), TaskRemarkDto.class);
            LogUtils.logDebug("taskRemarkDtoList:" + taskRemarkDtoList);

        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("getRoleList 出错："+e.getMessage());

        }
        return taskRemarkDtoList;
    }

    /**
     * Scans the parsed roles for the given id and returns the first match's responsibility,
     * falling back to "暂无内容".
     */
    public static String getRoleContent(int roleId) {
        String sceneId = FlowCache.getInstance().getSendId();
        GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
        String roleList = data.getRoleList();
        List<TaskRole> taskRoleList = JSON.parseArray(roleList, TaskRole.class);
        for (TaskRole role : taskRoleList) {
            if (role.getRoleId() == roleId) {
                LogUtils.logDebug("getCurrentRoleContent:" +role.getResponsibility());
                return role.getResponsibility();
            }
        }
        return "暂无内容";
    }

    /**
     * 获取角色列表
     */
    public static List<TaskRole> getRoleList(String sceneId) {
        // The scene id is supplied by the caller; RoleManager.getRoleMap fills its cache from this
        // result.
        List<TaskRole> taskRoleList = new ArrayList<>();
        try {
            GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            String roleList = data.getRoleList();
            taskRoleList = JSON.parseArray(roleList, TaskRole.class);
            LogUtils.logDebug("roleList:"+taskRoleList);
        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("getRoleList 出错："+e.getMessage());

        }
        return taskRoleList;
    }

    /**
     * A missing record yields null rather than an exception; the content string is returned
     * unparsed.
     */
    public static String getTaskContent() {
        String sceneId = FlowCache.getInstance().getSendId();
        GroupTaskData data = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
        String taskCardContent = null;
        if (data != null) {
            taskCardContent = data.getTaskContent();
        }
        LogUtils.logDebug("getTaskCardContent:"+taskCardContent);
        return taskCardContent;
    }

    /**
     * Parses the taskResult JSON as one object; any failure, including a missing record, leaves
     * the result null.
     */
    public static TaskResultEntity getTaskResult(){
        TaskResultEntity data = null;
        try {
            String sceneId = FlowCache.getInstance().getSendId();
            GroupTaskData groupTaskData = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
            String answerString = groupTaskData.getTaskResult();
            data = JSON.parseObject(answerString,TaskResultEntity.class);
            LogUtils.logDebugWithTag("GroupTaskManager","roleList:"+groupTaskData.getTaskResult());
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logErrorWithTag("GroupTaskManager","getTaskResult 出错:"+e.getMessage());
        }
        return data;
    }

    /**
     * The task counts as started only when the record exists and its taskState is above 0; a
     * missing record or a state of 0 or lower gives false.
     */
    public static boolean isTaskStarted() {
        String sceneId = FlowCache.getInstance().getSendId();
        GroupTaskData groupTaskData = GroupTaskDataDao.getInstance(AppContext.getContext()).getGroupTask(sceneId);
        boolean isStarted = false;
        if (groupTaskData != null) {
            if (groupTaskData.getTaskState() > 0) {
                isStarted = true;
            }
            LogUtils.logDebug("task state:"+groupTaskData.getTaskState());
        }
        return isStarted;
    }
}
