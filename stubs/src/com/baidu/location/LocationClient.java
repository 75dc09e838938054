// Stand-in for Baidu LocationClient, a device: each start() reports once, on the main thread, the
// point named by system properties couhe.lat/couhe.lng (unparsable: TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location;
                try {
                    location = new BDLocation(Double.parseDouble(System.getProperty("couhe.lat", "39.9087")),
                            Double.parseDouble(System.getProperty("couhe.lng", "116.3975")), BDLocation.TypeNetWorkLocation);
                } catch (NumberFormatException e) {
                    location = new BDLocation(0, 0, BDLocation.TypeCriteriaException);
                }
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
