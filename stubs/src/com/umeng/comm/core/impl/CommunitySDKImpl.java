// Stand-in for Umeng community (com.umeng.comm): the one CommunitySDK.
package com.umeng.comm.core.impl;

import com.umeng.comm.core.CommunitySDK;

public class CommunitySDKImpl extends CommunitySDK {
    private static final CommunitySDKImpl INSTANCE = new CommunitySDKImpl();

    public static CommunitySDKImpl getInstance() {
        return INSTANCE;
    }
}
