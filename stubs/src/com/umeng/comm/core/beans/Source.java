// Stand-in for Umeng community (com.umeng.comm): where a user account comes from.
package com.umeng.comm.core.beans;

public enum Source {
    SELF_ACCOUNT
}
