package com.baidu.location;

// Stand-in for Baidu BDLocationListener.
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
