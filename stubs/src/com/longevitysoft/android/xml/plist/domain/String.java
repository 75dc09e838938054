// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): a plist string (numbers are read as their text too).
package com.longevitysoft.android.xml.plist.domain;

public class String extends PListObject {
    private final java.lang.String value;

    public String(java.lang.String value) {
        this.value = value;
    }

    public java.lang.String getValue() {
        return value;
    }
}
