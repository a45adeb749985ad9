/*
 * Inbound end of the client pipeline for one connection: it handles decoded NettyEventDto
 * messages, idle events and channel lifecycle callbacks. Each inbound message resets a
 * read-timeout counter; heartbeats are only logged, and other messages go to a handler from
 * EventHandlerFactory and are then posted on EventBus2. Writer-idle events send a heartbeat, and
 * three consecutive reader-idle events close the channel. Unregistration, exceptions and the
 * read-timeout close all go through handleLost, which sets the client singleton to
 * CONNECTION_ERROR unless it is already DISCONNECTED.
 */
package com.edu.framework.netty.client;

import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.client.event.ServerConnectEvent;
import com.edu.framework.netty.client.handler.EventHandlerFactory;
import com.edu.framework.netty.client.handler.IEventHandler;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * netty的客户端业务处理类
 */
public class EduSmartClientHandler extends SimpleChannelInboundHandler<NettyEventDto> {
    private static final String TAG = "EduSmartClientHandler";
    /**
     * With the client's 60-second reader timeout, three events mean about 180 seconds without any
     * inbound message.
     */
    private static final int MAX_READ_TIMEOUT_TIMES = 3;
    /**
     * Per-connection count of consecutive reader-idle events; channelRead0 resets it to zero.
     */
    private int readTimeoutTimes = 0;

    /**
     * 处理自定义命令列表事件
     */
    private void handleEvent(ChannelHandlerContext ctx, NettyEventDto eventDto) {
        // The factory may return null, in which case the message is only posted on the event bus.
        IEventHandler eventHandler = EventHandlerFactory.createHandler();
        if (null != eventHandler) {
            eventHandler.handleEvent(ctx, eventDto);
        }
    }

    /**
     * TCP 的 DisConnect
     */
    private void handleLost() {
        // DISCONNECTED means disconnect(true) closed the channel on purpose, so no error is
        // reported.
        if (EduSmartClient.getSingleton().getStatus() == ConnectStatus.DISCONNECTED) {
            return;
        }
        EduSmartClient.getSingleton().setStatus(ConnectStatus.CONNECTION_ERROR);
        EventBus2.post(new ServerConnectEvent(ConnectStatus.CONNECTION_ERROR));
    }

    /**
     * 客户端与服务端连接开启
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        LogUtils.logDebugWithTag(TAG, "Client channelActive:" + ctx);
    }

    /**
     * 客户端与服务端连接关闭
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        LogUtils.logDebugWithTag(TAG, "Client channelInactive:" + ctx);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        // Flushes any writes queued while this batch of reads was processed.
        ctx.flush();
    }

    /**
     * 通道注册
     */
    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
        LogUtils.logDebugWithTag(TAG, "Client channelRegistered:" + ctx);
    }

    /**
     * 掉线时
     */
    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        LogUtils.logDebugWithTag(TAG, "您当前已经掉线:可能是服务器程序关闭,自己关闭程序或网络等原因");
        // Every channel teardown reaches here, including closes made by exceptionCaught and the
        // read-timeout path, so one loss can post CONNECTION_ERROR more than once.
        handleLost();
    }

    /**
     * 发生异常时关闭连接
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        LogUtils.logDebugWithTag(TAG, "EduBaseSmartHandler catch Exception\n" + cause.getMessage());
        ctx.close();
        handleLost();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            // Example: silence at 60 and 120 seconds logs counts 1 and 2; at 180 seconds the count
            // reaches 3, the channel closes and the loss is reported.
            if (event.state() == IdleState.READER_IDLE) {
                readTimeoutTimes++;
                if (readTimeoutTimes >= MAX_READ_TIMEOUT_TIMES) {
                    LogUtils.logDebugWithTag(TAG, "读超时," + MAX_READ_TIMEOUT_TIMES + "次未收到ping，断开连接");
                    ctx.close();
                    handleLost();
                } else {
                    LogUtils.logDebugWithTag(TAG, "读超时..." + readTimeoutTimes);
                }
            } else if (event.state() == IdleState.WRITER_IDLE) {
                LogUtils.logDebugWithTag(TAG, "写超时，赶紧发ping消息证明你还在线...");
                //写超时，赶紧发ping消息给服务证明你还在线
                NettyEventDto pingEvent = new NettyEventDto();
                NettySendUser sendUser = new NettySendUser();
                sendUser.setId(BaseCache.create().getUserId());
                // 是心跳包发送
                pingEvent.setMsgType(CookConstant.MSGTYPE_HEART);
                pingEvent.setSendUser(sendUser);
                ctx.writeAndFlush(pingEvent);
            } else if (event.state() == IdleState.ALL_IDLE) {
                LogUtils.logDebugWithTag(TAG, "ALL_IDLE  超时--------------");
            }
        }
    }


    /**
     * Obj 代表 服务端返回的对象,进行发布事件
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, NettyEventDto event) throws Exception {
        //客户端读，进行清零
        readTimeoutTimes = 0;
        // The counter is already zeroed at this point, so heartbeats also keep the connection from
        // timing out.
        if (null == event) {
            LogUtils.logDebugWithTag(TAG, "event解码失败");
        } else if (event.getMsgType() == CookConstant.MSGTYPE_HEART) {
            LogUtils.logDebugWithTag(TAG, "接收到服务器的心跳包 ");
        } else {
            // Other messages go first to the factory handler and then to EventBus2 subscribers,
            // both on the channel's event loop thread.
            LogUtils.logDebugWithTag(TAG, "收到指令:," + event);
            //指令处理
            handleEvent(channelHandlerContext, event);
            //事件推送
            EventBus2.post(event);
        }
    }
}
