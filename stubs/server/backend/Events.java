// Stand-in for the app's backend: huodong/* (club events and drafts, level groups, sign-ups and payment, check-ins).
// A sign-up keeps counts per group slot k = 1..3, the k-th level whose limit_N is set, as the sign-up screen numbers them.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.*;

class Events {
    static Object handle(String path, Req r) {
        final Store s = r.s;
        final String hid = r.p("huodong_id"), cid = r.p("qiuhui_id");
        List<JsonObject> l = new ArrayList<>();
        switch (path) {
            case "huodong/create":
            case "huodong/save": {
                boolean draft = path.endsWith("save");
                JsonObject e = r.p("id").isEmpty() ? null : ev(s, r.p("id"));
                String club = e == null ? cid : s(e, "qiuhui_id"), id;
                s.club(club);
                s.needRole(club, r.uid(), 3);
                need(!draft || e == null || i(e, "draft") == 1, "活动已发布，不能存为草稿");
                if (e == null) s.events.put(id = s.id(), e = o("id", id, "status", 0, "create_time", Store.now(), "draft", 1));
                id = s(e, "id");
                if (!draft && i(e, "draft") == 1) s.log(2, r.uid, club, "huodong_id", id);
                for (int k = 1; k <= 10; k++) e.addProperty("limit_" + k, 0);
                for (Map.Entry<String, String> x : r.q.entrySet()) {
                    String k = x.getKey();
                    if (k.startsWith("price_") || k.startsWith("limit_")) e.addProperty(k, r.pi(k));
                    else if (!k.equals("id")) e.addProperty(k, r.p(k));
                }
                JsonObject z = s.users.get(r.p("zuzhizhe_id")), v = s.venues.get(r.p("qiuguan_id"));
                if (z == null) z = r.me();
                e.addProperty("draft", draft ? 1 : 0);
                e.addProperty("qiuhui_id", club);
                e.addProperty("qiuhui_title", s(s.clubs.get(club), "title"));
                e.addProperty("zuzhizhe_id", s(z, "id"));
                e.addProperty("zuzhizhe_name", s(z, "nickname"));
                e.addProperty("zuzhizhe_mobile", s(z, "mobile"));
                if (v != null && r.p("qiuguan_title").isEmpty()) e.addProperty("qiuguan_title", s(v, "title"));
                return out(s, e, r.uid);
            }
            case "huodong/nearby":
                r.me();
                for (JsonObject e : s.events.values())
                    if (i(e, "draft") == 0 && i(e, "status") == 0 && s(e, "start_time").startsWith(r.p("date"))) l.add(out(s, e, r.uid));
                return Venues.holding(r, l, "qiuguan_id", "huodong");
            case "huodong/detail":
                return out(s, ev(s, r.p("id")), r.uid());
            case "huodong/jieshao":
                s.needRole(r.p("id"), r.uid(), 3);
                s.club(r.p("id")).addProperty("huodong_jieshao", r.p("huodong_jieshao"));
                return "";
            case "huodong/baoming": {
                final JsonObject e = ev(s, hid), c = s.club(s(e, "qiuhui_id"));
                final String uid = r.uid(), key = hid + "/" + uid;
                final JsonObject m = s.mem(s(c, "id"), uid), a = s.acct(uid), old = s.signups.get(key);
                final JsonObject g = old == null ? o("huodong_id", hid, "user_id", uid, "hy", m == null ? 0 : 1, "qiandao", 0) : old.deepCopy();
                final int card = r.pi("m_card");
                final double yue = r.pd("m_shiyong_yue"), pay = r.pd("m_zhifu_jine");
                final boolean hy = m != null && i(g, "hy") == 1;
                int people = 0;
                need(open(e), "该活动已停止报名");
                need(m != null || i(e, "price_feihuiyuan") != 0, "本活动只允许会员报名");
                for (int k = 1; k <= 3; k++)
                    for (String x : new String[]{"nan_", "nv_"}) {
                        int n = i(g, x + k) + r.pi("m_" + x + k);
                        need(n >= 0, "报名人数有误");
                        g.addProperty(x + k, n);
                        people += n;
                    }
                if (people == 0) {
                    if (old != null) drop(s, e, old);
                    return o("charge", "");
                }
                need(card == 0 || m != null && i(e, "price_cika") != 0, "本活动不能使用次卡");
                addI(g, "card", card);
                add(g, "shiyong_yue", yue);
                need(i(g, "card") >= 0 && d(g, "shiyong_yue") > -0.001 && pay >= 0, "支付信息有误");
                final boolean[] now = {false};
                Runnable done = new Runnable() {
                    public void run() {
                        int[] b = counts(s, e, uid);
                        need(open(e), "该活动已停止报名");
                        for (int k = 1; k <= 3; k++) {
                            int n = i(g, "nan_" + k) + i(g, "nv_" + k), lv = level(e, k);
                            need(n == 0 || lv > 0 && b[lv] + n <= i(e, "limit_" + lv), "报名人数已满");
                        }
                        need(card <= 0 || i(m, "shengyu_cishu") >= card, "次卡次数不足");
                        need(d(hy ? m : a, hy ? "shengyu_jine" : "cash_amount") + 0.001 >= yue, "余额不足");
                        if (!now[0]) return;
                        if (card != 0) addI(m, "shengyu_cishu", -card);
                        add(hy ? m : a, hy ? "shengyu_jine" : "cash_amount", -yue);
                        add(g, "zhifu_jine", pay);
                        Clubs.income(c, pay + (hy ? 0 : yue));
                        if (s.signups.put(key, g) == null) s.log(2, uid, s(c, "id"), "huodong_id", hid);
                    }
                };
                done.run();
                now[0] = true;
                return o("charge", s.charge(pay, done));
            }
            case "huodong/modify": {
                JsonObject e = ev(s, hid), m = s.mem(s(e, "qiuhui_id"), r.uid()), g = s.signups.get(hid + "/" + r.uid);
                JsonObject o = g == null ? o("huodong_id", hid, "user_id", r.uid) : g.deepCopy();
                for (int k = 1; k <= 3; k++) o.addProperty("zu_" + k, level(e, k));
                o.addProperty("total_card", i(m, "shengyu_cishu"));
                o.addProperty("type", i(m, "shengyu_cishu") > 0 ? 1 : 0);
                o.addProperty("cash_amount", m != null ? d(m, "shengyu_jine") : d(s.acct(r.uid), "cash_amount"));
                return o;
            }
            case "huodong/baoming_list": {
                JsonObject e = ev(s, hid);
                int k = slot(e, r.pi("zu"));
                r.me();
                for (JsonObject g : signups(s, e))
                    if (k > 0 && i(g, "nan_" + k) + i(g, "nv_" + k) > 0) {
                        JsonObject o = Users.pub(s, s.user(s(g, "user_id")));
                        for (String x : "nan_1 nan_2 nan_3 nv_1 nv_2 nv_3 qiandao".split(" ")) o.add(x, g.get(x));
                        o.addProperty("zuzhizhe", s(g, "user_id").equals(s(e, "zuzhizhe_id")) ? 1 : 0);
                        l.add(o);
                    }
                return arr(l);
            }
            case "huodong/status": {
                JsonObject e = ev(s, hid);
                manage(s, e, r.uid());
                if (r.pi("status") == -1) for (JsonObject g : signups(s, e)) drop(s, e, g);
                e.addProperty("status", r.pi("status"));
                return "";
            }
            case "huodong/template":
            case "huodong/weijiesuan":
            case "huodong/jinxinzhong":
            case "huodong/all": {
                String kind = path.substring(8), club = kind.equals("template") ? r.p("id") : cid, uid = r.uid();
                if (kind.equals("template") || kind.equals("weijiesuan")) s.needRole(club, uid, 3);
                for (JsonObject e : s.events.values()) {
                    boolean draft = i(e, "draft") == 1, live = !draft && i(e, "status") == 0;
                    if (club.equals(s(e, "qiuhui_id")) && (kind.equals("template") ? draft : kind.equals("all") ? !draft
                            : kind.equals("weijiesuan") ? live : live && !ended(e))) l.add(out(s, e, uid));
                }
                return kind.equals("all") ? r.page(l) : arr(sortBy(l, "start_time"));
            }
            case "huodong/delete": {
                JsonObject e = ev(s, r.p("id"));
                s.needRole(s(e, "qiuhui_id"), r.uid(), 3);
                need(signups(s, e).isEmpty(), "已有人报名，不能删除");
                s.events.remove(s(e, "id"));
                return "";
            }
            case "huodong/search": {
                r.me();
                for (JsonObject e : s.events.values()) {
                    boolean lv = false;
                    int h = s(e, "start_time").length() < 10 ? 0 : Integer.parseInt(s(e, "start_time").substring(8, 10));
                    for (int k = 1; k <= 10; k++) lv |= i(e, "limit_" + k) > 0 && band(r.p("level"), k);
                    if (open(e) && lv && (s(e, "title") + s(e, "qiuhui_title") + s(e, "qiuguan_title")).contains(r.p("q"))
                            && s(e, "type_tags").contains(r.p("leixing")) && (r.p("feihuiyuan").isEmpty() || i(e, "price_feihuiyuan") != 0)
                            && (r.p("shiduan").isEmpty() || r.pi("shiduan") == (h < 12 ? 1 : h < 18 ? 2 : 3)))
                        l.add(out(s, e, r.uid));
                }
                return r.page(sortBy(l, "start_time"));
            }
            case "huodong/dangqian_canyu":
            case "huodong/lishi_jilu":
                for (JsonObject e : s.events.values())
                    if (s.signups.containsKey(s(e, "id") + "/" + r.uid()) && ended(e) == path.endsWith("jilu")) l.add(out(s, e, r.uid));
                return arr(sortBy(l, "start_time"));
            case "huodong/qiandao":
            case "huodong/quxiao_baoming":
            case "huodong/daiqiandao":
            case "huodong/tiren": {
                JsonObject e = ev(s, hid);
                boolean self = !r.q.containsKey("user_id");
                JsonObject g = s.signups.get(hid + "/" + (self ? r.uid() : r.p("user_id")));
                if (!self) manage(s, e, r.uid());
                need(g != null, self ? "您还未报名该活动" : "该用户未报名此活动");
                if (path.endsWith("qiandao")) {
                    need(i(g, "qiandao") == 0, "已经签到过了");
                    g.addProperty("qiandao", 1);
                } else {
                    need(!self || i(g, "qiandao") == 0, "已签到，不能取消报名");
                    drop(s, e, g);
                }
                return "";
            }
            case "huodong/yijiandaiqian": {
                JsonObject e = ev(s, hid);
                manage(s, e, r.uid());
                for (JsonObject g : signups(s, e)) g.addProperty("qiandao", 1);
                return "";
            }
        }
        return null;
    }

