// Stand-in for Umeng community (com.umeng.comm): settings and the signed-in user.
package com.umeng.comm.core.beans;

public class CommConfig {
    private static final CommConfig CONFIG = new CommConfig();
    public CommUser loginedUser;

    public static CommConfig getConfig() {
        return CONFIG;
    }

    // Fetches here return everything in one page.
    public void setFetchCount(int count) {}

    public void displayTopicOnPostFeedPage(boolean display) {}
}
