package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for Baidu GeoCodeResult (never produced: no forward geocoding is asked).
public class GeoCodeResult extends SearchResult {
}
