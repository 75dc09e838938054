/*
 * Starts the system phone and SMS screens through intents built on tel: and smsto: URIs, and
 * returns the app's package name.
 */
package com.ralveria.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     * @param showSystemPage 是否显示系统拨号界面，true 显示拨号界面，false 直接拨打电话
     */
    public static void takePhoneCall(Context context, String phone, boolean showSystemPage) {
        Intent intent;
        if (showSystemPage) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        } else {
            // ACTION_CALL places the call without the dialer screen, which on Android needs the
            // CALL_PHONE permission.
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        }
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSms(Context context, String phone) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", "");
        context.startActivity(sendIntent);
    }

    public static String getPackageName(Context context) {
        String packName = context.getPackageName();
        return packName;
    }
}
