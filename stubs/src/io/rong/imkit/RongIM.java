// Stand-in for RongCloud IMKit: no chat server. connect answers on the main thread (success with
// the token as user id when it is non-empty); starting a chat opens nothing and only remembers
// the user it was started with.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    /** The target user id of the last startPrivateChat, null before any. */
    public static String lastPrivateChatTarget;

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                else if (token.isEmpty()) callback.onTokenIncorrect();
                else callback.onSuccess(token);
            }
        });
    }

    public static void setLocationProvider(LocationProvider provider) {
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean state) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        lastPrivateChatTarget = targetUserId;
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
