// Stand-in for the app's backend server: answers GET /api/<module>/<action>?... (and the form POSTs of huodong/save and of the calls that carry a password)
// with {"code","description","detail"} computed from the in-memory Store; takes Qiniu form uploads and serves /files/<key>.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer implements HttpHandler {
    private final HttpServer http;
    private final Store state = new Store();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store state() {
        return state;
    }

    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = read(x.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] f;
                String type;
                synchronized (state) {
                    f = state.files.get(path.substring(7));
                    type = state.fileTypes.get(path.substring(7));
                }
                if (f == null) send(x, 404, "text/plain", new byte[0]);
                else send(x, 200, type, f);
            } else if (path.startsWith("/api/")) {
                Map<String, String> q = form(x.getRequestURI().getRawQuery());
                String ct = x.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
                    q.putAll(form(new String(body, StandardCharsets.UTF_8)));
                api(x, path.substring(5), q);
            } else if (x.getRequestMethod().equals("POST")) upload(x, body);
            else send(x, 404, "text/plain", new byte[0]);
        } finally {
            x.close();
        }
    }

    private void api(HttpExchange x, String path, Map<String, String> q) throws IOException {
        JsonObject rep;
        Req r;
        synchronized (state) {
            String uid = null, cookie = x.getRequestHeaders().getFirst("Cookie");
            if (cookie != null)
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && uid == null) uid = state.sessions.get(kv[1]);
                }
            r = new Req(state, q, uid);
            try {
                Object d = Users.handle(path, r);
                if (d == null) d = Accounts.handle(path, r);
                if (d == null) d = Friends.handle(path, r);
                if (d == null) d = Clubs.handle(path, r);
                if (d == null) d = Venues.handle(path, r);
                if (d == null) d = Events.handle(path, r);
                if (d == null) d = Challenges.handle(path, r);
                if (d == null) {
                    send(x, 404, "text/plain", new byte[0]);
                    return;
                }
                rep = Req.o("code", 200, "description", "操作成功", "detail", d);
            } catch (Fail f) {
                rep = Req.o("code", f.code, "description", f.getMessage(), "detail", "");
            } catch (RuntimeException e) {
                e.printStackTrace();
                rep = Req.o("code", 201, "description", "请求有误：" + e, "detail", "");
            }
        }
        for (String c : r.cookies) x.getResponseHeaders().add("Set-Cookie", c);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        send(x, 200, "application/json;charset=utf-8", rep.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A Qiniu form upload: fields token, key (a fresh one when empty) and file; answers {"key","hash"}. */
    private void upload(HttpExchange x, byte[] body) throws IOException {
        Map<String, String> types = new HashMap<>();
        Map<String, byte[]> parts = multipart(x.getRequestHeaders().getFirst("Content-Type"), body, types);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        JsonElement rep;
        synchronized (state) {
            // Only whether the token is in the store's set of issued tokens is checked here,
            // whereas Qiniu verifies the upload token's signature and its policy, such as the
            // bucket scope and the deadline, and rejects a token that fails either check.
            if (!state.qiniuTokens.contains(token) || !parts.containsKey("file")) rep = Req.o("error", "bad token or no file");
            else {
                // When no key is given, this stub names the file "u" plus a fresh store token,
                // whereas Qiniu by default saves such an upload under its content hash.
                if (key.isEmpty()) key = "u" + state.token();
                state.files.put(key, parts.get("file"));
                state.fileTypes.put(key, types.containsKey("file") ? types.get("file") : "application/octet-stream");
                // The hash here is the hex of Java's Arrays.hashCode of the bytes, not the Qiniu
                // etag of the content that the real service returns, so it will not match a hash
                // the SDK computes from the file.
                rep = Req.o("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
            }
        }
        // The SDK accepts a reply only with the header "X-Reqid" spelt so; the JDK would send it as "X-reqid".
        Headers h = x.getResponseHeaders();
        h.set("X-Log", "standin");
        h.get("X-Log").set(0, "standin\r\nX-Reqid: " + state.token());
        send(x, rep.getAsJsonObject().has("key") ? 200 : 401, "application/json", rep.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> multipart(String ct, byte[] b, Map<String, String> types) {
        Map<String, byte[]> parts = new HashMap<>();
        if (ct == null || !ct.contains("boundary=")) return parts;
        byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = find(b, sep, 0); at >= 0; ) {
            int next = find(b, sep, at + sep.length), head = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(b, at, head - at, StandardCharsets.UTF_8);
            int n = h.indexOf("name=\"");
            if (n >= 0) {
                String name = h.substring(n + 6, h.indexOf('"', n + 6));
                parts.put(name, java.util.Arrays.copyOfRange(b, head + 4, next - 2));
                int t = h.toLowerCase().indexOf("content-type:");
                if (t >= 0) types.put(name, h.substring(t + 13).split("\r\n")[0].trim());
            }
            at = next;
        }
        return parts;
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null)
            for (String p : s.split("&")) {
                String[] kv = p.split("=", 2);
                if (!kv[0].isEmpty()) m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream o = x.getResponseBody();
        o.write(body);
        o.close();
    }
}
