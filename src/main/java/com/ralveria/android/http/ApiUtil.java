/*
 * Base for the per-area request classes: it holds the server base URL, a scheme of integer request
 * ids grouped by area, and two helpers that turn parameter maps into request data. Subclasses
 * build a method path and a HashMap, call makeUrl to get a GET URL, and pass it with one of these
 * ids to HttpUtil. The same id later comes back to callbacks such as onApiResult to identify the
 * reply. makeMap instead filters a string map, dropping blank values.
 */
package com.ralveria.android.http;

import android.text.TextUtils;

import com.ralveria.android.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiUtil {

    /**
     * Area numbers; each is multiplied by range to give the first request id of its nested class,
     * e.g. API_HUODONG 4 gives ids from 400.
     */
    public static final int API_LOGIN = 1;
    public static final int API_QIUGUAN = 2;
    public static final int API_QIUHUI = 3;
    public static final int API_HUODONG = 4;
    public static final int API_QINIU = 5;
    public static final int API_USER = 6;
    public static final int API_YUEZHAN = 7;
    public static final int API_ACCOUNT = 8;
    public static final int API_ME = 9;
    public static final int API_FRIEND = 10;
    public static final int API_TIAOZHAN = 11;
    /**
     * Default page size; FriendApi.home sends it as page_size.
     */
    public static final int ARRAY_SIZE = 50;

    /**
     * The backend's address, such as http://127.0.0.1:8080, from the system property
     * "couhe.server"; unset, the app talks to its usual backend.
     */
    public static final String SERVER = System.getProperty("couhe.server");
    public static final String URL_HEAD = SERVER == null ? "https://app-backend.example/api/" : SERVER + "/api/";
    public static final String PORT = "";

    /**
     * Ids stay unique only while each area has fewer than 100 entries; a 100th index would collide
     * with the next area's index 0.
     */
    public static final int range = 100;// 接口编号 = 分类 * range + 序号
    
    /**
     * Login ids run from 100 (REGISTER) to 105 (RESET_PASSWORD).
     */
    public static class Login {
        
        public static final int REGISTER = API_LOGIN * range + 0;
        public static final int LOGIN = API_LOGIN * range + 1;
        public static final int CHECKCODE = API_LOGIN * range + 2;
        public static final int LOGIN_POI = API_LOGIN * range + 3;
        public static final int LOGIN_WEIBO = API_LOGIN * range + 4;
        public static final int RESET_PASSWORD = API_LOGIN * range + 5;

    }

    public static class QiuGuan {

        public static final int QG_CREATE = API_QIUGUAN * range + 0;
        public static final int QG_NEARBY = API_QIUGUAN * range + 1;
        public static final int QG_DETAIL = API_QIUGUAN * range + 2;
        public static final int QG_SEARCH = API_QIUGUAN * range + 3;

    }

    public static class QiuHui {

        public static final int QH_CREATE = API_QIUHUI * range + 0;
        public static final int QH_NEARBY = API_QIUHUI * range + 1;
        public static final int QH_SEARCH = API_QIUHUI * range + 2;

        public static final int QH_DETAIL = API_QIUHUI * range + 3;
        public static final int QH_USERS = API_QIUHUI * range + 4;
        public static final int QH_STATUS = API_QIUHUI * range + 5;

        public static final int QH_SHENQING = API_QIUHUI * range + 6;
        public static final int QH_ACCOUNT = API_QIUHUI * range + 7;
        public static final int QH_CARD = API_QIUHUI * range + 8;
        public static final int QH_TIXIAN = API_QIUHUI * range + 9;

        public static final int QH_HUIYUAN_DETAIL = API_QIUHUI * range + 10;
        public static final int QH_NICKNAME = API_QIUHUI * range + 11;
        public static final int QH_MY = API_QIUHUI * range + 12;
        public static final int QH_CANYU = API_QIUHUI * range + 13;
        public static final int QH_ZICHAN = API_QIUHUI * range + 14;
        public static final int QH_SHENGYU_CISHU = API_QIUHUI * range + 15;
        public static final int QH_SHENGYU_JINE = API_QIUHUI * range + 16;

    }

    public static class HuoDong {

        public static final int HD_CREATE = API_HUODONG * range + 0;
        public static final int HD_NEARBY = API_HUODONG * range + 1;
        public static final int HD_DETAIL = API_HUODONG * range + 2;
        public static final int HD_JIESHAO = API_HUODONG * range + 3;
        public static final int HD_TEMPLATE = API_HUODONG * range + 4;

        public static final int HD_BAOMING = API_HUODONG * range + 5;
        public static final int HD_MODIFY = API_HUODONG * range + 6;
        public static final int HD_BAOMING_LIST = API_HUODONG * range + 7;

        public static final int HD_STATUS = API_HUODONG * range + 8;
        public static final int HD_JINXINGZHONG = API_HUODONG * range + 9;
        public static final int HD_DELETE = API_HUODONG * range + 10;

        public static final int HD_SEARCH = API_HUODONG * range + 11;
        public static final int HD_WEIJIESUAN = API_HUODONG * range + 12;
        public static final int HD_DANGQIAN_CANYU = API_HUODONG * range + 13;
        public static final int HD_LISHI_JILU = API_HUODONG * range + 14;
        public static final int HD_SAVE = API_HUODONG * range + 15;
        public static final int HD_QIANDAO = API_HUODONG * range + 16;

        public static final int HD_DAIQIANDAO = API_HUODONG * range + 17;
        public static final int HD_YIJIANQIAN = API_HUODONG * range + 18;
        public static final int HD_TIREN = API_HUODONG * range + 19;
        /**
         * Ids need not be declared in order: HD_QUXIAO_BAOMING is 420 and HD_ALL is 421, both
         * after HD_TIREN at 419.
         */
        public static final int HD_ALL = API_HUODONG * range + 21;
        public static final int HD_QUXIAO_BAOMING = API_HUODONG * range + 20;

    }

    public static class QiNiu {

        public static final int QN_GET_TOKEN = API_QINIU * range + 0;

    }

    public static class User {

        public static final int USER_NEARBY = API_USER * range + 0;
        public static final int USER_DETAIL = API_USER * range + 1;
        public static final int USER_CITY = API_USER * range + 2;

        public static final int USER_SEARCH = API_USER * range + 3;
        public static final int USER_UPDATE = API_USER * range + 4;

        public static final int USER_CHONGZHI = API_USER * range + 5;
        public static final int USER_TIXIAN = API_USER * range + 6;
        public static final int USER_TIXIAN_ZHANGHAO = API_USER * range + 7;
        public static final int USER_CHANGE_MOBILE = API_USER * range + 8;
        public static final int USER_YIJIAN = API_USER * range + 9;
        public static final int USER_TIXIAN_ZHANGHAO_RESET = API_USER * range + 10;
        public static final int USER_LOGOUT = API_USER * range + 11;

    }

    public static class YueZhan {

        public static final int YUEZHAN_NEARBY = API_YUEZHAN * range + 0;

    }

    /**
     * ACCOUNT_GOUKA is 800, ACCOUNT_CHONGZHI 801 and ACCOUNT_MY 802, all used by AccountApi.
     */
    public static class Account {

        public static final int ACCOUNT_GOUKA = API_ACCOUNT * range + 0;
        public static final int ACCOUNT_CHONGZHI = API_ACCOUNT * range + 1;
        public static final int ACCOUNT_MY = API_ACCOUNT * range + 2;

    }

    public static class Me {

        public static final int ME_USERINFO = API_ME * range + 0;

    }

    public static class Friend {

        public static final int FRIEND_INVITE = API_FRIEND * range + 0;
        public static final int FRIEND_MY_INVITE = API_FRIEND * range + 1;
        public static final int FRIEND_DELETE_INVITE = API_FRIEND * range + 2;

        public static final int FRIEND_ACCEPT = API_FRIEND * range + 3;
        public static final int FRIEND_LIST = API_FRIEND * range + 4;
        public static final int FRIEND_HOME = API_FRIEND * range + 5;

        public static final int RECOMMEND = API_FRIEND * range + 6;
        public static final int FRIEND_DELETE = API_FRIEND * range + 7;

    }

    /**
     * Tiaozhan ids run from 1100 (TZ_DANGQIAN) to 1110 (TZ_DETAIL); the parentheses do not change
     * the values.
     */
    public static class Tiaozhan {

        public static final int TZ_DANGQIAN = (API_TIAOZHAN * range) + 0;
        public static final int TZ_LISHI = (API_TIAOZHAN * range) + 1;
        public static final int TZ_MY = API_TIAOZHAN * range + 2;
        public static final int TZ_DAIPIZHUN = API_TIAOZHAN * range + 3;
        public static final int TZ_DAIQUEREN = API_TIAOZHAN * range + 4;
        public static final int TZ_ZHICHI = API_TIAOZHAN * range + 5;
        public static final int TZ_PIZHUN = API_TIAOZHAN * range + 6;
        public static final int TZ_QUEREN = API_TIAOZHAN * range + 7;
        public static final int TZ_QUXIAO = API_TIAOZHAN * range + 8;

        public static final int TZ_CREATE = API_TIAOZHAN * range + 9;
        public static final int TZ_DETAIL = API_TIAOZHAN * range + 10;
        
        
    }
    
    /**
     * Builds URL_HEAD + method + "?" + key=value pairs joined by "&", then cuts the last
     * character, which is either the trailing "&" or, with no pairs, the "?". Example: method
     * "friend/invite" with user_id "a b" gives URL_HEAD + "friend/invite?user_id=a+b"; null or
     * empty params give URL_HEAD + "friend/invite".
     */
    public static String makeUrl(String method, HashMap<String, Object> params) {

        String url = "";
        if (params != null) {
            url += URL_HEAD + method + "?";
            // Pair order follows HashMap iteration, so it need not match the order of the put
            // calls.
            Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                String key = String.valueOf(entry.getKey());

                String val = null;
                try {
                    // Only values are URL-encoded as UTF-8, and keys go in as given; a null value
                    // is sent as the text "null".
                    val = URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url += key + "=" + val + "&";
            }
        } else {
            url += URL_HEAD + method + "?";
        }
        return url.substring(0, url.length() - 1);
    }

    /**
     * Returns a new map holding only the entries whose value, as text, is neither empty nor
     * "null", and logs each kept pair; null input gives an empty map. Example: {a:"1", b:"",
     * c:null} gives {a:"1"}.
     */
    public static Map<String, String> makeMap(Map<String, String> params) {

        Map<String, String> map = new HashMap<>();
        if (params != null) {
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = String.valueOf(entry.getKey());
                String val = String.valueOf(entry.getValue());
                // String.valueOf turns a null value into "null", so this one check drops both null
                // values and the literal text "null".
                if (!TextUtils.isEmpty(val) && !val.equals("null")) {
                    LogUtil.e(key + " ------> " + val);
                    map.put(key, val);
                }
            }
        }
        return map;
    }



}
