/*
 * Data holder that can be passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the eleven fields in one fixed order: two ints, then eight strings, then a
 * string array. CREATOR hands that constructor to the platform. Only uid, title, the two
 * coordinates and location have setters; the other fields are filled through the parcel or by code
 * outside these setters.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A venue from a search or the venue picker; lbs_id, when set, is its map-service id. */
public class QiuGuanEntity2 implements Parcelable {
    private int uid;
    private int distance;
    private String lbs_id;
    private String qiuguan_id;
    private String title;
    private String img;
    private String price;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Restored with createStringArray, so a null array comes back null and an empty one comes back
     * empty.
     */
    private String[] location;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getDistance() {
        return distance;
    }

    public String getLbs_id() {
        return lbs_id;
    }

    public String getQiuguan_id() {
        return qiuguan_id;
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

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** {longitude, latitude} */
    public String[] getLocation() {
        return location;
    }

    public void setLocation(String[] location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field;
        // adding or moving a field means changing both, or every later field reads the wrong data.
        dest.writeInt(uid);
        dest.writeInt(distance);
        dest.writeString(lbs_id);
        dest.writeString(qiuguan_id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(price);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeStringArray(location);
    }

    public QiuGuanEntity2() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, e.g. the first readInt gets uid and the
     * second gets distance.
     */
    protected QiuGuanEntity2(Parcel in) {
        this.uid = in.readInt();
        this.distance = in.readInt();
        this.lbs_id = in.readString();
        this.qiuguan_id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.price = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.location = in.createStringArray();
    }

    /**
     * Parcelable needs this static field; the platform looks it up by name to rebuild single
     * instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<QiuGuanEntity2> CREATOR = new Parcelable.Creator<QiuGuanEntity2>() {
        @Override
        public QiuGuanEntity2 createFromParcel(Parcel source) {
            return new QiuGuanEntity2(source);
        }

        @Override
        public QiuGuanEntity2[] newArray(int size) {
            return new QiuGuanEntity2[size];
        }
    };
}
