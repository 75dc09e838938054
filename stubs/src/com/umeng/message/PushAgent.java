// Stand-in for Umeng push (com.umeng.message.PushAgent): settings are accepted and nothing is pushed.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {}

    public void onAppStart() {}

    public boolean addAlias(String alias, String type) {
        return true;
    }

    public boolean removeAlias(String alias, String type) {
        return true;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {}

    public void setNotificationPlaySound(int mode) {}

    public void setNotificationPlayLights(int mode) {}

    public void setNotificationPlayVibrate(int mode) {}

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {}
}