    static JsonObject ev(Store s, String id) {
        return s.get(s.events, id, "活动");
    }

    static boolean ended(JsonObject e) {
        return s(e, "end_time").compareTo(Store.now()) < 0;
    }

    /** Published, not cancelled, not over: open for sign-up. */
    static boolean open(JsonObject e) {
        return i(e, "draft") == 0 && i(e, "status") == 0 && !ended(e);
    }

    /** The level of group slot k (1-based): the k-th level with a limit set, 0 if none. */
    static int level(JsonObject e, int k) {
        for (int n = 1; n <= 10; n++) if (i(e, "limit_" + n) > 0 && --k == 0) return n;
        return 0;
    }

    static int slot(JsonObject e, int level) {
        for (int k = 1; k <= 3; k++) if (level > 0 && level(e, k) == level) return k;
        return 0;
    }

    /** Whether a level falls in the search band "1" (levels 1-2), "3" (3-5) or "6" (6-10); any level without a band. */
    static boolean band(String b, int level) {
        int from = b.isEmpty() ? 0 : Integer.parseInt(b);
        return from == 0 || level >= from && level < (from == 1 ? 3 : from == 3 ? 6 : 11);
    }

    static List<JsonObject> signups(Store s, JsonObject e) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : s.signups.values()) if (s(e, "id").equals(s(g, "huodong_id"))) l.add(g);
        return l;
    }

    /** People signed up per level, leaving out one user's sign-up. */
    static int[] counts(Store s, JsonObject e, String except) {
        int[] b = new int[11];
        for (JsonObject g : signups(s, e))
            if (!s(g, "user_id").equals(except)) for (int k = 1; k <= 3; k++) b[level(e, k)] += i(g, "nan_" + k) + i(g, "nv_" + k);
        return b;
    }

    static void manage(Store s, JsonObject e, String uid) {
        need(uid.equals(s(e, "zuzhizhe_id")) || s.role(s(e, "qiuhui_id"), uid) >= 3, "只有活动组织者可以操作");
    }

    /** Ends a sign-up and pays back its cards, club balance and money paid (to the personal account). */
    static void drop(Store s, JsonObject e, JsonObject g) {
        String uid = s(g, "user_id");
        JsonObject m = s.mem(s(e, "qiuhui_id"), uid);
        double back = d(g, "zhifu_jine");
        if (m != null) addI(m, "shengyu_cishu", i(g, "card"));
        if (m != null && i(g, "hy") == 1) add(m, "shengyu_jine", d(g, "shiyong_yue"));
        else back += d(g, "shiyong_yue");
        add(s.acct(uid), "cash_amount", back);
        Clubs.income(s.clubs.get(s(e, "qiuhui_id")), -back);
        s.signups.remove(s(e, "id") + "/" + uid);
    }

    /** An event as the viewer sees it: sign-ups per level, whether the viewer signed up and checked in, and
     *  zuzhizhe 1 for its organizer or a club manager, 0 for a member, -1 for anyone else. */
    static JsonObject out(Store s, JsonObject e, String uid) {
        JsonObject o = e.deepCopy(), g = s.signups.get(s(e, "id") + "/" + uid);
        int[] b = counts(s, e, null);
        int role = s.role(s(e, "qiuhui_id"), uid);
        for (int k = 1; k <= 10; k++) o.addProperty("baoming_" + k, b[k]);
        o.addProperty("baoming", g == null ? 0 : 1);
        o.addProperty("qiandao", i(g, "qiandao"));
        o.addProperty("zuzhizhe", s(e, "zuzhizhe_id").equals(uid) || role >= 3 ? 1 : role >= 2 ? 0 : -1);
        return o;
    }
}
