// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): a plist dict.
package com.longevitysoft.android.xml.plist.domain;

import java.util.Map;

public class Dict extends PListObject {
    private final Map<java.lang.String, PListObject> map;

    public Dict(Map<java.lang.String, PListObject> map) {
        this.map = map;
    }

    public PListObject getConfiguration(java.lang.String key) {
        return map.get(key);
    }

    public Array getConfigurationArray(java.lang.String key) {
        return (Array) map.get(key);
    }
}
