// Stand-in for the app's backend: all of its state, in memory, with the lookups the handlers share.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Req.*;

public class Store {
    /** Users, clubs (qiuhui), venues (qiuguan), events and drafts (huodong), challenges (tiaozhan), by id. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>(), clubs = new LinkedHashMap<>(),
            venues = new LinkedHashMap<>(), events = new LinkedHashMap<>(), challenges = new LinkedHashMap<>();
    /** Memberships by "club/user" (status 5 chief, 4 vice, 3 admin, 2 member); sign-ups by "event/user". */
    public final Map<String, JsonObject> members = new LinkedHashMap<>(), signups = new LinkedHashMap<>();
    /** Personal accounts by user id: cash_amount, tixian_name, tixian_zhanghao. */
    public final Map<String, JsonObject> accounts = new HashMap<>();
    /** passwords by user id; the last SMS code sent to each phone; sessions: cookie value to user id. */
    public final Map<String, String> passwords = new HashMap<>(), codes = new HashMap<>(), sessions = new HashMap<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** Friend (type 0) and club join (type 1) requests; the friends' feed; banners; PK invitations (yuezhan); feedback. */
    public final List<JsonObject> requests = new ArrayList<>(), feed = new ArrayList<>(), banners = new ArrayList<>(),
            yuezhans = new ArrayList<>(), feedback = new ArrayList<>();
    /** Challenge votes as "challenge/user/side"; upload tokens; uploaded files by key. */
    public final Set<String> votes = new HashSet<>(), qiniuTokens = new HashSet<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();
    /** Ping++ charges waiting for payment: id to the action that runs once paid. */
    final Map<String, Runnable> charges = new HashMap<>();
    final Random rnd = new Random();
    int seq = 100;

    String id() {
        return String.valueOf(++seq);
    }

    String token() {
        return Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
    }

    JsonObject get(Map<String, JsonObject> m, String id, String what) {
        JsonObject o = m.get(id);
        need(o != null, what + "不存在");
        return o;
    }

    JsonObject user(String id) {
        return get(users, id, "用户");
    }

    JsonObject club(String id) {
        return get(clubs, id, "球会");
    }

    JsonObject acct(String uid) {
        JsonObject a = accounts.get(uid);
        if (a == null) accounts.put(uid, a = o("cash_amount", 0.0, "tixian_name", "", "tixian_zhanghao", ""));
        return a;
    }

    JsonObject mem(String club, String uid) {
        return members.get(club + "/" + uid);
    }

    int role(String club, String uid) {
        return i(mem(club, uid), "status");
    }

    /** Refuses unless the user holds at least the given role in the club. */
    void needRole(String club, String uid, int min) {
        need(role(club, uid) >= min, role(club, uid) >= 2 ? "没有权限" : "您不是该球会会员");
    }

    Set<String> friendsOf(String uid) {
        Set<String> f = friends.get(uid);
        if (f == null) friends.put(uid, f = new LinkedHashSet<>());
        return f;
    }

    void log(int type, String uid, String club, String key, String id) {
        feed.add(o("id", ++seq, "type", type, "user_id", uid, "qiuhui_id", club, key, id, "time", now()));
    }

    /** A Ping++ charge for what is left to pay, whose action runs once confirmed; "" when nothing is: the action runs now. */
    Object charge(double amount, Runnable action) {
        if (amount <= 0) {
            action.run();
            return "";
        }
        String id = "ch_" + token();
        charges.put(id, action);
        return o("id", id, "amount", Math.round(amount * 100));
    }

    /** What the operators' console would do: adds a home banner (index/recommend). */
    public synchronized void banner(String img, String html, String content) {
        banners.add(o("img_src", img, "html_src", html, "content", content));
    }

    /** What a paid Ping++ webhook would do: applies the charge's action. False for an unknown charge or a refused action. */
    public synchronized boolean confirm(String chargeId) {
        Runnable a = charges.remove(chargeId);
        if (a == null) return false;
        try {
            a.run();
        } catch (Fail f) {
            return false;
        }
        return true;
    }

    /** Checks the last SMS code sent to the phone and uses it up. */
    void useCode(String mobile, String code) {
        need(!code.isEmpty() && code.equals(codes.get(mobile)), "验证码错误");
        codes.remove(mobile);
    }

    /** {sign-ups, check-ins, absences from ended events, events organized} of a user, in one club or all. */
    int[] stats(String uid, String club) {
        int[] n = new int[4];
        for (JsonObject e : events.values()) {
            if (club != null && !club.equals(s(e, "qiuhui_id"))) continue;
            if (uid.equals(s(e, "zuzhizhe_id")) && i(e, "draft") == 0) n[3]++;
            JsonObject sg = signups.get(s(e, "id") + "/" + uid);
            if (sg == null) continue;
            n[0]++;
            if (i(sg, "qiandao") == 1) n[1]++;
            else if (Events.ended(e)) n[2]++;
        }
        return n;
    }
}
