/*
 * Holds one record of 19 string and 14 int fields and lets it cross Android component or process
 * boundaries as a Parcelable. Plain getters and setters read and write the fields with no checks,
 * so any value, including null strings and negative ints, is stored as given. writeToParcel
 * flattens every field into a Parcel in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two field sequences must stay in step
 * for a record to survive the round trip.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are mutable and not synchronized, so an object shared between threads needs outside
 * coordination. A Parcel copy is a separate object, so setters called on it do not change the
 * sender's instance.
 */
public class TiaoZhanEntity implements Parcelable {
    /**
     * Fields are listed in the same order that writeToParcel writes them and the Parcel
     * constructor reads them. Keeping a new field in that shared position in all three places
     * makes the sequence easy to check.
     */
    private String qiuguan_title;
    private int support_1;
    private int support_2;
    private String qiuhui_name;
    private String creater;
    private String type;
    private String id;
    private int my_support;
    private int accept_1;
    private int accept_2;
    private int accept_3;
    private int sheng;
    private int accept_4;
    private int support;
    private int status;
    private int zhichi;
    private int zhichi_1;
    private int zhichi_2;
    private String qiuhui_id;
    private String huodong_id;
    private String tiaozhan_1;
    private String tiaozhan_2;
    private String shoufang_1;
    private String shoufang_2;
    private String tiaozhan_1_name;
    private String tiaozhan_2_name;
    private String shoufang_1_name;
    /**
     * feed_id sits between shoufang_1_name and shoufang_2_name rather than after the other ids,
     * and the parcel code keeps that exact position.
     */
    private String feed_id;
    private String shoufang_2_name;
    /**
     * The three time values are kept as raw strings; nothing here parses, compares or validates
     * them.
     */
    private String end_time;
    private String create_time;
    private String start_time;
    private int pinglun;//评论数量

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getShoufang_1_name() {
        return shoufang_1_name;
    }

    public void setShoufang_1_name(String shoufang_1_name) {
        this.shoufang_1_name = shoufang_1_name;
    }

    public String getShoufang_2_name() {
        return shoufang_2_name;
    }

    public void setShoufang_2_name(String shoufang_2_name) {
        this.shoufang_2_name = shoufang_2_name;
    }

    public String getTiaozhan_1_name() {
        return tiaozhan_1_name;
    }

    public void setTiaozhan_1_name(String tiaozhan_1_name) {
        this.tiaozhan_1_name = tiaozhan_1_name;
    }

    public String getTiaozhan_2_name() {
        return tiaozhan_2_name;
    }

    public void setTiaozhan_2_name(String tiaozhan_2_name) {
        this.tiaozhan_2_name = tiaozhan_2_name;
    }

    /**
     * Accessors below do no conversion or range checking, for example setStatus(-1) stores -1
     * unchanged.
     */
    public int getZhichi() {
        return zhichi;
    }

    public void setZhichi(int zhichi) {
        this.zhichi = zhichi;
    }

    public int getAccept_1() {
        return accept_1;
    }

    public void setAccept_1(int accept_1) {
        this.accept_1 = accept_1;
    }

    public int getAccept_2() {
        return accept_2;
    }

    public void setAccept_2(int accept_2) {
        this.accept_2 = accept_2;
    }

    public int getAccept_3() {
        return accept_3;
    }

    public void setAccept_3(int accept_3) {
        this.accept_3 = accept_3;
    }

    public int getAccept_4() {
        return accept_4;
    }

