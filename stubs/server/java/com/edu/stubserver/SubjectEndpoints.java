package com.edu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in server, exercises and exams (part of {@link StubServer}): questions by id ("exercises", in the shape the
 * app converts, from data/subject.json), the bill templates of voucher questions ("billTemplates", in the shape of
 * UploadTemplateDto, their pictures under /files/subject/), the answer time of a paper (an online paper of "papers"
 * or a review paper of "reviewPapers" by its paperFsId: its time in seconds or answerTime in minutes, then what the
 * app recorded, per user and paper in "answerTimes"), the server clock, the answers the app submits ("answers": one row
 * per student, paper and question with the score the app judged; the pictures of an answer come first, each kept
 * under /files/subject/answers/ and answered with its path there) and what is read back from them (answers,
 * answer-sheet score), and exercise favourites (the "favourites" table the course part keeps).
 */
public class SubjectEndpoints implements StubServer.Area {

    private static final String APP = "/v3xbox/app";

    @Override
    public void register(StubServer s) throws Exception {
        s.load("subject");
        s.post(APP + "/v400/exercise/listExercise", r -> {
            JSONArray ids = JSON.parseArray(r.text());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : s.table("exercises")) {
                if (ids.contains(e.getJSONObject("exercise").getString("id"))) out.add(e);
            }
            return out;
        });
        s.post(APP + "/v322/exercise/listExerciseInfoTable", r -> {
            JSONArray ids = JSON.parseArray(r.text());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : s.table("billTemplates")) {
                if (ids.contains(t.getString("basicTableTemplateId"))) out.add(t);
            }
            return out;
        });
        s.get(APP + "/v330/data/systemTime", r -> System.currentTimeMillis());
        s.get(APP + "/v430/paper/checkUserAnswerTime", r -> {
            JSONObject t = answerTime(s, StubServer.require(r, "userId"), StubServer.require(r, "paperFsId"));
            return t == null ? null : t.getLong("seconds");
        });
        s.get(APP + "/v430/paper/recordUserAnswerTime", r -> {
            JSONObject t = answerTime(s, StubServer.require(r, "userId"), StubServer.require(r, "paperFsId"));
            if (t == null) throw new StubServer.Fail(0, "试卷不存在");
            t.put("seconds", Long.parseLong(StubServer.require(r, "span")));
            return t.getLong("seconds");
        });
        s.post(APP + "/v430/student/submit/exercises", r -> store(s, r, r.param("studentId"),
                r.param("reviewPaperFsId") == null || r.param("reviewPaperFsId").isEmpty() ? r.param("paperId") : r.param("reviewPaperFsId")));
        s.post(APP + "/v400/student/submit/exercises", r -> store(s, r, r.param("studentId"), StubServer.require(r, "khzyFsId")));
        s.post(APP + "/v430/jcourse/exams/studentAnswer", r -> store(s, r, r.userId(), StubServer.require(r, "examId")));
        s.post(APP + "/v430/student/saveQuestionImage", r -> {
            if (r.userId() == null) throw new StubServer.Fail(StubServer.EXPIRED, "未登录");
            List<String> paths = new ArrayList<>();
            for (MessageEndpoints.Part p : MessageEndpoints.parts(r)) {
                if (p.fileName == null) continue;
                String path = "/subject/answers/" + UUID.randomUUID() + "-" + p.fileName;
                s.putFile(path, p.bytes);
                paths.add(path);
            }
            return paths;
        });
        s.post(APP + "/v400/exercise/answer", r -> answers(s, r.json().getString("studentId"), r.json().getString("sendId")));
        s.post(APP + "/v430/exercise/answer", r -> answers(s, r.json().getString("studentId"), r.json().getString("sendId")));
        s.get(APP + "/v430/jcourse/exams/getStudentAnswer", r -> answers(s, r.userId(), StubServer.require(r, "userExamId")));
        s.post(APP + "/v330/student/submit/answerSheet", r -> {
            JSONObject sheet = r.json();
            float point = 0;
            float total = 0;
            for (Object o : answers(s, sheet.getString("studentId"), sheet.getString("sendId"))) {
                point += ((JSONObject) o).getFloatValue("score");
                total += ((JSONObject) o).getFloatValue("totoalScore");
            }
            JSONObject result = new JSONObject(true);
            result.put("scorePoint", point);
            result.put("scoreTotal", total);
            return result;
        });
        s.post(APP + "/favor/exercise", r -> {
            JSONObject c = r.json();
            JSONObject f = new JSONObject(true);
            f.put("studentId", c.getString("studentId"));
            f.put("courseId", c.getString("courseId"));
            f.put("objectId", c.getString("objectId"));
            f.put("type", 7);
            s.table("favourites").add(f);
            return c.getString("objectId");
        });
    }

    private static JSONObject answerTime(StubServer s, String userId, String paperId) {
        for (JSONObject t : s.table("answerTimes")) {
            if (t.getString("userId").equals(userId) && t.getString("paperFsId").equals(paperId)) return t;
        }
        JSONObject paper = s.find("papers", "paperFsId", paperId);
        if (paper == null) paper = s.find("reviewPapers", "paperFsId", paperId);
        if (paper == null) return null;
        JSONObject t = new JSONObject(true);
        t.put("userId", userId);
        t.put("paperFsId", paperId);
        // the paper's limit: "time" in seconds, or "answerTime" in minutes as the app's lists show it
        t.put("seconds", paper.containsKey("time") ? paper.getLongValue("time") : paper.getLongValue("answerTime") * 60);
        s.table("answerTimes").add(t);
        return t;
    }

    /** Keeps the last answer of each question: what the app judged, under the student and the paper. */
    private static String store(StubServer s, StubServer.Request r, String studentId, String paperId) {
        if (studentId == null || paperId == null) throw new StubServer.Fail(0, "缺少参数");
        for (Object o : JSON.parseArray(r.text())) {
            JSONObject answer = (JSONObject) o;
            s.table("answers").removeIf(a -> a.getString("studentId").equals(studentId)
                    && a.getString("paperId").equals(paperId) && a.getString("exerId").equals(answer.getString("exerId")));
            answer.put("studentId", studentId);
            answer.put("paperId", paperId);
            s.table("answers").add(answer);
        }
        return "提交成功";
    }

    private static JSONArray answers(StubServer s, String studentId, String paperId) {
        JSONArray out = new JSONArray();
        for (JSONObject a : s.table("answers")) {
            if (a.getString("paperId").equals(paperId) && (studentId == null || a.getString("studentId").equals(studentId))) {
                out.add(a);
            }
        }
        return out;
    }
}
