// Stand-in for Umeng community (com.umeng.comm): a topic, passed between screens as a Parcelable.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels only the id, so a Topic from createFromParcel holds nothing else.
 */
public class Topic implements Parcelable {
    public String id;

    public Topic(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in.readString());
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
