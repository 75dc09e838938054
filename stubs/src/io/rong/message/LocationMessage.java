// Stand-in for RongCloud LocationMessage: a point, its place name and a map image.
package io.rong.message;

import android.net.Uri;

public class LocationMessage {
    private final double lat, lng;
    private final String poi;
    private final Uri imgUri;

    private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUri = imgUri;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }
}
