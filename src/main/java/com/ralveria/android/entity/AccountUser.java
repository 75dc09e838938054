/*
 * Holds an account record together with a list of AccountUnion records, with a getter and setter
 * per field and Parcelable support. writeToParcel emits three ints, five doubles and eleven
 * strings, and then the nested list. The Parcel constructor reads them back in the same order and
 * rebuilds the list through AccountUnion's CREATOR. Any change on one side must be repeated on the
 * other, and the list items follow AccountUnion's own parcel format.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountUser implements Parcelable {

    private int card;
    private double cash_amount;
    private String create_time;
    private double freeze_cash_amount;
    private double freeze_uncash_amount;
    /**
     * Here huiyuan_jine, leiji_tixian and lishi_leiji are strings, while AccountUnion keeps fields
     * of the same names as doubles, so values do not copy across without conversion.
     */
    private String huiyuan_jine;
    private String id;
    private String leiji_tixian;
    private String lishi_leiji;
    private String pay_pass;
    private String qiuhui_id;
    /**
     * Starts empty, so a freshly constructed instance returns a non-null list from getQiuhuis.
     */
    private ArrayList<AccountUnion> qiuhuis = new ArrayList<AccountUnion>();
    private int state;
    private String tixian_name;
    private String tixian_zhanghao;
    private double total_amount;
    private int type;
    private double uncash_amount;
    private String update_time;
    private String user_id;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getFreeze_cash_amount() {
        return freeze_cash_amount;
    }

    public void setFreeze_cash_amount(double freeze_cash_amount) {
        this.freeze_cash_amount = freeze_cash_amount;
    }

    public double getFreeze_uncash_amount() {
        return freeze_uncash_amount;
    }

    public void setFreeze_uncash_amount(double freeze_uncash_amount) {
        this.freeze_uncash_amount = freeze_uncash_amount;
    }

    public String getHuiyuan_jine() {
        return huiyuan_jine;
    }

    public void setHuiyuan_jine(String huiyuan_jine) {
        this.huiyuan_jine = huiyuan_jine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeiji_tixian() {
        return leiji_tixian;
    }

    public void setLeiji_tixian(String leiji_tixian) {
        this.leiji_tixian = leiji_tixian;
    }

    public String getLishi_leiji() {
        return lishi_leiji;
    }

    public void setLishi_leiji(String lishi_leiji) {
        this.lishi_leiji = lishi_leiji;
    }

    public String getPay_pass() {
        return pay_pass;
    }

    public void setPay_pass(String pay_pass) {
        this.pay_pass = pay_pass;
    }

    public String getQiuhui_id() {
        return qiuhui_id;
    }

    public void setQiuhui_id(String qiuhui_id) {
        this.qiuhui_id = qiuhui_id;
    }

    public ArrayList<AccountUnion> getQiuhuis() {
        return qiuhuis;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getQiuhuis; null is accepted.
     */
    public void setQiuhuis(ArrayList<AccountUnion> qiuhuis) {
        this.qiuhuis = qiuhuis;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTixian_name() {
        return tixian_name;
    }

    public void setTixian_name(String tixian_name) {
        this.tixian_name = tixian_name;
    }

    public String getTixian_zhanghao() {
        return tixian_zhanghao;
    }

    public void setTixian_zhanghao(String tixian_zhanghao) {
        this.tixian_zhanghao = tixian_zhanghao;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getUncash_amount() {
        return uncash_amount;
    }

    public void setUncash_amount(double uncash_amount) {
        this.uncash_amount = uncash_amount;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written below is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; the layout is fixed and must match the Parcel constructor read for
        // read.
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.card);
        dest.writeDouble(this.total_amount);
        dest.writeDouble(this.freeze_uncash_amount);
        dest.writeDouble(this.cash_amount);
        dest.writeDouble(this.uncash_amount);
        dest.writeDouble(this.freeze_cash_amount);
        // String order differs from declaration order: tixian_zhanghao comes first and
        // leiji_tixian last, so a new string must be placed at the same position on both sides.
        dest.writeString(this.tixian_zhanghao);
        dest.writeString(this.huiyuan_jine);
        dest.writeString(this.lishi_leiji);
        dest.writeString(this.tixian_name);
        dest.writeString(this.id);
        dest.writeString(this.qiuhui_id);
        dest.writeString(this.pay_pass);
        dest.writeString(this.update_time);
        dest.writeString(this.create_time);
        dest.writeString(this.user_id);
        dest.writeString(this.leiji_tixian);
        // Written last. writeTypedList records the size (or -1 for a null list) and then writes
        // each AccountUnion through its own writeToParcel.
        dest.writeTypedList(this.qiuhuis);
    }

    /**
     * Leaves qiuhuis as an empty list and every other field at its default.
     */
    public AccountUser() {
    }

    protected AccountUser(Parcel in) {
        this.state = in.readInt();
        this.type = in.readInt();
        this.card = in.readInt();
        this.total_amount = in.readDouble();
        this.freeze_uncash_amount = in.readDouble();
        this.cash_amount = in.readDouble();
        this.uncash_amount = in.readDouble();
        this.freeze_cash_amount = in.readDouble();
        this.tixian_zhanghao = in.readString();
        this.huiyuan_jine = in.readString();
        this.lishi_leiji = in.readString();
        this.tixian_name = in.readString();
        this.id = in.readString();
        this.qiuhui_id = in.readString();
        this.pay_pass = in.readString();
        this.update_time = in.readString();
        this.create_time = in.readString();
        this.user_id = in.readString();
        this.leiji_tixian = in.readString();
        // createTypedArrayList returns null when a null list was written, so after unmarshalling
        // qiuhuis can be null even though a new instance starts with an empty list. An empty list
        // comes back empty.
        this.qiuhuis = in.createTypedArrayList(AccountUnion.CREATOR);
    }

    /**
     * The public static CREATOR is what Android uses to rebuild an AccountUser from a Parcel,
     * delegating to the protected constructor.
     */
    public static final Parcelable.Creator<AccountUser> CREATOR = new Parcelable.Creator<AccountUser>() {
        @Override
        public AccountUser createFromParcel(Parcel source) {
            return new AccountUser(source);
        }

        @Override
        public AccountUser[] newArray(int size) {
            return new AccountUser[size];
        }
    };
}
