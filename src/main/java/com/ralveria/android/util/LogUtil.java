/*
 * Error-level logging under one tag; a null message is logged as the text "null".
 */
package com.ralveria.android.util;

import android.util.Log;

import com.ralveria.android.BuildConfig;

public class LogUtil {

    /** Logs only in debug builds. */
    public static void e(String msg) {
        if (BuildConfig.DEBUG) Log.e("LogUtil", String.valueOf(msg));
    }
}
