/*
 * Thin wrapper over one Volley queue for GET and POST calls that return the body as a string.
 * Every request sends the stored cookie as its Cookie header, and each reply's Set-Cookie values
 * go back to CouheApplication, so the session follows the server. The api number comes back
 * unchanged in the callback so callers can tell replies apart. init must run before get or post,
 * because send adds to the static queue.
 */
package com.ralveria.android.http;

import android.content.Context;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralveria.android.CouheApplication;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley requests carrying the session cookie; every Set-Cookie answer goes to
 * CouheApplication.setCookie. Callbacks run on the main thread.
 */
public class HttpUtil {
    /** Prefix that turns an uploaded picture's key into its address. */
    public static String picUrlHead = ApiUtil.SERVER == null ? "http://pic.example/" : ApiUtil.SERVER + "/files/";

    /**
     * Shared by all requests and replaced on each init.
     */
    private static RequestQueue queue;

    public interface HttpCallback {
        /**
         * send discards the int this returns.
         */
        int onApiResult(int api, String json);

        void onApiError(int api, VolleyError error);
    }

    /** A new queue for each start of the application; the previous one, if any, stops. */
    public static void init(Context context) {
        // Stopping the old queue first keeps two sets of dispatcher threads from running at once.
        if (queue != null) queue.stop();
        queue = Volley.newRequestQueue(context);
    }

    public static void get(int api, String url, HttpCallback cb) {
        send(Request.Method.GET, api, url, null, cb);
    }

    public static void post(int api, String url, Map<String, String> params, HttpCallback cb) {
        send(Request.Method.POST, api, url, params, cb);
    }

    private static void send(int method, final int api, String url, final Map<String, String> params, final HttpCallback cb) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                cb.onApiResult(api, json);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cb.onApiError(api, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Null for GET, which Volley treats as having no body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Read for each request, so a cookie stored from an earlier reply goes out on the
                // next one.
                headers.put("Cookie", CouheApplication.getCookie());
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.allHeaders != null) {
                    for (Header h : response.allHeaders) {
                        // Header names are compared without regard to case, and each matching
                        // header is passed on in turn.
                        if ("Set-Cookie".equalsIgnoreCase(h.getName())) CouheApplication.setCookie(h.getValue());
                    }
                }
                // The body is decoded as UTF-8, whatever charset the response declares.
                return Response.success(new String(response.data, Charset.forName("UTF-8")),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Caching is off so each call reaches the server and its Set-Cookie headers are seen.
        request.setShouldCache(false);
        queue.add(request);
    }
}
