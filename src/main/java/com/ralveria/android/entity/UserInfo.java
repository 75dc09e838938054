/*
 * Holds one user's profile, login credentials, location and activity counters as plain fields
 * behind getters and setters, and lets the object travel in two ways. The xUtils table annotations
 * map it to the userinfo table, with id as a primary key the caller supplies. For Parcelable
 * support, writeToParcel writes every field into a Parcel, and the Parcel constructor reads them
 * back in the same order when CREATOR rebuilds the object. Those two field sequences are a shared
 * contract: adding, removing or retyping a field means changing both methods at the same position.
 */
package com.ralveria.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.ArrayList;

@Table(name = "userinfo")
public class UserInfo implements Parcelable {

	/**
	 * Several values are kept twice in different forms, and nothing in this class links them: male
	 * as an int beside gender as a String, latitude and longitude as Strings beside the location
	 * array, and id, uid, user_id and open_id as separate identifiers. Every setter is a plain
	 * assignment, so setting one never updates the other.
	 */
	private int male;
	private int type;
	private int huizhang;
	private String title;
	private String user_name;
	private String distance;
	@Column(column = "province")
	private String province;
	private String district;
	private String create_time;
	private String modify_time;
	private String user_id;
	private String uid;
	private String zuzhi_huodong;
	@Column(column = "region")
	private String region;
	@Column(column = "in_time")
	private String in_time;
	private String birth;
	private String zuzhi_xiaoguo;
	@Column(column = "open_id")
	private String open_id;
	@Column(column = "thirdlogin_type")
	private String thirdlogin_type;
	@Column(column = "score")
	private String score;
	private String lbs_id;
	private String password;
	private String huodong_fenwei;
	private String qiuji;
	@Column(column = "city")
	private String city;
	private String huoyue_du;
	private int huoyue_paiming;
	private int canyu_cishu;
	private int canyu_paiming;
	private int saiji_jifen;
	private int saiji_paiming;
	private int zong_jifen;
	private int zong_paiming;
	private int queqin;
	private int shengyu_cishu;
	private int shengyu_jine;
	private int jineng_dengji;
	private int qiandao;
	@Column(column = "id")
	@Id
	// Id的注解
	@NoAutoIncrement
	private String id;
	private String jineng_shuiping;
	@Column(column = "token")
	private String token;
	private String chuqin_lv;
	@Column(column = "gender")
	private String gender;
	private String longitude;
	private String qiuling;
	private String zuzhi_chenggonglv;
	@Column(column = "signature")
	private String signature;
	@Column(column = "nickname")
	private String nickname;
	@Column(column = "status")
	private String status;
	private String queqin_cishu;
	@Column(column = "expire_time")
	private String expire_time;
	@Column(column = "avatar")
	private String avatar;
	@Column(column = "url")
	private String url;
	private String shejiao_pianhao;
	@Column(column = "email")
	private String email;
	@Column(column = "mission")
	private String mission;
	private String huodong_pingfen;
	private String latitude;
	private String qiuyou_pingfen;
	private String huodong_cishu;
	@Column(column = "mobile")
	private String mobile;
	@Column(column = "rong_token")
	private String rong_token;

	/**
	 * Serialized with writeDoubleArray, so a null array comes back from a Parcel round trip as
	 * null. A non-null array comes back as a new array of the same length.
	 */
	private double[] location;
	private int nan_1;
	private int nan_2;
	private int nan_3;
	private int nv_1;
	private int nv_2;
	private int nv_3;
	private int zuzhizhe;
	private int qiuji_pingfen;

	/**
	 * Starts as an empty list, so a freshly constructed instance returns a non-null list. However,
	 * setQiuhuis accepts null, and the Parcel constructor replaces this list with whatever was
	 * written, including null.
	 */
	private ArrayList<Qiuhui2> qiuhuis =new ArrayList<Qiuhui2>();
	
	private String imxx_id;
	private String imxx_clientId;
	private String haoyou;
	private String huodong;
	
	public int getQiuji_pingfen() {
		return qiuji_pingfen;
	}

	public void setQiuji_pingfen(int qiuji_pingfen) {
		this.qiuji_pingfen = qiuji_pingfen;
	}

	
	
	public int getQiandao() {
		return qiandao;
	}

