/*
 * Keeps one lazily created client per process that owns a Netty bootstrap and worker event loop
 * group, connects it to a given host and port, and writes outbound NettyEventDto messages to the
 * current channel. Connection state lives in mStatus, and the constructor, connectServer and
 * disconnect(true) broadcast it through EventBus2 as a ServerConnectEvent. The pipeline it builds
 * frames each message with a 4-byte length prefix, converts it with the MessagePack codecs, and
 * hands decoded messages and idle events to EduSmartClientHandler. stopWork shuts the event loop
 * group down, and connectServer rebuilds it when it finds the group shutting down.
 */
package com.edu.framework.netty.client;

import android.util.Log;

import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.client.event.ServerConnectEvent;
import com.edu.framework.netty.pub.entity.BaseEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.netty.pub.netty.EventDecoder;
import com.edu.framework.netty.pub.netty.MessagePackDecoder;
import com.edu.framework.netty.pub.netty.MessagePackEncoder;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * 连接服务器和关闭服务器
 * <p>
 * 初始化一个Bootstrap，用来启动客户端
 */
public class EduSmartClient {
    //心跳设置读写时间,分别为read,write,read_write
    private static int readerIdleTimeSeconds = 60; //读取空闲时间
    /**
     * The writer timeout is shorter than the reader timeout, so the handler's heartbeat on writer
     * idle goes out before the reader side counts a timeout; in Netty's IdleStateHandler a value
     * of 0 turns the all-idle check off.
     */
    private static int writerIdleTimeSeconds = 45; //写相关空闲时间
    private static int allIdleTimeSeconds = 0; //读写相关空闲时间
    //初始化一个Bootstrap，用来启动客户端
    private Bootstrap bootstrap;
    private EventLoopGroup workerGroup;
    protected static final String TAG = "EduSmartClient";
    private Channel channel;
    private ConnectStatus mStatus = ConnectStatus.DISCONNECTED;

    /**
     * Runs once, when the holder class is first loaded: it posts the initial DISCONNECTED status
     * and then builds the bootstrap and event loop group.
     */
    private EduSmartClient() {
        notifyStatus();
        startWork();
    }

