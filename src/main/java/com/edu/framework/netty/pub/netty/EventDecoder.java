package com.edu.framework.netty.pub.netty;

import com.alibaba.fastjson.JSON;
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
     * Picks the entity class from msgType and parses msgContent into it. Any type without a case
     * returns null, so callers must handle null.
     */
    public static BaseEntity decode(NettyEventDto nettyEventDto) {
        BaseEntity baseEntity = null;

        // Unboxes getMsgType(). A null type or a null DTO throws NullPointerException before any
        // case runs.
        switch (nettyEventDto.getMsgType()) {
            case 10:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), TagContentEntity.class);
                break;

            // Types 11, 13, 18, 19 and 50 all parse into MsgContentEntity. Their separate case
            // groups behave identically.
            case 11:
            case 13:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
                break;

            // Types 12 and 101 share ResContentEntity.
            case 12:
            case 101:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), ResContentEntity.class);
                break;

            case 50:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
                break;

            case 18:
            case 19:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
                break;
            case 20:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), FlowContentEntity.class);
                break;
            case 21:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), RoleChooseEntity.class);
                break;
            case 22:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), BillFlowEntity.class);
                break;
            case 23:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), TaskResultEntity.class);
                break;
            case 60:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), GroupChatEntity.class);
                break;
            case 61:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), ClassChatEntity.class);
                break;
            case 62:
                baseEntity = JSON.parseObject(nettyEventDto.getMsgContent(), FlowChatDto.class);
                break;
            default:
                break;
        }

        return baseEntity;
    }

    public static String encode(BaseEntity baseEntity) {
        return JSON.toJSONString(baseEntity);
    }

    /**
     * Does nothing when the DTO is null. Otherwise it replaces msgContent with the entity's JSON.
     */
    public static void encode(NettyEventDto nettyEventDto, BaseEntity baseEntity) {
        if (nettyEventDto != null)
            nettyEventDto.setMsgContent(EventDecoder.encode(baseEntity));
    }

}
