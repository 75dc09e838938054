/*
 * Holds one record of string identifiers, int counts and double amounts, with plain getters and
 * setters, and lets Android pass it between components inside a Parcel. writeToParcel writes the
 * ints first, then the doubles, then the strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. No field is computed from another here; each setter
 * stores its value unchanged.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields have package access, so other classes in this package can read or change them
 * directly and skip the setters.
 */
public class HDBaomingEntity implements Parcelable {
	String huodong_id;
	String user_id;
	String id;
	int zu_1;
	int zu_2;
	int zu_3;
	int nv_1;
	int nv_2;
	int nv_3;
	int nan_1;
	int nan_2;
	int nan_3;
	int card;
	int total_card;
	double cash_amount;
	int m_nv_1;
	int m_nv_2;
	int m_nv_3;
	int m_nan_1;
	int m_nan_3;
	int m_nan_2;
	int m_card;
	double m_shiyong_yue;
	double m_zhifu_jine;
	double shiyong_yue;
	double zhifu_jine;
	double total_amount;
	int type;

	public int getZu_3() {
		return zu_3;
	}

	public void setZu_3(int zu_3) {
		this.zu_3 = zu_3;
	}

	public int getCard() {
		return card;
	}

	public void setCard(int card) {
		this.card = card;
	}

	public double getCash_amount() {
		return cash_amount;
	}

	public void setCash_amount(double cash_amount) {
		this.cash_amount = cash_amount;
	}

	public String getHuodong_id() {
		return huodong_id;
	}

	public void setHuodong_id(String huodong_id) {
		this.huodong_id = huodong_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getM_card() {
		return m_card;
	}

	public void setM_card(int m_card) {
		this.m_card = m_card;
	}

	public int getM_nan_1() {
		return m_nan_1;
	}

	public void setM_nan_1(int m_nan_1) {
		this.m_nan_1 = m_nan_1;
	}

	public int getM_nan_2() {
		return m_nan_2;
	}

	public void setM_nan_2(int m_nan_2) {
		this.m_nan_2 = m_nan_2;
	}

	public int getM_nan_3() {
		return m_nan_3;
	}

	public void setM_nan_3(int m_nan_3) {
		this.m_nan_3 = m_nan_3;
	}

	public int getM_nv_1() {
		return m_nv_1;
	}

	public void setM_nv_1(int m_nv_1) {
		this.m_nv_1 = m_nv_1;
	}

	public int getM_nv_2() {
		return m_nv_2;
	}

	public void setM_nv_2(int m_nv_2) {
		this.m_nv_2 = m_nv_2;
	}

	public int getM_nv_3() {
		return m_nv_3;
	}

	public void setM_nv_3(int m_nv_3) {
		this.m_nv_3 = m_nv_3;
	}

	public double getM_shiyong_yue() {
		return m_shiyong_yue;
	}

	public void setM_shiyong_yue(double m_shiyong_yue) {
		this.m_shiyong_yue = m_shiyong_yue;
	}

	public double getM_zhifu_jine() {
		return m_zhifu_jine;
	}

	public void setM_zhifu_jine(double m_zhifu_jine) {
		this.m_zhifu_jine = m_zhifu_jine;
	}

	public int getNan_1() {
		return nan_1;
	}

	public void setNan_1(int nan_1) {
		this.nan_1 = nan_1;
	}

	public int getNan_2() {
		return nan_2;
	}

	public void setNan_2(int nan_2) {
		this.nan_2 = nan_2;
	}

	public int getNan_3() {
		return nan_3;
	}

	public void setNan_3(int nan_3) {
		this.nan_3 = nan_3;
	}

	public int getNv_1() {
		return nv_1;
	}

	public void setNv_1(int nv_1) {
		this.nv_1 = nv_1;
	}

	public int getNv_2() {
		return nv_2;
	}

	public void setNv_2(int nv_2) {
		this.nv_2 = nv_2;
	}

	public int getNv_3() {
		return nv_3;
	}

	public void setNv_3(int nv_3) {
		this.nv_3 = nv_3;
	}

	public double getShiyong_yue() {
		return shiyong_yue;
	}

	public void setShiyong_yue(double shiyong_yue) {
		this.shiyong_yue = shiyong_yue;
	}

	public double getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}

	public int getTotal_card() {
		return total_card;
	}

