// Stand-in for Baidu LocationClient, a device: each start() reports once, on the main thread, the
// point named by system properties couhe.lat/couhe.lng.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("couhe.lat", "39.9087")),
                        Double.parseDouble(System.getProperty("couhe.lng", "116.3975")), BDLocation.TypeNetWorkLocation);
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
            }
        });
    }

    /**
     * Does nothing here, while Baidu's LocationClient.stop() shuts the location service down.
     */
    public void stop() {
    }
}
