/*
 * Builds one club event in a shared HuoDongEntity, either filled with defaults for a new event or
 * taken from an extra for editing. A tap on a field row opens its editor screen for a result,
 * passing the field's current value. onActivityResult writes each returned value into both the
 * entity and the row's TextView. A new cover photo's bytes are held in file until the upload token
 * arrives in onApiResult, which then uploads them and stores the picture URL. Publishing runs
 * check(), logs into the community, posts a feed, stores its id and then creates the event; the
 * server's success reply closes the screen.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.ChoseVenueActivity;
import com.ralveria.android.adapter.WheelAdapter;
import com.ralveria.android.entity.HuiYuanEntity;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.entity.QiuGuanEntity2;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.QiNiuAPI;
import com.ralveria.android.http.UploadUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.PhotoUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.UmUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

import java.util.Calendar;

/**
 * 创建活动页面
 */
public class HD_CreateActivity extends BaseActivity {

	/**
	 * Request codes for the editor screens that onActivityResult switches on: the main fields use
	 * 257 to 261 and the more-settings rows use 305 to 310 (257 + 48 onward), so the two blocks
	 * never overlap.
	 */
	final int rc_hd_organizer = 257;
	final int rc_hd_name = rc_hd_organizer + 1;
	final int rc_hd_venue = rc_hd_organizer + 2;
	final int rc_hd_fee = rc_hd_organizer + 3;
	final int rc_hd_signup = rc_hd_organizer + 4;
	final int rc_moreSet_1 = rc_hd_organizer + 48;
	final int rc_moreSet_2 = rc_moreSet_1 + 1;
	final int rc_moreSet_3 = rc_moreSet_1 + 2;
	final int rc_moreSet_4 = rc_moreSet_1 + 3;
	final int rc_moreSet_5 = rc_moreSet_1 + 4;
	final int rc_moreSet_6 = rc_moreSet_1 + 5;

	LayoutInflater inflater;

	SimpleDraweeView draweeCover;
	TextView tvHdOrganizer;// 组织者
	TextView tvHdName;// 活动名称
	TextView tvStartTime;// 开始时间
	TextView tvEndTime;// 结束时间
	TextView tvVenue;// 球馆
	TextView tvFee;// 费用
	TextView tvSignup;// 报名人数

	/**
	 * The six "more settings" rows; index i is found by the id name text_set_0(i+1) and pairs with
	 * layout_set_0(i+1) and rc_moreSet_(i+1).
	 */
	TextView[] tvSets = new TextView[6];// 更多设置

