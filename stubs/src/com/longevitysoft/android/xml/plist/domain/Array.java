// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): a plist array.
package com.longevitysoft.android.xml.plist.domain;

import java.util.List;

public class Array extends PListObject {
    private final List<PListObject> list;

    public Array(List<PListObject> list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public PListObject get(int index) {
        return list.get(index);
    }
}
