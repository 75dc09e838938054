/*
 * Province record holding an id, a name and a pinyin string, plus a list of PLCity objects that
 * starts empty and is filled by callers through getListCity. Unlike its cities and districts it is
 * not Parcelable.
 */
package com.ralveria.android.entity.plist;

import java.util.ArrayList;

public class PLProvince {
    private String provinceId;
    private String provinceName;
    private String pinyin;
    private ArrayList<PLCity> listCity = new ArrayList<>();

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public ArrayList<PLCity> getListCity() {
        return listCity;
    }
}
