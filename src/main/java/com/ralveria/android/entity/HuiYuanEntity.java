/*
 * Holds one record of string details and int counters, with private fields reached only through
 * getters and setters, and lets Android send it inside a Parcel. writeToParcel writes all the int
 * fields first and then all the String fields. The Parcel constructor, called through CREATOR,
 * reads them back in that same order. Values are stored exactly as set; in_time, for instance,
 * stays a String and is never parsed here.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are private, so code outside this class can change state only through the setters or
 * by unparcelling.
 */
public class HuiYuanEntity implements Parcelable {

	private int canyu_cishu;
	private int queqin;
	private String in_time;
	private String nickname;
	private String avatar;
	private String gender;
	private String id;
	private String qiuhui_id;
	private int status;
	private int zong_paiming;
	private int shengyu_jine;
	private int huoyue_paiming;
	private int huoyue_du;
	private int shengyu_cishu;
	private int jineng_dengji;
	private int saiji_jifen;
	private int saiji_paiming;
	private int jifen_touxian;
	private int zong_jifen;
	private int canyu_paiming;
	private String user_id;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getCanyu_cishu() {
		return canyu_cishu;
	}

	public void setCanyu_cishu(int canyu_cishu) {
		this.canyu_cishu = canyu_cishu;
	}

	public int getCanyu_paiming() {
		return canyu_paiming;
	}

	public void setCanyu_paiming(int canyu_paiming) {
		this.canyu_paiming = canyu_paiming;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getHuoyue_du() {
		return huoyue_du;
	}

	public void setHuoyue_du(int huoyue_du) {
		this.huoyue_du = huoyue_du;
	}

	public int getHuoyue_paiming() {
		return huoyue_paiming;
	}

	public void setHuoyue_paiming(int huoyue_paiming) {
		this.huoyue_paiming = huoyue_paiming;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public int getJifen_touxian() {
		return jifen_touxian;
	}

	public void setJifen_touxian(int jifen_touxian) {
		this.jifen_touxian = jifen_touxian;
	}

	public int getJineng_dengji() {
		return jineng_dengji;
	}

	public void setJineng_dengji(int jineng_dengji) {
		this.jineng_dengji = jineng_dengji;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getQiuhui_id() {
		return qiuhui_id;
	}

	public void setQiuhui_id(String qiuhui_id) {
		this.qiuhui_id = qiuhui_id;
	}

	public int getQueqin() {
		return queqin;
	}

	public void setQueqin(int queqin) {
		this.queqin = queqin;
	}

	public int getSaiji_jifen() {
		return saiji_jifen;
	}

	public void setSaiji_jifen(int saiji_jifen) {
		this.saiji_jifen = saiji_jifen;
	}

	public int getSaiji_paiming() {
		return saiji_paiming;
	}

	public void setSaiji_paiming(int saiji_paiming) {
		this.saiji_paiming = saiji_paiming;
	}

	public int getShengyu_cishu() {
		return shengyu_cishu;
	}

	public void setShengyu_cishu(int shengyu_cishu) {
		this.shengyu_cishu = shengyu_cishu;
	}

	public int getShengyu_jine() {
		return shengyu_jine;
	}

	public void setShengyu_jine(int shengyu_jine) {
		this.shengyu_jine = shengyu_jine;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getZong_jifen() {
		return zong_jifen;
	}

	public void setZong_jifen(int zong_jifen) {
		this.zong_jifen = zong_jifen;
	}

	public int getZong_paiming() {
		return zong_paiming;
	}

	public void setZong_paiming(int zong_paiming) {
		this.zong_paiming = zong_paiming;
	}

	/**
	 * Returns 0 because only ints and strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order differs from the order the fields are declared in. For example, status is
	 * declared after qiuhui_id but written third, straight after queqin. The Parcel constructor
	 * follows this write order, not the declaration order, so any new field must go into both
	 * methods at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.canyu_cishu);
		dest.writeInt(this.queqin);
		dest.writeInt(this.status);
		dest.writeInt(this.zong_paiming);
		dest.writeInt(this.shengyu_jine);
		dest.writeInt(this.huoyue_paiming);
		dest.writeInt(this.huoyue_du);
		dest.writeInt(this.shengyu_cishu);
		dest.writeInt(this.jineng_dengji);
		dest.writeInt(this.saiji_jifen);
		dest.writeInt(this.saiji_paiming);
		dest.writeInt(this.jifen_touxian);
		dest.writeInt(this.zong_jifen);
		dest.writeInt(this.canyu_paiming);
		// Strings start only after the last int. A String that was never set is written as null
		// and comes back as null.
		dest.writeString(this.in_time);
		dest.writeString(this.nickname);
		dest.writeString(this.avatar);
		dest.writeString(this.gender);
		dest.writeString(this.id);
		dest.writeString(this.qiuhui_id);
		dest.writeString(this.user_id);
	}

	/**
	 * A new instance has every int at 0 and every String at null until it is filled.
	 */
	public HuiYuanEntity() {
	}

	/**
	 * Reads each value by position, so the read order must match writeToParcel exactly. Swapping
	 * two reads of the same type, such as huoyue_paiming and huoyue_du, would raise no error but
	 * would exchange their values.
	 */
	protected HuiYuanEntity(Parcel in) {
		this.canyu_cishu = in.readInt();
		this.queqin = in.readInt();
		this.status = in.readInt();
		this.zong_paiming = in.readInt();
		this.shengyu_jine = in.readInt();
		this.huoyue_paiming = in.readInt();
		this.huoyue_du = in.readInt();
		this.shengyu_cishu = in.readInt();
		this.jineng_dengji = in.readInt();
		this.saiji_jifen = in.readInt();
		this.saiji_paiming = in.readInt();
		this.jifen_touxian = in.readInt();
		this.zong_jifen = in.readInt();
		this.canyu_paiming = in.readInt();
		this.in_time = in.readString();
		this.nickname = in.readString();
		this.avatar = in.readString();
		this.gender = in.readString();
		this.id = in.readString();
		this.qiuhui_id = in.readString();
		this.user_id = in.readString();
	}

	/**
	 * Android's Parcelable contract needs this public static field to recreate instances.
	 * createFromParcel calls the protected constructor, and newArray returns an empty typed array
	 * of the given size.
	 */
	public static final Parcelable.Creator<HuiYuanEntity> CREATOR = new Parcelable.Creator<HuiYuanEntity>() {
		@Override
		public HuiYuanEntity createFromParcel(Parcel source) {
			return new HuiYuanEntity(source);
		}

		@Override
		public HuiYuanEntity[] newArray(int size) {
			return new HuiYuanEntity[size];
		}
	};
}
