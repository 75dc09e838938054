package com.baidu.mapapi.search.poi;

// Stand-in for Baidu OnGetPoiSearchResultListener.
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
