/*
 * Holds one record of twenty String fields and thirty-three int fields, each with a getter and
 * setter, and lets Android copy it through a Parcel. writeToParcel writes all the strings first
 * and then all the ints in a fixed order. The Parcel constructor reads them back in exactly that
 * order, so the two lists must change together. CREATOR rebuilds instances when a Parcel is read,
 * including when IndexEntity nests this object inside its own parcel.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HuoDongEntity implements Parcelable{
	/**
	 * Each String stays null until a setter assigns it, and writeString and readString carry null
	 * through, so an unset field comes back null rather than empty. Declaration order here does
	 * not matter for parceling; only the write and read sequences do.
	 */
	private String id, qiuhui_id, qiuhui_title, title, start_time, end_time,
			qiuguan_title, qiuguan_id, img, type_tags, quanxian_tags, xunhuan,
			qiu, jieshao, mianze, zuzhizhe_id, zuzhizhe_name, zuzhizhe_mobile,create_time,feed_id;
	/**
	 * Each int is 0 until set, so after unparceling a 0 may mean the value was never assigned. The
	 * numbered families limit_1..limit_10 and baoming_1..baoming_10 are separate fields rather
	 * than an array, so each needs its own accessor pair and its own slot in the parcel order.
	 */
	private int  qiandao,limit_1, limit_2, limit_3, limit_4, limit_5, limit_6, limit_7,
			limit_8, limit_9, limit_10, baoming_1, baoming_2, baoming_3,
			baoming_4, baoming_5, baoming_6, baoming_7, baoming_8, baoming_9,
			baoming_10, price_feihuiyuan, price_daibao, price_cika, price_huiyuan_nan, 
			price_huiyuan_nv,price_feihuiyuan_nan, price_feihuiyuan_nv, limit_total,
			limit_time, zuzhizhe,baoming,status;
	
	
	
	/**
	 * qiandao is the first int in the parcel, written right after feed_id, the last string.
	 */
	public int getQiandao() {
		return qiandao;
	}

	public void setQiandao(int qiandao) {
		this.qiandao = qiandao;
	}

	/**
	 * feed_id is the last string written, so any new String field must be written after it and
	 * before qiandao, and read at the same point.
	 */
	public String getFeed_id() {
		return feed_id;
	}

	public void setFeed_id(String feed_id) {
		this.feed_id = feed_id;
	}

	/**
	 * status is the final value in the parcel, so an int appended after it must also be read after
	 * status in the Parcel constructor.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The plain baoming field is separate from baoming_1..baoming_10 and is parceled near the end,
	 * between zuzhizhe and status.
	 */
	public int getBaoming() {
		return baoming;
	}

	public void setBaoming(int baoming) {
		this.baoming = baoming;
	}

	public int getBaoming_10() {
		return baoming_10;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * This setter sits apart from its getter but writes the same baoming_10 field that follows
	 * baoming_9 in the parcel.
	 */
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

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * id is the first string in the parcel, so it is always the first value written and read for
	 * this object.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getJieshao() {
		return jieshao;
	}

	public void setJieshao(String jieshao) {
		this.jieshao = jieshao;
	}

	/**
	 * limit_10 is parceled right after limit_9, although its accessors come before limit_1 here.
	 */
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

	/**
	 * In the parcel, limit_total is written before limit_time, which is the reverse of the
	 * accessor order here.
	 */
	public int getLimit_time() {
		return limit_time;
	}

	public void setLimit_time(int limit_time) {
		this.limit_time = limit_time;
	}

	public int getLimit_total() {
		return limit_total;
	}

	public void setLimit_total(int limit_total) {
		this.limit_total = limit_total;
	}

	public String getMianze() {
		return mianze;
	}

	public void setMianze(String mianze) {
		this.mianze = mianze;
	}

	public int getPrice_cika() {
		return price_cika;
	}

	public void setPrice_cika(int price_cika) {
		this.price_cika = price_cika;
	}

	public int getPrice_daibao() {
		return price_daibao;
	}

	public void setPrice_daibao(int price_daibao) {
		this.price_daibao = price_daibao;
	}

	public int getPrice_feihuiyuan() {
		return price_feihuiyuan;
	}

	public void setPrice_feihuiyuan(int price_feihuiyuan) {
		this.price_feihuiyuan = price_feihuiyuan;
	}

	public int getPrice_feihuiyuan_nan() {
		return price_feihuiyuan_nan;
	}

	public void setPrice_feihuiyuan_nan(int price_feihuiyuan_nan) {
		this.price_feihuiyuan_nan = price_feihuiyuan_nan;
	}

	public int getPrice_feihuiyuan_nv() {
		return price_feihuiyuan_nv;
	}

	public void setPrice_feihuiyuan_nv(int price_feihuiyuan_nv) {
		this.price_feihuiyuan_nv = price_feihuiyuan_nv;
	}

	public int getPrice_huiyuan_nan() {
		return price_huiyuan_nan;
	}

	public void setPrice_huiyuan_nan(int price_huiyuan_nan) {
		this.price_huiyuan_nan = price_huiyuan_nan;
	}

	public int getPrice_huiyuan_nv() {
		return price_huiyuan_nv;
	}

	public void setPrice_huiyuan_nv(int price_huiyuan_nv) {
		this.price_huiyuan_nv = price_huiyuan_nv;
	}

	public String getQiu() {
		return qiu;
	}

	public void setQiu(String qiu) {
		this.qiu = qiu;
	}

	public String getQiuguan_id() {
		return qiuguan_id;
	}

	public void setQiuguan_id(String qiuguan_id) {
		this.qiuguan_id = qiuguan_id;
	}

	/**
	 * The parcel writes qiuguan_id before qiuguan_title, the reverse of their declaration order;
	 * this is correct as long as both sides keep it.
	 */
	public String getQiuguan_title() {
		return qiuguan_title;
	}

	public void setQiuguan_title(String qiuguan_title) {
		this.qiuguan_title = qiuguan_title;
	}

	public String getQiuhui_id() {
		return qiuhui_id;
	}

	public void setQiuhui_id(String qiuhui_id) {
		this.qiuhui_id = qiuhui_id;
	}

	public String getQiuhui_title() {
		return qiuhui_title;
	}

	public void setQiuhui_title(String qiuhui_title) {
		this.qiuhui_title = qiuhui_title;
	}

	public String getQuanxian_tags() {
		return quanxian_tags;
	}

	public void setQuanxian_tags(String quanxian_tags) {
		this.quanxian_tags = quanxian_tags;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType_tags() {
		return type_tags;
	}

	public void setType_tags(String type_tags) {
		this.type_tags = type_tags;
	}

	public String getXunhuan() {
		return xunhuan;
	}

	public void setXunhuan(String xunhuan) {
		this.xunhuan = xunhuan;
	}

	public int getZuzhizhe() {
		return zuzhizhe;
	}

	public void setZuzhizhe(int zuzhizhe) {
		this.zuzhizhe = zuzhizhe;
	}

	public String getZuzhizhe_id() {
		return zuzhizhe_id;
	}

	public void setZuzhizhe_id(String zuzhizhe_id) {
		this.zuzhizhe_id = zuzhizhe_id;
	}

	public String getZuzhizhe_mobile() {
		return zuzhizhe_mobile;
	}

	public void setZuzhizhe_mobile(String zuzhizhe_mobile) {
		this.zuzhizhe_mobile = zuzhizhe_mobile;
	}

	public String getZuzhizhe_name() {
		return zuzhizhe_name;
	}

	public void setZuzhizhe_name(String zuzhizhe_name) {
		this.zuzhizhe_name = zuzhizhe_name;
	}

	/**
	 * Returns 0 because the object holds only strings and ints and carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not used. The write order here forms a contract with the Parcel
	 * constructor, because a Parcel stores bare values with no field names.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.qiuhui_id);
		dest.writeString(this.qiuhui_title);
		dest.writeString(this.title);
		dest.writeString(this.start_time);
		dest.writeString(this.end_time);
		// qiuguan_id goes out before qiuguan_title; the constructor reads them in the same order.
		dest.writeString(this.qiuguan_id);
		dest.writeString(this.qiuguan_title);
		dest.writeString(this.img);
		dest.writeString(this.type_tags);
		dest.writeString(this.quanxian_tags);
		dest.writeString(this.xunhuan);
		dest.writeString(this.qiu);
		dest.writeString(this.jieshao);
		dest.writeString(this.mianze);
		dest.writeString(this.zuzhizhe_id);
		dest.writeString(this.zuzhizhe_name);
		dest.writeString(this.zuzhizhe_mobile);
		dest.writeString(this.create_time);
		dest.writeString(this.feed_id);
		// The int block begins here, after all twenty strings. Keeping strings and ints grouped
		// makes it easier to check this list against the constructor.
		dest.writeInt(this.qiandao);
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
		dest.writeInt(this.price_feihuiyuan);
		dest.writeInt(this.price_daibao);
		dest.writeInt(this.price_cika);
		dest.writeInt(this.price_huiyuan_nan);
		dest.writeInt(this.price_huiyuan_nv);
		dest.writeInt(this.price_feihuiyuan_nan);
		dest.writeInt(this.price_feihuiyuan_nv);
		dest.writeInt(this.limit_total);
		dest.writeInt(this.limit_time);
		dest.writeInt(this.zuzhizhe);
		dest.writeInt(this.baoming);
		// status closes the record, so the Parcel position ends right after it. That matters when
		// this object is nested and the enclosing parcel continues.
		dest.writeInt(this.status);
	}

	/**
	 * The no-argument constructor leaves strings null and ints 0, for callers that fill the object
	 * through setters.
	 */
	public HuoDongEntity() {
	}

	/**
	 * Reads values in exactly the order writeToParcel wrote them. If two reads are swapped, the
	 * values are silently exchanged: for example, reading qiuguan_title before qiuguan_id would
	 * store the id in qiuguan_title. If a read is added or removed, every later value shifts by
	 * one slot.
	 */
	protected HuoDongEntity(Parcel in) {
		this.id = in.readString();
		this.qiuhui_id = in.readString();
		this.qiuhui_title = in.readString();
		this.title = in.readString();
		this.start_time = in.readString();
		this.end_time = in.readString();
		this.qiuguan_id = in.readString();
		this.qiuguan_title = in.readString();
		this.img = in.readString();
		this.type_tags = in.readString();
		this.quanxian_tags = in.readString();
		this.xunhuan = in.readString();
		this.qiu = in.readString();
		this.jieshao = in.readString();
		this.mianze = in.readString();
		this.zuzhizhe_id = in.readString();
		this.zuzhizhe_name = in.readString();
		this.zuzhizhe_mobile = in.readString();
		this.create_time = in.readString();
		this.feed_id = in.readString();
		// The int block starts only after all twenty strings are consumed, matching the write
		// side.
		this.qiandao = in.readInt();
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
		this.price_feihuiyuan = in.readInt();
		this.price_daibao = in.readInt();
		this.price_cika = in.readInt();
		this.price_huiyuan_nan = in.readInt();
		this.price_huiyuan_nv = in.readInt();
		this.price_feihuiyuan_nan = in.readInt();
		this.price_feihuiyuan_nv = in.readInt();
		this.limit_total = in.readInt();
		this.limit_time = in.readInt();
		this.zuzhizhe = in.readInt();
		this.baoming = in.readInt();
		// This is the last read; reading any further would take data that belongs to whatever the
		// enclosing parcel wrote next.
		this.status = in.readInt();
	}

	/**
	 * Android finds this field by the exact name CREATOR, and it must be public static final.
	 * Parcel.readParcelable, as used by IndexEntity, looks it up by reflection.
	 */
	public static final Parcelable.Creator<HuoDongEntity> CREATOR = new Parcelable.Creator<HuoDongEntity>() {
		@Override
		public HuoDongEntity createFromParcel(Parcel source) {
			// Passes the Parcel, positioned at this object's first string, to the protected
			// constructor.
			return new HuoDongEntity(source);
		}

		@Override
		public HuoDongEntity[] newArray(int size) {
			// Returns an array of the given size filled with nulls, for when a Parcel reads a
			// typed array of these objects.
			return new HuoDongEntity[size];
		}
	};
}
