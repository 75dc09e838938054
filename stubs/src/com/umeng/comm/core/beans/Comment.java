// Stand-in for Umeng community (com.umeng.comm): a comment on a feed.
package com.umeng.comm.core.beans;

public class Comment {
    public String feedId;
    public String text;
    public String createTime;
    public CommUser creator;
}
