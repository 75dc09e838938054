// Stand-in for Baidu BDLocation: a fix and its result type.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private final double latitude, longitude;
    private final int locType;

    /**
     * Package-private and fixed once built here; the Baidu BDLocation also has a public
     * constructor and setters.
     */
    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
