// Stand-in for Umeng community (com.umeng.comm): gives the one CommunitySDK.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

public class CommunityFactory {
    public static CommunitySDK getCommSDK(Context context) {
        return CommunitySDKImpl.getInstance();
    }
}
