// Stand-in for the app's backend: qiuhui/* (clubs, memberships and roles, balances, punch cards, club funds).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Req.*;

class Clubs {
    static Object handle(String path, Req r) {
        Store s = r.s;
        String id = r.p("id"), cid = r.p("qiuhui_id"), who = r.p("user_id");
        switch (path) {
            case "qiuhui/create": {
                JsonObject c = id.isEmpty() ? null : s.club(id);
                r.me();
                if (c != null) s.needRole(id, r.uid, 3);
                if (c == null) {
                    s.clubs.put(id = s.id(), c = o("id", id, "quanxian", "0", "creater", r.uid(), "creater_name",
                            s(r.me(), "nickname"), "cash_amount", 0.0, "lishi_leiji", 0.0, "leiji_tixian", 0.0, "huodong_jieshao", ""));
                    join(s, id, r.uid, 5);
                }
                for (Map.Entry<String, String> e : r.q.entrySet())
                    if (!e.getKey().equals("id") && !e.getValue().equals("null")) c.addProperty(e.getKey(), e.getValue());
                c.addProperty("editor", r.uid());
                return out(s, c);
            }
            case "qiuhui/nearby": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : s.clubs.values()) l.add(out(s, c));
                return Venues.holding(r, l, "lbs_ids", "qiuhui");
            }
            case "qiuhui/search": {
                List<JsonObject> l = new ArrayList<>();
                r.me();
                for (JsonObject c : s.clubs.values())
                    if (s(c, "title").contains(r.p("q")) && s(c, "shejiao_tags").contains(r.p("shejiao_fangxiang"))
                            && s(c, "tese_tags").contains(r.p("qiuhui_tese")) && Events.band(r.p("shuiping_yaoqiu"), i(c, "user_level")))
                        l.add(out(s, c));
                return r.page(l);
            }
            case "qiuhui/detail": {
                JsonObject c = s.club(id), m = s.mem(id, r.uid()), chief = null;
                List<JsonObject> l = new ArrayList<>(), qg = new ArrayList<>();
                for (JsonObject x : members(s, id)) {
                    if (i(x, "status") == 5) chief = s.users.get(s(x, "user_id"));
                    l.add(member(s, x));
                }
                for (String v : venueIds(c)) if (s.venues.containsKey(v)) qg.add(Venues.out(s, s.venues.get(v), r, null));
                JsonObject o = o("qiuhui", out(s, c), "huizhang", chief == null ? o() : Users.pub(s, chief), "qiuguans", arr(qg),
                        "huiyuan", o("list", arr(l), "totalRow", l.size()), "huiyuan_status",
                        m != null ? i(m, "status") : Friends.pending(s, 1, r.uid, "", id) != null ? 1 : 0);
                if (m != null) o.add("my", huiyuan(s, m));
                return o;
            }
            case "qiuhui/users": {
                List<JsonObject> l = new ArrayList<>();
                s.club(id);
                r.me();
                for (JsonObject x : members(s, id)) l.add(member(s, x));
                return r.page(l);
            }
            case "qiuhui/shenqing": {
                JsonObject c = s.club(id);
                need(s.mem(id, r.uid()) == null, "您已是该球会会员");
                need(!s(c, "quanxian").equals("2"), "该球会不接受申请");
                if (s(c, "quanxian").equals("1")) {
                    need(Friends.pending(s, 1, r.uid, "", id) == null, "已提交过申请，请等待审核");
                    s.requests.add(o("id", s.id(), "type", 1, "from", r.uid, "to", "", "qiuhui_id", id, "status", 0, "time", Store.now()));
                } else join(s, id, r.uid, 2);
                return "";
            }
            case "qiuhui/status": {
                int to = r.pi("status"), mine = s.role(id, r.uid()), his = s.role(id, who);
                JsonObject m = s.mem(id, who);
                need(m != null, "该用户不是球会会员");
                need(his < 5, "会长不能被移除或变更权限");
                if (to == -1) {
                    need(who.equals(r.uid) || mine >= 3 && mine > his, "没有权限");
                    need(d(m, "shengyu_jine") <= 0 && i(m, "shengyu_cishu") <= 0, "该会员还有余额或次卡");
                    s.members.remove(id + "/" + who);
                } else {
                    need(mine == 5, "只有会长可以设置权限");
                    need(to >= 2 && to <= 4, "无效的权限");
                    m.addProperty("status", to);
                }
                return "";
            }
            case "qiuhui/account": {
                JsonObject m = s.mem(id, r.uid());
                need(m != null, "您不是该球会会员");
                return o("cash_amount", d(m, "shengyu_jine"), "my_amount", d(s.acct(r.uid), "cash_amount"));
            }
            case "qiuhui/card": {
                JsonObject c = s.club(id);
                s.needRole(id, r.uid(), 4);
                for (int k = 1; k <= 6; k++) {
                    need(r.p("card_" + k).isEmpty() || r.pi("card_" + k) > 0 && r.pd("price_" + k) >= 0, "次卡设置有误");
                    c.addProperty("card_" + k, r.p("card_" + k));
                    c.addProperty("price_" + k, r.p("price_" + k));
                }
                return out(s, c);
            }
            case "qiuhui/tixian": {
                JsonObject c = s.club(cid);
                double v = r.pd("tixian_jine");
                need(s.role(cid, r.uid()) == 5, "只有会长可以提现");
                need(!s(s.acct(r.uid), "tixian_zhanghao").isEmpty(), "请先设置提现账号");
                need(v > 0 && v <= d(c, "cash_amount") + 0.001, "提现金额超出可提现金额");
                add(c, "cash_amount", -v);
                add(c, "leiji_tixian", v);
                return "";
            }
            case "qiuhui/huiyuan_detail": {
                JsonObject m = s.mem(cid, who);
                r.me();
                return m == null ? "" : huiyuan(s, m);
            }
            case "qiuhui/nickname": {
                JsonObject m = s.mem(cid, who);
                need(m != null, "该用户不是球会会员");
                need(who.equals(r.uid()) || s.role(cid, r.uid) >= 3, "没有权限");
                m.addProperty("nickname", r.p("nickname"));
                return "";
            }
            case "qiuhui/my":
            case "qiuhui/canyu": {
                JsonArray a = new JsonArray();
                for (JsonObject m : s.members.values())
                    if (r.uid().equals(s(m, "user_id")) && (i(m, "status") == 5) == path.endsWith("my"))
                        a.add(out(s, s.clubs.get(s(m, "qiuhui_id"))));
                return a;
            }
            case "qiuhui/zichan": {
                JsonObject c = s.club(id);
                double held = 0;
                int cards = 0;
                s.needRole(id, r.uid(), 4);
                for (JsonObject m : members(s, id)) {
                    held += d(m, "shengyu_jine");
                    cards += i(m, "shengyu_cishu");
                }
                return o("cash_amount", d(c, "cash_amount"), "lishi_leiji", d(c, "lishi_leiji"), "leiji_tixian",
                        d(c, "leiji_tixian"), "huiyuan_jine", held, "card", cards);
            }
            case "qiuhui/shengyu_cishu":
            case "qiuhui/shengyu_jine": {
                JsonObject m = s.mem(cid, who);
                need(s.role(cid, r.uid()) == 5, "只有会长可以修改");
                need(m != null, "该用户不是球会会员");
                String k = path.substring(7);
                need(d(m, k) + r.pd(k) >= 0, "修改后不能小于0");
                if (k.endsWith("cishu")) addI(m, k, r.pi(k));
                else add(m, k, r.pd(k));
                return "";
            }
        }
        return null;
    }

    static List<String> venueIds(JsonObject c) {
        return Arrays.asList(s(c, "lbs_ids").split(","));
    }

    static List<JsonObject> members(Store s, String club) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.members.values()) if (club.equals(s(m, "qiuhui_id"))) l.add(m);
        return l;
    }

    /** Adds a membership with the role; a new member (2) shows in the friends' feed. */
    static void join(Store s, String club, String uid, int role) {
        if (s.mem(club, uid) != null) return;
        s.members.put(club + "/" + uid, o("qiuhui_id", club, "user_id", uid, "status", role, "nickname", "",
                "in_time", Store.now(), "shengyu_jine", 0.0, "shengyu_cishu", 0));
        if (role == 2) s.log(1, uid, club, "user_id", uid);
    }

    /** Money paid in to the club: withdrawable, and counted in its history. */
    static void income(JsonObject c, double v) {
        add(c, "cash_amount", v);
        add(c, "lishi_leiji", v);
    }

    /** A club with its chief, member and event counts and a level from its size. */
    static JsonObject out(Store s, JsonObject c) {
        JsonObject o = c.deepCopy();
        List<JsonObject> ms = members(s, s(c, "id"));
        int now = 0, all = 0;
        for (JsonObject e : s.events.values())
            if (s(c, "id").equals(s(e, "qiuhui_id")) && i(e, "draft") == 0) {
                all++;
                if (Events.open(e)) now++;
            }
        for (JsonObject m : ms)
            if (i(m, "status") == 5) {
                o.addProperty("huizhang_id", s(m, "user_id"));
                o.addProperty("huizhang_name", s(s.users.get(s(m, "user_id")), "nickname"));
            }
        o.addProperty("huiyuan", ms.size());
        o.addProperty("level", 1 + ms.size() / 10);
        o.addProperty("huodong", now);
        o.addProperty("huodong_leiji", all);
        return o;
    }

    /** A member as member lists read one (UserInfo): the profile, role and club nickname. */
    static JsonObject member(Store s, JsonObject m) {
        JsonObject o = Users.pub(s, s.users.get(s(m, "user_id")));
        o.addProperty("status", i(m, "status"));
        o.addProperty("qiuhui_id", s(m, "qiuhui_id"));
        if (!s(m, "nickname").isEmpty()) o.addProperty("nickname", s(m, "nickname"));
        return o;
    }

    /** A membership as the member card and settings read it (UserInfoQH). */
    static JsonObject huiyuan(Store s, JsonObject m) {
        JsonObject o = m.deepCopy(), u = s.users.get(s(m, "user_id"));
        int[] n = s.stats(s(m, "user_id"), s(m, "qiuhui_id"));
        o.add("id", m.get("user_id"));
        o.add("user_status", m.get("status"));
        o.addProperty("user_nickname", s(u, "nickname"));
        o.addProperty("user_avatar", s(u, "avatar"));
        o.addProperty("user_gender", s(u, "gender"));
        o.addProperty("jineng_dengji", i(u, "qiuji"));
        o.addProperty("cash_amount", d(m, "shengyu_jine"));
        o.addProperty("canyu_cishu", n[0]);
        o.addProperty("queqin", n[2]);
        o.addProperty("huoyue_du", n[1]);
        return o;
    }
}
