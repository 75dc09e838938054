// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): a parsed plist.
package com.longevitysoft.android.xml.plist.domain;

public class PList {
    private final PListObject root;

    public PList(PListObject root) {
        this.root = root;
    }

    public PListObject getRootElement() {
        return root;
    }
}
