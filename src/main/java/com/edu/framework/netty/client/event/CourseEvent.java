/*
 * Event object posted on the event bus for course messages: an int message type plus, optionally,
 * either a parsed source entity or the raw received message. Fields left unset stay null.
 */
package com.edu.framework.netty.client.event;

import com.edu.framework.netty.pub.entity.course.BaseSourceEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;

public class CourseEvent {

    private NettyEventDto nettyEventDto;
    private BaseSourceEntity sourceEntity;
    /**
     * Fixed by the constructor; the other two fields start null and are filled by setters.
     */
    private int msgType;

    public CourseEvent(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public NettyEventDto getNettyEventDto() {
        return nettyEventDto;
    }

    public BaseSourceEntity getSourceEntity() {
        return sourceEntity;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNettyEventDto(NettyEventDto nettyEventDto) {
        this.nettyEventDto = nettyEventDto;
    }

    public void setSourceEntity(BaseSourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }
}
