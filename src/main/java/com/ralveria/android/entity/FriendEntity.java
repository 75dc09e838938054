/*
 * Describes a friend row that the xUtils database annotations map to a table, and its fields can
 * also travel in a Parcel. Each field names its column explicitly. writeToParcel and the Parcel
 * constructor handle two ints and then five strings in one fixed order.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

//定义表名，配置表信息
@Table(name = "friend")
public class FriendEntity implements Parcelable {

    @Column(column = "huizhang")
    protected int huizhang;
    @Column(column = "jineng_shuiping")
    protected int jineng_shuiping;
    //ID 主键，不自增
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    protected String id;
    @Column(column = "gender")
    protected String gender;
    @Column(column = "avatar")
    protected String avatar;
    /**
     * The field name and column name differ here, so queries on this value must use the column
     * name from_nick.
     */
    @Column(column = "from_nick")
    protected String from_nickname;
    /**
     * letter is persisted and parcelled like the other fields, and nothing in this class derives
     * it from the other values.
     */
    @Column(column = "letter")
    protected String letter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getHuizhang() {
        return huizhang;
    }

    public void setHuizhang(int huizhang) {
        this.huizhang = huizhang;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJineng_shuiping() {
        return jineng_shuiping;
    }

    public void setJineng_shuiping(int jineng_shuiping) {
        this.jineng_shuiping = jineng_shuiping;
    }

    public FriendEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. huizhang and jineng_shuiping go first, then id, gender, avatar,
        // from_nickname and letter, matching the reads in the Parcel constructor.
        dest.writeInt(this.huizhang);
        dest.writeInt(this.jineng_shuiping);
        dest.writeString(this.id);
        dest.writeString(this.gender);
        dest.writeString(this.avatar);
        dest.writeString(this.from_nickname);
        dest.writeString(this.letter);
    }

    protected FriendEntity(Parcel in) {
        this.huizhang = in.readInt();
        this.jineng_shuiping = in.readInt();
        this.id = in.readString();
        this.gender = in.readString();
        this.avatar = in.readString();
        this.from_nickname = in.readString();
        this.letter = in.readString();
    }

    /**
     * CREATOR rebuilds a FriendEntity through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FriendEntity> CREATOR = new Parcelable.Creator<FriendEntity>() {
        @Override
        public FriendEntity createFromParcel(Parcel source) {
            return new FriendEntity(source);
        }

        @Override
        public FriendEntity[] newArray(int size) {
            return new FriendEntity[size];
        }
    };
}
