// Stand-in for the app's backend: friend/* (friends, friend and club join requests, the friends' feed) and index/recommend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Req.*;

class Friends {
    static Object handle(String path, Req r) {
        Store s = r.s;
        switch (path) {
            case "friend/invite": {
                String to = r.p("user_id");
                s.user(to);
                need(!to.equals(r.uid()), "不能添加自己为好友");
                need(!s.friendsOf(r.uid()).contains(to), "你们已经是好友");
                need(pending(s, 0, r.uid(), to, "") == null, "已发送过好友请求");
                s.requests.add(o("id", s.id(), "type", 0, "from", r.uid(), "to", to, "qiuhui_id", "", "status", 0, "time", Store.now()));
                return "";
            }
            case "friend/my_invite": {
                String uid = r.uid(), club = r.p("qiuhui_id");
                if (!club.isEmpty()) s.needRole(club, uid, 3);
                List<JsonObject> l = new ArrayList<>();
                for (int k = s.requests.size() - 1; k >= 0; k--) {
                    JsonObject q = s.requests.get(k);
                    String c = s(q, "qiuhui_id");
                    if (club.isEmpty() ? uid.equals(s(q, "to")) || !c.isEmpty() && s.role(c, uid) >= 3 : club.equals(c))
                        l.add(applyMsg(s, q));
                }
                return r.page(l);
            }
            case "friend/accept": {
                String from = r.p("user_id"), club = r.p("qiuhui_id");
                int type = r.pi("type");
                if (type == 1) s.needRole(club, r.uid(), 3);
                JsonObject q = pending(s, type, from, type == 0 ? r.uid() : "", type == 1 ? club : "");
                need(q != null, "申请不存在或已处理");
                q.addProperty("status", 1);
                if (type == 0) {
                    s.friendsOf(from).add(r.uid());
                    s.friendsOf(r.uid()).add(from);
                } else Clubs.join(s, club, from, 2);
                return "";
            }
            case "friend/delete": {
                need(s.friendsOf(r.uid()).remove(r.p("user_id")), "对方不是你的好友");
                s.friendsOf(r.p("user_id")).remove(r.uid());
                return "";
            }
            case "friend/list": {
                JsonArray a = new JsonArray();
                for (String f : s.friendsOf(r.uid())) {
                    JsonObject u = Users.pub(s, s.users.get(f));
                    u.addProperty("from_nickname", s(u, "nickname"));
                    a.add(u);
                }
                return a;
            }
            case "friend/home": {
                Set<String> mine = s.friendsOf(r.uid()), users = new LinkedHashSet<>();
                List<JsonObject> l = new ArrayList<>();
                for (int k = s.feed.size() - 1; k >= 0; k--) {
                    JsonObject f = s.feed.get(k).deepCopy(), u = s.users.get(s(f, "user_id")), c = s.clubs.get(s(f, "qiuhui_id"));
                    JsonObject e = s.events.get(s(f, "huodong_id")), t = s.challenges.get(s(f, "tiaozhan_id"));
                    if (!mine.contains(s(u, "id")) || f.has("huodong_id") && e == null || f.has("tiaozhan_id") && t == null) continue;
                    users.add(s(u, "id"));
                    f.add("user_userid", f.get("user_id"));
                    f.addProperty("user_avatar", s(u, "avatar"));
                    f.addProperty("user_nickname", s(u, "nickname"));
                    f.addProperty("user_gender", s(u, "gender"));
                    f.addProperty("user_level", i(u, "qiuji"));
                    f.addProperty("qiuhui_img", s(c, "img"));
                    f.addProperty("qiuhui_title", s(c, "title"));
                    if (e != null) f.add("huodong", Events.out(s, e, r.uid));
                    if (t != null) {
                        f.add("tiaozhan", Challenges.out(s, t, r.uid));
                        users.addAll(Challenges.people(t));
                    }
                    l.add(f);
                }
                return o("home", r.page(l), "users", Users.pubs(s, users));
            }
            case "index/recommend": {
                r.me();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject e : s.events.values())
                    if (Events.open(e) && city(s(s.venues.get(s(e, "qiuguan_id")), "city")).equals(city(r.p("city"))))
                        l.add(Events.out(s, e, r.uid));
                return o("huodong", arr(sortBy(l, "start_time")), "banner", arr(s.banners));
            }
        }
        return null;
    }

    static String city(String c) {
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    static JsonObject pending(Store s, int type, String from, String to, String club) {
        for (JsonObject q : s.requests)
            if (i(q, "type") == type && i(q, "status") == 0 && s(q, "from").equals(from) && s(q, "to").equals(to)
                    && s(q, "qiuhui_id").equals(club)) return q;
        return null;
    }

    /** A request as the request screens read it (ApplyMsg): the sender's profile and the club. */
    static JsonObject applyMsg(Store s, JsonObject q) {
        JsonObject u = Users.pub(s, s.user(s(q, "from"))), o = q.deepCopy();
        for (String k : new String[]{"nickname", "avatar", "gender", "huizhang", "jineng_shuiping"}) o.add(k, u.get(k));
        o.addProperty("qiuhui_title", s(s.clubs.get(s(q, "qiuhui_id")), "title"));
        return o;
    }
}
