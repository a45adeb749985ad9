package com.edu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server, messages (part of {@link StubServer}): the student's threads with teachers (list, history, text,
 * image and audio), and the class and group discussion of a lesson. Messages ("messages": fromUserId, toUserId, type
 * 1 text / 2 audio / 3 image, textContent, filePath, audioSecond, time, readStatus) start from data/message.json and
 * grow with what is sent; files go to the file server. Discussion comes over the socket (61 class, 60 group): it is
 * kept ("classChats", "teamChats", by the lesson of its glId in data/course.json) and relayed to the class or to the
 * group ("teams": teamId, userId), sender included. A teacher-side client mutes (32) or unmutes (31) a lesson's glId for the class.
 */
public class MessageEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer s) throws Exception {
        s.load("message");
        s.get("/v3xbox/app/message/list", r -> threads(s, StubServer.require(r, "studentId")));
        s.post("/v3xbox/app/message/page", r -> {
            JSONObject q = r.json();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : s.table("messages")) {
                if (between(m, q.getString("studentId"), q.getString("teacherId"))) {
                    if (q.getString("studentId").equals(m.getString("toUserId"))) m.put("readStatus", 1);
                    out.add(detail(s, m));
                }
            }
            out.sort(Comparator.comparingLong(m -> m.getLongValue("time")));
            return out;
        });
        s.post("/v3xbox/app/message/sendContent", r -> {
            JSONObject c = r.json();
            return detail(s, store(s, c.getString("studentId"), c.getString("teacherId"), 1, c.getString("content"), null, 0));
        });
        s.post("/v3xbox/app/message/sendImage", r -> {
            Map<String, Part> parts = multipart(r);
            String path = saveFile(s, parts.get("file"));
            return detail(s, store(s, text(parts, "studentId"), text(parts, "teacherId"), 3, text(parts, "taskSendId "), path, 0));
        });
        s.post("/v3xbox/app/message/sendAudio", r -> {
            Map<String, Part> parts = multipart(r);
            String path = saveFile(s, parts.get("file"));
            int seconds = Integer.parseInt(text(parts, "seconds"));
            return detail(s, store(s, text(parts, "studentId"), text(parts, "teacherId"), 2, text(parts, "sendId"), path, seconds));
        });
        s.post("/v3xbox/app/chat/classChatRecord", r -> chats(s, "classChats", r.json(), null));
        s.post("/v3xbox/app/chat/teamChatRecord", r -> {
            JSONObject q = r.json();
            JSONObject team = s.find("teams", "userId", q.getString("studentId"));
            return chats(s, "teamChats", q, team == null ? "" : team.getString("teamId"));
        });
        s.post("/v3xbox/app/chat/checkDiscuss", r -> s.find("mutes", "glId", StubServer.require(r, "glId")) == null);
        s.socket().on(61, (from, dto) -> discussion(s, "classChats", from, dto));
        s.socket().on(60, (from, dto) -> discussion(s, "teamChats", from, dto));
        s.socket().on(32, (from, dto) -> mute(s, from, dto, true));
        s.socket().on(31, (from, dto) -> mute(s, from, dto, false));
    }

    /** MessageListEntity rows: one per teacher the student has messages with, the last message and the unread count. */
    private static List<JSONObject> threads(StubServer s, String studentId) {
        Map<String, JSONObject> byTeacher = new LinkedHashMap<>();
        List<JSONObject> all = new ArrayList<>(s.table("messages"));
        all.sort(Comparator.comparingLong(m -> m.getLongValue("time")));
        for (JSONObject m : all) {
            String teacherId = studentId.equals(m.getString("fromUserId")) ? m.getString("toUserId")
                    : studentId.equals(m.getString("toUserId")) ? m.getString("fromUserId") : null;
            if (teacherId == null) continue;
            JSONObject teacher = s.find("users", "id", teacherId);
            JSONObject t = byTeacher.computeIfAbsent(teacherId, k -> new JSONObject(true));
            t.put("fromUserId", teacherId);
            t.put("fromUserName", teacher == null ? "" : teacher.getString("name"));
            t.put("fromUserPhoto", teacher == null ? "" : teacher.getString("headPhoto"));
            t.put("textContent", m.getIntValue("type") == 1 ? m.getString("textContent") : m.getIntValue("type") == 2 ? "[语音]" : "[图片]");
            t.put("createDate", String.valueOf(m.getLongValue("time")));
            int unread = t.getIntValue("unreadCount");
            t.put("unreadCount", studentId.equals(m.getString("toUserId")) && m.getIntValue("readStatus") == 0 ? unread + 1 : unread);
        }
        return new ArrayList<>(byTeacher.values());
    }

    private static boolean between(JSONObject m, String studentId, String teacherId) {
        return (studentId.equals(m.getString("fromUserId")) && teacherId.equals(m.getString("toUserId")))
                || (teacherId.equals(m.getString("fromUserId")) && studentId.equals(m.getString("toUserId")));
    }

    private static JSONObject store(StubServer s, String studentId, String teacherId, int type, String text, String path, int seconds) {
        if (studentId == null || teacherId == null) throw new StubServer.Fail(0, "缺少参数");
        JSONObject m = new JSONObject(true);
        m.put("id", UUID.randomUUID().toString());
        m.put("fromUserId", studentId);
        m.put("toUserId", teacherId);
        m.put("fromUserType", 1);
        m.put("toUserType", 2);
        m.put("type", type);
        m.put("textContent", type == 1 ? text : null);
        m.put("filePath", path);
        m.put("audioSecond", seconds);
        m.put("time", System.currentTimeMillis());
        m.put("readStatus", 0);
        s.table("messages").add(m);
        return m;
    }

    /** RespMessageDetail: the message with its sender's name and photo. */
    private static JSONObject detail(StubServer s, JSONObject m) {
        JSONObject o = (JSONObject) m.clone();
        JSONObject user = s.find("users", "id", m.getString("fromUserId"));
        o.put("fromUserName", user == null ? "" : user.getString("name"));
        o.put("fromUserPhoto", user == null ? "" : user.getString("headPhoto"));
        o.put("fromUserSex", user == null ? 0 : user.getIntValue("sex"));
        return o;
    }

    /** RespClassChatRecord / RespTeamChatRecord rows of a lesson (classId, teachingDesignId), of one group if given. */
    private static List<JSONObject> chats(StubServer s, String table, JSONObject q, String teamId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.table(table)) {
            if (String.valueOf(q.getString("classId")).equals(c.getString("classId"))
                    && String.valueOf(q.getString("teachingDesignId")).equals(c.getString("teachingDesignId"))
                    && (teamId == null || teamId.equals(c.getString("teamId")))) out.add(c);
        }
        return out;
    }

    /** Keeps a discussion message as a chat record of its lesson and relays it to the class or the group. */
    private static void discussion(StubServer s, String table, String from, Map<String, Object> dto) {
        JSONObject chat = JSON.parseObject(String.valueOf(dto.get("msgContent")));
        JSONObject lesson = s.find("lessons", "glId", chat.getString("glId"));
        JSONObject record = new JSONObject(true);
        record.put("id", UUID.randomUUID().toString());
        record.put("userId", from);
        record.put("studentId", from);
        record.put("classId", chat.getString("classId"));
        record.put("teachingDesignId", lesson == null ? null : lesson.getString("taskId"));
        record.put("courseId", lesson == null ? null : lesson.getString("courseId"));
        record.put("teamId", chat.getString("teamId"));
        record.put("type", chat.getIntValue("type"));
        record.put("chatContent", chat.getString("chatContent"));
        record.put("audioSecond", chat.getString("audioSecond"));
        record.put("createDate", System.currentTimeMillis());
        if (chat.getString("content") != null) {
            String path = "/chat/" + record.getString("id") + "-" + chat.getString("fileName");
            s.putFile(path, Base64.getDecoder().decode(chat.getString("content")));
            record.put("filePath", path);
        }
        s.table(table).add(record);
        // what the members get is the stored record: the server's id, time and file path instead of the bytes
        chat.put("id", record.getString("id"));
        chat.put("createDate", record.getLongValue("createDate"));
        chat.put("filePath", record.getString("filePath"));
        chat.remove("content");
        dto.put("msgContent", chat.toJSONString());
        // every member gets it back, the sender too: that is how the sender's list shows it
        if (chat.getString("teamId") != null && "teamChats".equals(table)) {
            for (JSONObject member : s.table("teams")) {
                if (chat.getString("teamId").equals(member.getString("teamId"))) s.socket().send(member.getString("userId"), dto);
            }
        } else {
            s.socket().sendToClass(chat.getString("classId"), dto, null);
        }
    }

    private static void mute(StubServer s, String from, Map<String, Object> dto, boolean muted) {
        JSONObject content = JSON.parseObject(String.valueOf(dto.get("msgContent")));
        String glId = content == null ? null : content.getString("glId");
        JSONObject lesson = s.find("lessons", "glId", glId);
        if (lesson == null) return;
        s.table("mutes").removeIf(m -> glId.equals(m.getString("glId")));
        if (muted) {
            JSONObject m = new JSONObject();
            m.put("glId", glId);
            s.table("mutes").add(m);
        }
        s.socket().sendToClass(lesson.getString("classId"), dto, from);
    }

    // ---- multipart/form-data ------------------------------------------------------------------------------------

    static final class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? null : new String(p.bytes, StandardCharsets.UTF_8);
    }

    private static String saveFile(StubServer s, Part file) {
        if (file == null) throw new StubServer.Fail(0, "缺少文件");
        String path = "/message/" + UUID.randomUUID() + "-" + file.fileName;
        s.putFile(path, file.bytes);
        return path;
    }

    /** The parts of a multipart/form-data body by name (names kept exactly, trailing spaces too). */
    static Map<String, Part> multipart(StubServer.Request r) {
        Map<String, Part> parts = new LinkedHashMap<>();
        for (Part p : parts(r)) parts.put(p.name, p);
        return parts;
    }

    /** The named parts of a multipart/form-data body in their order (a name may come more than once). */
    static List<Part> parts(StubServer.Request r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new StubServer.Fail(0, "不是 multipart 请求");
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        byte[] body = r.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attribute(head, "name");
            p.fileName = attribute(head, "filename");
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (p.name != null) parts.add(p);
            start = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
