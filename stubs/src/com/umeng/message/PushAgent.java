// Stand-in for Umeng push (com.umeng.message.PushAgent): settings are accepted and nothing is pushed.
package com.umeng.message;

import android.content.Context;

/**
 * Every method here does nothing, unlike Umeng's PushAgent, whose enable registers the device for
 * push.
 */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {}

    public void onAppStart() {}

    public void addAlias(String alias, String type) {}

    public void removeAlias(String alias, String type) {}

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {}

    public void setNotificationPlaySound(int mode) {}

    public void setNotificationPlayLights(int mode) {}

    public void setNotificationPlayVibrate(int mode) {}

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {}
}
