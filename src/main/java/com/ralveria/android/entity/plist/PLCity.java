/*
 * Parcelable record of a city with its province's id and name, a pinyin string and a list of
 * PLDistrict objects. Only the five strings go through the parcel. The district list starts empty
 * on every instance, so a copy rebuilt by CREATOR has no districts, and callers fill the list
 * through getDistrictList.
 */
package com.ralveria.android.entity.plist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A city; its districts stay out of the parcel. */
public class PLCity implements Parcelable {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String pinyin;
    /**
     * Created at once so getDistrictList never returns null; callers add to this same list, since
     * the getter hands out the live object.
     */
    private ArrayList<PLDistrict> districtList = new ArrayList<>();

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public ArrayList<PLDistrict> getDistrictList() {
        return districtList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in the order the Parcel constructor reads them; districtList is left out,
        // so the receiving side gets an empty list.
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(pinyin);
    }

    public PLCity() {
    }

    /**
     * The field initializer for districtList still runs here, so the rebuilt object holds an
     * empty, non-null list.
     */
    protected PLCity(Parcel in) {
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<PLCity> CREATOR = new Parcelable.Creator<PLCity>() {
        @Override
        public PLCity createFromParcel(Parcel source) {
            return new PLCity(source);
        }

        @Override
        public PLCity[] newArray(int size) {
            return new PLCity[size];
        }
    };
}
