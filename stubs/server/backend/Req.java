// Stand-in for the app's backend: one API call, its parameters and session, and the shared reply helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Req {
    final Store s;
    final Map<String, String> q;
    final String uid;
    final List<String> cookies = new ArrayList<>();

    Req(Store s, Map<String, String> q, String uid) {
        this.s = s;
        this.q = q;
        this.uid = uid;
    }

    /** A parameter, "" when absent or sent as the text "null". */
    String p(String k) {
        String v = q.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    int pi(String k) {
        return (int) pd(k);
    }

    double pd(String k) {
        try {
            return Double.parseDouble(p(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The logged-in user; a reply of 202 without a valid session. */
    JsonObject me() {
        JsonObject u = uid == null ? null : s.users.get(uid);
        if (u == null) throw new Fail(202, "您还未登录");
        return u;
    }

    String uid() {
        me();
        return uid;
    }

    /** Where "near me" is measured from: the request's latitude/longitude, else the point user/poi stored. */
    double[] origin() {
        double lat = pd("latitude"), lng = pd("longitude");
        JsonObject u = uid == null ? null : s.users.get(uid);
        if (lat == 0 && lng == 0 && u != null) {
            lat = d(u, "latitude");
            lng = d(u, "longitude");
        }
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    /** Metres from the origin to x (0 without an origin), or -1 when beyond the request's radius. */
    int within(double[] at, JsonObject x) {
        if (at == null) return 0;
        double lat = d(x, "latitude"), a = Math.pow(Math.sin(Math.toRadians(lat - at[0]) / 2), 2) + Math.cos(Math.toRadians(at[0]))
                * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(Math.toRadians(d(x, "longitude") - at[1]) / 2), 2);
        int m = (int) (12742000 * Math.asin(Math.sqrt(a)));
        return pi("radius") > 0 && m > pi("radius") ? -1 : m;
    }

    /** One page of rows (page_index from 0, page_size) as {list, contents, totalRow, total}. */
    JsonObject page(List<JsonObject> rows) {
        int size = pi("page_size") > 0 ? pi("page_size") : 50, from = Math.max(0, pi("page_index")) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) a.add(rows.get(i));
        return o("list", a, "contents", a, "totalRow", rows.size(), "total", rows.size());
    }

    /** Sorts rows by a numeric field, smallest first. */
    static List<JsonObject> sortBy(List<JsonObject> rows, final String k) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(d(a, k), d(b, k));
            }
        });
        return rows;
    }

    static void need(boolean ok, String why) {
        if (!ok) throw new Fail(201, why);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v == null ? "" : v.toString());
    }

    static JsonArray arr(Iterable<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static void add(JsonObject o, String k, double v) {
        o.addProperty(k, d(o, k) + v);
    }

    static void addI(JsonObject o, String k, int v) {
        o.addProperty(k, i(o, k) + v);
    }
}

/** A refused call: 201 with the reason, or 202 when not logged in. */
class Fail extends RuntimeException {
    final int code;

    Fail(int code, String why) {
        super(why);
        this.code = code;
    }
}
