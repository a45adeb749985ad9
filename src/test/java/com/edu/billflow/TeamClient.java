/*
 * Acts as a teammate in bill flow tests: a second Netty client that frames messages with the app's
 * own MessagePack codec, sends messages as its own user and queues what the server pushes. The
 * constructor connects synchronously and at once sends a type-0 message. The I/O thread fills the
 * queue, and next() drains it on the test thread, discarding messages of other types. close()
 * shuts the channel and its one-thread loop.
 */
package com.edu.billflow;

import com.alibaba.fastjson.JSON;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;
import com.edu.framework.netty.pub.netty.MessagePackDecoder;
import com.edu.framework.netty.pub.netty.MessagePackEncoder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

/**
 * A teammate of the app's student in a test: its own socket connection with the app's frames,
 * sending flow messages as that student and keeping what it receives.
 */
public class TeamClient {
    private final String userId;
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    /**
     * Filled by the event loop's thread and read by the test thread, hence a thread-safe blocking
     * queue.
     */
    private final BlockingQueue<NettyEventDto> received = new LinkedBlockingQueue<>();
    private final Channel channel;

    public TeamClient(String userId, String host, int port) throws InterruptedException {
        this.userId = userId;
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Inbound bytes lose their 4-byte length prefix (4 bytes stripped) before
                        // MessagePack decoding. Outbound handlers run from the end of the pipeline
                        // backwards, so a DTO is MessagePack-encoded first and then gets its
                        // 4-byte length prepended.
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4),
                                new MessagePackDecoder(), new LengthFieldPrepender(4), new MessagePackEncoder(),
                                new SimpleChannelInboundHandler<NettyEventDto>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, NettyEventDto dto) {
                                        // Type 0 and untyped messages are never queued, so next()
                                        // waits only on flow messages.
                                        if (dto.getMsgType() != null && dto.getMsgType() != 0) {
                                            received.add(dto);
                                        }
                                    }
                                });
                    }
                }).connect(host, port).sync().channel();
        // The first frame is a type-0 message carrying only this user's id and no content.
        send(0, null);
    }

    public void send(int msgType, Object content) {
        NettyEventDto dto = new NettyEventDto();
        NettySendUser user = new NettySendUser();
        user.setId(userId);
        dto.setSendUser(user);
        dto.setMsgType(msgType);
        // Content travels as a JSON string. A null content is sent as null rather than as the text
        // that serialising null would give.
        dto.setMsgContent(content == null ? null : JSON.toJSONString(content));
        dto.setProtocol("TCP");
        // Blocks until the write completes, so one client's messages go out in call order and a
        // failed write throws in the test.
        channel.writeAndFlush(dto).syncUninterruptibly();
    }

    /** The next message of this type, skipping others; fails after thirty seconds. */
    public NettyEventDto next(int msgType) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // The time left is recomputed on each pass from one deadline, so skipped messages do not
        // extend the 30 s. A skipped message is dropped for good and is not put back for a later
        // next().
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            NettyEventDto dto = received.poll(left, TimeUnit.MILLISECONDS);
            if (dto != null && dto.getMsgType() == msgType) {
                return dto;
            }
        }
        throw new AssertionError(userId + " received no message " + msgType);
    }

    public void close() {
        channel.close();
        // With a zero quiet period and timeout, the loop thread stops without lingering between
        // tests.
        group.shutdownGracefully(0, 0, TimeUnit.SECONDS);
    }
}