	public void setQiandao(int qiandao) {
		this.qiandao = qiandao;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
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

	public String getChuqin_lv() {
		return chuqin_lv;
	}

	public void setChuqin_lv(String chuqin_lv) {
		this.chuqin_lv = chuqin_lv;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHaoyou() {
		return haoyou;
	}

	public void setHaoyou(String haoyou) {
		this.haoyou = haoyou;
	}

	public int getHuizhang() {
		return huizhang;
	}

	public void setHuizhang(int huizhang) {
		this.huizhang = huizhang;
	}

	public String getHuodong() {
		return huodong;
	}

	public void setHuodong(String huodong) {
		this.huodong = huodong;
	}

	public String getHuodong_cishu() {
		return huodong_cishu;
	}

	public void setHuodong_cishu(String huodong_cishu) {
		this.huodong_cishu = huodong_cishu;
	}

	public String getHuodong_fenwei() {
		return huodong_fenwei;
	}

	public void setHuodong_fenwei(String huodong_fenwei) {
		this.huodong_fenwei = huodong_fenwei;
	}

	public String getHuodong_pingfen() {
		return huodong_pingfen;
	}

	public void setHuodong_pingfen(String huodong_pingfen) {
		this.huodong_pingfen = huodong_pingfen;
	}

	public String getHuoyue_du() {
		return huoyue_du;
	}

	public void setHuoyue_du(String huoyue_du) {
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

	/**
	 * Changing id changes which table row this object maps to, because id is the primary key.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getImxx_clientId() {
		return imxx_clientId;
	}

	public void setImxx_clientId(String imxx_clientId) {
		this.imxx_clientId = imxx_clientId;
	}

	public String getImxx_id() {
		return imxx_id;
	}

	public void setImxx_id(String imxx_id) {
		this.imxx_id = imxx_id;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public int getJineng_dengji() {
		return jineng_dengji;
	}

	public void setJineng_dengji(int jineng_dengji) {
		this.jineng_dengji = jineng_dengji;
	}

	public String getJineng_shuiping() {
		return jineng_shuiping;
	}

	public void setJineng_shuiping(String jineng_shuiping) {
		this.jineng_shuiping = jineng_shuiping;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLbs_id() {
		return lbs_id;
	}

	public void setLbs_id(String lbs_id) {
		this.lbs_id = lbs_id;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this object's location.
	 * setLocation likewise keeps the caller's array rather than a copy.
	 */
	public double[] getLocation() {
		return location;
	}

	public void setLocation(double[] location) {
		this.location = location;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public int getMale() {
		return male;
	}

	public void setMale(int male) {
		this.male = male;
	}

	public String getMission() {
		return mission;
	}

	public void setMission(String mission) {
		this.mission = mission;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getModify_time() {
		return modify_time;
	}

	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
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

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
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

		public String getOpen_id() {
			return open_id;
		}

		public void setOpen_id(String open_id) {
			this.open_id = open_id;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		/**
		 * Returns the live list, so adding to it changes what writeToParcel later serializes.
		 */
		public ArrayList<Qiuhui2> getQiuhuis() {
			return qiuhuis;
		}

		/**
		 * Stores the given list reference in place of the default empty list. Passing null makes
		 * getQiuhuis return null and makes writeToParcel write a null list.
		 */
		public void setQiuhuis(ArrayList<Qiuhui2> qiuhuis) {
			this.qiuhuis = qiuhuis;
		}

		public String getQiuji() {
			return qiuji;
		}

		public void setQiuji(String qiuji) {
			this.qiuji = qiuji;
		}

		public String getQiuling() {
			return qiuling;
		}

		public void setQiuling(String qiuling) {
			this.qiuling = qiuling;
		}

		public String getQiuyou_pingfen() {
			return qiuyou_pingfen;
		}

		public void setQiuyou_pingfen(String qiuyou_pingfen) {
			this.qiuyou_pingfen = qiuyou_pingfen;
		}

		public int getQueqin() {
			return queqin;
		}

		public void setQueqin(int queqin) {
			this.queqin = queqin;
		}

		public String getQueqin_cishu() {
			return queqin_cishu;
		}

		public void setQueqin_cishu(String queqin_cishu) {
			this.queqin_cishu = queqin_cishu;
		}

		public String getRegion() {
			return region;
		}

		public void setRegion(String region) {
			this.region = region;
		}

		public String getRong_token() {
			return rong_token;
		}

		public void setRong_token(String rong_token) {
			this.rong_token = rong_token;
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

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getShejiao_pianhao() {
			return shejiao_pianhao;
		}

		public void setShejiao_pianhao(String shejiao_pianhao) {
			this.shejiao_pianhao = shejiao_pianhao;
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

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getThirdlogin_type() {
			return thirdlogin_type;
		}

		public void setThirdlogin_type(String thirdlogin_type) {
			this.thirdlogin_type = thirdlogin_type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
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

		public String getZuzhi_chenggonglv() {
			return zuzhi_chenggonglv;
		}

		public void setZuzhi_chenggonglv(String zuzhi_chenggonglv) {
			this.zuzhi_chenggonglv = zuzhi_chenggonglv;
		}

		public String getZuzhi_huodong() {
			return zuzhi_huodong;
		}

		public void setZuzhi_huodong(String zuzhi_huodong) {
			this.zuzhi_huodong = zuzhi_huodong;
		}

		public String getZuzhi_xiaoguo() {
			return zuzhi_xiaoguo;
		}

		public void setZuzhi_xiaoguo(String zuzhi_xiaoguo) {
			this.zuzhi_xiaoguo = zuzhi_xiaoguo;
		}

		public int getZuzhizhe() {
			return zuzhizhe;
		}

		public void setZuzhizhe(int zuzhizhe) {
			this.zuzhizhe = zuzhizhe;
		}

		/**
		 * Zero means the flattened contents carry no file descriptors. Nothing written in
		 * writeToParcel is a descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(male);
        dest.writeInt(type);
        dest.writeInt(huizhang);

        // Ints and strings alternate in runs, so a type mismatch does not stop a misaligned read.
        // For example, if huizhang were dropped here but still read in the constructor, that
        // readInt would consume title's length prefix, and every later field would be shifted.
        dest.writeString(title);
        dest.writeString(user_name);
        dest.writeString(distance);
        dest.writeString(province);

        dest.writeString(district);
        dest.writeString(create_time);
        dest.writeString(modify_time);
        dest.writeString(user_id);

        dest.writeString(uid);
        dest.writeString(zuzhi_huodong);
        dest.writeString(region);
        dest.writeString(in_time);

        dest.writeString(birth);
        dest.writeString(zuzhi_xiaoguo);
        dest.writeString(open_id);
        dest.writeString(thirdlogin_type);

        dest.writeString(score);
        dest.writeString(lbs_id);
        dest.writeString(password);
        dest.writeString(huodong_fenwei);

        dest.writeString(qiuji);
        dest.writeString(city);
        dest.writeString(huoyue_du);
        // huoyue_paiming is the first int after a run of strings. The constructor reads it at the
        // matching point, right after huoyue_du.
        dest.writeInt(huoyue_paiming);

        dest.writeInt(canyu_cishu);
        dest.writeInt(canyu_paiming);
        dest.writeInt(saiji_jifen);
        dest.writeInt(saiji_paiming);

        dest.writeInt(zong_jifen);
        dest.writeInt(zong_paiming);
        dest.writeInt(queqin);
        dest.writeInt(shengyu_cishu);

        dest.writeInt(shengyu_jine);
        dest.writeInt(jineng_dengji);
        dest.writeInt(qiandao);
        // id is written among the counters rather than first. Its position in this sequence, not
        // its role as key, decides where the constructor reads it.
        dest.writeString(id);

        dest.writeString(jineng_shuiping);
        dest.writeString(token);
        dest.writeString(chuqin_lv);
        dest.writeString(gender);

        dest.writeString(longitude);
        dest.writeString(qiuling);
        dest.writeString(zuzhi_chenggonglv);
        dest.writeString(signature);

        dest.writeString(nickname);
        dest.writeString(status);
        dest.writeString(queqin_cishu);
        dest.writeString(expire_time);

        dest.writeString(avatar);
        dest.writeString(url);
        dest.writeString(shejiao_pianhao);
        dest.writeString(email);

        dest.writeString(mission);
        dest.writeString(huodong_pingfen);
        dest.writeString(latitude);
        dest.writeString(qiuyou_pingfen);

        dest.writeString(huodong_cishu);
        dest.writeString(mobile);
        // The list sits between mobile and rong_token. writeTypedList writes a count, or -1 for a
        // null list, and then the elements. createTypedArrayList in the constructor must read them
        // at exactly this point.
        dest.writeTypedList(qiuhuis);
        dest.writeString(rong_token);

        // writeDoubleArray records the length, or -1 for null, before the values.
        // createDoubleArray relies on that length to rebuild the array.
        dest.writeDoubleArray(location);
        dest.writeInt(nan_1);
        dest.writeInt(nan_2);
        dest.writeInt(nan_3);

        dest.writeInt(nv_1);
        dest.writeInt(nv_2);
        dest.writeInt(nv_3);
        dest.writeInt(zuzhizhe);

        // The last five values follow the run of ints that ends at zuzhizhe. Appending a new field
        // after huodong here, and after the last read in the constructor, leaves every earlier
        // position unchanged.
        dest.writeInt(qiuji_pingfen);
        dest.writeString(imxx_id);
        dest.writeString(imxx_clientId);
        dest.writeString(haoyou);
        dest.writeString(huodong);
	}

	/**
	 * Android finds this static field by the name CREATOR when unmarshalling. createFromParcel
	 * delegates to the protected constructor. newArray returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    
    /**
     * Leaves the ints at 0, the strings and location at null, and qiuhuis as the empty list from
     * its initializer.
     */
    public UserInfo() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The Parcel is consumed
     * sequentially, so each read line pairs with the write line in the same position. The qiuhuis
     * initializer runs first and is then overwritten by the value read below.
     */
    protected UserInfo(Parcel in) {
        male = in.readInt();
        type = in.readInt();
        huizhang = in.readInt();

        title = in.readString();
        user_name = in.readString();
        distance = in.readString();
        province = in.readString();

        district = in.readString();
        create_time = in.readString();
        modify_time = in.readString();
        user_id = in.readString();

        uid = in.readString();
        zuzhi_huodong = in.readString();
        region = in.readString();
        in_time = in.readString();

        birth = in.readString();
        zuzhi_xiaoguo = in.readString();
        open_id = in.readString();
        thirdlogin_type = in.readString();

        score = in.readString();
        lbs_id = in.readString();
        password = in.readString();
        huodong_fenwei = in.readString();

        qiuji = in.readString();
        city = in.readString();
        huoyue_du = in.readString();
        huoyue_paiming = in.readInt();

        canyu_cishu = in.readInt();
        canyu_paiming = in.readInt();
        saiji_jifen = in.readInt();
        saiji_paiming = in.readInt();

        zong_jifen = in.readInt();
        zong_paiming = in.readInt();
        queqin = in.readInt();
        shengyu_cishu = in.readInt();

        shengyu_jine = in.readInt();
        jineng_dengji = in.readInt();
        qiandao = in.readInt();
        id = in.readString();

        jineng_shuiping = in.readString();
        token = in.readString();
        chuqin_lv = in.readString();
        gender = in.readString();

        longitude = in.readString();
        qiuling = in.readString();
        zuzhi_chenggonglv = in.readString();
        signature = in.readString();

        nickname = in.readString();
        status = in.readString();
        queqin_cishu = in.readString();
        expire_time = in.readString();

        avatar = in.readString();
        url = in.readString();
        shejiao_pianhao = in.readString();
        email = in.readString();

        mission = in.readString();
        huodong_pingfen = in.readString();
        latitude = in.readString();
        qiuyou_pingfen = in.readString();

        huodong_cishu = in.readString();
        mobile = in.readString();
        // Qiuhui2.CREATOR rebuilds each element. A -1 count, written for a null list, yields null
        // here rather than an empty list.
        qiuhuis = in.createTypedArrayList(Qiuhui2.CREATOR);
        rong_token = in.readString();

        // Yields null when writeToParcel had a null location, so callers of getLocation must
        // handle null after unmarshalling.
        location = in.createDoubleArray();
        nan_1 = in.readInt();
        nan_2 = in.readInt();
        nan_3 = in.readInt();

        nv_1 = in.readInt();
        nv_2 = in.readInt();
        nv_3 = in.readInt();
        zuzhizhe = in.readInt();

        qiuji_pingfen = in.readInt();
        imxx_id = in.readString();
        imxx_clientId = in.readString();
        haoyou = in.readString();
        huodong = in.readString();
    }

}
