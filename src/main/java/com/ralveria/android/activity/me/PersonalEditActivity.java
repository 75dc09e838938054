/*
 * Lets the user edit their profile: labels are filled from a UserInfo passed in the intent, and
 * new values come back from sub-screens through onActivityResult or from bottom-pop wheels and an
 * options picker. A picked avatar takes a longer path: its bytes are kept in file, an upload token
 * is requested from QiNiuAPI, and onApiResult uploads the bytes and stores the resulting URL in
 * headURL. Chosen values live in the activity's fields, which updateUserInfo reads when the menu
 * action saves through UserApi. A successful save (api 601) stores the returned user in
 * CouheApplication, passes it to UmUtils and closes the screen.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.MyTextView1;
import com.ralveria.android.customView.NoScrollGridView;
import com.ralveria.android.entity.ChoseItem;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.entity.plist.PLDistrict;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiNiuAPI;
import com.ralveria.android.http.UploadUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PhotoUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.UmUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Profile edit screen. The fields start empty or at -1 and are set only when the user picks a
 * value here. updateUserInfo sends them as they stand when the menu action fires (an unchosen
 * birthday as the known one).
 */
public class PersonalEditActivity extends BaseActivity implements HttpUtil.HttpCallback {
    SimpleDraweeView imageView = null;
    private LayoutInflater inflater;
    MyTextView1 tvName, tvGender, tvAddr, tvBirth, tvSign, tvQiuAge, tvSkill;
    /**
     * Bytes of the photo returned by PhotoUtil, kept here so the upload in onApiResult can still
     * read them after the token request has been answered.
     */
    byte[] file = null;
    private String name = "";
    private String gender = "";
    private String signature = "";
    private String region = "";
    private String city = "";
    /**
     * Id of whichever level the location screen returned, city or district; it is sent together
     * with region and city.
     */
    private String cityId = "";
    /**
     * Set only after an upload succeeds, as HttpUtil.picUrlHead plus the returned file name; it
     * stays empty otherwise.
     */
    private String headURL = "";
    /**
     * Reassigned each time a dialog is shown. The confirm cases in onClick read their current
     * items, so they rely on the matching dialog having been built first.
     */
    private WheelVerticalView wheelView, wheelDate, wheelMonth, wheelYear;
    /**
     * 0 selects the play-time wheel and any other value the skill wheel; showPlayDialog sets it
     * and the play dialog's confirm reads it.
     */
    private int currentIndex;
    UserInfo userInfo;
    NoScrollGridView gridView;
    ChoseItemAdapter itemAdapter;
    /**
     * Reused buffer; updateUserInfo clears it before each rebuild, so repeated saves don't pile up
     * entries.
     */
    private StringBuffer shejiao_pianhao = new StringBuffer();
    /**
     * -1 means nothing was chosen on this screen. playTime is a wheel index counted in years from
     * 0, and playSkill is a level starting at 1.
     */
    private int playTime = -1;
    private int playSkill = -1;
    /**
     * Birthday parts in calendar form, with month and date starting at 1. year stays -1 until the
     * birthday dialog is confirmed, and updateUserInfo uses that to tell whether a date was
     * picked.
     */
    private int year = -1, month = -1, date = -1;
    private OnWheelChangedListener yearWheelChangeListener, monthWheelChangeListener;

