/*
 * Netty outbound stage that writes any outgoing object as MessagePack bytes into the buffer Netty
 * supplies.
 */
package com.edu.framework.netty.pub.netty;

import com.edu.framework.netty.pub.util.MessagePackUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class MessagePackEncoder extends MessageToByteEncoder<Object> {

    /**
     * 编码
     */
    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception {

        // An IOException from serialization propagates out of encode.
        out.writeBytes(MessagePackUtil.serializeObject(msg));
    }
}
