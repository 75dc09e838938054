// Stand-in for Umeng community (com.umeng.comm): a reply; errCode 0 is done.
package com.umeng.comm.core.nets;

public class Response {
    public int errCode;
}
