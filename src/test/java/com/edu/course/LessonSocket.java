/*
 * Test-side client that talks to the socket server directly, as another classroom user. Each
 * message is a map written with MessagePack and framed as a 4-byte big-endian length followed by
 * the body. The constructor connects to the local port and at once sends a type-1 message that
 * carries only the user id. receive then reads frames until one of the wanted type arrives.
 */
package com.edu.course;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

import org.msgpack.jackson.dataformat.MessagePackFactory;

/** A test's own client of the stand-in socket (a teacher or a classmate): length-prefixed MessagePack frames. */
public final class LessonSocket implements AutoCloseable {
    private static final ObjectMapper MAPPER = new ObjectMapper(new MessagePackFactory());
    private final Socket socket;
    private final String userId;

    public LessonSocket(int port, String userId) throws Exception {
        this.socket = new Socket("127.0.0.1", port);
        // Each read blocks for at most 30 seconds, so a receive that never sees its type fails
        // with a timeout instead of hanging the test.
        this.socket.setSoTimeout(30_000);
        this.userId = userId;
        send(1, null, null);
    }

    public void send(int msgType, String receiverId, String content) throws Exception {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("msgId", "m-" + System.nanoTime());
        dto.put("msgType", msgType);
        dto.put("receiverId", receiverId);
        // The sender is a nested map holding only the id, which receivers read back as
        // sendUser.id.
        dto.put("sendUser", Map.of("id", userId));
        dto.put("msgContent", content);
        dto.put("sendTime", System.currentTimeMillis());
        dto.put("protocol", "TCP");
        byte[] body = MAPPER.writeValueAsBytes(dto);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /** The next message of this type (others are skipped). */
    public Map<String, Object> receive(int msgType) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            Map<String, Object> dto = MAPPER.readValue(body, new TypeReference<Map<String, Object>>() { });
            // Frames of other types, and frames with no msgType, are read and dropped. A msgType
            // that is not a number would throw ClassCastException.
            if (dto.get("msgType") != null && ((Number) dto.get("msgType")).intValue() == msgType) return dto;
        }
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
