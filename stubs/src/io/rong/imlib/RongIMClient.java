// Stand-in for RongCloud IMLib client types used by connect.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
