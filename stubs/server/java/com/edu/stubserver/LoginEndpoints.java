package com.edu.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server, start and sign-in (part of {@link StubServer}): connect check, login against the stored password,
 * register with an SMS code, the SMS code itself and device reports (the APK update check is in FrameworkEndpoints). Users come from
 * data/login.json (table "users"); a register adds one. SMS codes are kept in table "smsCodes" (mobile, code). The SMS gateway is stood in by printing the code.
 */
public class LoginEndpoints implements StubServer.Area {

    private final SecureRandom random = new SecureRandom();
    /** The device (mac) of each user's last sign-in. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer s) throws Exception {
        s.load("login");
        s.get("/v3xbox/app/connect", r -> {
            JSONArray served = new JSONArray();
            served.add("http://" + s.address());
            served.add(StubServer.HOST + ":" + s.socket().port());
            return served;
        });
        s.post("/v3xbox/app/login", r -> login(s, r));
        s.post("/v3xbox/app/register", r -> signUp(s, r));
        s.get("/v3xbox/com/sms/send", r -> {
            String mobile = StubServer.require(r, "mobile");
            String code = String.format("%06d", random.nextInt(1_000_000));
            s.table("smsCodes").removeIf(c -> mobile.equals(c.getString("mobile")));
            JSONObject sms = new JSONObject();
            sms.put("mobile", mobile);
            sms.put("code", code);
            s.table("smsCodes").add(sms);
            System.out.println("SMS to " + mobile + ": " + code);
            return "验证码已发送";
        });
        s.post("/v3xbox/app/devices", r -> {
            JSONObject device = r.json();
            s.table("devices").removeIf(d -> String.valueOf(d.get("studentId")).equals(String.valueOf(device.get("studentId")))
                    && String.valueOf(d.get("mac")).equals(String.valueOf(device.get("mac"))));
            s.table("devices").add(device);
            return "success";
        });
    }

    private Object login(StubServer s, StubServer.Request r) {
        String name = r.param("username");
        JSONObject user = name == null ? null : s.find("users", "username", name);
        if (user == null && name != null) user = s.find("users", "mobile", name);
        if (user == null) throw new StubServer.Fail(20002, "账号不存在");
        if (!user.getString("password").equals(r.param("password"))) throw new StubServer.Fail(20003, "密码错误");
        if (user.getBooleanValue("disabled")) throw new StubServer.Fail(20004, "账号已停用，请联系老师");
        // a new sign-in ends the account's earlier sessions; a client of another device signed in is told (3: kicked out)
        String id = user.getString("id");
        s.sessions.values().removeIf(id::equals);
        String mac = String.valueOf(r.param("mac"));
        if (!mac.equals(devices.put(id, mac))) {
            s.socket().send(id, SocketHub.message(3, "下线通知", "您的账号已在其他设备登录"));
        }
        r.startSession(id);
        return respLogin(user);
    }

    private Object signUp(StubServer s, StubServer.Request r) {
        String userName = StubServer.require(r, "userName");
        String password = StubServer.require(r, "password");
        String phone = StubServer.require(r, "phone");
        String code = StubServer.require(r, "code");
        JSONObject sms = s.find("smsCodes", "mobile", phone);
        if (sms == null || !code.equals(sms.getString("code"))) throw new StubServer.Fail(0, "验证码错误");
        if (s.find("users", "mobile", phone) != null || s.find("users", "username", userName) != null) {
            throw new StubServer.Fail(0, "该用户已注册");
        }
        s.table("smsCodes").remove(sms);
        JSONObject user = new JSONObject(true);
        synchronized (s.table("users")) {
            int next = 1;
            for (JSONObject u : s.table("users")) next = Math.max(next, u.getIntValue("id") + 1);
            user.put("id", String.valueOf(next));
            user.put("username", userName);
            user.put("password", password);
            user.put("name", userName);
            user.put("sex", 0);
            user.put("mobile", phone);
            user.put("studentNo", String.valueOf(next));
            s.table("users").add(user);
        }
        r.startSession(user.getString("id"));
        return respLogin(user);
    }

    /** RespLogin: the user's row without the password. */
    static JSONObject respLogin(JSONObject user) {
        JSONObject o = new JSONObject(true);
        o.putAll(user);
        o.remove("password");
        o.remove("disabled");
        return o;
    }
}
