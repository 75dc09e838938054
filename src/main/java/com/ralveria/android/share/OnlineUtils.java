package com.ralveria.android.share;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Reads Umeng online parameters. An unset key falls back to the web root.
 */
public class OnlineUtils {
    public static String getOnlineValue(Context context, String key) {
        String value = MobclickAgent.getConfigParams(context, key);
        return TextUtils.isEmpty(value) ? ShareUtils.WEB_ROOT : value;
    }
}
