// Stand-in for Baidu ReverseGeoCodeOption: the point to look up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng point;

    public ReverseGeoCodeOption location(LatLng point) {
        this.point = point;
        return this;
    }
}
