// Stand-in for the app's backend: tiaozhan/* (club challenges: status 0 pending, 1 approved, 3 decided, -1 cancelled; votes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import static backend.Req.*;

class Challenges {
    static final String SIDES = "tiaozhan_1 tiaozhan_2 shoufang_1 shoufang_2";

    static Object handle(String path, Req r) {
        Store s = r.s;
        String cid = r.p("qiuhui_id"), kind = path.substring(9);
        switch (path) {
            case "tiaozhan/create": {
                String id = s.id();
                JsonObject e = Events.ev(s, r.p("huodong_id")), t = o("id", id, "status", 0, "sheng", 0, "creater", r.uid(),
                        "create_time", Store.now());
                boolean single = r.p("type").equals("单打");
                s.needRole(cid, r.uid, 2);
                need(cid.equals(s(e, "qiuhui_id")), "请选择本球会的活动");
                for (String k : (SIDES + " qiuhui_id type feed_id huodong_id").split(" ")) t.addProperty(k, r.p(k));
                Set<String> players = new LinkedHashSet<>();
                for (String k : SIDES.split(" ")) {
                    t.addProperty(k + "_name", r.p(k + "_name"));
                    if (single && k.endsWith("2")) t.addProperty(k, "");
                    need(s(t, k).isEmpty() || s.mem(cid, s(t, k)) != null, "参赛球友须为本球会会员");
                    if (!s(t, k).isEmpty() && !players.add(s(t, k))) players.add("");
                }
                need(players.size() == (single ? 2 : 4) && !players.contains(""), "请选择参赛球友，且不能重复");
                s.challenges.put(id, t);
                s.log(3, r.uid, cid, "tiaozhan_id", id);
                return out(s, t, r.uid);
            }
            case "tiaozhan/detail": {
                JsonObject t = tz(s, r.p("id")), o = out(s, t, r.uid());
                o.add("users", Users.pubs(s, people(t)));
                o.add("huodong", Events.out(s, Events.ev(s, s(t, "huodong_id")), r.uid));
                return o;
            }
            case "tiaozhan/dangqian":
            case "tiaozhan/lishi":
            case "tiaozhan/my":
            case "tiaozhan/daipizhun":
            case "tiaozhan/daiqueren": {
                String uid = r.uid();
                JsonArray evs = new JsonArray(), a = new JsonArray();
                Set<String> ids = new LinkedHashSet<>();
                if (kind.startsWith("dai")) s.needRole(cid, uid, 3);
                for (JsonObject t : s.challenges.values()) {
                    int st = i(t, "status");
                    if (cid.equals(s(t, "qiuhui_id")) && (kind.equals("dangqian") ? st == 0 || st == 1 : kind.equals("lishi") ? st == 3 || st == -1
                            : kind.equals("my") ? people(t).contains(uid) : st == (kind.equals("daipizhun") ? 0 : 1))) {
                        ids.addAll(people(t));
                        a.add(out(s, t, uid));
                        if (s.events.containsKey(s(t, "huodong_id"))) evs.add(Events.out(s, s.events.get(s(t, "huodong_id")), uid));
                    }
                }
                return o("contents", a, "users", Users.pubs(s, ids), "huodongs", evs);
            }
            case "tiaozhan/zhichi": {
                JsonObject t = tz(s, r.p("id"));
                String v = s(t, "id") + "/" + r.uid() + "/";
                need(r.pi("zhichi") == 1 || r.pi("zhichi") == 2, "请选择支持的一方");
                need(i(t, "status") == 0 || i(t, "status") == 1, "该挑战已结束");
                need(!s.votes.contains(v + 1) && !s.votes.contains(v + 2), "您已经投过票了");
                s.votes.add(v + r.pi("zhichi"));
                return out(s, t, r.uid);
            }
            case "tiaozhan/pizhun":
            case "tiaozhan/queren":
            case "tiaozhan/quxiao": {
                JsonObject t = tz(s, r.p("id"));
                int st = i(t, "status");
                s.needRole(s(t, "qiuhui_id"), r.uid(), 3);
                need(kind.equals("pizhun") ? st == 0 : kind.equals("queren") ? st == 1 : st == 0 || st == 1,
                        kind.equals("queren") ? "该挑战未批准或已结束" : "该挑战已处理");
                need(!kind.equals("queren") || r.pi("sheng") >= 0 && r.pi("sheng") <= 2, "请选择胜方");
                t.addProperty("status", kind.equals("pizhun") ? 1 : kind.equals("queren") ? 3 : -1);
                if (kind.equals("queren")) t.addProperty("sheng", r.pi("sheng"));
                return out(s, t, r.uid);
            }
        }
        return null;
    }

    static JsonObject tz(Store s, String id) {
        return s.get(s.challenges, id, "挑战");
    }

    /** The creator and players of a challenge. */
    static Set<String> people(JsonObject t) {
        Set<String> p = new LinkedHashSet<>();
        p.add(s(t, "creater"));
        for (String k : SIDES.split(" ")) if (!s(t, k).isEmpty()) p.add(s(t, k));
        return p;
    }

    /** A challenge with its club, its event's venue and times, the votes per side and the viewer's vote. */
    static JsonObject out(Store s, JsonObject t, String uid) {
        JsonObject o = t.deepCopy(), e = s.events.get(s(t, "huodong_id"));
        String v = s(t, "id") + "/" + uid + "/";
        int[] n = new int[3];
        for (String x : s.votes) if (x.startsWith(s(t, "id") + "/")) n[x.endsWith("/1") ? 1 : 2]++;
        for (String k : new String[]{"qiuguan_title", "start_time", "end_time"}) o.addProperty(k, s(e, k));
        o.addProperty("qiuhui_name", s(s.clubs.get(s(t, "qiuhui_id")), "title"));
        o.addProperty("support_1", n[1]);
        o.addProperty("support_2", n[2]);
        o.addProperty("zhichi_1", s.votes.contains(v + 1) ? 1 : 0);
        o.addProperty("zhichi_2", s.votes.contains(v + 2) ? 1 : 0);
        o.addProperty("my_support", s.votes.contains(v + 1) ? 1 : s.votes.contains(v + 2) ? 2 : 0);
        return o;
    }
}
