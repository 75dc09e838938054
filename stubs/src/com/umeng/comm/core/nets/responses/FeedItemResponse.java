// Stand-in for Umeng community (com.umeng.comm): a reply.
package com.umeng.comm.core.nets.responses;

public class FeedItemResponse extends AbsResponse<com.umeng.comm.core.beans.FeedItem> {
}
