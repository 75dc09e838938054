// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): a plist value.
package com.longevitysoft.android.xml.plist.domain;

public abstract class PListObject {
}
