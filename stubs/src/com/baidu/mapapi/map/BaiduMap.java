// Stand-in for Baidu BaiduMap: holds the map status; a move takes effect at once and its
// listener hears start, change and finish on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private MapStatus status = new MapStatus(new LatLng(39.9087, 116.3975), 12);
    private OnMapStatusChangeListener listener;

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        final MapStatus s = status = update.status;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMapStatusChangeStart(s);
                    listener.onMapStatusChange(s);
                    listener.onMapStatusChangeFinish(s);
                }
            }
        });
    }

    public void clear() {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
