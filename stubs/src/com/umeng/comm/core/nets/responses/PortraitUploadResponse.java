// Stand-in for Umeng community (com.umeng.comm): a reply.
package com.umeng.comm.core.nets.responses;

public class PortraitUploadResponse extends AbsResponse<String> {
}
