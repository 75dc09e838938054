/*
 * UserInfoQH is a mutable bag of user fields that Android can copy between components through a
 * Parcel. Values go in and out through plain getters and setters. writeToParcel flattens the
 * fields in one fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence. CREATOR is the entry point the framework uses to rebuild an instance. The write and
 * read sequences must stay identical, because a Parcel holds no field names, only values in order.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoQH implements Parcelable {
	/**
	 * The eight String fields may be null: they start null after the no-argument constructor, and
	 * a null passes through writeString/readString and comes back as null.
	 */
	private String id;
	private String user_id;
	private String nickname;
	private String qiuhui_id;
	/**
	 * in_time is kept as plain text; nothing in this class parses or checks its format.
	 */
	private String in_time;
	/**
	 * Only the three amount fields are doubles and sent with writeDouble; the other fourteen
	 * numeric fields are ints, and all of them start at zero.
	 */
	private double total_amount;
	private double cash_amount;
	private double shengyu_jine;
	private int jineng_dengji;
	private int canyu_cishu;
	private int queqin;
	private int shengyu_cishu;
	private int saiji_paiming;
	private int saiji_jifen;
	private int huoyue_du;
	private int huoyue_paiming;
	private int status;
	private int jifen_touxian;
	private int user_status;
    private int zong_jifen;
    private int zong_paiming;
    private int canyu_paiming;
	private String user_avatar;
	private String user_gender;
	private String user_nickname;
	/**
	 * Each setter stores the given value as is, with no range or null check, so a negative count
	 * or a null name is kept unchanged.
	 */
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
	public double getCash_amount() {
		return cash_amount;
	}
	public void setCash_amount(double cash_amount) {
		this.cash_amount = cash_amount;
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
	public double getShengyu_jine() {
		return shengyu_jine;
	}
	public void setShengyu_jine(double shengyu_jine) {
		this.shengyu_jine = shengyu_jine;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}
	public String getUser_avatar() {
		return user_avatar;
	}
	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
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
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public int getUser_status() {
		return user_status;
	}
	public void setUser_status(int user_status) {
		this.user_status = user_status;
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
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	        // The write order is not the declaration order: doubles and ints come first and the
	        // strings last. Swapping two int writes, for example queqin and status, would make a
	        // record with queqin=2 and status=1 come back with queqin=1 and status=2.
	        dest.writeDouble(this.total_amount);  
	        dest.writeDouble(this.cash_amount);  
	        dest.writeInt(this.canyu_cishu);  
	        dest.writeInt(this.queqin);  
	        dest.writeInt(this.status);  
	        dest.writeInt(this.zong_paiming);  
	        dest.writeInt(this.user_status);  
	        dest.writeDouble(this.shengyu_jine);  
	        dest.writeInt(this.huoyue_paiming);  
	        dest.writeInt(this.huoyue_du);  
	        dest.writeInt(this.shengyu_cishu);  
	        dest.writeInt(this.jineng_dengji);  
	        dest.writeInt(this.saiji_jifen);  
	        dest.writeInt(this.saiji_paiming);  
	        dest.writeInt(this.jifen_touxian);  
	        dest.writeInt(this.zong_jifen);  
	        dest.writeInt(this.canyu_paiming);  
	        // The eight strings follow the seventeen numeric values. Reading a string where a
	        // number was written would misread every later value.
	        dest.writeString(this.user_gender);  
	        dest.writeString(this.in_time);  
	        dest.writeString(this.nickname);  
	        dest.writeString(this.user_nickname);  
	        dest.writeString(this.id);  
	        dest.writeString(this.qiuhui_id);  
	        dest.writeString(this.user_id);  
	        dest.writeString(this.user_avatar);  
	}
	/**
	 * Used when the object is built in code and filled through setters.
	 */
	public UserInfoQH() {}
	/**
	 * Each read mirrors the write at the same position and with the same type: two doubles, five
	 * ints, one double, nine ints, then eight strings.
	 */
	protected UserInfoQH(Parcel in){
		 this.total_amount = in.readDouble();  
	        this.cash_amount = in.readDouble();  
	        this.canyu_cishu = in.readInt();  
	        this.queqin = in.readInt();  
	        this.status = in.readInt();  
	        this.zong_paiming = in.readInt();  
	        this.user_status = in.readInt();  
	        this.shengyu_jine = in.readDouble();  
	        this.huoyue_paiming = in.readInt();  
	        this.huoyue_du = in.readInt();  
	        this.shengyu_cishu = in.readInt();  
	        this.jineng_dengji = in.readInt();  
	        this.saiji_jifen = in.readInt();  
	        this.saiji_paiming = in.readInt();  
	        this.jifen_touxian = in.readInt();  
	        this.zong_jifen = in.readInt();  
	        this.canyu_paiming = in.readInt();  
	        this.user_gender = in.readString();  
	        this.in_time = in.readString();  
	        this.nickname = in.readString();  
	        this.user_nickname = in.readString();  
	        this.id = in.readString();  
	        this.qiuhui_id = in.readString();  
	        this.user_id = in.readString();  
	        this.user_avatar = in.readString();  
	}
	 /**
	  * Android looks up this public static field by the exact name CREATOR to rebuild the object
	  * from a Parcel.
	  */
	 public static final Creator<UserInfoQH> CREATOR = new Creator<UserInfoQH>() {
	        @Override  
	        public UserInfoQH createFromParcel(Parcel source) {  
	            return new UserInfoQH(source);  
	        }  
	  
	        @Override  
	        public UserInfoQH[] newArray(int size) {  
	            // The array holds only nulls; the framework fills it one element at a time.
	            return new UserInfoQH[size];  
	        }  
	    }; 
}
