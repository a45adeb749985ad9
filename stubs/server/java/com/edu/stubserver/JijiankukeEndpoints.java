package com.edu.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in server, the main app's screens (part of {@link StubServer}): the home tab (owned courses, study summary,
 * bind mobile), the classroom (tasks, practices and their classes), the payment centre (packages, orders that stay
 * unpaid, activation codes that are always refused), online papers, the course tab (open courses, course detail,
 * joining, evaluations, courseware, quizzes, discussion themes and comments with likes and reports), the mine tab
 * (class and profile, error book, favourites, ranking, pay history) and the review tab. Seeded from
 * data/jijiankuke.json; what the app posts (joined courses, evaluations, themes, comments, likes, reports, class,
 * profile) is kept in tables and answered back.
 */
public class JijiankukeEndpoints implements StubServer.Area {
    private static final String APP = "/v3xbox/app";
    private static final String JC = APP + "/v430/jcourse";
    private StubServer s;

    @Override
    public void register(StubServer server) throws Exception {
        s = server;
        s.load("jijiankuke");
        home();
        classroom();
        payment();
        courses();
        discussion();
        mine();
        review();
    }

    // ---- home tab, main screen ---------------------------------------------------------------------------------

    private void home() {
        s.get(APP + "/class/students", r -> rows("users", u -> eq(u, "classId", r.param("classId")), u -> {
            JSONObject m = new JSONObject(true);
            m.put("id", u.getString("id"));
            m.put("name", u.getString("name"));
            m.put("sex", u.getIntValue("sex"));
            m.put("photo", u.getString("headPhoto"));
            m.put("teamId", u.getString("classId"));
            m.put("teamName", u.getString("className"));
            return m;
        }));
        s.get(APP + "/jcourse/owner/paging", r -> {
            String user = uid(r);
            List<JSONObject> mine = rows("jcourses", c -> joined(user, c.getString("jCourseSemesterId"))
                    && (empty(r.param("status")) || r.param("status").equals(c.getString("status"))), c -> c);
            return listEntity(page(mine, r.param("pageNum"), r.param("pageSize")));
        });
        s.get(APP + "/jcourse/owner/statistic", r -> {
            JSONObject u = user(r);
            JSONObject o = new JSONObject(true);
            o.put("studentId", u.getString("id"));
            o.put("studentName", u.getString("name"));
            o.put("sex", u.getString("sex"));
            o.put("joinCourseCount", rows("joinedCourses", j -> eq(j, "userId", u.getString("id")), j -> j).size());
            o.put("studyTime", studyMinutes(u.getString("id")));
            o.put("discussCount", String.valueOf(rows("discussions", d -> eq(d, "createBy", u.getString("id")), d -> d).size()));
            o.put("giveCount", "0");
            return o;
        });
        s.get(APP + "/studies/getStudyTimeAll", r -> {
            JSONObject o = new JSONObject(true);
            // spanStudy in seconds; countExercise: the answers the student submitted (SubjectEndpoints keeps them)
            o.put("spanStudy", studyMinutes(uid(r)) * 60L);
            o.put("countExercise", rows("answers", a -> eq(a, "studentId", uid(r)), a -> a).size());
            o.put("rateScore", 0);
            return o;
        });
        s.post(APP + "/bindMobile", r -> {
            String phone = StubServer.require(r, "phone");
            JSONObject sms = s.find("smsCodes", "mobile", phone);
            if (sms == null || !sms.getString("code").equals(r.param("code"))) throw new StubServer.Fail(0, "验证码错误");
            s.table("smsCodes").remove(sms);
            user(r).put("mobile", phone);
            return "绑定成功";
        });
    }

    private int studyMinutes(String user) {
        int total = 0;
        for (JSONObject t : s.table("studyTimes")) {
            if (eq(t, "studentId", user)) total += t.getIntValue("studyTime");
        }
        return total;
    }

    // ---- classroom -----------------------------------------------------------------------------------------------

    private void classroom() {
        s.post(APP + "/v330/task/getTaskList", r -> classPage("tasks", r));
        s.post(APP + "/v400/practice/getPracticeList", r -> classPage("practices", r));
        s.post(APP + "/v323/task/deletedTaskList", r -> new ArrayList<>());
        s.post(APP + "/v323/practice/deletedPracticeList", r -> new ArrayList<>());
        s.post(APP + "/v323/task/listTaskType", r -> rows("taskClasses", c -> eq(c, "id", r.json().getString("id")), c -> c));
        s.post(APP + "/khzy/checkStartTime", r -> started(r));
        s.get(APP + "/v330/course/listTaskCourse", r -> rows("courses", c -> true, c -> c));
    }

