package com.edu.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server, lessons (part of {@link StubServer}): a class phase's task contents with the student's read and
 * favourite marks, its exercise groups, favourites of materials and exercise groups, H5 views, and the sign-in of a
 * lesson. Tasks come from data/course.json ("taskContents" by taskId and taskType, "exerciseGroups" by sendId,
 * "lessons" by glId); favourites ("favourites": studentId, courseId, objectId, type) and views are what the app posted.
 * A teacher-side client's sign-in request (socket type 11) is kept per glId and relayed to the class; the student's
 * reply (19) marks it answered and goes on to the teacher.
 */
public class CourseEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer s) throws Exception {
        s.load("course");
        s.post("/v3xbox/app/v330/task/getTaskContent", r -> taskContents(s, r.json()));
        s.post("/v3xbox/app/practice/getPracticeContent", r -> taskContents(s, r.json()));
        s.get("/v3xbox/app/v400/disOrder/listExerciseGroupInfo", r -> {
            String sendId = StubServer.require(r, "sendId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.table("exerciseGroups")) {
                if (sendId.equals(g.getString("sendId"))) {
                    JSONObject o = (JSONObject) g.clone();
                    o.put("isFavorite", favourite(s, r.param("studentId"), r.param("courseId"), g.getString("id")) ? 1 : 0);
                    out.add(o);
                }
            }
            return out;
        });
        s.get("/v3xbox/app/favor/checkExerciseStatus", r -> favourites(s, r.param("studentId"), r.param("courseId"), 7));
        s.get("/v3xbox/app/favor/checkResourceStatus",
                r -> favourite(s, r.param("studentId"), r.param("courseId"), StubServer.require(r, "objectId")) ? "1" : "0");
        s.post("/v3xbox/app/favor/resource", r -> {
            JSONObject c = r.json();
            addFavourite(s, c.getString("studentId"), c.getString("courseId"), c.getString("objectId"), c.getIntValue("type"));
            return "收藏成功";
        });
        s.post("/v3xbox/app/favor/exerciseGroup", r -> {
            JSONObject c = r.json();
            for (JSONObject g : s.table("exerciseGroups")) {
                if (g.getString("sendId").equals(c.getString("sendId"))) {
                    addFavourite(s, c.getString("studentId"), c.getString("courseId"), g.getString("id"), 7);
                }
            }
            return favourites(s, c.getString("studentId"), c.getString("courseId"), 7);
        });
        s.post("/v3xbox/app/v330/favor/delete", r -> {
            JSONObject c = r.json();
            JSONArray ids = c.getJSONArray("objectIds");
            s.table("favourites").removeIf(f -> f.getString("studentId").equals(c.getString("studentId"))
                    && ids != null && ids.contains(f.getString("objectId")));
            return "取消收藏成功";
        });
        s.post("/v3xbox/app/v330/data/resource/saveH5View", r -> {
            s.table("h5Views").add(r.json());
            return true;
        });
        s.post("/v3xbox/app/attend/studentCase", r -> {
            JSONObject signIn = s.find("signIns", "glId", StubServer.require(r, "glId"));
            String student = r.userId();
            if (signIn == null || student == null || signIn.getJSONArray("answered").contains(student)) return null;
            return signIn.getJSONObject("dto");
        });
        s.socket().on(11, (from, dto) -> {
            JSONObject content = JSONObject.parseObject(String.valueOf(dto.get("msgContent")));
            String glId = content == null ? null : content.getString("glId");
            JSONObject lesson = s.find("lessons", "glId", glId);
            if (lesson == null) return;
            s.table("signIns").removeIf(x -> glId.equals(x.getString("glId")));
            JSONObject signIn = new JSONObject();
            signIn.put("glId", glId);
            signIn.put("msgId", dto.get("msgId"));
            signIn.put("dto", new JSONObject(dto));
            signIn.put("answered", new JSONArray());
            s.table("signIns").add(signIn);
            s.socket().sendToClass(lesson.getString("classId"), dto, from);
        });
        s.socket().on(19, (from, dto) -> {
            for (JSONObject signIn : s.table("signIns")) {
                if (String.valueOf(signIn.get("msgId")).equals(String.valueOf(dto.get("msgId")))) {
                    signIn.getJSONArray("answered").add(from);
                }
            }
            s.socket().relay(from, dto);
        });
    }

    /** RespTaskContent rows of the task and phase, with the student's marks. */
    private List<JSONObject> taskContents(StubServer s, JSONObject req) {
        String studentId = req.getString("studentId");
        String courseId = req.getString("courseId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.table("taskContents")) {
            if (!t.getString("taskId").equals(req.getString("id")) || !t.getString("taskType").equals(req.getString("taskType"))) {
                continue;
            }
            JSONObject o = (JSONObject) t.clone();
            JSONArray resources = new JSONArray();
            for (Object m : t.getJSONArray("resourceList") == null ? new JSONArray() : t.getJSONArray("resourceList")) {
                JSONObject res = (JSONObject) ((JSONObject) m).clone();
                res.put("isFavorite", favourite(s, studentId, courseId, res.getString("id")) ? 1 : 0);
                resources.add(res);
            }
            o.put("resourceList", resources);
            JSONObject group = t.getJSONObject("exerciseGroup");
            if (group != null) {
                group = (JSONObject) group.clone();
                group.put("isFavorite", favourites(s, studentId, courseId, 7).isEmpty() ? 0 : 1);
                o.put("exerciseGroup", group);
            }
            out.add(o);
        }
        return out;
    }

    private static boolean favourite(StubServer s, String studentId, String courseId, String objectId) {
        for (JSONObject f : s.table("favourites")) {
            if (f.getString("objectId").equals(objectId) && f.getString("studentId").equals(studentId)
                    && (courseId == null || courseId.equals(f.getString("courseId")))) return true;
        }
        return false;
    }

    /** RespFavSubjectGroup rows: the student's favourites of a kind in a course. */
    private static List<JSONObject> favourites(StubServer s, String studentId, String courseId, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : s.table("favourites")) {
            if (f.getString("studentId").equals(studentId) && f.getIntValue("type") == type
                    && (courseId == null || courseId.equals(f.getString("courseId")))) {
                JSONObject o = new JSONObject();
                o.put("objectId", f.getString("objectId"));
                out.add(o);
            }
        }
        return out;
    }

    private static void addFavourite(StubServer s, String studentId, String courseId, String objectId, int type) {
        if (studentId == null || objectId == null) throw new StubServer.Fail(0, "缺少参数");
        if (favourite(s, studentId, courseId, objectId)) return;
        JSONObject f = new JSONObject();
        f.put("studentId", studentId);
        f.put("courseId", courseId);
        f.put("objectId", objectId);
        f.put("type", type);
        s.table("favourites").add(f);
    }
}
