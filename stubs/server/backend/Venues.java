// Stand-in for the app's backend: qiuguan/* (venues) and yuezhan/nearby (PK invitations, kept in Store.yuezhans).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
                JsonObject v = o("id", id, "qiuguan_id", id, "lbs_id", id, "uid", Integer.parseInt(id), "province", r.p("region"));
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

    /** The venues within reach holding any of the rows (each naming its venue ids under key), with those rows' ids and
     *  count as what_list and what: one page, nearest first, plus the rows held, as whats. */
    static JsonObject holding(Req r, List<JsonObject> rows, String key, String what) {
        double[] at = r.origin();
        List<JsonObject> l = new ArrayList<>();
        Set<String> held = new HashSet<>();
        for (JsonObject v : r.s.venues.values()) {
            JsonObject o = out(r.s, v, r, at);
            JsonArray ids = new JsonArray();
            for (JsonObject x : rows)
                if (o != null && Arrays.asList(s(x, key).split(",")).contains(s(v, "id"))) {
                    ids.add(s(x, "id"));
                    held.add(s(x, "id"));
                }
            if (ids.size() == 0) continue;
            o.add(what + "_list", ids);
            o.addProperty(what, ids.size());
            l.add(o);
        }
        JsonArray a = new JsonArray();
        for (JsonObject x : rows) if (held.contains(s(x, "id"))) a.add(x);
        JsonObject p = r.page(sortBy(l, "distance"));
        p.add(what + "s", a);
        return p;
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
