/*
 * Parcelable holder of an id, a title, an image and a status code. writeToParcel writes the three
 * strings and then the int, and the Parcel constructor reads them back in that order. CREATOR
 * exposes that constructor to the platform.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A club in a user's profile; user_status 5 chief, 4 vice chief, 3 admin. */
public class Qiuhui2 implements Parcelable {
    private String id;
    private String title;
    private String img;
    /**
     * A plain int, so it reads 0 until set.
     */
    private int user_status;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order has to stay in step with the reads in the Parcel constructor below.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeInt(user_status);
    }

    public Qiuhui2() {
    }

    protected Qiuhui2(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.user_status = in.readInt();
    }

    public static final Parcelable.Creator<Qiuhui2> CREATOR = new Parcelable.Creator<Qiuhui2>() {
        @Override
        public Qiuhui2 createFromParcel(Parcel source) {
            return new Qiuhui2(source);
        }

        @Override
        public Qiuhui2[] newArray(int size) {
            return new Qiuhui2[size];
        }
    };
}
