/*
 * Contract for processing a decoded incoming message with its channel context, and for
 * acknowledging a message.
 */
package com.edu.framework.netty.client.handler;

import com.edu.framework.netty.pub.event.NettyEventDto;

import io.netty.channel.ChannelHandlerContext;

public interface IEventHandler {
    void handleEvent(ChannelHandlerContext ctx, NettyEventDto nettyEventDto);
    void replyEvent(NettyEventDto nettyEventDto);
}
