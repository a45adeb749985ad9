/*
 * Envelope for each message on the Netty channel: id, status, receiver, sender, type, title,
 * content, send time, channel name and a reply-only flag. MessagePackDecoder rebuilds it from
 * MessagePack bytes. EventDecoder reads msgType to choose which entity class the JSON in
 * msgContent becomes, or writes an entity's JSON back into msgContent.
 */
package com.edu.framework.netty.pub.event;

public class NettyEventDto {

    private String msgId;
    //发送状态
    private String msgStatus;
    //接收人id
    private String receiverId;

    //发送人
    private NettySendUser sendUser;
    /**
     * Boxed type code. EventDecoder.decode switches on it, so a null value throws
     * NullPointerException when it is unboxed there.
     */
    private Integer msgType;
    private String msgTitle;
    /**
     * JSON text of the payload entity. EventDecoder.encode writes it and decode parses it
     * according to msgType.
     */
    private String msgContent;

    //发送时间
    private Long sendTime;


    /**
     * 消息通道
     */
    private String protocol;


    /**
     * 是否只回复请求人，默认为false
     */
    private boolean onlyReply;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }


    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public Integer getMsgType() {
        return this.msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }


    public String getProtocol() {
        return protocol;
    }


    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isOnlyReply() {
        return onlyReply;
    }

    public void setOnlyReply(boolean onlyReply) {
        this.onlyReply = onlyReply;
    }

    public NettySendUser getSendUser() {
        return sendUser;
    }

    public void setSendUser(NettySendUser sendUser) {
        this.sendUser = sendUser;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }
}
