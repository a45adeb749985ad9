package com.edu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.msgpack.jackson.dataformat.MessagePackFactory;

/**
 * The stand-in server's netty socket (part of {@link StubServer}): frames are a 4-byte big-endian length and a
 * MessagePack map with the fields of the app's NettyEventDto (msgId, msgStatus, receiverId, sendUser{id}, msgType,
 * msgTitle, msgContent, sendTime, protocol, onlyReply). A client names itself by sendUser.id (msgType 1 after
 * connecting); a ping (msgType 0) is answered with a ping. A message type that an area registered with {@link #on}
 * goes to its handler; any other message is relayed to its receiverId: a connected user, or every connected member of
 * a class (users.classId) but the sender.
 */
public class SocketHub {

    /** Handles one message type: {@code from} is the sender's user id (null before it named itself). */
    public interface MessageHandler {
        void handle(String from, Map<String, Object> dto) throws Exception;
    }

    private static final ObjectMapper MAPPER = new ObjectMapper(new MessagePackFactory());
    private final StubServer server;
    private final Map<String, Channel> users = new ConcurrentHashMap<>();
    private final Map<Integer, MessageHandler> handlers = new ConcurrentHashMap<>();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel listener;

    SocketHub(StubServer server) {
        this.server = server;
    }

    void start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        listener = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4),
                                new MessageToMessageDecoder<ByteBuf>() {
                                    @Override
                                    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
                                        byte[] b = new byte[in.readableBytes()];
                                        in.readBytes(b);
                                        out.add(MAPPER.readValue(b, new TypeReference<Map<String, Object>>() { }));
                                    }
                                },
                                new LengthFieldPrepender(4),
                                new MessageToByteEncoder<Map<String, Object>>() {
                                    @Override
                                    protected void encode(ChannelHandlerContext ctx, Map<String, Object> msg, ByteBuf out) throws Exception {
                                        out.writeBytes(MAPPER.writeValueAsBytes(msg));
                                    }
                                },
                                new Inbound());
                    }
                })
                .bind(new InetSocketAddress(StubServer.HOST, port)).sync().channel();
    }

    void stop() {
        if (listener != null) listener.close();
        for (Channel c : users.values()) c.close();
        if (boss != null) boss.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS);
        if (workers != null) workers.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS);
    }

    public int port() {
        return ((InetSocketAddress) listener.localAddress()).getPort();
    }

    /** Messages of this type go to {@code handler} instead of the relay. */
    public void on(int msgType, MessageHandler handler) {
        handlers.put(msgType, handler);
    }

    public Set<String> connectedUsers() {
        return users.keySet();
    }

    /** Sends to one connected user; false when the user isn't connected. */
    public boolean send(String userId, Map<String, Object> dto) {
        Channel c = userId == null ? null : users.get(userId);
        if (c == null || !c.isActive()) return false;
        c.writeAndFlush(dto);
        return true;
    }

    /** Sends to every connected member of a class but {@code except}; returns how many got it. */
    public int sendToClass(String classId, Map<String, Object> dto, String except) {
        int n = 0;
        for (JSONObject u : server.table("users")) {
            String id = u.getString("id");
            if (classId.equals(u.getString("classId")) && !id.equals(except) && send(id, dto)) n++;
        }
        return n;
    }

    /** A message from the server: a new msgId, the type, title, and content as the JSON of {@code content}. */
    public static Map<String, Object> message(int msgType, String title, Object content) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("msgId", UUID.randomUUID().toString());
        dto.put("msgType", msgType);
        dto.put("msgTitle", title);
        dto.put("msgContent", content == null ? null : content instanceof String ? content : JSON.toJSONString(content));
        dto.put("sendTime", System.currentTimeMillis());
        dto.put("protocol", "TCP");
        return dto;
    }

    /** Relays to the receiverId: a user, else the members of that class; returns how many got it. */
    public int relay(String from, Map<String, Object> dto) {
        Object to = dto.get("receiverId");
        if (to == null) return 0;
        return send(to.toString(), dto) ? 1 : sendToClass(to.toString(), dto, from);
    }

    private class Inbound extends SimpleChannelInboundHandler<Map<String, Object>> {
        private String userId;

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Map<String, Object> dto) throws Exception {
            Object user = dto.get("sendUser") instanceof Map ? ((Map<?, ?>) dto.get("sendUser")).get("id") : null;
            if (user != null && !user.toString().equals(userId)) {
                userId = user.toString();
                users.put(userId, ctx.channel());
            }
            int type = dto.get("msgType") == null ? -1 : ((Number) dto.get("msgType")).intValue();
            MessageHandler h = handlers.get(type);
            if (type == 0) {
                Map<String, Object> pong = new LinkedHashMap<>();
                pong.put("msgType", 0);
                ctx.writeAndFlush(pong);
            } else if (h != null) {
                h.handle(userId, dto);
            } else if (type != 1) {
                relay(userId, dto);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            if (userId != null) users.remove(userId, ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.err.println("socket: " + cause);
            ctx.close();
        }
    }
}
