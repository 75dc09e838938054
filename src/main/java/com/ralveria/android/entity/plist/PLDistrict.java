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
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(districtId);
        dest.writeString(districtName);
        dest.writeString(pinyin);
    }

    public static final Creator<PLDistrict> CREATOR = new Creator<PLDistrict>() {
        public PLDistrict createFromParcel(Parcel in) {
            PLDistrict d = new PLDistrict();
            d.provinceId = in.readString();
            d.provinceName = in.readString();
            d.cityId = in.readString();
            d.cityName = in.readString();
            d.districtId = in.readString();
            d.districtName = in.readString();
            d.pinyin = in.readString();
            return d;
        }

        public PLDistrict[] newArray(int size) {
            return new PLDistrict[size];
        }
    };
}
