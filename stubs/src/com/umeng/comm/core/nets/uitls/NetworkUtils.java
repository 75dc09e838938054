// Stand-in for Umeng community (com.umeng.comm): true when a reply is an error.
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;

public class NetworkUtils {
    public static boolean handleResponseAll(Response response) {
        return response == null || response.errCode != 0;
    }
}
