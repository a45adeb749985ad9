/*
 * Looks up scene roles by id through a static map that is filled once from
 * GroupTaskManager.getRoleList and then reused. Once the map holds entries, the sceneId argument
 * is ignored, so roles from another scene are read only after clearRoleCache empties the map. The
 * name, person and score getters all go through getRoleMap, and recordViewAnswer keeps per-node
 * view counts on a BillFlowEntity.
 */
package com.edu.billflow.config.manager;

import com.edu.billflow.provider.servlet.task.TaskRole;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.user2.FlowCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 角色
 */
public class RoleManager {
    /**
     * Null until the first getRoleMap call; clearRoleCache empties it in place instead of setting
     * it back to null.
     */
    private static Map<Integer, TaskRole> roleCache;

    public static void clearRoleCache() {
        if (roleCache != null)
            roleCache.clear();
    }

    /**
     * 获取当前环节的角色名称
     */
    public static String getCurrentRoleName(){
        int currentRoleId = FlowCache.getInstance().getCurrentRoleId();
        return getRoleName(currentRoleId);
    }

    /**
     * Precondition: roleId must be present in the scene's role list, because the map lookup result
     * is dereferenced directly.
     */
    public static String getPersonName(int roleId ){
        String sceneId = FlowCache.getInstance().getSendId();
        Map<Integer, TaskRole> roleMap = getRoleMap(sceneId);
        return roleMap.get(roleId).getPersonName();
    }

    public static TaskRole getRole(int roleId){
        String sceneId = FlowCache.getInstance().getSendId();
        Map<Integer, TaskRole> roleMap = getRoleMap(sceneId);
        // Unlike the other getters, an unknown id returns null here instead of being dereferenced.
        return roleMap.get(roleId);
    }

    public static Map<Integer,TaskRole> getRoleMap(String sceneId){
        // A non-empty cache is returned whatever sceneId is passed; an empty cache is rebuilt, so
        // a scene with no roles is re-read on every call.
        if (roleCache!=null && roleCache.size()>0){
            return roleCache;
        }
        // A fresh map replaces the old one before filling, so if two roles share an id, the later
        // one in the list wins.
        roleCache = new HashMap<>();
        List<TaskRole> taskRoleList  =  GroupTaskManager.getRoleList(sceneId);
        for(TaskRole role :taskRoleList) {
            roleCache.put(role.getRoleId(),role);
        }
        return roleCache;
    }

    public static float getRoleMinusScore(int roleId ) {
        String sceneId = FlowCache.getInstance().getSendId();
        Map<Integer,TaskRole> taskRoleMap  = getRoleMap(sceneId);
        // Same precondition as getPersonName: the roleId must exist in the role list.
        return taskRoleMap.get(roleId).getMinusScore();
    }

    public static String getRoleName(int roleId ){
        String sceneId = FlowCache.getInstance().getSendId();
        Map<Integer,TaskRole> taskRoleMap  = getRoleMap(sceneId);
        return taskRoleMap.get(roleId).getRoleName();
    }

    /**
     * 浏览计数加一
     * @param billFlowEntity
     */
    public static void recordViewAnswer(BillFlowEntity billFlowEntity) {
        // Counts are keyed by the entity's toRole value; the map is created on the first view and
        // stored on the entity, so the first view records 1 and the second 2.
        int nodeId = billFlowEntity.getToRole();
        HashMap<Integer,Integer> map = billFlowEntity.getViewAnswerCountMap();
        if (map == null) {
            map = new HashMap<>(1);
            billFlowEntity.setViewAnswerCountMap(map);
        }
        if (!map.containsKey(nodeId)) {
            map.put(nodeId,1);
        }else{
            int count = map.get(nodeId);
            count++;
            map.put(nodeId,count);
        }
    }
}
