// Stand-in for RongCloud LocationMessage: a point, its place name and a map image (no chat here sends it).
package io.rong.message;

import android.net.Uri;

public class LocationMessage {
    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage();
    }
}
