// Stand-in for Umeng social (com.umeng.socialize.sso.UMSsoHandler): a platform's sign-in and
// client check. No platform client is installed here.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    private final int requestCode;

    public UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequstCode() {
        return requestCode;
    }

    public boolean isClientInstalled() {
        return false;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}
