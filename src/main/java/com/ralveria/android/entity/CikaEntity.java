/*
 * Holds an index and two strings with accessors and Parcelable support. There is no no-argument
 * constructor, so instances are created with all three values or from a Parcel.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CikaEntity implements Parcelable {
    private int index;
    private String cardCishu;
    private String cardValue;

    public CikaEntity(int index, String cardCishu, String cardValue) {
        this.index = index;
        this.cardCishu = cardCishu;
        this.cardValue = cardValue;
    }

    public String getCardCishu() {
        return cardCishu;
    }

    public void setCardCishu(String cardCishu) {
        this.cardCishu = cardCishu;
    }

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int index first, then cardCishu and cardValue; the Parcel constructor reads
        // in this exact order.
        dest.writeInt(this.index);
        dest.writeString(this.cardCishu);
        dest.writeString(this.cardValue);
    }

    /**
     * Because it is protected, code outside the package and subclasses goes through CREATOR.
     */
    protected CikaEntity(Parcel in) {
        this.index = in.readInt();
        this.cardCishu = in.readString();
        this.cardValue = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<CikaEntity> CREATOR = new Parcelable.Creator<CikaEntity>() {
        @Override
        public CikaEntity createFromParcel(Parcel source) {
            return new CikaEntity(source);
        }

        @Override
        public CikaEntity[] newArray(int size) {
            return new CikaEntity[size];
        }
    };
}
