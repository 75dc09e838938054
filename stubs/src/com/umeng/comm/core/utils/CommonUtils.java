// Stand-in for Umeng community (com.umeng.comm): whether a user is signed in.
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;

public class CommonUtils {
    public static boolean isLogin(Context context) {
        return CommConfig.getConfig().loginedUser != null;
    }
}
