package com.ralveria.android.im;

import android.content.Context;
import android.content.Intent;

import com.ralveria.android.activity.common.BaiduMapActivity;
import com.ralveria.android.im.provider.FriendsListProvider;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Chat event hub: picks locations for chat through BaiduMapActivity and answers user info from
 * the friends list.
 */
public class RongIMEvent implements RongIM.LocationProvider {
    private static final RongIMEvent INSTANCE = new RongIMEvent();
    private LocationCallback locationCallback;

    public static void init(Context context) {
        RongIM.setLocationProvider(INSTANCE);
    }

    public static RongIMEvent getInstance() {
        return INSTANCE;
    }

    /** Registers the listeners that need a connection; called after connect succeeds. */
    public void setOtherListener() {
        RongIM.setUserInfoProvider(FriendsListProvider.getInstance(), true);
    }

    public void attachSelfUserInfo(UserInfo userInfo) {
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    @Override
    public void onStartLocation(Context context, LocationCallback callback) {
        locationCallback = callback;
        context.startActivity(new Intent(context, BaiduMapActivity.class).putExtra("isFromIM", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public LocationCallback getLocationCallback() {
        return locationCallback;
    }

    /** Sets the pending location callback; null clears it once it has been answered. */
    public void setOnMessageCallBack(LocationCallback callback) {
        locationCallback = callback;
    }
}
