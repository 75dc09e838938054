// Stand-in for Umeng community (com.umeng.comm): the result of a sign-in or sign-out (200 is done).
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
    void onStart();

    void onComplete(int stCode, CommUser user);
}
