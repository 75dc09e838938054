/*
 * Carries one message record of strings and ints, with a getter and setter per field and
 * Parcelable support. writeToParcel writes seven strings and then four ints, and the Parcel
 * constructor reads them in that same order. That order follows neither the field declarations nor
 * the accessors, so both sides must be kept in step by hand.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyMsg implements Parcelable {
    private String avatar;
    private String from;
    private String gender;
    private int huizhang;
    private int jineng_shuiping;
    private String nickname;
    private String qiuhui_id;
    private String qiuhui_title;
    private int status;
    private String time;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getHuizhang() {
        return huizhang;
    }

    public void setHuizhang(int huizhang) {
        this.huizhang = huizhang;
    }

    public int getJineng_shuiping() {
        return jineng_shuiping;
    }

    public void setJineng_shuiping(int jineng_shuiping) {
        this.jineng_shuiping = jineng_shuiping;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQiuhui_id() {
        return qiuhui_id;
    }

    public void setQiuhui_id(String qiuhui_id) {
        this.qiuhui_id = qiuhui_id;
    }

    public String getQiuhui_title() {
        return qiuhui_title;
    }

    public void setQiuhui_title(String qiuhui_title) {
        this.qiuhui_title = qiuhui_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; every call writes the same eleven values, with the strings first,
        // starting from qiuhui_id.
        dest.writeString(this.qiuhui_id);
        dest.writeString(this.time);
        dest.writeString(this.nickname);
        dest.writeString(this.qiuhui_title);
        dest.writeString(this.gender);
        dest.writeString(this.from);
        dest.writeString(this.avatar);
        // Ints follow in the order jineng_shuiping, status, huizhang, type. Swapping two of them
        // here without doing the same in the constructor mixes their values with no error, since
        // all four are ints.
        dest.writeInt(this.jineng_shuiping);
        dest.writeInt(this.status);
        dest.writeInt(this.huizhang);
        dest.writeInt(this.type);
    }

    /**
     * Empty constructor for building an instance through setters; strings start null and ints
     * start at 0.
     */
    public ApplyMsg() {
    }

    /**
     * Protected reader used by CREATOR; a null string written by writeToParcel is read back as
     * null.
     */
    protected ApplyMsg(Parcel in) {
        this.qiuhui_id = in.readString();
        this.time = in.readString();
        this.nickname = in.readString();
        this.qiuhui_title = in.readString();
        this.gender = in.readString();
        this.from = in.readString();
        this.avatar = in.readString();
        this.jineng_shuiping = in.readInt();
        this.status = in.readInt();
        this.huizhang = in.readInt();
        this.type = in.readInt();
    }

    /**
     * The public static CREATOR rebuilds ApplyMsg instances from a Parcel through the constructor
     * above.
     */
    public static final Parcelable.Creator<ApplyMsg> CREATOR = new Parcelable.Creator<ApplyMsg>() {
        @Override
        public ApplyMsg createFromParcel(Parcel source) {
            return new ApplyMsg(source);
        }

        @Override
        public ApplyMsg[] newArray(int size) {
            return new ApplyMsg[size];
        }
    };
}
