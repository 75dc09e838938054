/*
 * Builds GET requests for the friend and recommendation endpoints. Each method turns its arguments
 * into a query via makeUrl and sends it through HttpUtil.get with a Friend id from 1000 (invite)
 * to 1006 (recommend), and that same id tags the reply at the callback.
 */
package com.ralveria.android.http;

import java.util.HashMap;

public class FriendApi extends ApiUtil {

    /**
     * 发出熟人邀请
     */
    public static void invite(String user_id, HttpUtil.HttpCallback httpCallback) {
        String method = "friend/invite";
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // FRIEND_INVITE (1000) comes back with the reply.
        HttpUtil.get(Friend.FRIEND_INVITE, makeUrl(method, params), httpCallback);
    }

    /**
     * 获取我发出的邀请列表
     */
    public static void my_invite(String qiuhui_id, int page_index, int page_size, HttpUtil.HttpCallback httpCallback) {
        String method = "friend/my_invite";
        HashMap<String, Object> params = new HashMap<>();
        params.put("qiuhui_id", qiuhui_id);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        HttpUtil.get(Friend.FRIEND_MY_INVITE, makeUrl(method, params), httpCallback);
    }

    /**
     * 获取我发出的邀请列表
     */
    public static void my_invite(String qiuhui_id, int page_index, HttpUtil.HttpCallback httpCallback) {
        // Shorter overload that fixes page_size at 50 and passes everything else through
        // unchanged.
        my_invite(qiuhui_id, page_index, 50, httpCallback);
    }

    /**
     * 删除邀请
     */
    public static void delete_invite(String id, HttpUtil.HttpCallback httpCallback) {
        String method = "friend/delete_invite";
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.get(Friend.FRIEND_DELETE_INVITE, makeUrl(method, params), httpCallback);
    }

    /**
     * 处理邀请
     */
    public static void accept(String user_id, int type, String qiuhui_id, HttpUtil.HttpCallback httpCallback) {
        String method = "friend/accept";
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", type);
        params.put("qiuhui_id", qiuhui_id);
        // type is sent as decimal text, e.g. 1 becomes type=1; qiuhui_id is URL-encoded like every
        // other value.
        HttpUtil.get(Friend.FRIEND_ACCEPT, makeUrl(method, params), httpCallback);
    }
    
    /**
     * 获取好友列表
     */
    public static void list(HttpUtil.HttpCallback httpCallback) {
        String method = "friend/list";
        // With no parameters, the URL ends at "friend/list" with no "?".
        HttpUtil.get(Friend.FRIEND_LIST, makeUrl(method, null), httpCallback);
    }

    /**
     * 获取首页好友列表
     */
    public static void home(int page_index, HttpUtil.HttpCallback httpCallback) {
        String method = "friend/home";
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", page_index);
        // Page size comes from ARRAY_SIZE (50), so only page_index varies between calls.
        params.put("page_size", ARRAY_SIZE);
        HttpUtil.get(Friend.FRIEND_HOME, makeUrl(method, params), httpCallback);
    }

    /**
     * 获取推荐
     */
    public static void recommend(String city, HttpUtil.HttpCallback httpCallback) {
        // The path lies under "index/", not "friend/", yet the reply is tagged Friend.RECOMMEND
        // (1006).
        String method = "index/recommend";
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", city);
        HttpUtil.get(Friend.RECOMMEND, makeUrl(method, params), httpCallback);
    }

}
