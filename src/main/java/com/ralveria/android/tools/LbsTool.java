package com.ralveria.android.tools;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ralveria.android.CouheApplication;

/**
 * One-shot location: the constructor starts locating and the callback gets the first fix (GPS or
 * network) or onError; then the client stops.
 */
public class LbsTool {
    public interface Callback {
        void getLbs(BDLocation location);

        void onError();
    }

    public LbsTool(final Callback callback) {
        final LocationClient client = new LocationClient(CouheApplication.context);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                int type = location == null ? 0 : location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                    callback.getLbs(location);
                } else {
                    callback.onError();
                }
            }
        });
        client.start();
    }
}
