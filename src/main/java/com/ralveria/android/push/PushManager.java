/*
 * Static helpers over the push agent. onActivityCreate turns the agent on and reports an app
 * start. The other methods set notification sound, lights and vibration, what a tapped custom
 * notification does, a quiet-hours window and the user alias. Alias calls pair the user id with
 * the fixed type user_id, so removeAlias must get the same id that addUserAlias got.
 */
package com.ralveria.android.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Umeng push settings in one place. The alias is the user id, so the backend can push to a user.
 */
public class PushManager {
    private static final String ALIAS_TYPE = "user_id";

    public static void onActivityCreate(Activity activity) {
        PushAgent agent = PushAgent.getInstance(activity);
        agent.enable();
        agent.onAppStart();
    }

    // A tapped custom notification opens the app.
    public static void setCustomNotifyClick(Context context) {
        PushAgent.getInstance(context).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Null when the package has no launcher activity, which the check below handles.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    // NEW_TASK is added because the context passed here need not be an activity.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    public static void setNotificationPlay(Context context) {
        PushAgent agent = PushAgent.getInstance(context);
        agent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        agent.setNotificationPlayLights(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        agent.setNotificationPlayVibrate(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
    }

    // No-disturb window from startHour to endHour; equal hours (0, 0) turn it off.
    public static void setPushTime(Context context, int startHour, int endHour) {
        // Minutes are fixed at 0, so the window runs on whole hours, e.g. 22 and 8 gives 22:00 to
        // 08:00.
        PushAgent.getInstance(context).setNoDisturbMode(startHour, 0, endHour, 0);
    }

    public static void addUserAlias(Activity activity, String userId) {
        PushAgent.getInstance(activity).addAlias(userId, ALIAS_TYPE);
    }

    public static void removeAlias(Activity activity, String userId) {
        PushAgent.getInstance(activity).removeAlias(userId, ALIAS_TYPE);
    }
}