	public void setTotal_card(int total_card) {
		this.total_card = total_card;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public double getZhifu_jine() {
		return zhifu_jine;
	}

	public void setZhifu_jine(double zhifu_jine) {
		this.zhifu_jine = zhifu_jine;
	}

	public int getZu_1() {
		return zu_1;
	}

	public void setZu_1(int zu_1) {
		this.zu_1 = zu_1;
	}

	public int getZu_2() {
		return zu_2;
	}

	public void setZu_2(int zu_2) {
		this.zu_2 = zu_2;
	}

	/**
	 * Returns 0 because the parcel carries only ints, doubles and strings and no file descriptors.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * The order of writes here is the parcel format. The Parcel constructor must read the same
	 * types in the same positions, so adding, removing or moving a field means editing both
	 * methods together. For example, m_nan_3 is written before m_nan_2, and the constructor reads
	 * them in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeInt(this.zu_1);
		dest.writeInt(this.zu_2);
		dest.writeInt(this.zu_3);
		dest.writeInt(this.m_nv_1);
		dest.writeInt(this.m_nv_2);
		dest.writeInt(this.m_nv_3);
		dest.writeInt(this.m_nan_1);
		dest.writeInt(this.m_nan_3);
		dest.writeInt(this.m_nan_2);
		dest.writeInt(this.nv_1);
		dest.writeInt(this.nv_2);
		dest.writeInt(this.nv_3);
		dest.writeInt(this.nan_1);
		dest.writeInt(this.nan_2);
		dest.writeInt(this.nan_3);
		dest.writeInt(this.card);
		dest.writeInt(this.m_card);
		dest.writeInt(this.total_card);
		// The doubles follow the last int. Reading one of them with readInt would shift every
		// later value into the wrong field.
		dest.writeDouble(this.shiyong_yue);
		dest.writeDouble(this.zhifu_jine);
		dest.writeDouble(this.m_shiyong_yue);
		dest.writeDouble(this.m_zhifu_jine);
		dest.writeDouble(this.cash_amount);
		dest.writeDouble(this.total_amount);
		// writeString accepts null, so an id that was never set is written as null and read back
		// as null.
		dest.writeString(this.id);
		dest.writeString(this.user_id);
		dest.writeString(this.huodong_id);
	}

	/**
	 * A new instance keeps every int and double at 0 and every String at null until a setter or
	 * the Parcel constructor fills it.
	 */
	public HDBaomingEntity() {
	}

	/**
	 * Rebuilds an instance by reading values by position only. A Parcel stores no field names, so
	 * any mismatch with writeToParcel puts values into the wrong fields.
	 */
	protected HDBaomingEntity(Parcel in) {
		this.type = in.readInt();
		this.zu_1 = in.readInt();
		this.zu_2 = in.readInt();
		this.zu_3=in.readInt();
		this.m_nv_1 = in.readInt();
		this.m_nv_2 = in.readInt();
		this.m_nv_3 = in.readInt();
		this.m_nan_1 = in.readInt();
		this.m_nan_3 = in.readInt();
		this.m_nan_2 = in.readInt();
		this.nv_1 = in.readInt();
		this.nv_2 = in.readInt();
		this.nv_3 = in.readInt();
		this.nan_1 = in.readInt();
		this.nan_2 = in.readInt();
		this.nan_3 = in.readInt();
		this.card = in.readInt();
		this.m_card = in.readInt();
		this.total_card = in.readInt();
		this.shiyong_yue = in.readDouble();
		this.zhifu_jine = in.readDouble();
		this.m_shiyong_yue = in.readDouble();
		this.m_zhifu_jine = in.readDouble();
		this.cash_amount = in.readDouble();
		this.total_amount = in.readDouble();
		this.id = in.readString();
		this.user_id = in.readString();
		this.huodong_id = in.readString();
	}

	/**
	 * Android's Parcelable contract looks up this public static field to recreate instances.
	 * createFromParcel hands the parcel to the protected constructor, and newArray returns a typed
	 * array of the requested size with every slot null.
	 */
	public static final Parcelable.Creator<HDBaomingEntity> CREATOR = new Parcelable.Creator<HDBaomingEntity>() {
		@Override
		public HDBaomingEntity createFromParcel(Parcel source) {
			return new HDBaomingEntity(source);
		}

		@Override
		public HDBaomingEntity[] newArray(int size) {
			return new HDBaomingEntity[size];
		}
	};
}
