package com.edu.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, the framework's records (part of {@link StubServer}): the study records that the app's upload
 * sync posts (behaviour, courseware progress, error-book removals, error logs, learning situations of accountant and
 * voucher practice, rush-level wrong answers; rush-level results are in ReviewEndpoints), the H5 game submit and
 * check, and the APK update check. Posted records are kept in tables named after them. The latest APK is the row of "apkVersions" (data/framework.json:
 * versionCode, version, path on the file server, mandatoryUpdate) with the highest versionCode; a game counts as
 * submitted when "gameSubmits" holds its kpId and resId (for the session's student, when there is one).
 */
public class FrameworkEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer s) throws Exception {
        s.load("framework");
        s.post("/v3xbox/app/data/resource/list/view", r -> keep(s, "behaviours", r.json().getJSONArray("studentBehaviorDTOList")));
        s.post("/v3xbox/app/jcourse/saveStudyProgress", r -> keep(s, "studyProgress", JSONArray.parseArray(r.text())));
        s.post("/v3xbox/app/notes", r -> keep(s, "deletedNotes", r.json().getJSONArray("appNoteDeleteDTOList")));
        s.post("/bcp-base/a/appErrorLogs/createForJijian", r -> keep(s, "errorLogs", JSONArray.parseArray(r.text())));
        s.post("/v3xbox/app/studies/saveLearningSituation", r -> {
            // the rows name no student: they are the session's
            JSONArray rows = JSONArray.parseArray(r.text());
            if (rows != null) rows.forEach(row -> ((JSONObject) row).put("studentId", r.userId()));
            return keep(s, "learningSituations", rows);
        });
        s.post("/v3xbox/app/v332/rush/exerciseError", r -> keep(s, "levelErrors", r.json().getJSONArray("appRushExerciseErrorDTOList")));
        s.post("/v3xbox/app/v330/data/resource/checkH5Submit", r -> {
            JSONObject game = r.json();
            if (game.getString("resourceId") == null || game.getString("studentId") == null) {
                throw new StubServer.Fail(0, "缺少参数");
            }
            s.table("h5Games").add(game);
            return true;
        });
        s.get("/v3xbox/app/studies/checkGameSubmit", r -> {
            String kpId = StubServer.require(r, "kpId");
            String resId = StubServer.require(r, "resId");
            String student = r.userId();
            for (JSONObject g : s.table("gameSubmits")) {
                if (kpId.equals(g.getString("kpId")) && resId.equals(g.getString("resId"))
                        && (student == null || student.equals(g.getString("studentId")))) return "1";
            }
            return "0";
        });
        s.get("/v3xbox/app/update/apk", r -> {
            int code = Integer.parseInt(StubServer.require(r, "code"));
            JSONObject latest = null;
            for (JSONObject v : s.table("apkVersions")) {
                if (latest == null || v.getIntValue("versionCode") > latest.getIntValue("versionCode")) latest = v;
            }
            if (latest == null || latest.getIntValue("versionCode") <= code) return null;
            JSONObject info = new JSONObject(true);
            info.put("version", latest.getString("version"));
            info.put("url", "http://" + s.address() + "/files" + latest.getString("path"));
            info.put("mandatoryUpdate", latest.getString("mandatoryUpdate"));
            return info;
        });
    }

    /** Stores the posted rows; refuses a post without any. */
    private static String keep(StubServer s, String table, JSONArray rows) {
        if (rows == null) throw new StubServer.Fail(0, "缺少参数");
        for (Object row : rows) s.table(table).add((JSONObject) row);
        return "success";
    }
}
