// Stand-in for Umeng community (com.umeng.comm): the callbacks of CommunitySDK.
package com.umeng.comm.core.listeners;

import com.umeng.comm.core.nets.Response;

public class Listeners {
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public static abstract class SimpleFetchListener<T> implements FetchListener<T> {
        @Override
        public void onStart() {}
    }

    public interface CommListener extends FetchListener<Response> {
    }
}
