/*
 * One static call that returns the value stored under a key in the analytics SDK's online
 * configuration.
 */
package com.ralveria.android.share;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reads Umeng online parameters.
 */
public class OnlineUtils {
    public static String getOnlineValue(Context context, String key) {
        return MobclickAgent.getConfigParams(context, key);
    }
}
