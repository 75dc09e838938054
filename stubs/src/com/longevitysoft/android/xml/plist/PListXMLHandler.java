// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): holds what the parser read.
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

public class PListXMLHandler {
    PList plist;

    public PList getPlist() {
        return plist;
    }
}
