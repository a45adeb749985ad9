/*
 * Netty inbound stage that turns each received buffer into a NettyEventDto by reading it as
 * MessagePack bytes.
 */
package com.edu.framework.netty.pub.netty;

import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.util.MessagePackUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class MessagePackDecoder extends MessageToMessageDecoder<ByteBuf> {

    /**
     * 解码
     */
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        final byte[] array;
        final int length = msg.readableBytes();
        array = new byte[length];
        // Copies every readable byte into a new array, so each incoming buffer must hold exactly
        // one whole encoded message. Any IOException from deserialization propagates into the
        // pipeline.
        msg.readBytes(array, 0, length);
        out.add(MessagePackUtil.deserializeObject(array, NettyEventDto.class));
    }
}
