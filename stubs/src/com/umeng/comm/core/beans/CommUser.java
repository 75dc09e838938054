// Stand-in for Umeng community (com.umeng.comm): a community user.
package com.umeng.comm.core.beans;

public class CommUser {
    public String id;
    public String name;
    public String iconUrl;
    public Gender gender;
    public Source source;

    public CommUser(String id) {
        this.id = id;
    }

    public enum Gender {
        MALE, FEMALE
    }
}