	/**
	 * Club id; it comes from the extras for a new event or from the entity in edit mode, and is
	 * always passed to the organizer picker.
	 */
	String qiuhuiID = "";// 所属球会
	/**
	 * Bytes of the picked cover photo, kept from onActivityResult until the upload token reply
	 * reaches onApiResult.
	 */
	byte[] file = null;
	/**
	 * The one working copy that every editor result writes into and that save and create send;
	 * edit mode replaces the whole object.
	 */
	HuoDongEntity entity = new HuoDongEntity();
	/**
	 * 0 means a new event with defaults; any other value from the extras means editing the passed
	 * "huodong" parcelable.
	 */
	private int mode = 0;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hd_create);
	}

	@Override
	protected void initViews() {
		inflater = LayoutInflater.from(this);
		draweeCover = (SimpleDraweeView) findViewById(R.id.image_cover);
		tvHdOrganizer = (TextView) findViewById(R.id.text_hd_organizer);
		tvHdName = (TextView) findViewById(R.id.text_hd_name);
		tvStartTime = (TextView) findViewById(R.id.text_hd_start_time);
		tvEndTime = (TextView) findViewById(R.id.text_hd_end_time);
		tvVenue = (TextView) findViewById(R.id.text_hd_venue);
		tvFee = (TextView) findViewById(R.id.text_hd_fee);
		tvSignup = (TextView) findViewById(R.id.text_hd_signup);
		// The id name is built from a fixed "0" prefix, e.g. i = 0 gives "text_set_01" and i = 5
		// gives "text_set_06"; a seventh row would need "text_set_07", so the prefix only fits up
		// to nine rows.
		for (int i = 0; i < tvSets.length; i++) {
			tvSets[i] = (TextView) findViewById(getResources().getIdentifier("text_set_0" + (i + 1), "id",
					getPackageName()));
		}

		// With no extras, mode stays 0 but none of the defaults below are set, so the entity
		// starts empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mode = bundle.getInt("mode", 0);
			if (mode == 0) {// 新建活动,填入默认值
				qiuhuiID = bundle.getString("qiuhuiID");
				entity.setQiuhui_id(qiuhuiID);

				UserInfo userInfo = CouheApplication.getUserInfo();
				// Defaults, including the organizer, are filled only when a logged-in user's info
				// is available; otherwise those rows keep their layout text.
				if (userInfo != null) {
					entity.setZuzhizhe_id(userInfo.getId());
					entity.setZuzhizhe_name(userInfo.getNickname());
					tvHdOrganizer.setText(userInfo.getNickname());

					entity.setImg("http://cover.example/FiT3cDPotJC_DNNKtWZSK6EtlEFu");
					entity.setType_tags("球友切磋");
					entity.setLimit_time(6);
					entity.setXunhuan("单次");
					entity.setQiu("组织者提供");
					entity.setJieshao(getResources().getString(R.string.hd_create_default_jieshao));
					entity.setMianze(getResources().getString(R.string.set_disclaimer_default));
				}
			} else {// 编辑传入的活动
				// In edit mode the club id is read from the passed entity instead of from the
				// extras.
				entity = bundle.getParcelable("huodong");
				qiuhuiID = entity.getQiuhui_id();
				showEntity();
			}
		}
		// Runs after any values are shown so rows that still read "未设置" turn red.
		setSetsColor();
	}

	/**
	 * Copies the entity into the views; empty or null text fields are skipped so the layout's
	 * placeholder text stays.
	 */
	private void showEntity() {
		FrescoData.fillDraweeView(draweeCover, entity.getImg());// 封面
		String zuzhizheName = entity.getZuzhizhe_name();
		if (zuzhizheName != null && !zuzhizheName.isEmpty()) {// 组织者
			tvHdOrganizer.setText(zuzhizheName);
		}
		String hdTitle = entity.getTitle();
		if (hdTitle != null && !hdTitle.isEmpty()) {
			tvHdName.setText(hdTitle);
		}
		String qgTitle = entity.getQiuguan_title();
		if (qgTitle != null && !qgTitle.isEmpty()) {
			tvVenue.setText(qgTitle);
		}
		// The non-member prices appear only when price_feihuiyuan is 1, e.g. member prices 30/25
		// with non-member 40/35 give "会员男30, 会员女25, 非会员男40, 非会员女35 ".
		int allowFeihuiyuan = entity.getPrice_feihuiyuan();
		int nan_vip = entity.getPrice_huiyuan_nan();
		int nv_vip = entity.getPrice_huiyuan_nv();
		int nan = entity.getPrice_feihuiyuan_nan();
		int nv = entity.getPrice_feihuiyuan_nv();

		String strFee = "会员男" + nan_vip + ", " + "会员女" + nv_vip;
		if (allowFeihuiyuan == 1)
			strFee += (", " + "非会员男" + nan + ", " + "非会员女" + nv);
		tvFee.setText(strFee + " ");// 费用
		// Levels with a zero count are left out, e.g. limit_1 = 4 and limit_3 = 8 give
		// "1级场4人;3级场8人;", and the final ';' is cut below.
		String limitStr = "";
		if (entity.getLimit_1() > 0) {
			limitStr += "1级场" + entity.getLimit_1() + "人;";
		}
		if (entity.getLimit_2() > 0) {
			limitStr += "2级场" + entity.getLimit_2() + "人;";
		}
		if (entity.getLimit_3() > 0) {
			limitStr += "3级场" + entity.getLimit_3() + "人;";
		}
		if (entity.getLimit_4() > 0) {
			limitStr += "4级场" + entity.getLimit_4() + "人;";
		}
		if (entity.getLimit_5() > 0) {
			limitStr += "5级场" + entity.getLimit_5() + "人;";
		}
		if (entity.getLimit_6() > 0) {
			limitStr += "6级场" + entity.getLimit_6() + "人;";
		}
		if (entity.getLimit_7() > 0) {
			limitStr += "7级场" + entity.getLimit_7() + "人;";
		}
		if (entity.getLimit_8() > 0) {
			limitStr += "8级场" + entity.getLimit_8() + "人;";
		}
		if (entity.getLimit_9() > 0) {
			limitStr += "9级场" + entity.getLimit_9() + "人;";
		}
		if (entity.getLimit_10() > 0) {
			limitStr += "10级场" + entity.getLimit_10() + "人;";
		}

		if (limitStr.length() > 0)
			limitStr = limitStr.substring(0, limitStr.length() - 1);
		tvSignup.setText(limitStr + " ");// 报名

		// Stored times are turned into display form with convertDate3; check() turns the displayed
		// text back with convertDate before saving it on the entity.
		String startTime = entity.getStart_time();
		if (startTime != null && !startTime.isEmpty()) {// 开始时间
			tvStartTime.setText(TimeUtil.convertDate3(startTime) + " ");
		}
		String endTime = entity.getEnd_time();
		if (endTime != null && !endTime.isEmpty()) {// 结束时间
			tvEndTime.setText(TimeUtil.convertDate3(endTime) + " ");
		}

		tvSets[0].setText(entity.getType_tags());
		tvSets[1].setText(entity.getLimit_time() + "小时");
		tvSets[2].setText(entity.getXunhuan());
		tvSets[3].setText(entity.getQiu());
		// The intro and disclaimer rows show "默认" or "已设置" by comparing the entity's text with the
		// default resource strings, not the full text.
		String defaultJieshao = getResources().getString(R.string.hd_create_default_jieshao);
		if (entity.getJieshao().equals(defaultJieshao)) {
			tvSets[4].setText("默认");
		} else{
			tvSets[4].setText("已设置");
		}
		String defaultDisclaimer = getResources().getString(R.string.set_disclaimer_default);
		if (entity.getMianze().equals(defaultDisclaimer)) {
			tvSets[5].setText("默认");
		} else {
			tvSets[5].setText("已设置");
		}

	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Each editor gets the current value only when it is set; otherwise it is started with a null
	 * bundle.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_change_cover:// 更换封面
			// Opens the cover source popup, whose camera, gallery and cancel buttons are handled
			// by later cases of this same switch.
			View view = View.inflate(this, R.layout.layout_personaledit_head, null);
			PopupUtil.showBottomPop(this, view);
			break;
		case R.id.layout_set_01:// 类型标签
			Bundle bun01 = null;
			if (entity.getType_tags() != null && !entity.getType_tags().isEmpty()) {
				bun01 = new Bundle();
				bun01.putString("tag_type", entity.getType_tags());
			}
			goResult(rc_moreSet_1, HD_Create_MoreSet1Activity.class, bun01);
			break;
		case R.id.layout_set_02:// 结束时间
			Bundle bunEndTime = null;
			// The duration is passed only when positive; new events start with 6.
			if (entity.getLimit_time() > 0) {
				bunEndTime = new Bundle();
				bunEndTime.putInt("tag_limit_time", entity.getLimit_time());
			}
			goResult(rc_moreSet_2, HD_Create_EndTimeActivity.class, bunEndTime);
			break;
		case R.id.layout_set_03:// 循环形式
			Bundle bun03 = null;
			if (entity.getXunhuan() != null && !entity.getXunhuan().isEmpty()) {
				bun03 = new Bundle();
				bun03.putString("tag_xunhuan", entity.getXunhuan());
			}
			goResult(rc_moreSet_3, HD_Create_MoreSet3Activity.class, bun03);
			break;
		case R.id.layout_set_04:// 球
			Bundle bun04 = null;
			if (entity.getQiu() != null && !entity.getQiu().isEmpty()) {
				bun04 = new Bundle();
				bun04.putString("tag_qiu", entity.getQiu());
			}
			goResult(rc_moreSet_4, HD_Create_MoreSet4Activity.class, bun04);
			break;
		case R.id.layout_set_05:// 介绍语
			Bundle bun05 = null;
			if (entity.getJieshao() != null && !entity.getJieshao().isEmpty()) {
				bun05 = new Bundle();
				bun05.putString("tag_jieshao", entity.getJieshao());
			}
			goResult(rc_moreSet_5, HD_Create_MoreSet5Activity.class, bun05);
			break;
		case R.id.layout_set_06:// 免责协议
			Bundle bun06 = null;
			if (entity.getMianze() != null && !entity.getMianze().isEmpty()) {
				bun06 = new Bundle();
				bun06.putString("tag_mianze", entity.getMianze());
			}
			goResult(rc_moreSet_6, HD_Create_MoreSet6Activity.class, bun06);
			break;
		case R.id.tr_hd_organizer:// 选择组织者
			// The organizer picker always receives the club id, even when it is empty.
			Bundle bunOrganize = new Bundle();
			bunOrganize.putString("qiuhuiID", qiuhuiID);
			goResult(rc_hd_organizer, HD_Create_OrganizerActivity.class, bunOrganize);
			break;
		case R.id.tr_hd_name:// 活动名字
			Bundle bunName = null;
			if (entity.getTitle() != null && !entity.getTitle().isEmpty()) {
				bunName = new Bundle();
				bunName.putString("tag_name", entity.getTitle());
			}
			goResult(rc_hd_name, HD_Create_NameActivity.class, bunName);
			break;
		case R.id.tr_hd_start_time:// 开始时间
			// The date pickers write only into the TextViews; check() copies the start and end
			// times into the entity when publishing.
			showDateDialog(tvStartTime);
			break;
		case R.id.tr_hd_end_time:// 结束时间
			showDateDialog(tvEndTime);
			break;
		case R.id.tr_hd_venue:// 选择球馆
			goResult(rc_hd_venue, ChoseVenueActivity.class, null);
			break;
		case R.id.tr_hd_fee:// 费用
			// The fee editor always receives all seven values, zeros included, because these are
			// ints with no unset state.
			Bundle bunFee = new Bundle();
			bunFee.putInt("tag_feihuiyuan", entity.getPrice_feihuiyuan());
			bunFee.putInt("tag_daibao", entity.getPrice_daibao());
			bunFee.putInt("tag_cika", entity.getPrice_cika());

			bunFee.putInt("tag_nan_vip", entity.getPrice_huiyuan_nan());
			bunFee.putInt("tag_nv_vip", entity.getPrice_huiyuan_nv());
			bunFee.putInt("tag_nan", entity.getPrice_feihuiyuan_nan());
			bunFee.putInt("tag_nv", entity.getPrice_feihuiyuan_nv());
			goResult(rc_hd_fee, HD_Create_FeeActivity.class, bunFee);
			break;
		case R.id.tr_hd_signup:// 报名
			Bundle bunSignup = null;
			// Encodes the per-level limits as "level:count" pairs joined by commas, e.g.
			// "1:4,3:8", the same form the signup result is parsed from below.
			String mLimit = "";
			if (entity.getLimit_1() > 0) {
				mLimit += "1:" + entity.getLimit_1() + ",";
			}
			if (entity.getLimit_2() > 0) {
				mLimit += "2:" + entity.getLimit_2() + ",";
			}
			if (entity.getLimit_3() > 0) {
				mLimit += "3:" + entity.getLimit_3() + ",";
			}
			if (entity.getLimit_4() > 0) {
				mLimit += "4:" + entity.getLimit_4() + ",";
			}
			if (entity.getLimit_5() > 0) {
				mLimit += "5:" + entity.getLimit_5() + ",";
			}
			if (entity.getLimit_6() > 0) {
				mLimit += "6:" + entity.getLimit_6() + ",";
			}
			if (entity.getLimit_7() > 0) {
				mLimit += "7:" + entity.getLimit_7() + ",";
			}
			if (entity.getLimit_8() > 0) {
				mLimit += "8:" + entity.getLimit_8() + ",";
			}
			if (entity.getLimit_9() > 0) {
				mLimit += "9:" + entity.getLimit_9() + ",";
			}
			if (entity.getLimit_10() > 0) {
				mLimit += "10:" + entity.getLimit_10() + ",";
			}
			if (!mLimit.isEmpty()) {
				bunSignup = new Bundle();
				bunSignup.putString("tag_limit", mLimit.substring(0, mLimit.length() - 1));
			}
			goResult(rc_hd_signup, HD_Create_SignupActivity.class, bunSignup);
			break;
		case R.id.btn_save:// 保存到草稿箱
			doSave();
			break;
		case R.id.btn_publish:// 发布
			doPublish();
			break;
		// Each photo button starts its picker and then closes the bottom popup.
		case R.id.btn_personaledit_camara:
			PhotoUtil.getPhotoFromCamera(this);
			PopupUtil.hideBottomPop();
			break;
		case R.id.btn_personaledit_gallery:
			PhotoUtil.getPhotoFromGallery(this);
			PopupUtil.hideBottomPop();
			break;
		case R.id.btn_personaledit_cancel:
			PopupUtil.hideBottomPop();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every OK result first goes to PhotoUtil.onPhotoResult whatever its request code; a
		// non-null byte array means it was a photo result and starts the upload token request,
		// whose reply is handled in onApiResult.
		if (resultCode == RESULT_OK) {
			 file = PhotoUtil.onPhotoResult(this, requestCode, resultCode, 2, 1, data);
			if (file != null) {
				QiNiuAPI.getQiniuToken(this);
			}
			
			// Without result data, nothing is written and the row colors are not refreshed.
			if (data != null) {
				switch (requestCode) {
				case rc_moreSet_1:// 类型标签
					String type = data.getStringExtra("tag_type");
					if (type != null && !type.isEmpty()) {
						tvSets[0].setText(type);
						entity.setType_tags(type);
					}
					break;
				case rc_moreSet_2:// 结束时间
					// A missing or zero duration leaves the previous value in place.
					int limit_time = data.getIntExtra("tag_limit_time", 0);
					if (limit_time > 0) {
						entity.setLimit_time(limit_time);
						tvSets[1].setText(limit_time + "小时");
					}
					break;
				case rc_moreSet_3:// 循环形式
					String xunhuan = data.getStringExtra("tag_xunhuan");
					if (xunhuan != null && !xunhuan.isEmpty()) {
						tvSets[2].setText(xunhuan);
						entity.setXunhuan(xunhuan);
					}
					break;
				case rc_moreSet_4:// 球
					String qiu = data.getStringExtra("tag_qiu");
					if (qiu != null && !qiu.isEmpty()) {
						tvSets[3].setText(qiu);
						entity.setQiu(qiu);
					}
					break;
				case rc_moreSet_5:// 介绍语
					String jieshao = data.getStringExtra("tag_jieshao");
					String defaultJieshao = getResources().getString(R.string.hd_create_default_jieshao);
					if (jieshao != null && !jieshao.isEmpty()) {
						entity.setJieshao(jieshao);
						if (entity.getJieshao().equals(defaultJieshao)) {
							tvSets[4].setText("默认");
						} else {
							tvSets[4].setText("已设置");
						}
					}
					break;
				case rc_moreSet_6:// 免责协议
					String mianze = data.getStringExtra("tag_mianze");
					String defaultDisclaimer = getResources().getString(R.string.set_disclaimer_default);
					if (mianze != null && !mianze.isEmpty()) {
						entity.setMianze(mianze);
						if (mianze.equals(defaultDisclaimer)) {
							tvSets[5].setText("默认");
						} else {
							tvSets[5].setText("已设置");
						}
					}
					break;
				case rc_hd_organizer:// 选择组织者
					HuiYuanEntity organizer = (HuiYuanEntity) data.getParcelableExtra("tag_organizer");
					if (organizer != null) {
						tvHdOrganizer.setText(organizer.getNickname());
						entity.setZuzhizhe_id(organizer.getUser_id());
						entity.setZuzhizhe_name(organizer.getNickname());
					}
					break;
				case rc_hd_name:// 活动名字
					String hdName = data.getStringExtra("tag_name");
					if (hdName != null && !hdName.isEmpty()) {
						tvHdName.setText(hdName);
						entity.setTitle(hdName);
					}
					break;
				case rc_hd_venue:// 选择 球馆
					QiuGuanEntity2 qiuguan = data.getParcelableExtra("qiuguan");
					if (qiuguan != null) {
						tvVenue.setText(qiuguan.getTitle());
						entity.setQiuguan_id(qiuguan.getQiuguan_id());
						entity.setQiuguan_title(qiuguan.getTitle());
					}
					break;
				case rc_hd_fee:// 选择 费用
					// The allow flags default to 0 and the prices to -1 when missing, and they are
					// stored and shown as they are.
					int allowFeihuiyuan = data.getIntExtra("tag_feihuiyuan", 0);
					int allowDaibao = data.getIntExtra("tag_daibao", 0);
					int allowCika = data.getIntExtra("tag_cika", 0);
					int nan_vip = data.getIntExtra("tag_nan_vip", -1);
					int nv_vip = data.getIntExtra("tag_nv_vip", -1);
					int nan = data.getIntExtra("tag_nan", -1);
					int nv = data.getIntExtra("tag_nv", -1);
					entity.setPrice_feihuiyuan(allowFeihuiyuan);
					entity.setPrice_daibao(allowDaibao);
					entity.setPrice_cika(allowCika);
					entity.setPrice_huiyuan_nan(nan_vip);
					entity.setPrice_huiyuan_nv(nv_vip);
					entity.setPrice_feihuiyuan_nan(nan);
					entity.setPrice_feihuiyuan_nv(nv);

					String strFee = "会员男" + nan_vip + ", " + "会员女" + nv_vip;
					if (allowFeihuiyuan == 1)
						strFee += (", " + "非会员男" + nan + ", " + "非会员女" + nv);
					tvFee.setText(strFee + " ");// 费用
					break;
				case rc_hd_signup:// 选择 报名
					String limit = data.getStringExtra("tag_limit");
					// The total is stored even when no limit string comes back.
					int limitTotal = data.getIntExtra("tag_limit_total", 0);
					entity.setLimit_total(limitTotal);
					// Levels missing from a returned string are reset to 0 before it is parsed.
					if (limit != null && !limit.isEmpty()) {
						entity.setLimit_1(0);
						entity.setLimit_2(0);
						entity.setLimit_3(0);
						entity.setLimit_4(0);
						entity.setLimit_5(0);
						entity.setLimit_6(0);
						entity.setLimit_7(0);
						entity.setLimit_8(0);
						entity.setLimit_9(0);
						entity.setLimit_10(0);
						String limitStr = "";
						// Each comma item is split on ':' into level and count, e.g. "1:4,3:8"
						// sets limit_1 = 4 and limit_3 = 8 and shows "1级场4人;3级场8人"; a level
						// outside 1 to 10 is still added to the text but sets no field.
						String[] items = limit.split(",");
						for (int i = 0; i < items.length; i++) {
							String item = items[i];
							limitStr += item.split(":")[0] + "级场" + item.split(":")[1] + "人;";
							int level = Integer.parseInt(item.split(":")[0]);
							switch (level) {
							case 1:
								entity.setLimit_1(Integer.parseInt(item.split(":")[1]));
								break;
							case 2:
								entity.setLimit_2(Integer.parseInt(item.split(":")[1]));
								break;
							case 3:
								entity.setLimit_3(Integer.parseInt(item.split(":")[1]));
								break;
							case 4:
								entity.setLimit_4(Integer.parseInt(item.split(":")[1]));
								break;
							case 5:
								entity.setLimit_5(Integer.parseInt(item.split(":")[1]));
								break;
							case 6:
								entity.setLimit_6(Integer.parseInt(item.split(":")[1]));
								break;
							case 7:
								entity.setLimit_7(Integer.parseInt(item.split(":")[1]));
								break;
							case 8:
								entity.setLimit_8(Integer.parseInt(item.split(":")[1]));
								break;
							case 9:
								entity.setLimit_9(Integer.parseInt(item.split(":")[1]));
								break;
							case 10:
								entity.setLimit_10(Integer.parseInt(item.split(":")[1]));
								break;
							}
						}
						// Cuts the trailing ';' left by the last item.
						limitStr = limitStr.substring(0, limitStr.length() - 1);
						tvSignup.setText(limitStr + " ");// 报名
					}
					break;
				}
				// Recolors the settings rows after any result that had data.
				setSetsColor();
			}
		}
	}

	@Override
	public int onApiResult(int requestCode, String result) {
		// Requests are handled only when the base class returns 200; this method always returns 0.
		if (super.onApiResult(requestCode, result) == 200) {
			switch (requestCode) {
			case 500:// 获取七牛Token,上传图片
				// The parsed token is used to upload the bytes held in file; on success the cover
				// URL becomes picUrlHead plus the returned file name, and an empty name leaves the
				// old cover without a toast.
				String qnToken = QiNiuAPI.parseQiniuToken(result);
				UploadUtil.uploadPic(qnToken, file, new UploadUtil.UploadCallback() {

					@Override
					public void onUploadError() {
						ToastUtil.showToast("上传失败，请重新上传");
					}

					@Override
					public void onUploadCallback(String filename) {
						LogUtil.e("file----> " + HttpUtil.picUrlHead + filename);
						if (filename != null && !filename.isEmpty()) {
							entity.setImg(HttpUtil.picUrlHead + filename);
							FrescoData.fillDraweeView(draweeCover, entity.getImg());
							ToastUtil.showToast("上传成功");
						}
					}
				});
				break;
			case 400:// 创建活动
				// Hides the progress dialog that doPublish showed and closes the screen.
				DialogUtil.hideProgressDialog();
				ToastUtil.showToast("创建成功");
				finishAnim();
				break;
			case 415:// 保存到草稿箱
				// Hides the progress dialog that doSave showed and closes the screen.
				DialogUtil.hideProgressDialog();
				ToastUtil.showToast("保存成功");
				finishAnim();
				break;
			}
		}
		return 0;
	}

	/** 保存到草稿箱 */
	private void doSave() {
		// Unlike publishing, saving a draft runs no check and sends the entity as it stands, with
		// its current id.
		DialogUtil.showProgressDialog(this);
		String id = entity.getId();
		HuoDongApi.save2(id, entity, this);
	}

	/** 先发布动态,再到服务器创建活动 */
	private void doPublish() {
		// Runs only when check() passes; login, feed post and create happen in that order, each
		// started from the previous step's callback.
		if (check()) {
			// The feed text is the event title, "--" and the current time in whole seconds since
			// the epoch.
			final String feedText = entity.getTitle() + "--" + System.currentTimeMillis() / 1000;
			UserInfo myInfo = CouheApplication.getUserInfo();
			// When the user's id or nickname is missing, no dialog is shown and only the failure
			// toast appears.
			if (myInfo != null && myInfo.getId() != null && myInfo.getNickname() != null) {
				// This dialog is hidden when the create result (code 400) arrives in onApiResult,
				// or when the community login or the feed post fails.
				DialogUtil.showProgressDialog(this);
				UmUtils.login(this, myInfo.getId(), myInfo.getNickname(), myInfo.getAvatar(), new LoginListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int i, CommUser commUser) {
						if (commUser == null) {
							DialogUtil.hideProgressDialog();
							ToastUtil.showToast("发起球会活动失败");
							return;
						}
						UmUtils.postFeed(feedText, new Listeners.SimpleFetchListener<FeedItemResponse>() {
							@Override
							public void onComplete(FeedItemResponse feedItemResponse) {
								// Fails when handleResponseAll reports an error or the response
								// carries no feed id.
								if (NetworkUtils.handleResponseAll(feedItemResponse) || feedItemResponse.result == null
										|| feedItemResponse.result.id == null || feedItemResponse.result.id.isEmpty()) {
									DialogUtil.hideProgressDialog();
									ToastUtil.showToast("发起球会活动失败");
									return;
								}
								String feedid = feedItemResponse.result.id;
								// The feed id is put on the entity before create so that the
								// server receives it with the event.
								entity.setFeed_id(feedid);
								HuoDongApi.create(entity, HD_CreateActivity.this);
							}
						});
					}

				});
			} else {
				ToastUtil.showToast("发起球会活动失败");
			}
		}
	}

	/** 检验必填项 */
	private boolean check() {
		// Checks the fields in a fixed order and returns false at the first failure after showing
		// its toast; it also writes the converted start and end times into the entity.
		boolean flag = false;

		String hdParams1 = tvHdName.getText().toString().trim();
		if (hdParams1.isEmpty()) {
			ToastUtil.showToast("活动名称不能为空");
			return flag;
		}
		String hdParams2 = tvStartTime.getText().toString().trim();
		if (hdParams2.isEmpty()) {
			ToastUtil.showToast("开始时间不能为空");
			return flag;
		} else {
			// The start time must not be before now; the end time is then compared with the start
			// text.
			if (TimeUtil.before(hdParams2)) {
				ToastUtil.showToast("开始时间不能早于当前时间");
				return flag;
			} else {
				String startTime = TimeUtil.convertDate(hdParams2);
				if (startTime != null && !startTime.isEmpty()) {
					entity.setStart_time(startTime);
				}
			}
		}
		String hdParams3 = tvEndTime.getText().toString().trim();
		if (hdParams3.isEmpty()) {
			ToastUtil.showToast("结束时间不能为空");
			return flag;
		} else {
			if (TimeUtil.before(hdParams3, hdParams2)) {
				ToastUtil.showToast("结束时间不能早于开始时间");
				return flag;
			} else {
				String endTime = TimeUtil.convertDate(hdParams3);
				if (endTime != null && !endTime.isEmpty()) {
					entity.setEnd_time(endTime);
				}
			}
		}

		// Venue, fee and signup are checked by their displayed text, not by the entity's fields.
		String hdParams4 = tvVenue.getText().toString().trim();
		if (hdParams4.isEmpty()) {
			ToastUtil.showToast("球馆不能为空");
			return flag;
		}
		String hdParams5 = tvFee.getText().toString().trim();
		if (hdParams5.isEmpty()) {
			ToastUtil.showToast("费用不能为空");
			return flag;
		}
		String hdParams6 = tvSignup.getText().toString().trim();
		if (hdParams6.isEmpty()) {
			ToastUtil.showToast("报名人数不能为空");
			return flag;
		}
		flag = true;
		return flag;
	}

	/** 未设置的项标成红色 */
	private void setSetsColor() {
		// Only rows whose trimmed text is exactly "未设置" turn red; every other row is set to black.
		for (TextView textView : tvSets) {
			if (textView.getText().toString().trim().equals("未设置")) {
				textView.setTextColor(getResources().getColor(R.color.color_red));
			} else{
				textView.setTextColor(getResources().getColor(R.color.color_black));
			}
		}
	}

	/**
	 * Shows a bottom popup with date, hour and minute wheels; OK writes the composed time and a
	 * trailing space into the given TextView, and cancel only closes the popup.
	 */
	private void showDateDialog(final TextView textView) {
		View view = View.inflate(this, R.layout.pop_time_picker_1, null);
		final WheelVerticalView mWheelDate = (WheelVerticalView) view.findViewById(R.id.wheel_date);
		final WheelVerticalView mWheelHour = (WheelVerticalView) view.findViewById(R.id.wheel_hour);
		final WheelVerticalView mWheelMinute = (WheelVerticalView) view.findViewById(R.id.wheel_minute);
		// The date items come from TimeUtil and are either "今天" or "M月D日" text, which may start
		// with "Y年"; parseTime handles both forms.
		final WheelAdapter mAdapterDate = new WheelAdapter(this, TimeUtil.getDatesWithYear(0, 45));
		mWheelDate.setViewAdapter(mAdapterDate);
		final WheelAdapter mAdapterHour = new WheelAdapter(this, TimeUtil.getHours(24));
		mWheelHour.setViewAdapter(mAdapterHour);
		final WheelAdapter mAdapterMinute = new WheelAdapter(this, TimeUtil.getMinute(1));
		mWheelMinute.setViewAdapter(mAdapterMinute);
		view.findViewById(R.id.pop_text_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupUtil.hideBottomPop();
				String date = mAdapterDate.getItemString(mWheelDate.getCurrentItem());
				String hour = mAdapterHour.getItemString(mWheelHour.getCurrentItem());
				String minure = mAdapterMinute.getItemString(mWheelMinute.getCurrentItem());
				textView.setText(parseTime(date, hour, minure) + " ");
			}
		});
		view.findViewById(R.id.pop_text_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupUtil.hideBottomPop();
			}
		});
		PopupUtil.showBottomPop(this, view);
	}

	/**
	 * For "今天" the current month and day are zero-padded; otherwise they are cut from the text as
	 * shown, and a "年" part replaces the current year.
	 */
	private String parseTime(String date, String hour, String minute) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		String month, day;
		if (date.equals("今天")) {
			int _month = cal.get(Calendar.MONTH) + 1;
			if (_month < 10)
				month = "0" + _month;
			else
				month = "" + _month;
			int _day = cal.get(Calendar.DAY_OF_MONTH);
			if (_day < 10)
				day = "0" + _day;
			else
				day = "" + _day;

		} else {
			// A date without "年" splits into one part, so the current year is kept.
			String[] yearDate = date.split("年");
			if (yearDate.length == 2) {
				year = Integer.valueOf(yearDate[0]);
				date = yearDate[1];
			}
			month = date.split("月")[0];
			day = date.split("月")[1].split("日")[0];

		}
		// Only the hour is padded, e.g. date "3月5日", hour "9" and minute "30" give the current
		// year followed by "-3-5   09:30", with three spaces before the time.
		return year + "-" + month + "-" + day + "   " + (Integer.parseInt(hour) < 10 ? ("0" + hour) : hour) + ":" + minute;
	}

}
