/*
 * Holds one item with four ints, thirteen strings and two nested objects, a TiaoZhanEntity and a
 * HuoDongEntity, and moves it through an Android Parcel. writeToParcel sends the ints, then the
 * strings, then the two nested objects, and the Parcel constructor reads them back in the same
 * order. The nested objects go through writeParcelable and readParcelable, which record each
 * object's class and then call back into that class's own writeToParcel and CREATOR.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexEntity implements Parcelable {
/**
 * Here id is an int, whereas HuoDongEntity stores its id as a String.
 */
private int user_level, weight, type, id;
private String huodong_id, time, end_time, tiaozhan_id, start_time,
		user_id, user_avatar, user_gender, user_userid,
		user_nickname, qiuhui_id, qiuhui_img, qiuhui_title;
/**
 * Either nested object may be null; writeParcelable writes a null marker, and readParcelable then
 * returns null.
 */
private TiaoZhanEntity tiaozhan;
private HuoDongEntity huodong;

public String getUser_avatar() {
	return user_avatar;
}

public void setUser_avatar(String user_avatar) {
	this.user_avatar = user_avatar;
}

public String getUser_nickname() {
	return user_nickname;
}

public void setUser_nickname(String user_nickname) {
	this.user_nickname = user_nickname;
}

public String getUser_userid() {
	return user_userid;
}

public void setUser_userid(String user_userid) {
	this.user_userid = user_userid;
}

/**
 * Returns the stored reference itself, so changes made through it also change this item.
 */
public HuoDongEntity getHuodong() {
	return huodong;
}

public void setHuodong(HuoDongEntity huodong) {
	this.huodong = huodong;
}

public String getEnd_time() {
	return end_time;
}

public void setEnd_time(String end_time) {
	this.end_time = end_time;
}

public String getHuodong_id() {
	return huodong_id;
}

public void setHuodong_id(String huodong_id) {
	this.huodong_id = huodong_id;
}

public int getId() {
	return id;
}

public void setId(int id) {
	this.id = id;
}

public String getQiuhui_id() {
	return qiuhui_id;
}

public void setQiuhui_id(String qiuhui_id) {
	this.qiuhui_id = qiuhui_id;
}

public String getQiuhui_img() {
	return qiuhui_img;
}

public void setQiuhui_img(String qiuhui_img) {
	this.qiuhui_img = qiuhui_img;
}

public String getQiuhui_title() {
	return qiuhui_title;
}

public void setQiuhui_title(String qiuhui_title) {
	this.qiuhui_title = qiuhui_title;
}

public String getStart_time() {
	return start_time;
}

public void setStart_time(String start_time) {
	this.start_time = start_time;
}

public TiaoZhanEntity getTiaozhan() {
	return tiaozhan;
}

public void setTiaozhan(TiaoZhanEntity tiaozhan) {
	this.tiaozhan = tiaozhan;
}

public String getTiaozhan_id() {
	return tiaozhan_id;
}

public void setTiaozhan_id(String tiaozhan_id) {
	this.tiaozhan_id = tiaozhan_id;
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

public String getUser_gender() {
	return user_gender;
}

public void setUser_gender(String user_gender) {
	this.user_gender = user_gender;
}

public String getUser_id() {
	return user_id;
}

public void setUser_id(String user_id) {
	this.user_id = user_id;
}

public int getUser_level() {
	return user_level;
}

public void setUser_level(int user_level) {
	this.user_level = user_level;
}

public int getWeight() {
	return weight;
}

public void setWeight(int weight) {
	this.weight = weight;
}

/**
 * Leaves ints at 0 and strings and nested objects null, for callers that populate the item through
 * setters.
 */
public IndexEntity() {

}

@Override
public int describeContents() {
	return 0;
}

/**
 * The order written here must match the Parcel constructor read for read. The nested objects come
 * last, so their variable-length data does not shift the fixed fields.
 */
@Override
public void writeToParcel(Parcel dest, int flags) {
	dest.writeInt(this.user_level);
	dest.writeInt(this.weight);
	dest.writeInt(this.type);
	dest.writeInt(this.id);
	dest.writeString(this.huodong_id);
	dest.writeString(this.time);
	dest.writeString(this.end_time);
	dest.writeString(this.tiaozhan_id);
	dest.writeString(this.start_time);
	dest.writeString(this.user_id);
	dest.writeString(this.user_avatar);
	dest.writeString(this.user_gender);
	dest.writeString(this.user_userid);
	dest.writeString(this.user_nickname);
	dest.writeString(this.qiuhui_id);
	dest.writeString(this.qiuhui_img);
	dest.writeString(this.qiuhui_title);
	// Passes 0 as the flags instead of the incoming flags; the nested writeToParcel calls do not
	// use them anyway.
	dest.writeParcelable(this.tiaozhan, 0);
	dest.writeParcelable(this.huodong, 0);
}

/**
 * Reads fields in the same order writeToParcel wrote them: four ints, thirteen strings, then
 * tiaozhan and huodong.
 */
protected IndexEntity(Parcel in) {
	this.user_level = in.readInt();
	this.weight = in.readInt();
	this.type = in.readInt();
	this.id = in.readInt();
	this.huodong_id = in.readString();
	this.time = in.readString();
	this.end_time = in.readString();
	this.tiaozhan_id = in.readString();
	this.start_time = in.readString();
	this.user_id = in.readString();
	this.user_avatar = in.readString();
	this.user_gender = in.readString();
	this.user_userid = in.readString();
	this.user_nickname = in.readString();
	this.qiuhui_id = in.readString();
	this.qiuhui_img = in.readString();
	this.qiuhui_title = in.readString();
	// Each nested read uses its own class's loader so the Parcel can resolve the class name it
	// recorded and find its CREATOR.
	this.tiaozhan = in.readParcelable(TiaoZhanEntity.class.getClassLoader());
	this.huodong = in.readParcelable(HuoDongEntity.class.getClassLoader());
}

/**
 * The Android Parcel machinery looks up this public static field by the name CREATOR in order to
 * rebuild IndexEntity instances.
 */
public static final Parcelable.Creator<IndexEntity> CREATOR = new Parcelable.Creator<IndexEntity>() {
	@Override
	public IndexEntity createFromParcel(Parcel source) {
		return new IndexEntity(source);
	}

	@Override
	public IndexEntity[] newArray(int size) {
		return new IndexEntity[size];
	}
};
}