    /** Started: the start time (ms) given has passed; else refused, as the app opens on any success. */
    private boolean started(StubServer.Request r) {
        String t = r.param("startTime");
        if (empty(t) || Long.parseLong(t) <= System.currentTimeMillis()) return true;
        throw new StubServer.Fail(0, "考试未开始");
    }

    private List<JSONObject> classPage(String table, StubServer.Request r) {
        JSONObject q = r.json();
        String courseId = q.getString("courseId");
        String classId = user(r).getString("classId");
        List<JSONObject> list = rows(table, t -> eq(t, "classId", classId)
                && (empty(courseId) || "taskId_all".equals(courseId) || courseId.equals(t.getString("courseId"))), t -> t);
        if ("1".equals(q.getString("sort"))) list.sort(Comparator.comparingLong(t -> t.getLongValue("sendTime")));
        else list.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("sendTime")).reversed());
        return page(list, q.getString("pageNum"), q.getString("pageSize"));
    }

    // ---- payment centre, study chart, online papers ---------------------------------------------------------------

    private void payment() {
        s.get(APP + "/v430/payment/course/category", r -> s.table("categories"));
        s.get(APP + "/v430/payment/course/", r -> {
            String name = r.param("courseName");
            List<JSONObject> list = rows("packages", p -> (empty(r.param("typeId")) || eq(p, "typeId", r.param("typeId")))
                    && (empty(name) || p.getString("name").contains(name)), p -> withBought(r, p));
            return pageInfo(list, r.param("pageNum"), r.param("pageSize"));
        });
        s.get(APP + "/v430/payment/course/getById", r -> withBought(r, s.find("packages", "id", r.param("id"))));
        for (String path : new String[]{"alipay/app", "alipay/qrcode", "wx/app", "wx/qrcode"}) {
            s.post(APP + "/v430/payment/course/" + path, r -> order(r, path));
        }
        // activation codes are never accepted: nothing is bought by itself
        s.post(APP + "/activationCode", r -> {
            throw new StubServer.Fail(0, "激活码无效");
        });
        s.get(APP + "/student/getStudyTime", r -> rows("studyTimes", t -> eq(t, "studentId", uid(r)), t -> t));
        s.get(APP + "/student/getStudyProgress", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : rows("jcourses", c -> joined(uid(r), c.getString("jCourseSemesterId")), c -> c)) {
                JSONObject o = new JSONObject(true);
                o.put("courseName", c.getString("courseName"));
                o.put("studyProgress", c.getString("studyProgress"));
                out.add(o);
            }
            return out;
        });
        s.post(APP + "/v430/paper/paging", r -> page(rows("papers", p -> eq(p, "classId", user(r).getString("classId")), p -> p),
                r.json().getString("pageNum"), r.json().getString("pageSize")));
        s.post(APP + "/v430/paper/checkStartTime", r -> started(r));
        s.get(APP + "/v430/student/checkEndTime", r -> notEnded(r));
        s.get(APP + "/wxShare", r -> {
            JSONObject o = new JSONObject(true);
            o.put("appId", "wx-stand-in");
            o.put("pathUrl", "http://" + s.address() + "/share?courseId=" + r.param("courseId"));
            return o;
        });
    }

    /** Not ended: the end time (ms) given is still ahead (or none is set); else refused. */
    private boolean notEnded(StubServer.Request r) {
        String t = r.param("endTime");
        if (empty(t) || Long.parseLong(t) == 0 || Long.parseLong(t) > System.currentTimeMillis()) return true;
        throw new StubServer.Fail(0, "当前试卷已截止");
    }

    private JSONObject withBought(StubServer.Request r, JSONObject p) {
        if (p == null) throw new StubServer.Fail(0, "课程包不存在");
        JSONObject o = (JSONObject) p.clone();
        o.put("buy", rows("orders", x -> eq(x, "studentId", uid(r)) && eq(x, "typeId", p.getString("id"))
                && "1".equals(x.getString("closeFlag")), x -> x).size() > 0);
        return o;
    }

    /** An order waiting for payment; no payment service confirms it, so it stays unpaid. */
    private JSONObject order(StubServer.Request r, String path) {
        JSONObject p = s.find("packages", "id", StubServer.require(r, "coursePackageId"));
        if (p == null) throw new StubServer.Fail(0, "课程包不存在");
        JSONObject order = new JSONObject(true);
        order.put("id", UUID.randomUUID().toString());
        order.put("orderNo", String.valueOf(System.currentTimeMillis()));
        order.put("studentId", uid(r));
        order.put("typeId", p.getString("id"));
        order.put("name", p.getString("name"));
        order.put("payPrice", p.getDoubleValue("price"));
        order.put("mode", path);
        order.put("closeFlag", "0");
        s.table("orders").add(order);
        JSONObject trade = new JSONObject(true);
        if (path.equals("wx/app")) {
            JSONObject wx = new JSONObject(true);
            // A WeChat Pay app request needs partnerid, package, noncestr, timestamp and sign
            // besides these two fields. Here only appid and prepayid are given, and the prepay id
            // is the local order number rather than one issued by WeChat Pay.
            wx.put("appid", "wx-stand-in");
            wx.put("prepayid", order.getString("orderNo"));
            trade.put("content", wx.toJSONString());
        } else {
            // This string holds only the order number and the amount. An Alipay app order string
            // also carries app_id, method, biz_content, sign_type and sign.
            trade.put("content", "out_trade_no=" + order.getString("orderNo") + "&total_amount=" + p.getString("price"));
        }
        return trade;
    }

    // ---- course tab, course detail, study ---------------------------------------------------------------------------

    private void courses() {
        s.get(APP + "/jcourse/majors", r -> s.table("majors"));
        s.get(APP + "/jcourse/paging", r -> {
            String name = r.param("courseName");
            // the catalogue holds the online courses (courseType 1): the course tab opens each of its rows as one
            List<JSONObject> list = rows("jcourses", c -> c.getIntValue("courseType") == 1 && (empty(r.param("majorId")) || eq(c, "majorId", r.param("majorId")))
                    && (empty(r.param("status")) || eq(c, "status", r.param("status")))
                    && (empty(name) || c.getString("courseName").contains(name)), c -> c);
            return listEntity(page(list, r.param("pageNum"), r.param("pageSize")));
        });
        s.get(JC + "/preView/jCourseDetail", r -> {
            JSONObject c = course(r.param("courseId"));
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("courseId"));
            o.put("name", c.getString("courseName"));
            o.put("teacherName", c.getString("teacherName"));
            o.put("schoolName", c.getString("schoolName"));
            o.put("majorId", c.getString("majorId"));
            o.put("picUrl", c.getString("pictureUrl"));
            o.put("semesterId", c.getString("semesterId"));
            o.put("semesterName", c.getString("semesterName"));
            o.put("courseSemesterId", c.getString("jCourseSemesterId"));
            // status as the app's codes: "1" ended, "2" in progress, else pre-registration
            String status = c.getString("status");
            boolean in = joined(uid(r), c.getString("jCourseSemesterId"));
            o.put("courseBtnStatue", "1".equals(status) ? 4 : !in ? 1 : "2".equals(status) ? 3 : 2);
            o.put("courseStatus", "1".equals(status) ? "已结束" : "2".equals(status) ? "进行中" : "预报名");
            return o;
        });
        s.get(JC + "/preView/jCourseModuleInfo", r -> rows("modules", m -> eq(m, "jCourseId", r.param("courseId")), m -> m));
        s.get(JC + "/preView/getCourseManage", r -> rows("teams", t -> eq(t, "courseId", r.param("courseId")), t -> t));
        s.get(JC + "/preView/getSemestersList", r -> {
            JSONObject c = course(r.param("courseId"));
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("semesterId"));
            o.put("courseSemesterId", c.getString("jCourseSemesterId"));
            o.put("name", c.getString("semesterName"));
            List<JSONObject> out = new ArrayList<>();
            out.add(o);
            return out;
        });
        s.get(JC + "/preView/getStatistics", r -> {
            JSONObject o = new JSONObject(true);
            int joins = rows("joinedCourses", j -> eq(j, "courseSemesterId", r.param("courseSemesterId")), j -> j).size();
            o.put("totalSelectionCount", joins);
            o.put("currentSelectionCount", joins);
            o.put("totalInteractCount", rows("discussions", d -> true, d -> d).size());
            return o;
        });
        s.get(JC + "/preView/getEvaluateCount", r -> evaluateCount(e -> eq(e, "courseId", r.param("courseId"))));
        s.get(JC + "/preView/getCurrentEvaluateCount", r -> evaluateCount(e -> eq(e, "juserCourseId", r.param("jCourseSemesterId"))));
        s.get(JC + "/preView/selectPreViewKnowledgePoint", r -> rows("chapters", c -> eq(c, "courseId", r.param("courseId")), c -> c));
        s.get("/v3xbox/jcourse/evaluation/getAllCourseEvaluate", r -> evaluations(r, e -> eq(e, "courseId", r.param("themeId"))));
        s.get("/v3xbox/jcourse/evaluation/getCurrentCourseEvaluate", r -> evaluations(r, e -> eq(e, "juserCourseId", r.param("themeId"))));
        s.post(JC + "/preView/joinCourse", r -> {
            String sem = StubServer.require(r, "jCourseSemesterId");
            String user = empty(r.param("userId")) ? uid(r) : r.param("userId");
            if (!joined(user, sem)) {
                JSONObject j = new JSONObject(true);
                j.put("userId", user);
                j.put("courseSemesterId", sem);
                s.table("joinedCourses").add(j);
            }
            return "加入成功";
        });
        s.route("PUT", APP + "/jcourse/removeJoinCourse", r -> {
            s.table("joinedCourses").removeIf(j -> eq(j, "userId", uid(r)) && eq(j, "courseSemesterId", r.param("courseSemesterId")));
            return "移除成功";
        });
        s.get(APP + "/jcourse/kp/resource", r -> rows("courseware", c -> eq(c, "courseSemesterId", r.param("courseSemesterId")), c -> c));
        s.get(APP + "/jcourse/examStandard", r -> {
            JSONObject c = s.find("examStandards", "jCourseId", r.param("courseId"));
            return c == null ? new JSONObject() : c;
        });
        s.get(APP + "/jcourse/releases", r -> rows("releases", x -> eq(x, "jCourseId", r.param("jCourseId")), x -> x));
        s.get(APP + "/jcourse/studentEvaluation", r -> {
            JSONObject o = new JSONObject(true);
            o.put("jUserCourseId", r.param("courseSemesterId"));
            for (JSONObject e : s.table("evaluations")) {
                if (eq(e, "juserCourseId", r.param("courseSemesterId")) && eq(e, "userId", uid(r))) o.put("jUserEvaluate", e);
            }
            return o;
        });
        s.post(APP + "/jcourse/add/evaluation", r -> {
            JSONObject e = r.json();
            JSONObject c = s.find("jcourses", "jCourseSemesterId", e.getString("juserCourseId"));
            e.put("id", UUID.randomUUID().toString());
            e.put("courseId", c == null ? null : c.getString("courseId"));
            e.put("createTime", System.currentTimeMillis());
            s.table("evaluations").add(e);
            return "评价成功";
        });
        s.get(APP + "/jcourse/studentLearnStatistic", r -> {
            JSONObject c = s.find("jcourses", "jCourseSemesterId", r.param("courseSemesterId"));
            JSONObject o = new JSONObject(true);
            o.put("progress", c == null ? "0" : c.getString("studyProgress"));
            o.put("videoTime", String.valueOf(studyMinutes(uid(r))));
            o.put("videoCount", 0);
            return o;
        });
        s.get(APP + "/jcourse/studyProve", r -> {
            JSONObject c = s.find("jcourses", "jCourseSemesterId", r.param("courseSemesterId"));
            JSONObject o = new JSONObject(true);
            o.put("courseName", c == null ? "" : c.getString("courseName"));
            o.put("studentName", user(r).getString("name"));
            // the certificate's figures: progress as a fraction, the course's resources, quizzes (examType 1) and
            // exams (2), and those the student answered; passed ("2") once everything is studied
            double progress = c == null ? 0 : c.getDoubleValue("studyProgress");
            o.put("studyProgress", String.valueOf(progress / 100));
            int resources = 0;
            for (JSONObject k : rows("courseware", k -> eq(k, "courseSemesterId", r.param("courseSemesterId")), k -> k)) {
                resources += resources(k);
            }
            o.put("courseCount", String.valueOf(resources));
            o.put("studyTime", String.valueOf(studyMinutes(uid(r))));
            for (String type : new String[]{"1", "2"}) {
                List<JSONObject> exams = rows("exams", e -> c != null && eq(e, "courseId", c.getString("courseId")) && eq(e, "examType", type), e -> e);
                int answered = 0;
                for (JSONObject e : exams) {
                    if (s.table("answers").stream().anyMatch(a -> eq(a, "paperId", e.getString("examId")) && eq(a, "studentId", uid(r)))) answered++;
                }
                o.put(type.equals("1") ? "testCount" : "examCount", String.valueOf(exams.size()));
                o.put(type.equals("1") ? "testUserCount" : "examUserCount", String.valueOf(answered));
            }
            o.put("status", progress >= 100 ? "2" : "1");
            o.put("result", progress >= 100);
            return o;
        });
        s.post(JC + "/exams/studentPageInfo", r -> {
            JSONObject q = r.json();
            return page(rows("exams", e -> eq(e, "courseId", q.getString("courseId")) && eq(e, "semesterId", q.getString("semesterId"))
                    && eq(e, "examType", q.getString("examType")), e -> e), q.getString("pageNum"), q.getString("pageSize"));
        });
        s.post(JC + "/exams/checkEndTime", r -> notEnded(r));
        s.get(JC + "/exams/exerciseGroups", r -> rows("examGroups", g -> eq(g, "paperId", r.param("paperId")), g -> g));
        s.get(JC + "/exams/getById", r -> s.find("exams", "examId", r.param("examId")));
    }

    /** The resources of a catalogue node and of the nodes under it. */
    private int resources(JSONObject node) {
        JSONArray list = node.getJSONArray("resourceList");
        int n = list == null ? 0 : list.size();
        JSONArray children = node.getJSONArray("knowList");
        for (int i = 0; children != null && i < children.size(); i++) n += resources(children.getJSONObject(i));
        return n;
    }

    private JSONObject course(String courseId) {
        JSONObject c = s.find("jcourses", "courseId", courseId);
        if (c == null) throw new StubServer.Fail(0, "课程不存在");
        return c;
    }

    private boolean joined(String user, String courseSemesterId) {
        for (JSONObject j : s.table("joinedCourses")) {
            if (eq(j, "userId", user) && eq(j, "courseSemesterId", courseSemesterId)) return true;
        }
        return false;
    }

    private JSONObject evaluateCount(Predicate<JSONObject> which) {
        List<JSONObject> list = rows("evaluations", which, e -> e);
        float sum = 0;
        for (JSONObject e : list) sum += e.getFloatValue("score");
        JSONObject o = new JSONObject(true);
        o.put("count", list.size());
        o.put("score", list.isEmpty() ? 0 : sum / list.size());
        return o;
    }

    private JSONObject evaluations(StubServer.Request r, Predicate<JSONObject> which) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : rows("evaluations", which, e -> e)) {
            JSONObject o = new JSONObject(true);
            o.put("id", e.getString("id"));
            o.put("content", e.getString("content"));
            o.put("score", e.getFloatValue("score"));
            o.put("createTime", e.getLongValue("createTime"));
            o.put("createBy", e.getString("userId"));
            o.put("owner", eq(e, "userId", uid(r)));
            JSONObject u = s.find("users", "id", e.getString("userId"));
            o.put("userInfo", u == null ? "" : u.getString("name"));
            o.put("thumbsCount", likes(e.getString("id")));
            o.put("thumbsUpd", liked(uid(r), e.getString("id")));
            out.add(o);
        }
        JSONObject page = new JSONObject(true);
        page.put("list", page(out, r.param("pageNum"), r.param("pageSize")));
        return page;
    }

    // ---- discussion themes and comments ----------------------------------------------------------------------------

    private void discussion() {
        s.get(JC + "/jCourseKnowTheme/themeKnowledge", r -> rows("knowledgePoints", k -> eq(k, "courseId", r.param("courseId")), k -> k));
        s.post(JC + "/jCourseKnowTheme", r -> {
            JSONObject q = r.json();
            JSONObject t = empty(q.getString("id")) ? null : s.find("themes", "id", q.getString("id"));
            if (t == null) {
                t = new JSONObject(true);
                t.put("id", UUID.randomUUID().toString());
                t.put("createBy", uid(r));
                t.put("userId", uid(r));
                t.put("createDate", System.currentTimeMillis());
                t.put("viewNum", 0);
                s.table("themes").add(t);
            } else if (!eq(t, "createBy", uid(r))) {
                throw new StubServer.Fail(0, "只能修改自己的主题");
            }
            t.put("title", q.getString("title"));
            t.put("content", q.getString("content"));
            t.put("knowledgeId", q.getString("knowledgeId"));
            t.put("jCourseId", q.getString("jcourseId"));
            t.put("courseSemesterId", q.getString("courseSemesterId"));
            return "保存成功";
        });
        s.post(JC + "/jCourseKnowTheme/get", r -> {
            JSONObject q = r.json();
            String title = q.getString("title");
            int publisher = q.getIntValue("teacherStatus");
            List<JSONObject> list = rows("themes", t -> eq(t, "courseSemesterId", q.getString("courseSemesterId"))
                    && (empty(title) || t.getString("title").contains(title))
                    && (publisher == 2 || (publisher == 0 ? eq(t, "createBy", q.getString("userId")) : teacher(t.getString("createBy")))),
                    t -> themeVo(t));
            return page(list, q.getString("pageNum"), q.getString("pageSize"));
        });
        s.post(JC + "/jCourseKnowTheme/delete", r -> {
            String id = r.json().getString("id");
            if (!s.table("themes").removeIf(t -> eq(t, "id", id) && eq(t, "createBy", uid(r)))) throw new StubServer.Fail(0, "删除失败");
            s.table("discussions").removeIf(d -> eq(d, "jthemeId", id));
            return "删除成功";
        });
        s.get(JC + "/jView/saveThemeView", r -> {
            JSONObject t = s.find("themes", "id", r.param("themeId"));
            if (t != null) t.put("viewNum", t.getIntValue("viewNum") + 1);
            return "ok";
        });
        s.post(JC + "/themeDiscuss", r -> {
            JSONObject q = r.json();
            JSONObject d = new JSONObject(true);
            d.put("id", UUID.randomUUID().toString());
            d.put("content", q.getString("content"));
            d.put("jthemeId", q.getString("jthemeId"));
            d.put("courseSemesterId", q.getString("courseSemesterId"));
            d.put("parentCommentId", q.getString("parentCommentId"));
            d.put("rootCommentId", q.getString("rootCommentId"));
            d.put("createBy", uid(r));
            d.put("createTime", System.currentTimeMillis());
            s.table("discussions").add(d);
            return comment(r, d);
        });
        s.post(JC + "/themeDiscuss/get", r -> {
            JSONObject q = r.json();
            List<JSONObject> list = rows("discussions", d -> eq(d, "jthemeId", q.getString("themeId")) && empty(d.getString("rootCommentId")), d -> {
                JSONObject o = comment(r, d);
                List<JSONObject> children = rows("discussions", c -> eq(c, "rootCommentId", d.getString("id")), c -> comment(r, c));
                o.put("childrenCommentsCount", children.size());
                o.put("appChildrenComments", page(children, "1", "2"));
                return o;
            });
            return page(list, q.getString("pageNum"), q.getString("pageSize"));
        });
        s.post(JC + "/themeDiscuss/getChlidren", r -> {
            JSONObject q = r.json();
            return page(rows("discussions", c -> eq(c, "rootCommentId", q.getString("firstParentCommentId")), c -> comment(r, c)),
                    q.getString("pageNum"), q.getString("pageSize"));
        });
        s.route("DELETE", JC + "/themeDiscuss", r -> {
            String id = StubServer.require(r, "id");
            if (!s.table("discussions").removeIf(d -> eq(d, "id", id) && eq(d, "createBy", uid(r)))) throw new StubServer.Fail(0, "只能删除自己的评论");
            s.table("discussions").removeIf(d -> eq(d, "rootCommentId", id));
            return "删除成功";
        });
        s.post(JC + "/report", r -> {
            s.table("reports").add(r.json());
            return "举报成功";
        });
        s.post(JC + "/thumbsUp", r -> like(r, true));
        s.post(JC + "/thumbsUp/delete", r -> like(r, false));
        s.get(JC + "/thumbsUp/getById", r -> thumbs(uid(r), r.param("id")));
    }

    private boolean teacher(String userId) {
        JSONObject u = s.find("users", "id", userId);
        return u != null && "teacher".equals(u.getString("role"));
    }

    private JSONObject themeVo(JSONObject t) {
        JSONObject o = (JSONObject) t.clone();
        o.put("replyNum", rows("discussions", d -> eq(d, "jthemeId", t.getString("id")), d -> d).size());
        o.put("giveNum", likes(t.getString("id")));
        JSONObject k = s.find("knowledgePoints", "id", t.getString("knowledgeId"));
        o.put("coursewareName", k == null ? "" : k.getString("name"));
        return o;
    }

    private JSONObject comment(StubServer.Request r, JSONObject d) {
        JSONObject o = new JSONObject(true);
        o.putAll(d);
        JSONObject u = s.find("users", "id", d.getString("createBy"));
        o.put("userInfo", u == null ? "" : u.getString("name"));
        o.put("owner", eq(d, "createBy", uid(r)));
        o.put("thumbsCount", likes(d.getString("id")));
        o.put("thumbsUpd", liked(uid(r), d.getString("id")));
        JSONObject parent = s.find("discussions", "id", d.getString("parentCommentId"));
        JSONObject pu = parent == null ? null : s.find("users", "id", parent.getString("createBy"));
        if (pu != null) o.put("replyedName", pu.getString("name"));
        return o;
    }

    /** A like counts once per user and content. */
    private JSONObject like(StubServer.Request r, boolean on) {
        String id = r.json().getString("contentId");
        String user = uid(r);
        s.table("likes").removeIf(l -> eq(l, "userId", user) && eq(l, "contentId", id));
        if (on) {
            JSONObject l = new JSONObject(true);
            l.put("userId", user);
            l.put("contentId", id);
            s.table("likes").add(l);
        }
        return thumbs(user, id);
    }

    private JSONObject thumbs(String user, String id) {
        JSONObject o = new JSONObject(true);
        o.put("thumbsUpCount", likes(id));
        o.put("thumbsUpd", liked(user, id));
        return o;
    }

    private int likes(String id) {
        return rows("likes", l -> eq(l, "contentId", id), l -> l).size();
    }

    private boolean liked(String user, String id) {
        return rows("likes", l -> eq(l, "contentId", id) && eq(l, "userId", user), l -> l).size() > 0;
    }

    // ---- mine tab ------------------------------------------------------------------------------------------------

    private void mine() {
        s.get(APP + "/student/info", r -> classInfo(user(r)));
        s.post(APP + "/student/addClass", r -> {
            JSONObject cls = s.find("classes", "classCode", r.json().getString("classCode"));
            if (cls == null) throw new StubServer.Fail(0, "班级码不存在");
            JSONObject u = user(r);
            u.put("classId", cls.getString("id"));
            u.put("className", cls.getString("name"));
            return "加入成功";
        });
        s.post(APP + "/student/update", r -> {
            JSONObject q = r.json();
            JSONObject u = user(r);
            if (!empty(q.getString("name"))) u.put("name", q.getString("name"));
            if (q.containsKey("sex") && q.getIntValue("sex") != 0) u.put("sex", q.getIntValue("sex"));
            return "修改成功";
        });
        s.post(APP + "/data/student/photo", r -> {
            String path = "/photos/" + uid(r) + ".png";
            s.putFile(path, r.body);
            user(r).put("headPhoto", path);
            JSONObject o = new JSONObject(true);
            o.put("photo", path);
            return o;
        });
        s.post(APP + "/logout", r -> "ok");
        s.route("PUT", APP + "/updatePassword", r -> {
            String phone = StubServer.require(r, "phone");
            JSONObject sms = s.find("smsCodes", "mobile", phone);
            if (sms == null || !sms.getString("code").equals(r.param("code"))) throw new StubServer.Fail(0, "验证码错误");
            JSONObject u = s.find("users", "mobile", phone);
            if (u == null) throw new StubServer.Fail(0, "账号不存在");
            s.table("smsCodes").remove(sms);
            u.put("password", StubServer.require(r, "password"));
            return LoginEndpoints.respLogin(u);
        });
        s.get(APP + "/v330/notes/list", r -> notes(r, "0"));
        s.get(APP + "/v330/notes/listPractice", r -> notes(r, "1"));
        s.get(APP + "/v400/notes/listExam", r -> notes(r, "2"));
        s.get(APP + "/notes/exercises", r -> rows("noteExercises", e -> eq(e, "studentId", r.param("studentId"))
                && eq(e, "tdId", r.param("teachingDesignId")), e -> e));
        s.get(APP + "/notes/listPractice/exercises", r -> rows("noteExercises", e -> eq(e, "studentId", r.param("studentId"))
                && eq(e, "tdId", r.param("practiceId")), e -> e));
        s.post(APP + "/v330/favor/page/resources", r -> {
            JSONObject q = r.json();
            List<JSONObject> out = new ArrayList<>();
            // the resource's own type picks the tab (audio, type 9, is asked for as 7); the favourite's type is its task's
            int type = q.getIntValue("resourceType") == 7 ? 9 : q.getIntValue("resourceType");
            for (JSONObject f : rows("favourites", f -> eq(f, "studentId", q.getString("studentId"))
                    && eq(f, "courseId", q.getString("courseId")), f -> f)) {
                JSONObject m = material(f.getString("objectId"));
                if (m == null || m.getIntValue("type") != type) continue;
                JSONObject o = new JSONObject(true);
                o.put("id", f.getString("objectId"));
                o.put("resourceId", m.getString("id"));
                o.put("name", m.getString("name"));
                o.put("path", m.getString("path"));
                o.put("thumbPath", m.getString("thumbPath"));
                o.put("size", m.getString("size"));
                out.add(o);
            }
            return page(out, q.getString("pageNum"), q.getString("pageSize"));
        });
        s.post(APP + "/v330/favor/page/exercises", r -> {
            JSONObject q = r.json();
            return page(rows("favourites", f -> eq(f, "studentId", q.getString("studentId")) && f.getIntValue("type") == 7, f -> {
                JSONObject o = new JSONObject(true);
                o.put("id", f.getString("objectId"));
                o.put("objectId", f.getString("objectId"));
                o.put("type", "1");
                return o;
            }), q.getString("pageNum"), q.getString("pageSize"));
        });
        s.get(APP + "/star/studentOrders", r -> ranking(r.param("classId"), r.param("day")));
        s.get(APP + "/student/order", r -> pageInfo(rows("orders", o -> eq(o, "studentId", r.param("studentId")), o -> o),
                r.param("pageNum"), r.param("pageSize")));
    }

    private JSONObject classInfo(JSONObject u) {
        JSONObject cls = s.find("classes", "id", u.getString("classId"));
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("id"));
        o.put("name", u.getString("name"));
        o.put("sex", u.getIntValue("sex"));
        o.put("classId", u.getString("classId"));
        o.put("className", cls == null ? "" : cls.getString("name"));
        o.put("classCode", cls == null ? "" : cls.getString("classCode"));
        o.put("schoolId", u.getString("schoolId"));
        o.put("schoolName", u.getString("schoolName"));
        o.put("teacherName", cls == null ? "" : cls.getString("teacherName"));
        o.put("courseTeacherName", cls == null ? "" : cls.getString("courseTeacherName"));
        return o;
    }

    private List<JSONObject> notes(StubServer.Request r, String kind) {
        return rows("notes", n -> eq(n, "studentId", r.param("studentId")) && eq(n, "kind", kind)
                && (empty(r.param("courseId")) || eq(n, "appCourseId", r.param("courseId"))), n -> n);
    }

    private JSONObject material(String id) {
        for (JSONObject t : s.table("taskContents")) {
            JSONArray res = t.getJSONArray("resourceList");
            for (int i = 0; res != null && i < res.size(); i++) {
                if (id.equals(res.getJSONObject(i).getString("id"))) return res.getJSONObject(i);
            }
        }
        return null;
    }

    /** The class's students by their points of the period (day 0 today, 1 the last seven days, -1 all). */
    private List<JSONObject> ranking(String classId, String day) {
        long now = System.currentTimeMillis();
        long since = "0".equals(day) ? now - 86_400_000L : "1".equals(day) ? now - 7 * 86_400_000L : 0;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : rows("users", u -> eq(u, "classId", classId) && !teacher(u.getString("id")), u -> u)) {
            int num = 0;
            for (JSONObject p : s.table("points")) {
                if (eq(p, "studentId", u.getString("id")) && p.getLongValue("time") >= since) num += p.getIntValue("num");
            }
            JSONObject o = new JSONObject(true);
            o.put("studentId", u.getString("id"));
            o.put("name", u.getString("name"));
            o.put("sex", u.getIntValue("sex"));
            o.put("photo", u.getString("headPhoto"));
            o.put("num", num);
            out.add(o);
        }
        out.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("num")).reversed());
        for (int i = 0; i < out.size(); i++) out.get(i).put("ordernum", i + 1);
        return out;
    }

    // ---- review tab ----------------------------------------------------------------------------------------------

    private void review() {
        s.post(APP + "/v430/paper/review/paging", r -> page(rows("reviewPapers", p -> eq(p, "classId", user(r).getString("classId")), p -> p),
                r.json().getString("pageNum"), r.json().getString("pageSize")));
        s.get(APP + "/v430/paper/review/data", r -> {
            List<JSONObject> done = rows("reviewPapers", p -> eq(p, "classId", user(r).getString("classId")) && p.containsKey("score"), p -> p);
            float score = 0, total = 0;
            for (JSONObject p : done) {
                score += p.getFloatValue("score");
                total += p.getFloatValue("totalScore");
            }
            JSONObject o = new JSONObject(true);
            o.put("countExer", done.size());
            o.put("scoreRate", total == 0 ? "0" : String.valueOf(Math.round(score * 100 / total)));
            return o;
        });
        s.get(APP + "/v430/paper/simulateCheck", r -> {
            // the app opens past papers on any success, so a class with none is refused
            if (s.table("simulatePapers").isEmpty()) throw new StubServer.Fail(0, "暂无历年真题");
            return true;
        });
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    private String uid(StubServer.Request r) {
        String id = r.userId();
        if (id == null) id = r.param("studentId");
        if (id == null) throw new StubServer.Fail(StubServer.EXPIRED, "未登录");
        return id;
    }

    private JSONObject user(StubServer.Request r) {
        JSONObject u = s.find("users", "id", uid(r));
        if (u == null) throw new StubServer.Fail(StubServer.EXPIRED, "未登录");
        return u;
    }

    private static boolean eq(JSONObject row, String key, String value) {
        return value != null && value.equals(row.getString(key));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private interface Mapper {
        JSONObject map(JSONObject row);
    }

    private List<JSONObject> rows(String table, Predicate<JSONObject> which, Mapper mapper) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : s.table(table)) {
            if (which.test(row)) out.add(mapper.map(row));
        }
        return out;
    }

    /** One page (pageNum from 1); all rows when no page is asked. */
    private static List<JSONObject> page(List<JSONObject> list, String pageNum, String pageSize) {
        if (empty(pageNum) || empty(pageSize)) return list;
        int size = Integer.parseInt(pageSize);
        int from = Math.max(0, (Integer.parseInt(pageNum) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JSONObject listEntity(List<JSONObject> list) {
        JSONObject o = new JSONObject(true);
        o.put("list", list);
        return o;
    }

    /** RespPageInfo: the page's rows and the total. */
    private static JSONObject pageInfo(List<JSONObject> all, String pageNum, String pageSize) {
        JSONObject o = listEntity(page(all, pageNum, pageSize));
        o.put("total", all.size());
        return o;
    }
}
