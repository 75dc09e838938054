/*
 * Application subclass that holds process-wide static state: screen metrics, last location, the
 * login flag, the cached UserInfo and the two session cookie parts. onCreate stores the instance,
 * initializes image loading and push settings, then calls init(). init loads the cookie from
 * preferences, reads the screen metrics, sets up the HTTP, upload and map helpers, loads the
 * stored user and starts location updates. The IM library is started only in the main process and
 * the push process. Cookie parts are mirrored to the "cookie" preferences. The user is cached in a
 * static field and stored as a single DbUtils row, and readUserInfo derives the login flag from
 * whether that row exists.
 */
package com.ralveria.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.UploadUtil;
import com.ralveria.android.im.RongIMEvent;
import com.ralveria.android.push.PushManager;
import com.ralveria.android.tools.LbsTool;
import com.ralveria.android.util.UmUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.umeng.comm.ui.location.DefaultLocationImpl;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;

public class CouheApplication extends Application{
    public static final int KEY_LOGOUT=2182;

    /**
     * Set by setLogin and by readUserInfo on a cache miss. It is not written to storage by
     * setUserInfo.
     */
    private static boolean login = false;
    private static UserInfo userInfo;
    private static CouheApplication instance;
    /**
     * Holds a whole cookie segment such as "JSESSIONID=abc", name included, exactly as setCookie
     * stored it.
     */
    private static String jsessionid = "";
    private static String user_token = "";
    private static DbUtils dbUtils;
    private static String Cookie;
    public static int scrW;
    public static int scrH;
    public static float density;
    public static int densityDpi;//像素密度
    public static Context context;
    public static double latitude;
    public static double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set first, because getCookie in init calls instance.getSharedPreferences.
        instance = this;
        Fresco.initialize(this);
        PushManager.setCustomNotifyClick(getApplicationContext());
        PushManager.setNotificationPlay(getApplicationContext());
        PushManager.setPushTime(getApplicationContext(), 0, 0);
        init();

