package com.baidu.mapapi.map;

// Stand-in for Baidu MapStatusUpdateFactory.
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
