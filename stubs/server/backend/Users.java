// Stand-in for the app's backend: user/* (sign-up, login and session, SMS codes, profile, search, nearby, upload token).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static backend.Req.*;

class Users {
    /** Profile texts every user carries, "" until set (screens read them with getString). */
    static final String FIELDS = "avatar signature birth shejiao_pianhao qiuling qiuji region city city_id province district"
            + " latitude longitude token status email mission url open_id thirdlogin_type score lbs_id expire_time imxx_id"
            + " imxx_clientId zuzhi_xiaoguo huodong_fenwei huodong_pingfen qiuyou_pingfen zuzhi_chenggonglv";
    static final String EDITABLE = "nickname gender avatar signature birth shejiao_pianhao qiuling qiuji region city city_id";

    static Object handle(String path, Req r) {
        Store s = r.s;
        switch (path) {
            case "user/sendCode": {
                String m = r.p("mobile"), c = String.format("%06d", s.rnd.nextInt(1000000));
                s.codes.put(m, c);
                // The code is only printed to standard output here; no SMS is sent.
                System.out.println("SMS code for " + m + ": " + c);
                return "";
            }
            case "user/signUP": {
                String m = r.p("mobile"), id = s.id();
                need(byMobile(s, m) == null, "该手机号已注册");
                s.useCode(m, r.p("code"));
                JsonObject u = o("id", id, "nickname", r.p("nickname"), "gender", r.p("gender"), "mobile", m,
                        "in_time", Store.now(), "create_time", Store.now(), "rong_token", "rc" + s.token());
                for (String f : FIELDS.split(" ")) u.addProperty(f, "");
                s.users.put(id, u);
                s.passwords.put(id, r.p("password"));
                return login(r, u);
            }
            case "user/login": {
                JsonObject u = byMobile(s, r.p("mobile"));
                need(u != null, "该手机号未注册");
                need(r.p("password").equals(s.passwords.get(s(u, "id"))), "密码错误");
                return login(r, u);
            }
            case "user/changePassword": {
                JsonObject u = byMobile(s, r.p("mobile"));
                need(u != null, "该手机号未注册");
                s.useCode(r.p("mobile"), r.p("code"));
                s.passwords.put(s(u, "id"), r.p("password"));
                return "";
            }
            case "user/changeMobile": {
                String m = r.p("new_mobile");
                need(r.p("password").equals(s.passwords.get(r.uid())), "密码错误");
                need(byMobile(s, m) == null, "该手机号已注册");
                s.useCode(m, r.p("code"));
                r.me().addProperty("mobile", m);
                return "";
            }
            case "user/poi":
                r.me().addProperty("latitude", r.p("latitude"));
                r.me().addProperty("longitude", r.p("longitude"));
                return "";
            case "user/logout":
                s.sessions.values().removeAll(Collections.singleton(r.uid()));
                return "";
            case "user/yijian":
                s.feedback.add(o("user_id", r.uid(), "yijian", r.p("yijian"), "time", Store.now()));
                return "";
            case "user/edit":
                for (String f : EDITABLE.split(" ")) if (r.q.containsKey(f)) r.me().addProperty(f, r.p(f));
                return detail(s, r.me());
            case "user/city":
                r.me().addProperty("city", r.p("city_name"));
                r.me().addProperty("city_id", r.p("city_id"));
                return "";
            case "user/detail":
                return detail(s, r.p("id").isEmpty() ? r.me() : s.user(r.p("id")));
            case "user/search": {
                String q = r.p("q");
                List<JsonObject> l = new ArrayList<>();
                r.me();
                for (JsonObject u : s.users.values())
                    if (!q.isEmpty() && (s(u, "nickname").contains(q) || q.equals(s(u, "mobile")) || q.equals(s(u, "id"))))
                        l.add(pub(s, u));
                return r.page(l);
            }
            case "user/nearby": {
                double[] at = r.origin();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject u : s.users.values()) {
                    int m = r.within(at, u);
                    if (!s(u, "id").equals(r.uid()) && !s(u, "latitude").isEmpty() && m >= 0
                            && (r.pi("male") < 0 || r.pi("male") == (s(u, "gender").equals("男") ? 1 : 0))) {
                        JsonObject o = pub(s, u);
                        o.addProperty("distance", "" + m);
                        l.add(o);
                    }
                }
                return r.page(sortBy(l, "distance"));
            }
            case "user/qiniu": {
                r.me();
                // Shaped like a Qiniu upload token (access key, signature, URL-safe Base64 put
                // policy with scope and deadline, joined by colons), but its first two parts are a
                // fixed label and a random token rather than an access key and an HMAC-SHA1
                // signature of the policy.
                String t = "standin:" + s.token() + ":" + Base64.getUrlEncoder().encodeToString(o("scope", "files",
                        "deadline", System.currentTimeMillis() / 1000 + 86400).toString().getBytes(StandardCharsets.UTF_8));
                s.qiniuTokens.add(t);
                return t;
            }
        }
        return null;
    }

    static JsonObject byMobile(Store s, String m) {
        for (JsonObject u : s.users.values()) if (!m.isEmpty() && m.equals(s(u, "mobile"))) return u;
        return null;
    }

    /** Opens a session: both cookies the app keeps (CouheApplication.setCookie) name it. */
    static JsonObject login(Req r, JsonObject u) {
        String sid = r.s.token();
        r.s.sessions.put(sid, s(u, "id"));
        r.cookies.add("JSESSIONID=" + sid + "; Path=/");
        r.cookies.add("user_token_v2=" + sid + "; Path=/");
        return detail(r.s, u);
    }

    /** A user as lists show one: the profile plus user_id, user_name, male, skill level and the highest club role. */
    static JsonObject pub(Store s, JsonObject u) {
        JsonObject o = u.deepCopy();
        String id = s(u, "id");
        int top = 0;
        for (JsonObject m : s.members.values()) if (id.equals(s(m, "user_id"))) top = Math.max(top, i(m, "status"));
        o.addProperty("user_id", id);
        o.addProperty("user_name", s(u, "nickname"));
        o.addProperty("male", s(u, "gender").equals("男") ? 1 : 0);
        o.addProperty("jineng_shuiping", i(u, "qiuji"));
        o.addProperty("jineng_dengji", i(u, "qiuji"));
        o.addProperty("huizhang", top);
        return o;
    }

    static JsonArray pubs(Store s, Iterable<String> ids) {
        JsonArray a = new JsonArray();
        for (String u : ids) a.add(pub(s, s.users.get(u)));
        return a;
    }

    /** user/detail: the profile with friends, clubs and event counts. */
    static JsonObject detail(Store s, JsonObject u) {
        JsonObject o = pub(s, u);
        String id = s(u, "id");
        int[] n = s.stats(id, null);
        JsonArray qh = new JsonArray();
        for (JsonObject m : s.members.values()) {
            JsonObject c = s.clubs.get(s(m, "qiuhui_id"));
            if (id.equals(s(m, "user_id")))
                qh.add(o("id", s(c, "id"), "title", s(c, "title"), "img", s(c, "img"), "user_status", i(m, "status")));
        }
        o.add("qiuhuis", qh);
        o.addProperty("haoyou", "" + s.friendsOf(id).size());
        o.addProperty("huodong", "" + n[0]);
        o.addProperty("huodong_cishu", "" + n[0]);
        o.addProperty("zuzhi_huodong", "" + n[3]);
        o.addProperty("queqin_cishu", "" + n[2]);
        o.addProperty("chuqin_lv", (n[1] + n[2] == 0 ? 100 : 100 * n[1] / (n[1] + n[2])) + "%");
        o.addProperty("huoyue_du", "" + n[1]);
        return o;
    }
}
