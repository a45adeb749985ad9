/*
 * Sends bill-flow step changes and task results through the EduSmartClient singleton, using an
 * eight-step table. sendFlowStep sets state, toRole and action straight from the step number, with
 * no role-based adjustment. It then sets fromRole to the current role, and sendFlowRequest stamps
 * the sendId, teamSendId and studentId before sending as MSGTYPE_TASK_FLOW. sendTaskResult fills
 * the same identity fields, forces state 99 and sends MSGTYPE_TASK_RESULT.
 */
package com.edu.billflow.helper.request;

import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;

/**
 * 发送账单流程相关的数据
 */
public class BillFlowSender {

    /***
     *切换账单流程步骤
     * @param flowStep
     */
    public static void sendFlowStep(BillFlowEntity flowEntity, int flowStep) {
        // Step 1 sets no action, and step 7 sets state 2 and action 3 but keeps the entity's
        // existing toRole. Steps outside 1–8 change no field here but are still sent. Unlike
        // BillFlowRequests, step 3 uses action 1 and step 4 maps to state 4.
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
                flowEntity.setAction(1);
                break;
            case 4:
                flowEntity.setState(4);
                flowEntity.setToRole(3);
                flowEntity.setAction(1);
                break;
            case 5:
                flowEntity.setState(5);
                flowEntity.setToRole(4);
                flowEntity.setAction(1);
                break;
            case 6:
                flowEntity.setState(6);
                flowEntity.setToRole(4);
                flowEntity.setAction(2);
                break;
            case 7:
                flowEntity.setState(2);
                flowEntity.setAction(3);
                break;
            case 8:
                flowEntity.setState(99);
                flowEntity.setToRole(4);
                flowEntity.setAction(1);
                break;
        }
        // fromRole is set after the switch, so every step reports the sender's current role.
        flowEntity.setFromRole(FlowCache.getInstance().getCurrentRoleId());
        sendFlowRequest(flowEntity);
    }

    /**
     * 完成任务
     * */
    public static void sendTaskResult(TaskResultEntity resultEntity){
        resultEntity.setSendId(FlowCache.getInstance().getSendId());
        resultEntity.setTeamSendId(FlowCache.getInstance().getTeamSendId());
        resultEntity.setStudentId(BaseCache.create().getUserId());
        // State is always overwritten with 99 before sending.
        resultEntity.setState(99);;

        EduSmartClient client = EduSmartClient.getSingleton();
        client.sendRequest(resultEntity, CookConstant.MSGTYPE_TASK_RESULT);
    }



    /**
     * Mutates the given entity in place and returns the same object.
     */
    private static BillFlowEntity fillSendInfo(BillFlowEntity flowEntity){
        flowEntity.setSendId(FlowCache.getInstance().getSendId());
        flowEntity.setTeamSendId(FlowCache.getInstance().getTeamSendId());
        flowEntity.setStudentId(BaseCache.create().getUserId());
        return flowEntity;
    }


    private static void sendFlowRequest(BillFlowEntity flowEntity) {
        EduSmartClient client = EduSmartClient.getSingleton();
        flowEntity = fillSendInfo(flowEntity);
        client.sendRequest(flowEntity, CookConstant.MSGTYPE_TASK_FLOW);
    }


}
