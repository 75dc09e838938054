// Stand-in for the app's backend: qiuguan/* (venues) and yuezhan/nearby (PK invitations, kept in Store.yuezhans).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Req.*;

class Venues {
    static Object handle(String path, Req r) {
        Store s = r.s;
        List<JsonObject> l = new ArrayList<>();
        double[] at = r.origin();
        switch (path) {
            case "qiuguan/create": {
                String id = s.id();
                r.me();
                need(!r.p("title").isEmpty(), "请填写球馆名称");
                need(r.pd("latitude") != 0 || r.pd("longitude") != 0, "请选择球馆位置");
                JsonObject v = o("id", id, "qiuguan_id", id, "lbs_id", id, "uid", Integer.parseInt(id), "province", r.p("region"), "creater", r.uid);
                for (String k : "title region city address phone time price img latitude longitude".split(" ")) v.addProperty(k, r.p(k));
                s.venues.put(id, v);
                return out(s, v, r, null);
            }
            case "qiuguan/nearby":
                r.me();
                for (JsonObject v : s.venues.values()) if (out(s, v, r, at) != null) l.add(out(s, v, r, at));
                return r.page(sortBy(l, "distance"));
            case "qiuguan/detail":
                r.me();
                return out(s, s.get(s.venues, r.p("id"), "球馆"), r, null);
            case "qiuguan/search":
                r.me();
                for (JsonObject v : s.venues.values())
                    if (!r.p("q").isEmpty() && (s(v, "title").contains(r.p("q")) || s(v, "address").contains(r.p("q"))))
                        l.add(out(s, v, r, at));
                return r.page(l);
            case "yuezhan/nearby":
                r.me();
                for (JsonObject y : s.yuezhans) {
                    JsonObject v = s.venues.get(s(y, "qiuguan_id"));
                    if (s(y, "start_time").startsWith(r.p("date")) && r.within(at, v == null ? y : v) >= 0) l.add(y);
                }
                return r.page(l);
        }
        return null;
    }

    /** A venue with its distance from at (null when beyond the radius) and its club, event and check-in counts. */
    static JsonObject out(Store s, JsonObject v, Req r, double[] at) {
        int m = r.within(at, v), clubs = 0, evs = 0, checks = 0;
        String id = s(v, "id");
        if (m < 0) return null;
        for (JsonObject c : s.clubs.values()) if (Clubs.venueIds(c).contains(id)) clubs++;
        for (JsonObject e : s.events.values())
            if (id.equals(s(e, "qiuguan_id")) && i(e, "draft") == 0) {
                evs++;
                for (JsonObject g : Events.signups(s, e)) checks += i(g, "qiandao");
            }
        JsonObject o = v.deepCopy();
        o.addProperty("distance", m);
        o.addProperty("qiuhui", clubs);
        o.addProperty("huodong", evs);
        o.addProperty("qiandao", checks);
        return o;
    }
}
