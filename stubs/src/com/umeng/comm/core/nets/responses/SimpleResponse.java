// Stand-in for Umeng community (com.umeng.comm): a reply without a result.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class SimpleResponse extends Response {
}
