/*
 * Holds one record of flat values (thirteen strings, three string arrays and thirty-one ints)
 * behind plain getters and setters, and lets Android copy it through a Parcel. writeToParcel
 * flattens all 47 fields in their declaration order, and CREATOR hands the Parcel to the protected
 * constructor, which reads them back in that same order. A Parcel stores no field names, so the
 * position of each write and its matching read is the only thing tying a value to its field. An
 * instance made with the no-arg constructor has null strings and arrays and zero ints until its
 * setters are called.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QiuGuanEntity implements Parcelable {
	/**
	 * Written first, ahead of the nine ints that follow, so it is also the first value the Parcel
	 * constructor reads.
	 */
	private String id;
	private int uid;
	private int distance;
	private int guan;
	private int type;
	private int qiuhui;
	private int huodong;
	private int huodong_date;
	private int qiandao;
	private int dianping;
	private String title;
	private String price;
	private String province;
	private String city;
	private String district;
	private String address;
	private String qiuguan_id;
	private String phone;
	private String time;
	private String img;
	/**
	 * latitude and longitude are kept as Strings, unlike the int distance; nothing in this class
	 * parses or checks them, so whatever text is set is carried through the Parcel unchanged.
	 */
	private String latitude;
	private String longitude;
	/**
	 * All three arrays go through writeStringArray, which stores a length before the items; a null
	 * array is written as length -1 and createStringArray gives back null, so null survives a
	 * round trip and an empty array comes back empty.
	 */
	private String[] qiuhui_list;
	private String[] huodong_list;
	private String[] location;
	/**
	 * limit_1 to limit_10 are ten separate int fields rather than an array, so each has its own
	 * accessor pair plus its own writeInt and readInt line; changing how many there are means
	 * editing all of those places.
	 */
	private int limit_1;
	private int limit_2;
	private int limit_3;
	private int limit_4;
	private int limit_5;
	private int limit_6;
	private int limit_7;
	private int limit_8;
	private int limit_9;
	private int limit_10;
	
	/**
	 * baoming_1 to baoming_10 follow the same pattern and are parceled right after limit_10, in
	 * numeric order.
	 */
	private int baoming_1;
	private int baoming_2;
	private int baoming_3;
	private int baoming_4;
	private int baoming_5;
	private int baoming_6;
	private int baoming_7;
	private int baoming_8;
	private int baoming_9;
	private int baoming_10;
	
	private int zhuzhizhe;
	/**
	 * Separate from the ten numbered baoming fields, and the last value in the Parcel.
	 */
	private int baoming;
	/**
	 * Leaves every field at its Java default: null for strings and arrays, 0 for ints.
	 */
	public QiuGuanEntity() {
		super();
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getBaoming() {
		return baoming;
	}
	public void setBaoming(int baoming) {
		this.baoming = baoming;
	}
	/**
	 * Accessor order here differs from field order, which has no effect; only the order inside
	 * writeToParcel and the Parcel constructor matters.
	 */
	public int getBaoming_10() {
		return baoming_10;
	}
	public void setBaoming_10(int baoming_10) {
		this.baoming_10 = baoming_10;
	}
	public int getBaoming_1() {
		return baoming_1;
	}
	public void setBaoming_1(int baoming_1) {
		this.baoming_1 = baoming_1;
	}
	public int getBaoming_2() {
		return baoming_2;
	}
	public void setBaoming_2(int baoming_2) {
		this.baoming_2 = baoming_2;
	}
	public int getBaoming_3() {
		return baoming_3;
	}
	public void setBaoming_3(int baoming_3) {
		this.baoming_3 = baoming_3;
	}
	public int getBaoming_4() {
		return baoming_4;
	}
	public void setBaoming_4(int baoming_4) {
		this.baoming_4 = baoming_4;
	}
	public int getBaoming_5() {
		return baoming_5;
	}
	public void setBaoming_5(int baoming_5) {
		this.baoming_5 = baoming_5;
	}
	public int getBaoming_6() {
		return baoming_6;
	}
	public void setBaoming_6(int baoming_6) {
		this.baoming_6 = baoming_6;
	}
	public int getBaoming_7() {
		return baoming_7;
	}
	public void setBaoming_7(int baoming_7) {
		this.baoming_7 = baoming_7;
	}
	public int getBaoming_8() {
		return baoming_8;
	}
	public void setBaoming_8(int baoming_8) {
		this.baoming_8 = baoming_8;
	}
	public int getBaoming_9() {
		return baoming_9;
	}
	public void setBaoming_9(int baoming_9) {
		this.baoming_9 = baoming_9;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getDianping() {
		return dianping;
	}
	public void setDianping(int dianping) {
		this.dianping = dianping;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public int getGuan() {
		return guan;
	}
	public void setGuan(int guan) {
		this.guan = guan;
	}
	public int getHuodong() {
		return huodong;
	}
	public void setHuodong(int huodong) {
		this.huodong = huodong;
	}
	public int getHuodong_date() {
		return huodong_date;
	}
	public void setHuodong_date(int huodong_date) {
		this.huodong_date = huodong_date;
	}
	/**
	 * Returns the stored array itself, not a copy, so editing its items changes this entity; the
	 * setter likewise keeps the caller's array.
	 */
	public String[] getHuodong_list() {
		return huodong_list;
	}
	public void setHuodong_list(String[] huodong_list) {
		this.huodong_list = huodong_list;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public int getLimit_10() {
		return limit_10;
	}
	public void setLimit_10(int limit_10) {
		this.limit_10 = limit_10;
	}
	public int getLimit_1() {
		return limit_1;
	}
	public void setLimit_1(int limit_1) {
		this.limit_1 = limit_1;
	}
	public int getLimit_2() {
		return limit_2;
	}
	public void setLimit_2(int limit_2) {
		this.limit_2 = limit_2;
	}
	public int getLimit_3() {
		return limit_3;
	}
	public void setLimit_3(int limit_3) {
		this.limit_3 = limit_3;
	}
	public int getLimit_4() {
		return limit_4;
	}
	public void setLimit_4(int limit_4) {
		this.limit_4 = limit_4;
	}
	public int getLimit_5() {
		return limit_5;
	}
	public void setLimit_5(int limit_5) {
		this.limit_5 = limit_5;
	}
	public int getLimit_6() {
		return limit_6;
	}
	public void setLimit_6(int limit_6) {
		this.limit_6 = limit_6;
	}
	public int getLimit_7() {
		return limit_7;
	}
	public void setLimit_7(int limit_7) {
		this.limit_7 = limit_7;
	}
	public int getLimit_8() {
		return limit_8;
	}
	public void setLimit_8(int limit_8) {
		this.limit_8 = limit_8;
	}
	public int getLimit_9() {
		return limit_9;
	}
	public void setLimit_9(int limit_9) {
		this.limit_9 = limit_9;
	}
	public String[] getLocation() {
		return location;
	}
	public void setLocation(String[] location) {
		this.location = location;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public int getQiandao() {
		return qiandao;
	}
	public void setQiandao(int qiandao) {
		this.qiandao = qiandao;
	}
	public String getQiuguan_id() {
		return qiuguan_id;
	}
	public void setQiuguan_id(String qiuguan_id) {
		this.qiuguan_id = qiuguan_id;
	}
	public int getQiuhui() {
		return qiuhui;
	}
	public void setQiuhui(int qiuhui) {
		this.qiuhui = qiuhui;
	}
	public String[] getQiuhui_list() {
		return qiuhui_list;
	}
	public void setQiuhui_list(String[] qiuhui_list) {
		this.qiuhui_list = qiuhui_list;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	public int getZhuzhizhe() {
		return zhuzhizhe;
	}
	public void setZhuzhizhe(int zhuzhizhe) {
		this.zhuzhizhe = zhuzhizhe;
	}
	/**
	 * Returns 0 because none of the written values are file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeInt(this.uid);
		dest.writeInt(this.distance);
		dest.writeInt(this.guan);
		dest.writeInt(this.type);
		dest.writeInt(this.qiuhui);
		dest.writeInt(this.huodong);
		dest.writeInt(this.huodong_date);
		dest.writeInt(this.qiandao);
		dest.writeInt(this.dianping);
		dest.writeString(this.title);
		dest.writeString(this.price);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.district);
		dest.writeString(this.address);
		dest.writeString(this.qiuguan_id);
		dest.writeString(this.phone);
		dest.writeString(this.time);
		dest.writeString(this.img);
		dest.writeString(this.latitude);
		dest.writeString(this.longitude);
		// From here the stream holds string arrays instead of single strings, and the read side
		// must use createStringArray at these same three positions.
		dest.writeStringArray(this.qiuhui_list);
		dest.writeStringArray(this.huodong_list);
		dest.writeStringArray(this.location);
		// Swapping two of these int writes, or two reads, raises no error because every slot is
		// the same type; the values just come back in the wrong fields.
		dest.writeInt(this.limit_1);
		dest.writeInt(this.limit_2);
		dest.writeInt(this.limit_3);
		dest.writeInt(this.limit_4);
		dest.writeInt(this.limit_5);
		dest.writeInt(this.limit_6);
		dest.writeInt(this.limit_7);
		dest.writeInt(this.limit_8);
		dest.writeInt(this.limit_9);
		dest.writeInt(this.limit_10);
		dest.writeInt(this.baoming_1);
		dest.writeInt(this.baoming_2);
		dest.writeInt(this.baoming_3);
		dest.writeInt(this.baoming_4);
		dest.writeInt(this.baoming_5);
		dest.writeInt(this.baoming_6);
		dest.writeInt(this.baoming_7);
		dest.writeInt(this.baoming_8);
		dest.writeInt(this.baoming_9);
		dest.writeInt(this.baoming_10);
		dest.writeInt(this.zhuzhizhe);
		dest.writeInt(this.baoming);
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild the object from a Parcel;
	 * newArray only allocates an array of the given size whose elements are all null.
	 */
	public static final Parcelable.Creator<QiuGuanEntity> CREATOR = new Parcelable.Creator<QiuGuanEntity>() {
		public QiuGuanEntity createFromParcel(Parcel source) {
			return new QiuGuanEntity(source);
		}

		public QiuGuanEntity[] newArray(int size) {
			return new QiuGuanEntity[size];
		}
	};

	/**
	 * Reads in exactly the sequence writeToParcel wrote: one string, 9 ints, 12 strings, 3 string
	 * arrays, the 20 numbered ints, then zhuzhizhe and baoming. Being protected, it is reached
	 * from code outside this package and its subclasses only through CREATOR.
	 */
	protected QiuGuanEntity(Parcel in) {
		this.id = in.readString();
		this.uid = in.readInt();
		this.distance = in.readInt();
		this.guan = in.readInt();
		this.type = in.readInt();
		this.qiuhui = in.readInt();
		this.huodong = in.readInt();
		this.huodong_date = in.readInt();
		this.qiandao = in.readInt();
		this.dianping = in.readInt();
		this.title = in.readString();
		this.price = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.district = in.readString();
		this.address = in.readString();
		this.qiuguan_id = in.readString();
		this.phone = in.readString();
		this.time = in.readString();
		this.img = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
		this.qiuhui_list = in.createStringArray();
		this.huodong_list = in.createStringArray();
		this.location = in.createStringArray();
		// The numbered reads must run 1 to 10 for limit and then 1 to 10 for baoming, matching the
		// writes; the 11th int read in this block is baoming_1.
		this.limit_1 = in.readInt();
		this.limit_2 = in.readInt();
		this.limit_3 = in.readInt();
		this.limit_4 = in.readInt();
		this.limit_5 = in.readInt();
		this.limit_6 = in.readInt();
		this.limit_7 = in.readInt();
		this.limit_8 = in.readInt();
		this.limit_9 = in.readInt();
		this.limit_10 = in.readInt();
		this.baoming_1 = in.readInt();
		this.baoming_2 = in.readInt();
		this.baoming_3 = in.readInt();
		this.baoming_4 = in.readInt();
		this.baoming_5 = in.readInt();
		this.baoming_6 = in.readInt();
		this.baoming_7 = in.readInt();
		this.baoming_8 = in.readInt();
		this.baoming_9 = in.readInt();
		this.baoming_10 = in.readInt();
		this.zhuzhizhe = in.readInt();
		this.baoming = in.readInt();
	}
	
}
