// Stand-in for Umeng push (com.umeng.message.MsgConstant): notification play modes.
package com.umeng.message;

public class MsgConstant {
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;
}
