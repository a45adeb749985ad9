/*
 * Builds request entities and sends them through the EduSmartClient singleton. sendFlowStep maps a
 * step number to state, toRole and action, sets fromRole from the current role, and passes the
 * entity to sendFlowRequest. sendFlowRequest stamps the sendId, teamSendId and studentId from
 * FlowCache and BaseCache and sends it as MSGTYPE_TASK_FLOW. sendRoleChoose, sendTaskResult and
 * requestFlowInfo fill the same identity fields and send the role-choice, task-result and
 * bill-event message types. The class holds no state, and each method mutates the entity it is
 * given.
 */
package com.edu.billflow.helper.request;

import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.RoleChooseEntity;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;

/**
 * 用于请求网络接口
 */
public class BillFlowRequests {

    /**
     * Derives state from the toRole the entity already carries. With toRole 1 or 2, state becomes
     * that role number. With toRole 3, state 5 becomes 3, state 6 becomes 4, state 4 becomes 3,
     * and other states are kept. Any other toRole leaves state unchanged.
     */
    private static void adjustStateForRole(BillFlowEntity flowEntity) {
        if (flowEntity.getToRole() == 1) {
            flowEntity.setState(1);
        } else if (flowEntity.getToRole() == 2) {
            flowEntity.setState(2);
        } else if (flowEntity.getToRole() == 3) {
            if (flowEntity.getState() == 5) {
                flowEntity.setState(3);
            } else if (flowEntity.getState() == 6) {
                flowEntity.setState(4);
            } else if (flowEntity.getState() == 4) {
                flowEntity.setState(3);
            }
        }
    }


    /***
     *切换账单流程步骤
     * @param flowStep
     */
    public static void sendFlowStep(BillFlowEntity flowEntity, int flowStep) {
        // Step 1 sets no action, so the entity keeps whatever action it had. Unlisted steps such
        // as 0 or 13 change nothing here but are still sent.
        switch (flowStep) {
            case 1:
                flowEntity.setState(1);
                flowEntity.setToRole(1);
                break;
            case 2:
                flowEntity.setState(2);
                flowEntity.setToRole(2);
                flowEntity.setAction(1);
                break;
            case 3:
                flowEntity.setState(3);
                flowEntity.setToRole(3);
                flowEntity.setAction(2);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                // These steps keep the entity's existing toRole and adjust state from it. The
                // caller must therefore pass an entity whose toRole and state already reflect the
                // last step.
                adjustStateForRole(flowEntity);
                flowEntity.setAction(3);
                break;
            case 5:
                flowEntity.setState(4);
                flowEntity.setToRole(3);
                flowEntity.setAction(2);
                break;
            case 7:
                flowEntity.setState(5);
                flowEntity.setToRole(4);
                flowEntity.setAction(1);
                break;
            case 8:
                flowEntity.setState(6);
                flowEntity.setToRole(4);
                flowEntity.setAction(2);
                break;
            case 10:
                flowEntity.setState(7);
                flowEntity.setToRole(4);
                flowEntity.setAction(2);
                break;
            case 12:
                flowEntity.setState(99);
                flowEntity.setToRole(4);
                flowEntity.setAction(1);
                break;
        }
        // fromRole is overwritten on every call, after the step mapping.
        flowEntity.setFromRole(FlowCache.getInstance().getCurrentRoleId());
        sendFlowRequest(flowEntity);
    }

    /***
     * 选角色
     * @param roleId 角色编号
     */
    public static void sendRoleChoose(int roleId) {
        RoleChooseEntity roleChooseEntity = new RoleChooseEntity();
        roleChooseEntity.setRoleId(roleId);
        roleChooseEntity.setSendId(FlowCache.getInstance().getSendId());
        roleChooseEntity.setTeamSendId(FlowCache.getInstance().getTeamSendId());
        roleChooseEntity.setStudentId(BaseCache.create().getUserId());
        EduSmartClient client = EduSmartClient.getSingleton();
        // Unlike flow steps, the role choice is sent directly with MSGTYPE_CHOOSE_ROLE rather than
        // through sendFlowRequest.
        client.sendRequest(roleChooseEntity, CookConstant.MSGTYPE_CHOOSE_ROLE);
    }

    /**
     * 完成任务
     * */
    public static void sendTaskResult(TaskResultEntity resultEntity){
        resultEntity.setSendId(FlowCache.getInstance().getSendId());
        resultEntity.setTeamSendId(FlowCache.getInstance().getTeamSendId());
        resultEntity.setStudentId(BaseCache.create().getUserId());
        // State is forced to 99 whatever the caller set.
        resultEntity.setState(99);;

        EduSmartClient client = EduSmartClient.getSingleton();
        client.sendRequest(resultEntity, CookConstant.MSGTYPE_TASK_RESULT);
    }

    /**
     * Mutates the given entity and returns that same object, so reassigning the result is
     * optional.
     */
    private static BillFlowEntity fillSendInfo(BillFlowEntity flowEntity){
        flowEntity.setSendId(FlowCache.getInstance().getSendId());
        flowEntity.setTeamSendId(FlowCache.getInstance().getTeamSendId());
        flowEntity.setStudentId(BaseCache.create().getUserId());
        return flowEntity;
    }

    /***
     * 请求流程数据
     */
    public static void requestFlowInfo() {
        // A fresh entity carries only the identity fields and is sent as CMD_REQUEST_BILL_EVENT.
        BillFlowEntity flowEntity = new BillFlowEntity();
        EduSmartClient client = EduSmartClient.getSingleton();
        flowEntity = fillSendInfo(flowEntity);
        client.sendRequest(flowEntity, CookConstant.CMD_REQUEST_BILL_EVENT);
    }


    private static void sendFlowRequest(BillFlowEntity flowEntity) {
        EduSmartClient client = EduSmartClient.getSingleton();
        flowEntity = fillSendInfo(flowEntity);
        client.sendRequest(flowEntity, CookConstant.MSGTYPE_TASK_FLOW);
    }


}