    public static EduSmartClient getSingleton() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: JVM class initialisation creates the instance lazily on the first getSingleton
     * call, and only once.
     */
    private static class SingletonHolder {
        private static final EduSmartClient instance = new EduSmartClient();
    }
    private void notifyStatus() {
        EventBus2.post(new ServerConnectEvent(mStatus));
    }
    private void startWork() {
        Log.d(TAG, "startWork...");
        bootstrap = new Bootstrap();
        workerGroup = new NioEventLoopGroup();
        bootstrap.group(workerGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel socketChannel) throws Exception {
                        Log.i(TAG, "init channel..........");
                        // 客户端ChannelPipeline配置
                        ChannelPipeline pipeline = socketChannel.pipeline();
                        // 配置Handler
                        // 如果指定时间内，无读写Io时，那么会触发空闲事件
                        pipeline.addLast("idleStateHandler", new IdleStateHandler(readerIdleTimeSeconds, writerIdleTimeSeconds, allIdleTimeSeconds));
                        //自定义解码器  MessagePackEncoder  MessagePackDecoder
                        pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                        pipeline.addLast("msgPackDecoder", new MessagePackDecoder());
                        // Outbound handlers run from tail to head, so msgPackEncoder serialises
                        // first and frameEncoder then prepends the 4-byte length that the peer's
                        // frame decoder expects.
                        pipeline.addLast("frameEncoder", new LengthFieldPrepender(4));
                        pipeline.addLast("msgPackEncoder", new MessagePackEncoder());

                        // A new handler instance is created for each channel because it keeps a
                        // per-connection read-timeout counter.
                        pipeline.addLast("handler", new EduSmartClientHandler());
                    }
                });
    }

    /**
     * 连接服务器
     */
    public boolean connectServer(String host, int port) {
        LogUtils.logDebugWithTag(TAG, "connectServer status:" + mStatus);
        // CONNECTING returns false and CONNECTED returns true without reconnecting; every other
        // status starts a new connection attempt.
        if (mStatus == ConnectStatus.CONNECTING) {
            LogUtils.logDebugWithTag(TAG, "connectServer 当前正在连接中...");
            return false;
        } else if (mStatus == ConnectStatus.CONNECTED) {
            LogUtils.logDebugWithTag(TAG, "connectServer 当前已经连接...");
            return true;
        }
        boolean success = false;
        // CONNECTING is posted before the blocking connect, so listeners see the attempt while it
        // is in progress.
        mStatus = ConnectStatus.CONNECTING;
        notifyStatus();
        try {
            synchronized (EduSmartClient.class) {
                //断开连接
                if (channel != null) {
                    LogUtils.logDebugWithTag(TAG, "connectServer channel重置...");
                    channel.close();
                }
                // After stopWork the group is shutting down and cannot connect, so startWork
                // replaces both the bootstrap and the group.
                if (workerGroup.isShuttingDown()) {
                    startWork();
                }
                // sync() blocks the calling thread until the connect completes and rethrows the
                // cause if it fails, so a failed attempt ends in the catch block.
                ChannelFuture channelFuture = bootstrap.connect(host, port).sync();
                //channel重置了
                channel = channelFuture.channel();
                LogUtils.logDebugWithTag(TAG, "connectServer success:" + channel);
                if (channelFuture.isSuccess()) {
                    mStatus = ConnectStatus.CONNECTED;
                    success = true;
                } else {
                    channelFuture.channel().closeFuture().sync();
                    success = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including an interrupted sync(), leaves the status at
            // CONNECTION_ERROR and the method returns false.
            mStatus = ConnectStatus.CONNECTION_ERROR;
        } finally {
            // Posts the final status on every path that gets past the early returns.
            notifyStatus();
        }
        return success;
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Closes the channel and posts DISCONNECTED, which makes the handler's loss handling skip
        // the error status.
        disconnect(true);
    }

    public Channel getChannel() {
        return channel;
    }

    public ConnectStatus getStatus() {
        return mStatus;
    }

    /**
     * 发送请求
     */
    public void sendRequest(NettyEventDto eventDto) {
        LogUtils.logDebugWithTag(TAG, "sendRequest..." + eventDto.toString());
        // A message is dropped silently when there is no active channel; writeAndFlush is
        // asynchronous and its result is not checked.
        if (null != channel && channel.isActive()){
            channel.writeAndFlush(eventDto);
        }
    }

    /**
     * Changes the status without posting an event; the handler posts its own event after calling
     * this.
     */
    public void setStatus(ConnectStatus status) {
        mStatus = status;
    }

    /**
     * 关闭客户端
     */
    public void stopWork() {
        Log.d(TAG, "stopWork...");
        if (channel != null) {
            channel.close();
        }
        workerGroup.shutdownGracefully();
    }

    /**
     * With notify false, mStatus is left unchanged, so when the channel unregisters the handler
     * turns it into CONNECTION_ERROR; with true, DISCONNECTED is set before close so the handler
     * stays quiet. A null channel changes nothing.
     */
    public void disconnect(boolean notify) {
        if (channel != null) {
            if (notify) {
                mStatus = ConnectStatus.DISCONNECTED;
                notifyStatus();
            }
            channel.close();
            LogUtils.logDebugWithTag(TAG, "netty断开连接");
        }
    }

    /**
     * Mutates the caller's dto: it sets the message type, a sender holding the cached user id, and
     * the protocol "TCP" before sending.
     */
    public void sendRequest(NettyEventDto eventDto, int msgType) {
        eventDto.setMsgType(msgType);
        NettySendUser sendUser = new NettySendUser();
        sendUser.setId(BaseCache.create().getUserId());
        eventDto.setSendUser(sendUser);
        eventDto.setProtocol("TCP");
        LogUtils.logDebugWithTag(TAG, "sendRequest..." + eventDto.getMsgType() + eventDto.toString());
        if (null != channel && channel.isActive()){
            channel.writeAndFlush(eventDto);
        }
    }

    /**
     * Builds a fresh dto, has EventDecoder.encode fill it from the entity, then adds the same
     * type, sender and protocol fields as the overload above.
     */
    public void sendRequest(BaseEntity eventEntity, int msgType) {
        NettyEventDto eventDto = new NettyEventDto();
        EventDecoder.encode(eventDto, eventEntity);
        eventDto.setMsgType(msgType);
        NettySendUser sendUser = new NettySendUser();
        sendUser.setId(BaseCache.create().getUserId());
        eventDto.setSendUser(sendUser);
        eventDto.setProtocol("TCP");
        LogUtils.logDebugWithTag(TAG, "sendRequest..." + eventDto.getMsgType() + eventDto.toString());
        if (null != channel && channel.isActive()){
            channel.writeAndFlush(eventDto);
        }
    }
}
