/*
 * Parcelable record of a district with its own id, name and pinyin and the ids and names of its
 * city and province. All seven strings travel through the parcel in one fixed order. writeToParcel
 * writes that order and the Parcel constructor, called by CREATOR, reads it back. Several of these
 * fields have setters but no getters.
 */
package com.ralveria.android.entity.plist;

import android.os.Parcel;
import android.os.Parcelable;

public class PLDistrict implements Parcelable {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String pinyin;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: province id and name, city id and name, district id and name, then pinyin; the
        // Parcel constructor must read the same sequence.
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(districtId);
        dest.writeString(districtName);
        dest.writeString(pinyin);
    }

    public PLDistrict() {
    }

    /**
     * If this order drifted from writeToParcel, values would land in the wrong fields without any
     * error, e.g. the city name in districtId.
     */
    protected PLDistrict(Parcel in) {
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.districtId = in.readString();
        this.districtName = in.readString();
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<PLDistrict> CREATOR = new Parcelable.Creator<PLDistrict>() {
        @Override
        public PLDistrict createFromParcel(Parcel source) {
            return new PLDistrict(source);
        }

        @Override
        public PLDistrict[] newArray(int size) {
            return new PLDistrict[size];
        }
    };
}
