// Stand-in for Umeng community (com.umeng.comm): a posted feed.
package com.umeng.comm.core.beans;

public class FeedItem {
    public String id;
    public String text;
}
