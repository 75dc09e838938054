// Stand-in for RongCloud UserInfo: id, name and portrait (no chat here reads them).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
