/*
 * Converts between message envelopes and typed payload entities. decode reads the msgType of a
 * NettyEventDto and parses msgContent with fastjson into the matching BaseEntity subclass. encode
 * goes the other way and turns an entity into JSON. The two-argument form stores that JSON as the
 * envelope's msgContent, so a later decode with the same msgType yields that entity class again.
 */
package com.edu.framework.netty.pub.netty;

import com.alibaba.fastjson.JSON;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.BaseEntity;
import com.edu.framework.netty.pub.entity.chat.ClassChatEntity;
import com.edu.framework.netty.pub.entity.chat.GroupChatEntity;
import com.edu.framework.netty.pub.entity.course.FlowContentEntity;
import com.edu.framework.netty.pub.entity.course.MsgContentEntity;
import com.edu.framework.netty.pub.entity.course.ResContentEntity;
import com.edu.framework.netty.pub.entity.course.TagContentEntity;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.FlowChatDto;
import com.edu.framework.netty.pub.entity.flow.RoleChooseEntity;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;

/**
 * 事件编码
 *
 */

public class EventDecoder {

    /**
     * Returns null for any type that has no case, so callers must check the result. A null
     * envelope or a null msgType throws NullPointerException at the switch.
     */
    public static BaseEntity decode(NettyEventDto nettyEventDto) {
        BaseEntity baseEntity = null;

        // Switching on the Integer unboxes it, and each label must be a constant int from
        // CookConstant. Several types share one case and so parse into the same entity class.
        switch (nettyEventDto.getMsgType()) {
            case CookConstant.MSGTYPE_START_LESSON:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), TagContentEntity.class);
                break;

            case CookConstant.MSGTYPE_AUTO_ATTEND:
            case CookConstant.MSGTYPE_RESOURCE_EXER:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
                break;

            case CookConstant.MSGTYPE_RESOURCE_URL:
            case CookConstant.MSGTYPE_SEND_PIC:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), ResContentEntity.class);
                break;

            // End of lesson has a case of its own but parses into the same MsgContentEntity as the
            // attendance types.
            case CookConstant.MSGTYPE_END_LESSON:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
                break;

            case CookConstant.MSGTYPE_END_ATTEND:
            case CookConstant.MSGTYPE_RUSH_ATTEND_REPLAY:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
                break;
            case CookConstant.MSGTYPE_RESOURCE_FLOW:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), FlowContentEntity.class);
                break;
            case CookConstant.MSGTYPE_CHOOSE_ROLE:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), RoleChooseEntity.class);
                break;
            case CookConstant.MSGTYPE_TASK_FLOW:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), BillFlowEntity.class);
                break;
            case CookConstant.MSGTYPE_TASK_RESULT:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), TaskResultEntity.class);
                break;
            case CookConstant.MSGTYPE_TEAM_CHAT:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), GroupChatEntity.class);
                break;
            case CookConstant.MSGTYPE_CLASS_CHAT:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), ClassChatEntity.class);
                break;
            case CookConstant.MSGTYPE_BILL_FLOW_CHAT:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), FlowChatDto.class);
                break;
            // An unknown type leaves baseEntity null instead of throwing.
            default:
                break;
        }

        return baseEntity;
    }

    /**
     * fastjson serializes the entity through its getters; a null entity becomes the text "null".
     */
    public static String encode(BaseEntity baseEntity) {
        return JSON.toJSONString(baseEntity);
    }

    /**
     * Does nothing when the envelope is null. Otherwise it replaces msgContent with the entity's
     * JSON.
     */
    public static void encode(NettyEventDto nettyEventDto, BaseEntity baseEntity) {
        if (nettyEventDto != null)
            nettyEventDto.setMsgContent(EventDecoder.encode(baseEntity));
    }

}