    public void setAccept_4(int accept_4) {
        this.accept_4 = accept_4;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMy_support() {
        return my_support;
    }

    public void setMy_support(int my_support) {
        this.my_support = my_support;
    }

    public int getPinglun() {
        return pinglun;
    }

    public void setPinglun(int pinglun) {
        this.pinglun = pinglun;
    }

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

    public String getQiuhui_name() {
        return qiuhui_name;
    }

    public void setQiuhui_name(String qiuhui_name) {
        this.qiuhui_name = qiuhui_name;
    }

    public int getSheng() {
        return sheng;
    }

    public void setSheng(int sheng) {
        this.sheng = sheng;
    }

    public String getShoufang_1() {
        return shoufang_1;
    }

    public void setShoufang_1(String shoufang_1) {
        this.shoufang_1 = shoufang_1;
    }

    public String getShoufang_2() {
        return shoufang_2;
    }

    public void setShoufang_2(String shoufang_2) {
        this.shoufang_2 = shoufang_2;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getSupport_1() {
        return support_1;
    }

    public void setSupport_1(int support_1) {
        this.support_1 = support_1;
    }

    public int getSupport_2() {
        return support_2;
    }

    public void setSupport_2(int support_2) {
        this.support_2 = support_2;
    }

    public String getTiaozhan_1() {
        return tiaozhan_1;
    }

    public void setTiaozhan_1(String tiaozhan_1) {
        this.tiaozhan_1 = tiaozhan_1;
    }

    public String getTiaozhan_2() {
        return tiaozhan_2;
    }

    public void setTiaozhan_2(String tiaozhan_2) {
        this.tiaozhan_2 = tiaozhan_2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getZhichi_1() {
        return zhichi_1;
    }

    public void setZhichi_1(int zhichi_1) {
        this.zhichi_1 = zhichi_1;
    }

    public int getZhichi_2() {
        return zhichi_2;
    }

    public void setZhichi_2(int zhichi_2) {
        this.zhichi_2 = zhichi_2;
    }

    /**
     * Leaves every string field null and every int field 0 until setters fill them in.
     */
    public TiaoZhanEntity() {
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors, which fits because only
     * strings and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each field goes out as one writeString or writeInt call, 33
     * in all, in declaration order. The reader relies only on position, not names, so inserting,
     * removing or reordering a line here without the same change in the Parcel constructor shifts
     * every later value. For example, dropping the support_1 write would make the reader take
     * support_2 as support_1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString on the other side returns null, so unset
        // string fields round-trip as null.
        dest.writeString(this.qiuguan_title);
        dest.writeInt(this.support_1);
        dest.writeInt(this.support_2);
        dest.writeString(this.qiuhui_name);
        dest.writeString(this.creater);
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeInt(this.my_support);
        dest.writeInt(this.accept_1);
        dest.writeInt(this.accept_2);
        dest.writeInt(this.accept_3);
        dest.writeInt(this.sheng);
        dest.writeInt(this.accept_4);
        dest.writeInt(this.support);
        dest.writeInt(this.status);
        dest.writeInt(this.zhichi);
        dest.writeInt(this.zhichi_1);
        dest.writeInt(this.zhichi_2);
        dest.writeString(this.qiuhui_id);
        dest.writeString(this.huodong_id);
        dest.writeString(this.tiaozhan_1);
        dest.writeString(this.tiaozhan_2);
        dest.writeString(this.shoufang_1);
        dest.writeString(this.shoufang_2);
        dest.writeString(this.tiaozhan_1_name);
        dest.writeString(this.tiaozhan_2_name);
        dest.writeString(this.shoufang_1_name);
        dest.writeString(this.feed_id);
        dest.writeString(this.shoufang_2_name);
        dest.writeString(this.end_time);
        dest.writeString(this.create_time);
        dest.writeString(this.start_time);
        // pinglun is written last and read last, so new fields can be appended after it in both
        // methods without disturbing earlier positions.
        dest.writeInt(this.pinglun);
    }

    /**
     * Must consume values with the same types in the same order that writeToParcel produced them.
     * Reading a string where an int was written, or the reverse, does not fail cleanly; it
     * misaligns every later field.
     */
    protected TiaoZhanEntity(Parcel in) {
        // First read matches the first write: a string, then two ints (support_1, support_2), then
        // four strings, mirroring writeToParcel.
        this.qiuguan_title = in.readString();
        this.support_1 = in.readInt();
        this.support_2 = in.readInt();
        this.qiuhui_name = in.readString();
        this.creater = in.readString();
        this.type = in.readString();
        this.id = in.readString();
        this.my_support = in.readInt();
        this.accept_1 = in.readInt();
        this.accept_2 = in.readInt();
        this.accept_3 = in.readInt();
        this.sheng = in.readInt();
        this.accept_4 = in.readInt();
        this.support = in.readInt();
        this.status = in.readInt();
        this.zhichi = in.readInt();
        this.zhichi_1 = in.readInt();
        this.zhichi_2 = in.readInt();
        this.qiuhui_id = in.readString();
        this.huodong_id = in.readString();
        this.tiaozhan_1 = in.readString();
        this.tiaozhan_2 = in.readString();
        this.shoufang_1 = in.readString();
        this.shoufang_2 = in.readString();
        this.tiaozhan_1_name = in.readString();
        this.tiaozhan_2_name = in.readString();
        this.shoufang_1_name = in.readString();
        this.feed_id = in.readString();
        this.shoufang_2_name = in.readString();
        this.end_time = in.readString();
        this.create_time = in.readString();
        this.start_time = in.readString();
        // The final readInt pairs with the final writeInt of pinglun. Any extra read here would
        // run past the data this object wrote.
        this.pinglun = in.readInt();
    }

    /**
     * The Android framework locates this static field by the exact name CREATOR when unparceling,
     * so it must stay public static final and keep that name.
     */
    public static final Parcelable.Creator<TiaoZhanEntity> CREATOR = new Parcelable.Creator<TiaoZhanEntity>() {
        @Override
        public TiaoZhanEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads from the Parcel's current
            // position. The caller must not have consumed any of this object's values beforehand.
            return new TiaoZhanEntity(source);
        }

        @Override
        public TiaoZhanEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots when it unparcels arrays of this type.
            return new TiaoZhanEntity[size];
        }
    };
}
