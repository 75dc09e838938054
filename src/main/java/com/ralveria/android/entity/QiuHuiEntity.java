/*
 * Holds one record of four ints and thirty-nine strings behind plain getters and setters, and
 * moves it between Android components as a Parcelable. writeToParcel writes the four ints first
 * and then every string in declaration order; CREATOR passes the Parcel to the protected
 * constructor, which reads back the same 43 values in the same order. A Parcel keeps no field
 * names, so keeping those two sequences identical is the only thing that maps each value back to
 * its field. The no-arg constructor leaves every string null and every int 0.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QiuHuiEntity implements Parcelable {
	/**
	 * The four ints are declared together and written before any string, so the read side starts
	 * with four readInt calls.
	 */
	private int level;
	private int huodong;
	private int huiyuan;
	private int huodong_leiji;
	
	private String id;
	private String title;
	private String img;
	private String img_l;
	/**
	 * Each lbs_ field is a single String even though the names are plural; nothing in this class
	 * splits, pairs or checks their contents.
	 */
	private String lbs_ids;
	private String lbs_titles;
	private String lbs_longitudes;
	private String lbs_latitudes;
	private String lbs_addresses;
	private String price;
	/**
	 * user_level is a String, unlike the int level above; the two are separate fields at different
	 * parcel positions, level first of all and user_level as the eleventh string.
	 */
	private String user_level;
	private String qq_id;
	private String qq_qr;
	private String weixin_qr;
	private String shejiao_tags;
	private String tese_tags;
	private String quanxian;
	private String mianze;
	private String jieshao;
	private String jieshao_image;
	private String huizhang_name;
	private String huizhang_id;
	private String creater;
	private String creater_name;
	private String editor;
	private String editor_name;
	
	/**
	 * card_1 to card_6 and price_1 to price_6 are twelve separate String fields, not arrays;
	 * adding a seventh pair means a new field, new accessors, and a write and a read at matching
	 * positions.
	 */
	private String card_1;
	private String card_2;
	private String card_3;
	private String card_4;
	private String card_5;
	private String card_6;
	private String price_1;
	private String price_2;
	private String price_3;
	private String price_4;
	private String price_5;
	private String price_6;
	/**
	 * Declared, written and read last; a field added after it must be appended at the end of both
	 * writeToParcel and the Parcel constructor.
	 */
	private String huodong_jieshao;
	
	public QiuHuiEntity() {
		super();
	}

	/**
	 * Accessors appear in a different order from the fields, which does not matter; only the
	 * parcel order decides how values are copied.
	 */
	public String getHuodong_jieshao() {
		return huodong_jieshao;
	}

	public void setHuodong_jieshao(String huodong_jieshao) {
		this.huodong_jieshao = huodong_jieshao;
	}
	public String getCard_1() {
		return card_1;
	}

	public void setCard_1(String card_1) {
		this.card_1 = card_1;
	}

	public String getCard_2() {
		return card_2;
	}

	public void setCard_2(String card_2) {
		this.card_2 = card_2;
	}

	public String getCard_3() {
		return card_3;
	}

	public void setCard_3(String card_3) {
		this.card_3 = card_3;
	}

	public String getCard_4() {
		return card_4;
	}

	public void setCard_4(String card_4) {
		this.card_4 = card_4;
	}

	public String getCard_5() {
		return card_5;
	}

	public void setCard_5(String card_5) {
		this.card_5 = card_5;
	}

	public String getCard_6() {
		return card_6;
	}

	public void setCard_6(String card_6) {
		this.card_6 = card_6;
	}

	public String getPrice_1() {
		return price_1;
	}

	public void setPrice_1(String price_1) {
		this.price_1 = price_1;
	}

	public String getPrice_2() {
		return price_2;
	}

	public void setPrice_2(String price_2) {
		this.price_2 = price_2;
	}

	public String getPrice_3() {
		return price_3;
	}

	public void setPrice_3(String price_3) {
		this.price_3 = price_3;
	}

	public String getPrice_4() {
		return price_4;
	}

	public void setPrice_4(String price_4) {
		this.price_4 = price_4;
	}

	public String getPrice_5() {
		return price_5;
	}

	public void setPrice_5(String price_5) {
		this.price_5 = price_5;
	}

	public String getPrice_6() {
		return price_6;
	}

	public void setPrice_6(String price_6) {
		this.price_6 = price_6;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getCreater_name() {
		return creater_name;
	}

	public void setCreater_name(String creater_name) {
		this.creater_name = creater_name;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getEditor_name() {
		return editor_name;
	}

	public void setEditor_name(String editor_name) {
		this.editor_name = editor_name;
	}

	/**
	 * huiyuan, huodong and huodong_leiji are plain ints with no range check, so any value,
	 * including negatives, is stored and parceled as given.
	 */
	public int getHuiyuan() {
		return huiyuan;
	}

	public void setHuiyuan(int huiyuan) {
		this.huiyuan = huiyuan;
	}

	public String getHuizhang_id() {
		return huizhang_id;
	}

	public void setHuizhang_id(String huizhang_id) {
		this.huizhang_id = huizhang_id;
	}

	public String getHuizhang_name() {
		return huizhang_name;
	}

	public void setHuizhang_name(String huizhang_name) {
		this.huizhang_name = huizhang_name;
	}

	public int getHuodong() {
		return huodong;
	}

	public void setHuodong(int huodong) {
		this.huodong = huodong;
	}

	public int getHuodong_leiji() {
		return huodong_leiji;
	}

	public void setHuodong_leiji(int huodong_leiji) {
		this.huodong_leiji = huodong_leiji;
	}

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

	public String getImg_l() {
		return img_l;
	}

	public void setImg_l(String img_l) {
		this.img_l = img_l;
	}

	public String getJieshao() {
		return jieshao;
	}

	public void setJieshao(String jieshao) {
		this.jieshao = jieshao;
	}

	public String getJieshao_image() {
		return jieshao_image;
	}

	public void setJieshao_image(String jieshao_image) {
		this.jieshao_image = jieshao_image;
	}

	public String getLbs_addresses() {
		return lbs_addresses;
	}

	public void setLbs_addresses(String lbs_addresses) {
		this.lbs_addresses = lbs_addresses;
	}

	public String getLbs_ids() {
		return lbs_ids;
	}

	public void setLbs_ids(String lbs_ids) {
		this.lbs_ids = lbs_ids;
	}

	public String getLbs_latitudes() {
		return lbs_latitudes;
	}

	public void setLbs_latitudes(String lbs_latitudes) {
		this.lbs_latitudes = lbs_latitudes;
	}

	public String getLbs_longitudes() {
		return lbs_longitudes;
	}

	public void setLbs_longitudes(String lbs_longitudes) {
		this.lbs_longitudes = lbs_longitudes;
	}

	public String getLbs_titles() {
		return lbs_titles;
	}

	public void setLbs_titles(String lbs_titles) {
		this.lbs_titles = lbs_titles;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMianze() {
		return mianze;
	}

	public void setMianze(String mianze) {
		this.mianze = mianze;
	}

	/**
	 * Separate from price_1 to price_6, and written between lbs_addresses and user_level rather
	 * than with that numbered group.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getQq_id() {
		return qq_id;
	}

	public void setQq_id(String qq_id) {
		this.qq_id = qq_id;
	}

	public String getQq_qr() {
		return qq_qr;
	}

	public void setQq_qr(String qq_qr) {
		this.qq_qr = qq_qr;
	}

	public String getQuanxian() {
		return quanxian;
	}

	public void setQuanxian(String quanxian) {
		this.quanxian = quanxian;
	}

	public String getShejiao_tags() {
		return shejiao_tags;
	}

	public void setShejiao_tags(String shejiao_tags) {
		this.shejiao_tags = shejiao_tags;
	}

	public String getTese_tags() {
		return tese_tags;
	}

	public void setTese_tags(String tese_tags) {
		this.tese_tags = tese_tags;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getWeixin_qr() {
		return weixin_qr;
	}

	public void setWeixin_qr(String weixin_qr) {
		this.weixin_qr = weixin_qr;
	}

	/**
	 * Returns 0 because only ints and strings are written, none of them file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.level);
		dest.writeInt(this.huodong);
		dest.writeInt(this.huiyuan);
		dest.writeInt(this.huodong_leiji);
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.img);
		dest.writeString(this.img_l);
		dest.writeString(this.lbs_ids);
		dest.writeString(this.lbs_titles);
		dest.writeString(this.lbs_longitudes);
		dest.writeString(this.lbs_latitudes);
		dest.writeString(this.lbs_addresses);
		dest.writeString(this.price);
		dest.writeString(this.user_level);
		dest.writeString(this.qq_id);
		dest.writeString(this.qq_qr);
		dest.writeString(this.weixin_qr);
		dest.writeString(this.shejiao_tags);
		dest.writeString(this.tese_tags);
		dest.writeString(this.quanxian);
		dest.writeString(this.mianze);
		dest.writeString(this.jieshao);
		dest.writeString(this.jieshao_image);
		dest.writeString(this.huizhang_name);
		dest.writeString(this.huizhang_id);
		dest.writeString(this.creater);
		dest.writeString(this.creater_name);
		dest.writeString(this.editor);
		dest.writeString(this.editor_name);
		// Written 1 to 6 for cards and then 1 to 6 for prices, the same order the constructor
		// reads them.
		dest.writeString(this.card_1);
		dest.writeString(this.card_2);
		dest.writeString(this.card_3);
		dest.writeString(this.card_4);
		dest.writeString(this.card_5);
		dest.writeString(this.card_6);
		dest.writeString(this.price_1);
		dest.writeString(this.price_2);
		dest.writeString(this.price_3);
		dest.writeString(this.price_4);
		dest.writeString(this.price_5);
		dest.writeString(this.price_6);
		dest.writeString(this.huodong_jieshao);
	}

	/**
	 * Android finds this public static CREATOR field to rebuild instances; newArray returns an
	 * array of the requested size with every element null.
	 */
	public static final Parcelable.Creator<QiuHuiEntity> CREATOR = new Parcelable.Creator<QiuHuiEntity>() {
		public QiuHuiEntity createFromParcel(Parcel source) {
			return new QiuHuiEntity(source);
		}

		public QiuHuiEntity[] newArray(int size) {
			return new QiuHuiEntity[size];
		}
	};

	/**
	 * Reads 4 ints and then 39 strings. For example, the fifth value read is id, the first string,
	 * because level, huodong, huiyuan and huodong_leiji fill the first four slots on both sides.
	 */
	protected QiuHuiEntity(Parcel in) {
		this.level = in.readInt();
		this.huodong = in.readInt();
		this.huiyuan = in.readInt();
		this.huodong_leiji = in.readInt();
		this.id = in.readString();
		this.title = in.readString();
		this.img = in.readString();
		this.img_l = in.readString();
		this.lbs_ids = in.readString();
		this.lbs_titles = in.readString();
		this.lbs_longitudes = in.readString();
		this.lbs_latitudes = in.readString();
		this.lbs_addresses = in.readString();
		this.price = in.readString();
		this.user_level = in.readString();
		this.qq_id = in.readString();
		this.qq_qr = in.readString();
		this.weixin_qr = in.readString();
		this.shejiao_tags = in.readString();
		this.tese_tags = in.readString();
		this.quanxian = in.readString();
		this.mianze = in.readString();
		this.jieshao = in.readString();
		this.jieshao_image = in.readString();
		this.huizhang_name = in.readString();
		this.huizhang_id = in.readString();
		this.creater = in.readString();
		this.creater_name = in.readString();
		this.editor = in.readString();
		this.editor_name = in.readString();
		// Swapping any two of these twelve reads raises no error, since all are Strings; the
		// values would just come back in each other's fields.
		this.card_1 = in.readString();
		this.card_2 = in.readString();
		this.card_3 = in.readString();
		this.card_4 = in.readString();
		this.card_5 = in.readString();
		this.card_6 = in.readString();
		this.price_1 = in.readString();
		this.price_2 = in.readString();
		this.price_3 = in.readString();
		this.price_4 = in.readString();
		this.price_5 = in.readString();
		this.price_6 = in.readString();
		this.huodong_jieshao = in.readString();
	}
	
}
