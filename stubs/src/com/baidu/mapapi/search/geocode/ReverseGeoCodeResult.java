// Stand-in for Baidu ReverseGeoCodeResult: the point asked about, no places, and the address that the system
// property couhe.address names as province/city/district/street (default: that of the location stand-in's point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final AddressComponent address = new AddressComponent();

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return new ArrayList<PoiInfo>();
    }

    public AddressComponent getAddressDetail() {
        return address;
    }

    public static class AddressComponent {
        private final String[] a = (System.getProperty("couhe.address", "北京市/北京市/东城区/东长安街") + "///").split("/", -1);
        public String province = a[0], city = a[1], district = a[2], street = a[3], streetNumber = "";
    }
}
