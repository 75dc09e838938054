/*
 * Wraps the user endpoints as static methods that fill a HashMap, turn it into a URL with
 * ApiUtil.makeUrl and send it through HttpUtil with the caller's callback. Every request goes out
 * with HttpUtil.get except changeMobile, which uses HttpUtil.post with a separate body map for the
 * password. The shorter nearby and search overloads add a page size of 50, and nearby also adds a
 * 100000 radius. Request codes run from 600 to 611, one per endpoint.
 */
package com.ralveria.android.http;

import java.util.HashMap;

/**
 * 用户相关接口
 */
public class UserApi extends ApiUtil {

    /**
     * This signature takes longitude before latitude, the reverse of QiuGuanApi.nearby and
     * QiuHuiApi.nearby, so arguments must follow this order. male is an int filter sent as given.
     */
    public static void nearby(int male, double longitude, double latitude,
                              int radius,int page_index, int page_size, HttpUtil.HttpCallback callback) {
        String method = "user/nearby";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("male", male);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("radius", radius);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(600, url, callback);
    }

    public static void nearby(int male,double longitude, double latitude,int page_index, HttpUtil.HttpCallback callback){
        // Unlike the qiuguan and qiuhui overloads, the coordinates come from the caller rather
        // than from CouheApplication.
        UserApi.nearby(male, longitude, latitude, 100000, page_index, 50, callback);
    }

    public static void city(int city_id,String city_name,HttpUtil.HttpCallback callback){
        String method = "user/city";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // city_id is an int here, while updateUserInfo takes city_id as a String.
        params.put("city_id", city_id);
        params.put("city_name", city_name);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(602, url, callback);
    }
    //搜索好友
    public static void search(String q, int page_index, int page_size, HttpUtil.HttpCallback callback){
        String method = "user/search";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("q", q);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(603, url, callback);
    }

    public static void search(String q, int page_index, HttpUtil.HttpCallback callback){
        UserApi.search(q, page_index, 50, callback);
    }


    //修改用户信息
    public static void updateUserInfo(String nickname, String gender, String avatar, String signature,
                                      String birth, String shejiao_pianhao,int qiuling,int qiuji,
                                      String region, String city, String city_id, HttpUtil.HttpCallback callback){
        String method ="user/edit";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Each string field is sent only when it is non-null and non-empty, so passing null or ""
        // simply omits that key.
        if(nickname != null && !nickname.isEmpty())
             params.put("nickname", nickname);
        if(gender !=null && !gender.isEmpty())
        params.put("gender", gender);
        if(avatar != null && !avatar.isEmpty())
        params.put("avatar", avatar);
        if(signature != null && !signature.isEmpty())
        params.put("signature", signature);
        if(birth != null && !birth.isEmpty())
        params.put("birth", birth);
        if(shejiao_pianhao != null && !shejiao_pianhao.isEmpty())
        params.put("shejiao_pianhao", shejiao_pianhao);
        if(region != null && !region.isEmpty())
             params.put("region", region);
        if(city != null && !city.isEmpty())
             params.put("city", city);
        if(city_id != null && !city_id.isEmpty())
             params.put("city_id", city_id);
        // qiuling and qiuji use -1 to mean omit, and any other value, including 0, is sent. For
        // example, nickname "a" with every other string null and both ints -1 sends only nickname.
        if(qiuling != -1)
        params.put("qiuling", qiuling);
        if(qiuji != -1)
        params.put("qiuji", qiuji);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(604, url,callback);

    }

    //充值
    public static void chongzhi(double chongzhi_jine, HttpUtil.HttpCallback callback){
        String method = "user/chongzhi";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The amount is a double sent without rounding or sign checks, and tixian below does the
        // same.
        params.put("chongzhi_jine", chongzhi_jine);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(605, url ,callback);
    }

    //提现
    public static void tixian(double tixian_jine, HttpUtil.HttpCallback callback){
        String method = "user/tixian";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tixian_jine", tixian_jine);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(606, url ,callback);
    }
    //提现账号
    public static void tixian_zhanghao(String tixian_name, String tixian_zhanghao, HttpUtil.HttpCallback callback){
        String method = "user/tixian_zhanghao";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sets the name and account; the reset variant below sends the same two values plus a code
        // under request code 610.
        params.put("tixian_name", tixian_name);
        params.put("tixian_zhanghao", tixian_zhanghao);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(607, url, callback);
    }

    //重置提现账号
    public static void tixian_zhanghao_reset(String tixian_name, String tixian_zhanghao,String code,HttpUtil.HttpCallback callback){
        String method = "user/tixian_zhanghao_reset";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tixian_name", tixian_name);
        params.put("tixian_zhanghao", tixian_zhanghao);
        params.put("code", code);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(610, url, callback);
    }

    //修改绑定手机号
    public static void changeMobile(String password, String new_mobile, String code, HttpUtil.HttpCallback callback){
        String method = "user/changeMobile";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The password goes into the POST body map rather than the query parameters, while
        // new_mobile and code stay in the URL.
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("password", password);
        params.put("new_mobile", new_mobile);
        params.put("code", code);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.post(608,url,body,callback);
    }

    //意见反馈
    public static void yijian(String yijian, HttpUtil.HttpCallback callback){
        String method = "user/yijian";
        HashMap<String, Object> params =new HashMap<String, Object>();
        // Feedback text is sent in the query string as given, with no length check.
        params.put("yijian",yijian);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(609,url,callback);
    }

    //获取用户信息接口
    public static void detail(String id, HttpUtil.HttpCallback callback){
        String method ="user/detail";
        HashMap<String, Object>params = new HashMap<String, Object>();
        params.put("id",id);
        String url = ApiUtil.makeUrl(method,params);
        HttpUtil.get(601,url,callback);

    }

    //退出登录接口
    public static void logout(HttpUtil.HttpCallback callback){
        String method = "user/logout";
        // Sends no parameters and passes null in place of a map.
        String url = ApiUtil.makeUrl(method,null);
        HttpUtil.get(611, url, callback);
    }
}
