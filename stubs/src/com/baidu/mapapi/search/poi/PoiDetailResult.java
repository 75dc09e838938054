// Stand-in for Baidu PoiDetailResult: no place, so no address.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String getAddress() {
        return "";
    }
}