        // Application.onCreate runs in every process of the app. IM init is limited to the process
        // named like the package or "io.rong.push". A null process name matches neither.
        if(getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) || "io.rong.push".equals(getCurProcessName(getApplicationContext()))){
            RongIM.init(this);
            RongIMEvent.init(this);
        }
    }

    public static CouheApplication getInstance() {
        return instance;
    }

    /**
     * Finds the running process whose pid equals this one's. Returns null when none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void init(){
        // Called for its side effect of loading jsessionid and user_token from preferences into
        // the static fields.
        getCookie();
        getScreenInfo();
        context = getApplicationContext();
        HttpUtil.init(context);
        UploadUtil.init();
        SDKInitializer.initialize(context);
        readUserInfo(context);
        UmUtils.init(this);
        // The callback overwrites latitude and longitude on each fix. Until the first fix they
        // stay 0.0, and onError leaves them unchanged.
        new LbsTool(new LbsTool.Callback() {
            @Override
            public void getLbs(BDLocation location) {
                latitude=location.getLatitude();
                longitude=location.getLongitude();
            }
            @Override
            public void onError() {}
        });
        LocationSDKManager.getInstance().addAndUse(new DefaultLocationImpl());
    }

    private void loginToUm() {
        // 确保用户userInfo中包含用户id,昵称和头像信息
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId()) && !TextUtils.isEmpty(userInfo.getNickname()) && !TextUtils.isEmpty(userInfo.getAvatar())) {
            UmUtils.login(this, userInfo.getId(), userInfo.getNickname(), userInfo.getAvatar(), new LoginListener() {
                @Override
                public void onStart() {}
                @Override
                public void onComplete(int i, CommUser commUser) {}
            });
        }
    }

    // 获取屏幕宽高
    private void getScreenInfo() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        scrW = metric.widthPixels;
        scrH = metric.heightPixels;
        density = metric.density;
        densityDpi = metric.densityDpi;
    }

    /**
     * When both parts are in memory they are joined with ";". Otherwise both are reloaded from
     * preferences, with a missing key read as empty, and joined. For example, "JSESSIONID=a" and
     * "user_token_v2=b" give "JSESSIONID=a;user_token_v2=b".
     */
    public static String getCookie() {
        if (!TextUtils.isEmpty(jsessionid) && !TextUtils.isEmpty(user_token)) {
            Cookie = jsessionid + ";" + user_token;
        }else {
            SharedPreferences preferences = instance.getSharedPreferences("cookie", MODE_PRIVATE);
            jsessionid =  preferences.getString("jsessionid", "");
            user_token = preferences.getString("user_token", "");
            Cookie = jsessionid + ";" + user_token;
        }
        return Cookie;
    }

    //从cookie字符串中取出JSESSIONID和user_token_v2，有变化时保存
    public static void setCookie(String cookie) {
        // Preferences are written only if at least one part changed.
        boolean saveCookie=false;

        // Segments are not trimmed, so only a segment starting exactly with a prefix matches. For
        // "JSESSIONID=a; user_token_v2=b", the second segment begins with a space and is ignored.
        String[] value = cookie.split(";");
        for (int i = 0; i < value.length; i++) {
            if (value[i].startsWith("JSESSIONID=")){
                // A matching segment replaces the stored part only when the text differs, which
                // avoids needless writes.
                if (jsessionid == null || jsessionid.equals("") || !jsessionid.equals(value[i])) {
                    jsessionid = value[i];
                    saveCookie=true;
                }
            }else if (value[i].startsWith("user_token_v2=")){
                if (user_token == null || user_token.equals("") || !user_token.equals(value[i])) {
                    user_token = value[i];
                    saveCookie=true;
                }
            }
        }
        if (saveCookie) {
            SharedPreferences preferences = instance.getSharedPreferences("cookie", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("jsessionid", jsessionid);
            editor.putString("user_token", user_token);
            // commit writes synchronously, before setCookie returns.
            editor.commit();
        }
    }

    public static boolean isLogin() {
        return login;
    }

    public static void setLogin(boolean isLogin) {
        login = isLogin;
    }

    /**
     * Returns the cached user, or the first stored row on a cache miss, which also refreshes the
     * login flag.
     */
    public static UserInfo getUserInfo() {
        return readUserInfo(context);
    }

    /**
     * The cache is updated before the database write, so it holds the new user even when the save
     * fails and false is returned. The login flag is not changed.
     */
    public static boolean setUserInfo(Context context,UserInfo userInfo){
        CouheApplication.userInfo = userInfo;
        return saveUserInfo(userInfo);
    }

    private static boolean saveUserInfo(UserInfo userInfo){
        try {
            // Deleting all rows first keeps at most one UserInfo row. If saveOrUpdate then fails,
            // the table is left empty.
            getDbUtils().deleteAll(UserInfo.class);
            getDbUtils().saveOrUpdate(userInfo);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Deprecated
    private static void saveUserInfo(Context context,UserInfo userInfo){
        CouheApplication.userInfo =userInfo;
        SharedPreferences sharedPreferences=context.getSharedPreferences("couhe_user",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("login", login);
        editor.putString("in_time", userInfo.getIn_time());
        editor.putString("open_id", userInfo.getOpen_id());
        editor.putString("nickname", userInfo.getNickname());
        editor.putString("thirdlogin_type", userInfo.getThirdlogin_type());
        editor.putString("score", userInfo.getScore());
        editor.putString("expire_time", userInfo.getExpire_time());
        editor.putString("avatar", userInfo.getAvatar());
        editor.putString("url", userInfo.getUrl());
        editor.putString("id", userInfo.getId());
        editor.putString("token", userInfo.getToken());
        editor.putString("mission", userInfo.getMission());
        editor.putString("email", userInfo.getEmail());
        editor.putString("gender", userInfo.getGender());
        editor.putString("signature", userInfo.getSignature());
        editor.putString("status", userInfo.getStatus());
        editor.putString("region", userInfo.getRegion());
        editor.putString("city", userInfo.getCity());
        editor.putString("province", userInfo.getProvince());
        editor.putString("rong_token", userInfo.getRong_token());
        editor.putString("mobile", userInfo.getMobile());
        editor.commit();
    }

    public static UserInfo readUserInfo(Context context){
        // Once a user is cached, the database is not read again until clearUserInfo resets the
        // cache.
        if (userInfo != null){
            return userInfo;
        }else {
            try {
                userInfo = getDbUtils().findFirst(UserInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // After a failed query userInfo stays as it was, which is null on this path, so login
            // becomes false.
            login = userInfo != null;
            return userInfo;
        }
    }

    public static DbUtils getDbUtils(){
        // Created lazily from the application instance and reused by every later call.
        if (dbUtils == null) dbUtils = DbUtils.create(instance);
        return dbUtils;
    }

    /**
     * Clears the two preference files, the stored UserInfo row and the cached user. The in-memory
     * cookie parts are not touched.
     */
    public static void clearUserInfo(Context context){
        // With the cache null, the next readUserInfo finds no row and sets login to false.
        userInfo = null;
        try {
            getDbUtils().deleteAll(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The user preferences use the passed context, while the cookie preferences below use the
        // application instance.
        SharedPreferences preferences = context.getSharedPreferences("couhe_user", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        SharedPreferences preferences2 = instance.getSharedPreferences("cookie", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        editor2.clear();
        editor2.commit();
    }

    public static String getUmeng_DeviceToken(){
        return UmengRegistrar.getRegistrationId(context);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files are loadable
        // before onCreate runs.
        MultiDex.install(this);
    }
}
