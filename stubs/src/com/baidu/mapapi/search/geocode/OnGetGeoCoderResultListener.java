package com.baidu.mapapi.search.geocode;

// Stand-in for Baidu OnGetGeoCoderResultListener.
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
