package com.edu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the bill-flow group tasks and the voucher practice of the school's server: the
 * group task and the team of a student (data/billflow.json), the voucher courses and knowledge
 * points, and over the socket the flow server of a team: role choice (21, 30), the flow steps
 * (22, 25), the results (23) and the team chat (62). A teacher-side client pauses or resumes a
 * task (26/27) through the hub's plain relay.
 */
public class BillFlowEndpoints implements StubServer.Area {

    /** The play of one team on one group task (key teamSendId). */
    static class Play {
        final String[] roles = new String[4];
        JSONObject current;
        long startTime;
        int steps;
    }

    private final Map<String, Play> plays = new ConcurrentHashMap<>();
    private StubServer s;

    @Override
    public void register(StubServer s) throws Exception {
        this.s = s;
        s.load("billflow");
        s.post("/v3xbox/app/team/listGroupTask", r -> groupTask(r.json().getString("sendId"), r.json().getString("studentId")));
        s.get("/v3xbox/app/team/getTeamMembers", r -> teamMembers(StubServer.require(r, "studentId")));
        s.get("/v3xbox/app/v430/special/exercises/courses", r -> s.table("voucherCourses"));
        s.get("/v3xbox/app/v430/special/exercises/courses/kp", r -> {
            String courseId = StubServer.require(r, "reviewCourseId");
            String kpId = StubServer.require(r, "kpId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject kp : s.table("voucherKps")) {
                if (courseId.equals(kp.getString("reviewCourseId")) && kpId.equals(kp.getString("kpId"))) out.add(kp);
            }
            return out;
        });
        SocketHub hub = s.socket();
        hub.on(21, (from, dto) -> chooseRole(from, content(dto)));
        hub.on(30, (from, dto) -> tellChoices(play(content(dto)), from, 0));
        hub.on(22, (from, dto) -> step(content(dto)));
        hub.on(25, (from, dto) -> {
            Play play = play(content(dto));
            if (play.current != null) hub.send(from, SocketHub.message(22, "flow", play.current));
        });
        hub.on(23, (from, dto) -> result(content(dto)));
        hub.on(62, (from, dto) -> {
            JSONObject chat = content(dto);
            for (String member : members(teamOf(from))) {
                if (!member.equals(from)) hub.send(member, SocketHub.message(62, "chat", chat));
            }
        });
    }

    private static JSONObject content(Map<String, Object> dto) {
        Object c = dto.get("msgContent");
        return c == null ? new JSONObject() : JSON.parseObject(c.toString());
    }

    private JSONObject teamOf(String studentId) {
        for (JSONObject team : s.table("teams")) {
            if (team.getJSONArray("members").contains(studentId)) return team;
        }
        throw new StubServer.Fail(0, "学生不在任何小组中");
    }

    private List<String> members(JSONObject team) {
        return team.getJSONArray("members").toJavaList(String.class);
    }

    private JSONObject groupTask(String sendId, String studentId) {
        JSONObject task = s.find("groupTasks", "sendId", sendId);
        if (task == null) throw new StubServer.Fail(0, "没有该分组任务");
        JSONObject out = (JSONObject) task.clone();
        out.remove("sendId");
        out.put("teamSendId", sendId + "-" + teamOf(studentId).getString("id"));
        return out;
    }

    private JSONObject teamMembers(String studentId) {
        JSONObject team = teamOf(studentId);
        JSONObject mclassTeam = new JSONObject(true);
        mclassTeam.put("id", team.getString("id"));
        mclassTeam.put("classId", team.getString("classId"));
        mclassTeam.put("name", team.getString("name"));
        JSONArray list = new JSONArray();
        int sort = 1;
        for (String id : members(team)) {
            JSONObject user = s.find("users", "id", id);
            JSONObject m = new JSONObject(true);
            m.put("studentId", id);
            m.put("schoolId", user.getString("schoolId"));
            m.put("classId", team.getString("classId"));
            m.put("teamId", team.getString("id"));
            m.put("studentNo", user.getString("studentNo"));
            m.put("name", user.getString("name"));
            m.put("sex", user.getIntValue("sex"));
            m.put("photo", user.getString("headPhoto"));
            m.put("sort", sort++);
            list.add(m);
        }
        JSONObject out = new JSONObject(true);
        out.put("mclassTeam", mclassTeam);
        out.put("rclassesTeamStudentDTOList", list);
        return out;
    }

    private Play play(JSONObject entity) {
        return plays.computeIfAbsent(entity.getString("teamSendId"), k -> new Play());
    }

    private List<String> teamOfPlay(String teamSendId) {
        String teamId = teamSendId.substring(teamSendId.lastIndexOf('-') + 1);
        return members(s.find("teams", "id", teamId));
    }

    private synchronized void chooseRole(String from, JSONObject entity) {
        Play play = play(entity);
        int roleId = entity.getIntValue("roleId");
        boolean ok = roleId >= 1 && roleId <= 4 && (play.roles[roleId - 1] == null || play.roles[roleId - 1].equals(from));
        if (ok) {
            for (int i = 0; i < 4; i++) {
                if (from.equals(play.roles[i])) play.roles[i] = null;
            }
            play.roles[roleId - 1] = from;
        }
        String teamSendId = entity.getString("teamSendId");
        for (String member : teamOfPlay(teamSendId)) {
            tellChoices(play, member, member.equals(from) && ok ? roleId : 0);
        }
        if (ok && taken(play) == 4) {
            JSONObject start = new JSONObject(true);
            start.put("sendId", entity.getString("sendId"));
            start.put("teamSendId", teamSendId);
            start.put("state", 0);
            start.put("toRole", 1);
            play.current = start;
            play.startTime = System.currentTimeMillis();
            play.steps = 0;
            toTeam(teamSendId, 22, start);
        }
    }

    private void tellChoices(Play play, String to, int roleId) {
        int[] chosen = new int[4];
        for (int i = 0; i < 4; i++) chosen[i] = play.roles[i] == null ? 0 : 1;
        JSONObject reply = new JSONObject(true);
        reply.put("roleId", roleId);
        reply.put("roleCnt", taken(play));
        reply.put("chosedArr", chosen);
        reply.put("chosed", roleId > 0);
        s.socket().send(to, SocketHub.message(21, "role", reply));
    }

    private static int taken(Play play) {
        int n = 0;
        for (String r : play.roles) if (r != null) n++;
        return n;
    }

    private void step(JSONObject entity) {
        Play play = play(entity);
        play.current = entity;
        play.steps++;
        toTeam(entity.getString("teamSendId"), 22, entity);
    }

    private void result(JSONObject entity) {
        Play play = play(entity);
        float total = 0;
        JSONArray scores = entity.getJSONArray("scoreList");
        if (scores != null) {
            for (Object o : scores) total += ((JSONObject) o).getFloatValue("score");
        }
        entity.put("totalScore", total);
        long seconds = play.startTime == 0 ? 0 : (System.currentTimeMillis() - play.startTime) / 1000;
        entity.put("usedTime", String.format("%02d:%02d", seconds / 60, seconds % 60));
        entity.put("flowCount", play.steps);
        toTeam(entity.getString("teamSendId"), 23, entity);
    }

    private void toTeam(String teamSendId, int msgType, JSONObject content) {
        for (String member : teamOfPlay(teamSendId)) s.socket().send(member, SocketHub.message(msgType, "flow", content));
    }
}
