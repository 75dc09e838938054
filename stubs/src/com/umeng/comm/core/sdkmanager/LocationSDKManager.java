// Stand-in for Umeng community (com.umeng.comm): the location source for posts; posts carry no place here.
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.ui.location.DefaultLocationImpl;

public class LocationSDKManager {
    private static final LocationSDKManager INSTANCE = new LocationSDKManager();

    public static LocationSDKManager getInstance() {
        return INSTANCE;
    }

    public void addAndUse(DefaultLocationImpl impl) {}
}
