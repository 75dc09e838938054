// Stand-in for Umeng push (com.umeng.message): what a tapped notification does; none arrive here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {}
}
