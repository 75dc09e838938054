/*
 * Holds one account record of plain values, with a getter and setter per field and Android
 * Parcelable support so it can be written into a Parcel or nested in AccountUser's typed list.
 * writeToParcel and the Parcel constructor handle the same fields in the same order: three ints,
 * then eight doubles, then nine strings. CREATOR rebuilds an instance through that constructor. A
 * Parcel carries no field names, so both sides must change together; reordering only one side
 * silently swaps values of the same type.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountUnion implements Parcelable {

    /**
     * Ints and doubles default to 0 and strings to null until set, and a null string goes through
     * the parcel and comes back as null.
     */
    private int card;
    private double cash_amount;
    private String create_time;
    private double freeze_cash_amount;
    private double freeze_uncash_amount;
    private double huiyuan_jine;
    private String id;
    private double leiji_tixian;
    private double lishi_leiji;
    private String pay_pass;
    private String qiuhui_id;
    private String qiuhui_title;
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

    public double getHuiyuan_jine() {
        return huiyuan_jine;
    }

    public void setHuiyuan_jine(double huiyuan_jine) {
        this.huiyuan_jine = huiyuan_jine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLeiji_tixian() {
        return leiji_tixian;
    }

    public void setLeiji_tixian(double leiji_tixian) {
        this.leiji_tixian = leiji_tixian;
    }

    public double getLishi_leiji() {
        return lishi_leiji;
    }

    public void setLishi_leiji(double lishi_leiji) {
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

    public String getQiuhui_title() {
        return qiuhui_title;
    }

    public void setQiuhui_title(String qiuhui_title) {
        this.qiuhui_title = qiuhui_title;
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
        // Returns 0 because writeToParcel writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored; every field is written unconditionally, so the parcel
        // layout is the same for any instance.
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.card);
        // Doubles are written in an order unlike the field declarations (total_amount,
        // freeze_uncash_amount, huiyuan_jine, ...). The constructor must mirror this order, not
        // the declaration order.
        dest.writeDouble(this.total_amount);
        dest.writeDouble(this.freeze_uncash_amount);
        dest.writeDouble(this.huiyuan_jine);
        dest.writeDouble(this.cash_amount);
        dest.writeDouble(this.lishi_leiji);
        dest.writeDouble(this.uncash_amount);
        dest.writeDouble(this.freeze_cash_amount);
        dest.writeDouble(this.leiji_tixian);
        // Strings follow the doubles, starting with tixian_name and ending with user_id.
        dest.writeString(this.tixian_name);
        dest.writeString(this.tixian_zhanghao);
        dest.writeString(this.id);
        dest.writeString(this.qiuhui_id);
        dest.writeString(this.pay_pass);
        dest.writeString(this.update_time);
        dest.writeString(this.qiuhui_title);
        dest.writeString(this.create_time);
        dest.writeString(this.user_id);
    }

    /**
     * Leaves every field at its default so the object can be built empty and filled through
     * setters.
     */
    public AccountUnion() {
    }

    /**
     * Reads values back in exactly the sequence writeToParcel wrote them. Because it is protected,
     * code outside the package and subclasses obtains instances through CREATOR.
     */
    protected AccountUnion(Parcel in) {
        this.state = in.readInt();
        this.type = in.readInt();
        this.card = in.readInt();
        // Reading a double where an int was written, or swapping two doubles, raises no error but
        // yields wrong values, so this block must track writeToParcel line for line.
        this.total_amount = in.readDouble();
        this.freeze_uncash_amount = in.readDouble();
        this.huiyuan_jine = in.readDouble();
        this.cash_amount = in.readDouble();
        this.lishi_leiji = in.readDouble();
        this.uncash_amount = in.readDouble();
        this.freeze_cash_amount = in.readDouble();
        this.leiji_tixian = in.readDouble();
        this.tixian_name = in.readString();
        this.tixian_zhanghao = in.readString();
        this.id = in.readString();
        this.qiuhui_id = in.readString();
        this.pay_pass = in.readString();
        this.update_time = in.readString();
        this.qiuhui_title = in.readString();
        this.create_time = in.readString();
        this.user_id = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal the class, and
     * AccountUser passes it to createTypedArrayList to rebuild its nested list.
     */
    public static final Parcelable.Creator<AccountUnion> CREATOR = new Parcelable.Creator<AccountUnion>() {
        @Override
        public AccountUnion createFromParcel(Parcel source) {
            return new AccountUnion(source);
        }

        @Override
        public AccountUnion[] newArray(int size) {
            // Returns an array of the requested size whose elements all start null.
            return new AccountUnion[size];
        }
    };
}
