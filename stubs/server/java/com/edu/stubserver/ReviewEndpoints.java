package com.edu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in server, review and accountant study (part of {@link StubServer}): rush-level packs (update time, a zip
 * built from the pack holding rush.json and images/, the student's level progress as the app submitted it), mock
 * papers and their records, intelligent push (check, statistics, records), question groups (each paper's own, by
 * "paperId"; a push keeps what it drew under its id), the courses on offer,
 * and the accountant chapters (knowledge points, study packages, learning situation: study time from the student's
 * uploaded "behaviours", score rate from the student's uploaded "learningSituations"). Packs, papers, groups,
 * chapters and packages come from data/review.json; progress ("levelProgress"), pushes ("pushes") and paper records
 * ("paperRecords") are what the app sent.
 */
public class ReviewEndpoints implements StubServer.Area {

    private static final String APP = "/v3xbox/app";

    @Override
    public void register(StubServer s) throws Exception {
        s.load("review");
        s.get(APP + "/v430/paper/getOrderCourse", r -> s.table("orderCourses"));
        s.get(APP + "/v331/rush/updateTime", r -> {
            JSONObject pack = pack(s, r);
            JSONObject o = new JSONObject(true);
            o.put("updateTime", pack.getLong("updateTime"));
            o.put("passRate", pack.getIntValue("passRate"));
            o.put("knowledgeList", pack.getJSONArray("knowledgeList"));
            return o;
        });
        s.get(APP + "/v331/rush/download", r -> {
            JSONObject pack = pack(s, r);
            // each version of a pack has its own path: the app keeps a downloaded file by its url
            String path = "/rush/" + pack.getString("textBookId") + "-" + pack.getLong("updateTime") + ".zip";
            s.putFile(path, zip(pack));
            return path;
        });
        s.post(APP + "/v331/rush/submit", r -> {
            for (Object o : JSON.parseArray(r.text())) {
                JSONObject level = (JSONObject) o;
                s.table("levelProgress").removeIf(p -> p.getString("studentId").equals(level.getString("studentId"))
                        && p.getString("sectionId").equals(level.getString("sectionId")));
                s.table("levelProgress").add(level);
            }
            return "提交成功";
        });
        s.get(APP + "/v331/rush/list", r -> {
            String courseId = StubServer.require(r, "courseId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : s.table("levelProgress")) {
                if (courseId.equals(p.getString("courseId")) && p.getString("studentId").equals(r.userId())) {
                    JSONObject o = new JSONObject(true);
                    for (String k : new String[]{"sectionId", "progressPercent", "starNumber", "unlockFlag"}) o.put(k, p.get(k));
                    out.add(o);
                }
            }
            return out;
        });
        s.get(APP + "/v430/paper/simulateList", r -> s.table("simulatePapers"));
        s.get(APP + "/v430/paper/recordPageInfo", r -> page(records(s, r.userId(), "paper"), r));
        s.get(APP + "/v430/paper/simulateStatistic", r -> {
            List<JSONObject> records = records(s, r.userId(), "paper");
            JSONObject o = new JSONObject(true);
            o.put("paperCount", s.table("simulatePapers").size());
            o.put("todayPaperCount", today(records));
            o.put("exerciseCount", records.stream().mapToInt(x -> x.getIntValue("exerciseCount")).sum());
            return o;
        });
        s.get(APP + "/v430/paper/intelligentPushCheck", r -> {
            int count = Integer.parseInt(StubServer.require(r, "count"));
            if (count <= 0 || count > bank(s).size()) throw new StubServer.Fail(0, "题库中没有足够的题目");
            JSONObject push = new JSONObject(true);
            push.put("studentId", r.userId());
            push.put("count", count);
            s.table("pushes").add(push);
            return "success";
        });
        s.post(APP + "/v430/exercise/question", r -> {
            JSONObject dto = r.json();
            int count = dto.getIntValue("count");
            String paper = dto.getString("sendId") == null || dto.getString("sendId").isEmpty() ? dto.getString("paperId") : dto.getString("sendId");
            if (dto.getIntValue("type") == 8 && count > 0) {
                // a new push: the first count groups of the question bank, kept under the push's id
                List<JSONObject> groups = bank(s);
                List<JSONObject> out = new ArrayList<>(groups.subList(0, Math.min(count, groups.size())));
                JSONObject record = new JSONObject(true);
                record.put("studentId", dto.getString("studentId"));
                record.put("kind", "push");
                record.put("paperFsId", paper);
                record.put("paperName", "智能推送");
                record.put("exerciseCount", String.valueOf(out.size()));
                record.put("createDate", String.valueOf(System.currentTimeMillis()));
                s.table("paperRecords").add(record);
                for (JSONObject g : out) {
                    JSONObject pushed = (JSONObject) g.clone();
                    pushed.put("paperId", paper);
                    s.table("questionGroups").add(pushed);
                }
                return out;
            }
            // a paper (or a push made before): its own groups
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.table("questionGroups")) if (g.getString("paperId").equals(paper)) out.add(g);
            return out;
        });
        s.get(APP + "/v430/paper/intelligentPushPage", r -> {
            List<JSONObject> records = records(s, r.userId(), "push");
            JSONObject o = new JSONObject(true);
            o.put("appSimulatePaperDTO", records.isEmpty() ? null : records.get(0));
            o.put("appSimulatePaperDTOList", page(records, r));
            return o;
        });
        s.get(APP + "/v430/paper/intelligentPushData", r -> {
            List<JSONObject> records = records(s, r.userId(), "push");
            JSONObject o = new JSONObject(true);
            o.put("IntelligenceBankNum", String.valueOf(bank(s).size()));
            o.put("momentDoExerNum", String.valueOf(today(records)));
            o.put("errorExerNum", "0");
            return o;
        });
        // accountant study
        s.get(APP + "/v400/studies/getKnowledgePoints", r -> {
            String courseId = StubServer.require(r, "courseId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject k : s.table("knowledgePoints")) if (courseId.equals(k.getString("courseId"))) out.add(k);
            return out;
        });
        s.get(APP + "/v400/studies/getStudyPackageDetails", r -> studyPackage(s, r));
        s.get(APP + "/v410/studies/getStudyPackageDetails", r -> studyPackage(s, r));
        s.get(APP + "/studies/learningSituation", r -> {
            String courseId = StubServer.require(r, "courseId");
            JSONObject o = new JSONObject(true);
            o.put("courseId", courseId);
            o.put("studentId", r.userId());
            o.put("countStudy", s.table("h5Views").size());
            // seconds the student spent on the course's materials; the score rate of the course's tests, x100
            o.put("spanStudy", s.table("behaviours").stream().filter(b -> mine(b, r.userId(), courseId))
                    .mapToInt(b -> b.getIntValue("duration")).sum());
            o.put("countExercise", records(s, r.userId(), "paper").size());
            double score = 0;
            double total = 0;
            for (JSONObject t : s.table("learningSituations")) {
                if (mine(t, r.userId(), courseId)) {
                    score += t.getDoubleValue("score");
                    total += t.getDoubleValue("totalScore");
                }
            }
            o.put("rateScore", total > 0 ? (int) Math.round(score * 10000 / total) : 0);
            return o;
        });
    }

    /** The question bank of intelligent push: every group of the seeded papers, each exercise once. */
    private static List<JSONObject> bank(StubServer s) {
        List<JSONObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject g : s.table("questionGroups")) {
            if (!seen.contains(g.getString("id"))) {
                seen.add(g.getString("id"));
                out.add(g);
            }
        }
        return out;
    }

    private static JSONObject pack(StubServer s, StubServer.Request r) {
        JSONObject pack = s.find("rushPacks", "textBookId", StubServer.require(r, "textBookId"));
        if (pack == null) throw new StubServer.Fail(0, "该课程没有闯关资源");
        return pack;
    }

    /** The level pack: rush.json (exerciseContent, exerciseKnowledge, basicTableContent) and an images/ folder. */
    private static byte[] zip(JSONObject pack) throws Exception {
        JSONObject rush = new JSONObject(true);
        rush.put("exerciseContent", pack.getJSONArray("exerciseContent"));
        rush.put("exerciseKnowledge", pack.getJSONArray("exerciseKnowledge"));
        rush.put("basicTableContent", pack.containsKey("basicTableContent") ? pack.getJSONArray("basicTableContent") : new JSONArray());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("rush.json"));
            zip.write(rush.toJSONString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("images/"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static JSONObject studyPackage(StubServer s, StubServer.Request r) {
        JSONObject p = s.find("studyPackages", "kpId", StubServer.require(r, "kpId"));
        if (p == null) throw new StubServer.Fail(0, "没有学习资料");
        JSONObject o = (JSONObject) p.clone();
        for (String kind : new String[]{"video", "doc", "game"}) {
            JSONArray list = p.getJSONArray(kind + "ResList");
            o.put(kind + "Count", list == null ? 0 : list.size());
            o.put(kind + "Finish", 0);
        }
        JSONArray exercises = p.getJSONArray("exerciseInfoList");
        o.put("exerciseCount", exercises == null ? 0 : exercises.size());
        o.put("exerciseFinish", 0);
        return o;
    }

    /** PaperResultVo rows of one student and kind, newest first. */
    private static List<JSONObject> records(StubServer s, String studentId, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : s.table("paperRecords")) {
            if (kind.equals(x.getString("kind")) && String.valueOf(studentId).equals(x.getString("studentId"))) out.add(x);
        }
        out.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("createDate")).reversed());
        return out;
    }

    private static boolean mine(JSONObject row, String studentId, String courseId) {
        return String.valueOf(studentId).equals(row.getString("studentId")) && courseId.equals(row.getString("courseId"));
    }

    private static int today(List<JSONObject> records) {
        long dayStart = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        return (int) records.stream().filter(x -> x.getLongValue("createDate") >= dayStart).count();
    }

    private static List<JSONObject> page(List<JSONObject> rows, StubServer.Request r) {
        int pageNum = r.param("pageNum") == null ? 1 : Integer.parseInt(r.param("pageNum"));
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