    /**
     * Request codes for the sub-screens; onActivityResult switches on them to learn which field
     * came back.
     */
    public static final int EDIT_FLAG_NAME = 10;
    public static final int EDIT_FLAG_GENDER = 11;
    public static final int EDIT_FLAG_LOCATION = 12;
    public static final int EDIT_FLAG_SIGNATURE = 13;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_edit);
    }

    @Override
    protected void initViews() {
        inflater = this.getLayoutInflater();
        imageView = (SimpleDraweeView) this.findViewById(R.id.sdv_personal_edit_head);
        tvName = (MyTextView1) this.findViewById(R.id.text_name);
        tvGender = (MyTextView1) this.findViewById(R.id.text_gender);
        tvAddr = (MyTextView1) this.findViewById(R.id.text_addr);
        tvBirth = (MyTextView1) this.findViewById(R.id.text_birth);
        tvSign = (MyTextView1) this.findViewById(R.id.text_sign);
        tvQiuAge = (MyTextView1) this.findViewById(R.id.text_qiu_age);
        tvSkill = (MyTextView1) this.findViewById(R.id.text_skill);
        ArrayList<ChoseItem> items = new ArrayList<ChoseItem>();
        //遍历添加ChoseItem
        for (int i = 0; i < 6; i++) {
            items.add(new ChoseItem(i, getResources().getString(2131165742 + i)));
        }
        gridView = (NoScrollGridView) this.findViewById(R.id.nsgv_persona_edit_hobby);
        // The listener updates the choice through the adapter it finds on the grid, which is
        // itemAdapter once it is set below.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChoseItemAdapter adapter = (ChoseItemAdapter) parent.getAdapter();
                adapter.choseItem(position);
            }
        });
        itemAdapter = new ChoseItemAdapter(this, items);
        itemAdapter.setLimit(1);
        itemAdapter.setReplace(true);
        // Item 0 is chosen before any stored preference is matched, so it stays the starting
        // choice when the user has none or the stored value matches no entry.
        itemAdapter.choseItem(0);
        gridView.setAdapter(itemAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // userInfo stays null when the intent has no extras or no "userInfo" parcel. The
            // labels then keep their layout values, and later prefills and setter calls are
            // skipped.
            userInfo = bundle.getParcelable("userInfo");
            if (userInfo != null) {
                FrescoData.fillDraweeView(imageView, userInfo.getAvatar());
                tvName.setValue(userInfo.getNickname());
                tvGender.setValue(userInfo.getGender());
                tvBirth.setValue(TimeUtil.convertDate4(userInfo.getBirth()));
                tvAddr.setValue(userInfo.getRegion() + " " + userInfo.getCity());
                tvSign.setValue(userInfo.getSignature());
                tvQiuAge.setValue(userInfo.getQiuling() + "年");
                tvSkill.setValue(userInfo.getJineng_shuiping() + "级");
                // updateUserInfo puts a comma after every chosen entry except the sixth, so a
                // value such as "X," is cut to "X" here. The rest is compared with each entry's
                // whole text, so only a value holding exactly one entry can match, and the first
                // match wins.
                String str = userInfo.getShejiao_pianhao();
                if (str != null && !str.isEmpty()) {
                    if (str.endsWith(",")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    for (int i = 0; i < items.size(); i++) {
                        String choseItem = items.get(i).getContent();
                        if (str.equals(choseItem)) {
                            itemAdapter.choseItem(i);
                            break;
                        }
                    }
                }
            }
        }
        pickerView = new OptionsPickerView<String>(this);
        ArrayList<String> level = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.qiuji_level)));
        ArrayList<String> levelContent = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.qiuji_level_content)));
        pickerView.setPicker(level, levelContent);
        // The first-level index is stored as a level plus one, so index 0 is shown as "1级".
        // showQiujiDialog later reopens the picker on the stored level.
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                playSkill = options1 + 1;
                tvSkill.setValue(playSkill + "级");
            }
        });
        pickerView.setCyclic(false);
    }

    @Override
    protected void setToolbar(Toolbar mToolbar) {
        mToolbar.setTitle(R.string.personal_edit_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Dispatches clicks from this screen and from its bottom pops by view id, including the
     * confirm and cancel buttons inside the inflated dialog layouts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_head:
                View popView = View.inflate(this, R.layout.layout_personaledit_head, null);
                PopupUtil.showBottomPop(this, popView);
                break;
            case R.id.text_name:
                // A bundle is passed only when there is a non-empty value to prefill; otherwise
                // goResult gets null.
                Bundle setName = null;
                if (null != userInfo && !TextUtils.isEmpty(userInfo.getNickname())) {
                    setName = new Bundle();
                    setName.putString("name", userInfo.getNickname());
                }
                goResult(EDIT_FLAG_NAME, SetNameActivity.class, setName);
                break;
            case R.id.text_gender:
                Bundle setGender = null;
                if (null != userInfo && !TextUtils.isEmpty(userInfo.getGender())) {
                    setGender = new Bundle();
                    setGender.putString("gender", userInfo.getGender());
                }
                goResult(EDIT_FLAG_GENDER, SetSexActivity.class, setGender);
                break;
            case R.id.text_addr:
                Intent intentLocatioin = new Intent(this, SetLocationActivity.class);
                intentLocatioin.putExtra("locatioonFlag", 0);
                startActivityForResult(intentLocatioin, EDIT_FLAG_LOCATION);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.text_birth:
                showBirthdayDialog();
                break;
            case R.id.text_sign:
                Bundle setSign = null;
                if (null != userInfo && !TextUtils.isEmpty(userInfo.getSignature())) {
                    setSign = new Bundle();
                    setSign.putString("signature", userInfo.getSignature());
                }
                goResult(EDIT_FLAG_SIGNATURE, SetSignActivity.class, setSign);
                break;
            case R.id.text_qiu_age:
                showPlayDialog(0);
                break;
            case R.id.text_skill:
                // playSkill is a 1-based level and the picker takes an index, so level 3 becomes
                // index 2. The unset value -1 gives -2, which showQiujiDialog turns into 0.
                showQiujiDialog(playSkill - 1);
                break;
            case R.id.tv_edit_rule:
                go(SkillRuleActivity.class);
                break;
            // Camera and gallery results come back through onActivityResult, where PhotoUtil turns
            // them into bytes.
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
            case R.id.tv_setbirthday_confirm:
                // These offsets match the adapters built in showBirthdayDialog: year items start
                // at 1900, and month and date items start at 1, so year item 85 becomes 1985. Only
                // the month and date are shown on the label.
                year = wheelYear.getCurrentItem() + 1900;
                month = wheelMonth.getCurrentItem() + 1;
                date = wheelDate.getCurrentItem() + 1;
                tvBirth.setValue(month + "月" + date + "日");
                PopupUtil.hideBottomPop();
                break;
            case R.id.tv_setbirthday_cancel:
                PopupUtil.hideBottomPop();
                break;
            case R.id.tv_setplaytime_confirm:
                // currentIndex decides whether the wheel item is stored as play time unchanged or
                // as a skill level plus one, matching the labels of the adapter that was shown.
                if (currentIndex == 0) {
                    playTime = wheelView.getCurrentItem();
                    tvQiuAge.setValue(playTime + "年");
                } else {
                    playSkill = wheelView.getCurrentItem() + 1;
                    tvSkill.setValue(playSkill + "级");
                }
                PopupUtil.hideBottomPop();
                break;
            case R.id.tv_setplaytime_cancel:
                PopupUtil.hideBottomPop();
                break;
        }
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_personal_edit;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Only the settings action saves; any other item falls through with no effect.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                updateUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh wheel on each call and always starts it at item 0, not at the current value.
     */
    private void showPlayDialog(int index) {
        currentIndex = index;
        View playView = inflater.inflate(
                R.layout.layout_setplaytime, null);
        wheelView = (WheelVerticalView) playView.findViewById(R.id.wv_setplaytime);
        wheelView.setViewAdapter(index == 0 ? new PlayTimeAdapter()
                : new PlaySkillAdapter());
        wheelView.setCurrentItem(0);
        PopupUtil.showBottomPop(this, playView);
    }

    private OptionsPickerView<String> pickerView;

    /**
     * Negative indexes, such as the one derived from an unset playSkill, fall back to the first
     * option.
     */
    private void showQiujiDialog(int index) {
        if (index >= 0) pickerView.setSelectOptions(index);
        else pickerView.setSelectOptions(0);
        pickerView.show();
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Every OK result is first offered to PhotoUtil along with its request code. Non-null
        // bytes start the avatar path by requesting an upload token, and the reply arrives in
        // onApiResult.
        if (resultCode == RESULT_OK) {
            file = PhotoUtil.onPhotoResult(this, requestCode, resultCode, data);
            if (file != null) {
                QiNiuAPI.getQiniuToken(this);
            }
            if (data != null) {
                switch (requestCode) {
                    case EDIT_FLAG_NAME:
                        name = data.getStringExtra("name");
                        tvName.setValue(name);
                        // userInfo, when present, is updated so that reopening the sub-screen
                        // prefills the new value.
                        if (userInfo != null) userInfo.setNickname(name);
                        break;
                    case EDIT_FLAG_GENDER:
                        gender = data.getStringExtra("gender");
                        tvGender.setValue(gender);
                        if (userInfo != null) userInfo.setGender(gender);
                        break;
                    case EDIT_FLAG_LOCATION:
                        // A city extra takes precedence over a district extra. Either one fills
                        // region from the province, and fills city and cityId from the chosen
                        // level. With neither extra, the fields keep their old values and the
                        // label is rewritten from them.
                        if (data.hasExtra("city")) {
                            PLCity plCity = data.getParcelableExtra("city");
                            region = plCity.getProvinceName();
                            city = plCity.getCityName();
                            cityId = plCity.getCityId();
                        } else if (data.hasExtra("district")) {
                            PLDistrict plDistrict = data.getParcelableExtra("district");
                            region = plDistrict.getProvinceName();
                            city = plDistrict.getDistrictName();
                            cityId = plDistrict.getDistrictId();
                        }
                        tvAddr.setValue(region + " " + city);
                        break;
                    case EDIT_FLAG_SIGNATURE:
                        signature = data.getStringExtra("signature");
                        tvSign.setValue(signature);
                        if (userInfo != null) userInfo.setSignature(signature);
                        break;
                }
            }
        }
    }

    /**
     * Runs the base handling first and acts only when the state is 200, choosing the follow-up by
     * api code. It returns 0 on every path.
     */
    @Override
    public int onApiResult(int api, String json) {
        int state = super.onApiResult(api, json);
        if (state == 200) {
            switch (api) {
                // Token reply: the kept photo bytes are uploaded with the token. A non-empty file
                // name becomes headURL and is shown at once, while a null or empty name leaves
                // headURL unchanged.
                case 500:
                    String qnToken = QiNiuAPI.parseQiniuToken(json);
                    UploadUtil.uploadPic(qnToken, file,
                            new UploadUtil.UploadCallback() {
                                @Override
                                public void onUploadCallback(
                                        String filename) {
                                    if (filename != null && !filename.isEmpty()) {
                                        headURL = HttpUtil.picUrlHead + filename;
                                        FrescoData.fillDraweeView(imageView, headURL);
                                    }
                                }

                                @Override
                                public void onUploadError() {
                                    ToastUtil.showToast("上传失败，请重新上传");
                                }
                            });
                    break;
                case 601://修改用户信息
                    // The returned detail replaces the application's user, and UmUtils receives
                    // that user and its avatar before the screen closes.
                    String detail = JsonUtil.getNodeJson(json, "detail");
                    UserInfo userInfo = JsonUtil.getObj(UserInfo.class, detail);
                    CouheApplication.setUserInfo(this, userInfo);
                    // 修改友盟用户信息
                    UmUtils.updateUserInfo(CouheApplication.getUserInfo());
                    UmUtils.updateUserImage(CouheApplication.getUserInfo().getAvatar());
                    finishAnim();
                    break;
                // Code 604 requests the current user's detail by id through getUserInfo; its reply
                // comes back into this method.
                case 604:
                    getUserInfo(CouheApplication.getUserInfo().getId());
                    break;
            }
        }
        return 0;
    }

    /**
     * Builds three fresh wheels on each call: years 1900 to 2029 starting at 1985, months 1 to 12,
     * and days 1 to 31, with month and day both at their first item.
     */
    private void showBirthdayDialog() {
        View view = inflater.inflate(R.layout.layout_setbirthday, null);
        wheelYear = (WheelVerticalView) view.findViewById(R.id.wheel_view_year);
        wheelMonth = (WheelVerticalView) view.findViewById(R.id.wheel_view_month);
        wheelDate = (WheelVerticalView) view.findViewById(R.id.wheel_view_date);
        wheelYear.setViewAdapter(new BirthdayAdapter("年", 1900, 130));
        wheelYear.setCurrentItem(85);
        wheelMonth.setViewAdapter(new BirthdayAdapter("月", 1, 12));
        wheelMonth.setCurrentItem(0);
        wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, 31));
        wheelDate.setCurrentItem(0);
        // Rebuilds the day wheel for the current year and month. Leap years follow the Gregorian
        // rule, so 2000 gives February 29 days and 1900 gives 28. The day is then clamped; for
        // example, day 31 (item 30) in April becomes item 29, which is day 30.
        yearWheelChangeListener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                int year = wheelYear.getCurrentItem() + 1900;
                int month = wheelMonth.getCurrentItem() + 1;
                boolean isLeapYear = false;
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    isLeapYear = true;
                }
                int date = 31;
                if (month == 2) {
                    if (isLeapYear) {
                        date = 29;
                        wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                    } else {
                        date = 28;
                        wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                    }
                } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                    date = 30;
                    wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                } else {
                    date = 31;
                    wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                }
                if (wheelDate.getCurrentItem() >= date - 1) {
                    wheelDate.setCurrentItem(date - 1);
                }
            }
        };
        // Same computation as the year listener. It must also run on month changes because the day
        // count depends on both wheels.
        monthWheelChangeListener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                int year = wheelYear.getCurrentItem() + 1900;
                int month = wheelMonth.getCurrentItem() + 1;
                boolean isLeapYear = false;
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    isLeapYear = true;
                }
                int date = 31;
                if (month == 2) {
                    if (isLeapYear) {
                        date = 29;
                        wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                    } else {
                        date = 28;
                        wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                    }
                } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                    date = 30;
                    wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                } else {
                    date = 31;
                    wheelDate.setViewAdapter(new BirthdayAdapter("日", 1, date));
                }
                if (wheelDate.getCurrentItem() >= date - 1) {
                    wheelDate.setCurrentItem(date - 1);
                }

            }
        };
        // Changing listeners are added only to the year and month wheels; turning the day wheel
        // never triggers a recount.
        wheelYear.addChangingListener(yearWheelChangeListener);
        wheelMonth.addChangingListener(monthWheelChangeListener);
        PopupUtil.showBottomPop(this, view);
    }

    private void updateUserInfo() {
        DialogUtil.showProgressDialog(this, "修改用户信息");
        // Builds yyyyMMdd with a zero pad below 10. For example, 1985, 3 and 7 give "19850307".
        // With no date chosen here, the known birth is sent, or none.
        String birth = year < 0 ? (userInfo == null ? null : userInfo.getBirth()) : year + "" + (month > 9 ? month : "0" + month) + "" + (date > 9 ? date : "0" + date);
        // Each chosen entry is appended with a comma unless it is the sixth (i == 5). A lone
        // second entry therefore yields its text plus a trailing comma, while the second and sixth
        // entries together yield both texts joined by one comma with none at the end.
        shejiao_pianhao.setLength(0);
        for (int i = 0; i < 6; i++) {
            if (itemAdapter.getItem(i).isChose()) {
                shejiao_pianhao.append(getResources().getString(2131165742 + i) + (i < 5 ? "," : ""));
            }
        }
        // Fields not picked on this screen go out at their start values: empty strings, and -1 for
        // playTime and playSkill.
        UserApi.updateUserInfo(name, gender, headURL, signature, birth, shejiao_pianhao.toString(), playTime, playSkill, region, city, cityId, this);
    }

    private void getUserInfo(String id) {
        UserApi.detail(id, this);
    }

    /**
     * Shows number items, each labelled min + index followed by the unit. The int sum is taken
     * before the unit is joined, so min 1900 and index 85 give "1985年".
     */
    private class BirthdayAdapter extends AbstractWheelTextAdapter {
        private String unitStr;
        private int number, min;

        /**
         * These change the item count and the first value after construction; the wheel reads them
         * through getItemsCount and getItemText.
         */
        public void setMax(int nunber) {
            this.number = nunber;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public BirthdayAdapter(String index, int min, int num) {
            super(PersonalEditActivity.this, R.layout.item_spinner_wheel,
                    NO_RESOURCE);
            setItemTextResource(R.id.text_wheel_item);
            unitStr = index;
            this.number = num;
            this.min = min;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView question = (TextView) view.findViewById(R.id.text_wheel_item);
            question.setText(getItemText(index));
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return min + index + unitStr;
        }

        @Override
        public int getItemsCount() {
            return number;
        }

    }

    /**
     * Labels 0 to 98 (99 items). The confirmed item index is used directly as the play time in
     * years.
     */
    private class PlayTimeAdapter extends AbstractWheelTextAdapter {
        public PlayTimeAdapter() {
            super(PersonalEditActivity.this, R.layout.item_spinner_wheel,
                    NO_RESOURCE);
            setItemTextResource(R.id.text_wheel_item);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView question = (TextView) view.findViewById(R.id.text_wheel_item);
            question.setText(getItemText(index));
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + index;
        }

        @Override
        public int getItemsCount() {
            return 99;
        }
    }

    /**
     * Ten levels labelled 1 to 10. The confirm case in onClick adds one to the item index, so the
     * stored level matches the label.
     */
    private class PlaySkillAdapter extends AbstractWheelTextAdapter {
        public PlaySkillAdapter() {
            super(PersonalEditActivity.this, R.layout.item_spinner_wheel,
                    NO_RESOURCE);
            setItemTextResource(R.id.text_wheel_item);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView question = (TextView) view.findViewById(R.id.text_wheel_item);
            question.setText(getItemText(index));
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + (index + 1);
        }

        @Override
        public int getItemsCount() {
            return 10;
        }
    }
}
