// Stand-in for Umeng community (com.umeng.comm): a reply.
package com.umeng.comm.core.nets.responses;

public class CommentResponse extends AbsResponse<java.util.List<com.umeng.comm.core.beans.Comment>> {
}
