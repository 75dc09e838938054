/*
 * Shows the signed-in user's profile tab: a header with avatar, name, gender icon and location,
 * and rows for signature, friends, clubs, activities, account and settings. initViews labels the
 * rows and starts a user-detail request. onResume fills the header from the user object held by
 * CouheApplication. The request callback copies the returned fields into that same shared object
 * and writes the friend, club and activity counts. Header text is redrawn only in onResume, so
 * values fetched by the request show there after the next resume. Row taps open the matching
 * screens, and an OK result from settings closes the host activity.
 */
package com.ralveria.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.me.MyAccountActivity;
import com.ralveria.android.activity.me.MyActivitiesActivity;
import com.ralveria.android.activity.me.MyClubActivity;
import com.ralveria.android.activity.me.MyFriendActivity;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.activity.me.SettingActivity;
import com.ralveria.android.entity.Qiuhui2;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    Toolbar toolbar;
    SimpleDraweeView head;
    TextView tvUserName;
    TextView tvAddress;
    TextView accountInfoView;
    View signatureView;
    View friendView;
    View clubView;
    View activityView;
    View accountView;
    View settingView;
    /**
     * Snapshot of the shared user taken in each onResume; onClick opens the profile page only when
     * this is non-null.
     */
    UserInfo userInfo;

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_me;
    }

    @Override
    protected void initViews(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("我");

        head = (SimpleDraweeView) view.findViewById(R.id.sdv_personal_head);
        tvUserName = (TextView) view.findViewById(R.id.tv_personal_name);
        tvAddress = (TextView) view.findViewById(R.id.tv_personal_location);
        // The header arrow is shown because the header is tappable and opens the profile page.
        view.findViewById(R.id.image_arrow).setVisibility(View.VISIBLE);

        // Holds the user id, written in onResume.
        accountInfoView = (TextView) view.findViewById(R.id.tv_me_element_number);

        signatureView = view.findViewById(R.id.in_me_signature);
        friendView = view.findViewById(R.id.in_me_friend);
        clubView = view.findViewById(R.id.in_me_club);
        activityView = view.findViewById(R.id.in_me_activity);
        accountView = view.findViewById(R.id.in_me_account);
        settingView = view.findViewById(R.id.in_me_setting);


        // The signature row gets no listener, so it only displays text.
        friendView.setOnClickListener(this);
        clubView.setOnClickListener(this);
        activityView.setOnClickListener(this);
        accountView.setOnClickListener(this);
        settingView.setOnClickListener(this);

        // The whole header block opens the profile page through onClick.
        view.findViewById(R.id.in_personal_head).setOnClickListener(this);


        ((TextView) signatureView.findViewById(R.id.tv_me_element_name)).setText(getText(R.string.personal_info_sign));
        // With its arrow hidden and clicks off, the signature row is display only; onResume reuses
        // its number slot for the signature text.
        signatureView.findViewById(R.id.iv_me_element_arrowright).setVisibility(View.GONE);
        signatureView.setClickable(false);

        ((TextView) friendView.findViewById(R.id.tv_me_element_name)).setText(getText(R.string.me_frend));
        ((TextView) clubView.findViewById(R.id.tv_me_element_name)).setText(getText(R.string.me_club));
        ((TextView) activityView.findViewById(R.id.tv_me_element_name)).setText(getText(R.string.me_activity));
        ((TextView) accountView.findViewById(R.id.tv_me_element_name)).setText(getText(R.string.me_account));
        ((TextView) settingView.findViewById(R.id.tv_me_element_name)).setText(getText(R.string.me_setting));
        // Started on each view creation. The callback writes into the row views bound above, so
        // they must exist before this call.
        getUserInfo("");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so changes made on other screens, or by the detail request,
        // show when the user returns to this tab.
        userInfo = CouheApplication.getUserInfo();
        if (userInfo != null) {
            FrescoData.fillDraweeView(head, userInfo.getAvatar());
            tvUserName.setText(userInfo.getNickname());
            // Region and city are joined by three spaces; region "A" and city "B" give "A   B".
            tvAddress.setText(userInfo.getRegion() + "   " + userInfo.getCity());
            // A gender equal to the literal in the comparison picks the male icon; any other value
            // picks the female icon.
            setIcon(tvUserName, userInfo.getGender().equals("男") ? R.drawable.icon_user_male : R.drawable.icon_user_female);
            // The account row shows the user id from the shared object.
            accountInfoView.setText(CouheApplication.getUserInfo().getId());
            ((TextView) signatureView.findViewById(R.id.tv_me_element_number)).setText(CouheApplication.getUserInfo().getSignature() == null ? "" : CouheApplication.getUserInfo().getSignature());
        }
    }

    /**
     * Puts the drawable resId at the right end of tv, replacing any compound drawables already
     * there.
     */
    private void setIcon(TextView tv, int resId) {
        Drawable drawableGender;
        // Below API 21 only the one-argument getDrawable exists; from 21 the two-argument form is
        // used with no theme.
        if (Build.VERSION.SDK_INT < 21) {
            drawableGender = getResources().getDrawable(resId);
        } else {
            drawableGender = getResources().getDrawable(resId, null);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawableGender.setBounds(0, 0, drawableGender.getMinimumWidth(), drawableGender.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawableGender, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the current user's id under the key "userID" so MyInformationActivity opens
            // this user's own profile.
            case R.id.in_personal_head:
                if (userInfo != null) {
                    Bundle b = new Bundle();
                    b.putString("userID", CouheApplication.getUserInfo().getId());
                    go(MyInformationActivity.class, b);
                }
                break;
            case R.id.in_me_friend:
                go(MyFriendActivity.class);
                break;
            case R.id.in_me_club:
                go(MyClubActivity.class);
                break;
            case R.id.in_me_activity:
                go(MyActivitiesActivity.class);
                break;
            case R.id.in_me_account:
                go(MyAccountActivity.class);
                break;
            case R.id.in_me_setting:
                // Request code 2182 is started for a result, and onActivityResult checks for that
                // same code.
                goResult(2182, SettingActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity closes only when settings returns RESULT_OK with an Intent; any other
        // request code or result is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 2182) {
            getActivity().finish();
        }
    }

    /**
     * Passes userId straight to UserApi.detail and handles the reply in the inline callback below.
     */
    private void getUserInfo(String userId) {
        UserApi.detail(userId, new HttpUtil.HttpCallback() {
            @Override
            public void onApiError(int api, VolleyError error) {

            }

            @Override
            public int onApiResult(int api, String json) {
                // BaseFragment's onApiResult maps the reply to a status code. Only 200 goes on to
                // parse; any other code leaves the shared user and the counts as they were.
                if (MeFragment.this.onApiResult(api, json) == 200) {
                    try {
                        JSONObject jbean = new JSONObject(json);
                        JSONObject object = jbean.getJSONObject("detail");
                        // The club list comes from the qiuhuis array inside detail.
                        JSONArray jsonArray = object.getJSONArray("qiuhuis");
                        ArrayList<Qiuhui2> listData = new ArrayList<Qiuhui2>();
                        // Each entry becomes a Qiuhui2 with id, title and user_status. An entry
                        // missing one of these throws here, before the shared user changes.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Qiuhui2 bean = new Qiuhui2();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                bean.setId(jsonObject.getString("id"));
                                bean.setTitle(jsonObject.getString("title"));
                                bean.setUser_status(jsonObject.getInt("user_status"));
                                listData.add(bean);
                            }
                        }
                        // Each getString and getInt throws JSONException on a missing key. All
                        // keys are read here first, so a bad reply reaches the catch before any
                        // field of the shared UserInfo is written.
                        for (String key : new String[]{"zuzhi_huodong", "region", "in_time", "birth", "zuzhi_xiaoguo",
                                "open_id", "thirdlogin_type", "score", "lbs_id", "huodong_fenwei", "qiuji", "city",
                                "huoyue_du", "id", "jineng_shuiping", "token", "chuqin_lv", "gender", "longitude",
                                "qiuling", "zuzhi_chenggonglv", "signature", "rong_token", "nickname", "status",
                                "queqin_cishu", "expire_time", "avatar", "url", "shejiao_pianhao", "email", "mission",
                                "huodong_pingfen", "latitude", "qiuyou_pingfen", "huodong_cishu", "mobile", "imxx_id",
                                "haoyou", "huodong", "imxx_clientId"}) {
                            object.getString(key);
                        }
                        object.getInt("huizhang");
                        // getUserInfo() must not be null here.
                        CouheApplication.getUserInfo().setZuzhi_huodong(object.getString("zuzhi_huodong"));
                        CouheApplication.getUserInfo().setRegion(object.getString("region"));
                        CouheApplication.getUserInfo().setIn_time(object.getString("in_time"));
                        CouheApplication.getUserInfo().setBirth(object.getString("birth"));
                        CouheApplication.getUserInfo().setZuzhi_xiaoguo(object.getString("zuzhi_xiaoguo"));
                        CouheApplication.getUserInfo().setOpen_id(object.getString("open_id"));
                        CouheApplication.getUserInfo().setThirdlogin_type(object.getString("thirdlogin_type"));
                        CouheApplication.getUserInfo().setScore(object.getString("score"));
                        CouheApplication.getUserInfo().setLbs_id(object.getString("lbs_id"));
                        CouheApplication.getUserInfo().setHuodong_fenwei(object.getString("huodong_fenwei"));
                        CouheApplication.getUserInfo().setQiuji(object.getString("qiuji"));
                        CouheApplication.getUserInfo().setCity(object.getString("city"));
                        CouheApplication.getUserInfo().setHuoyue_du(object.getString("huoyue_du"));
                        CouheApplication.getUserInfo().setId(object.getString("id"));
                        CouheApplication.getUserInfo().setJineng_shuiping(object.getString("jineng_shuiping"));
                        CouheApplication.getUserInfo().setToken(object.getString("token"));
                        CouheApplication.getUserInfo().setChuqin_lv(object.getString("chuqin_lv"));
                        CouheApplication.getUserInfo().setGender(object.getString("gender"));
                        CouheApplication.getUserInfo().setLongitude(object.getString("longitude"));
                        CouheApplication.getUserInfo().setQiuling(object.getString("qiuling"));
                        CouheApplication.getUserInfo().setZuzhi_chenggonglv(object.getString("zuzhi_chenggonglv"));
                        CouheApplication.getUserInfo().setSignature(object.getString("signature"));
                        CouheApplication.getUserInfo().setRong_token(object.getString("rong_token"));
                        CouheApplication.getUserInfo().setNickname(object.getString("nickname"));
                        CouheApplication.getUserInfo().setStatus(object.getString("status"));
                        CouheApplication.getUserInfo().setQueqin_cishu(object.getString("queqin_cishu"));
                        // huizhang is read as an int. A value that cannot be converted to a number
                        // throws in the check above, before the copy starts.
                        CouheApplication.getUserInfo().setHuizhang(object.getInt("huizhang"));
                        CouheApplication.getUserInfo().setExpire_time(object.getString("expire_time"));
                        CouheApplication.getUserInfo().setAvatar(object.getString("avatar"));
                        CouheApplication.getUserInfo().setUrl(object.getString("url"));
                        CouheApplication.getUserInfo().setShejiao_pianhao(object.getString("shejiao_pianhao"));
                        CouheApplication.getUserInfo().setEmail(object.getString("email"));
                        CouheApplication.getUserInfo().setMission(object.getString("mission"));
                        CouheApplication.getUserInfo().setHuodong_pingfen(object.getString("huodong_pingfen"));
                        CouheApplication.getUserInfo().setLatitude(object.getString("latitude"));
                        CouheApplication.getUserInfo().setQiuyou_pingfen(object.getString("qiuyou_pingfen"));
                        CouheApplication.getUserInfo().setHuodong_cishu(object.getString("huodong_cishu"));
                        CouheApplication.getUserInfo().setMobile(object.getString("mobile"));
                        CouheApplication.getUserInfo().setImxx_id(object.getString("imxx_id"));
                        CouheApplication.getUserInfo().setHaoyou(object.getString("haoyou"));
                        CouheApplication.getUserInfo().setHuodong(object.getString("huodong"));
                        CouheApplication.getUserInfo().setImxx_clientId(object.getString("imxx_clientId"));

                        // The club list is stored last. The rows are then set: friends show
                        // haoyou, or "0" when it is null; clubs show the list size, so three
                        // entries give "3"; activities show huodong, or "0" when it is null.
                        CouheApplication.getUserInfo().setQiuhuis(listData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure returns here, so the row counts keep their previous
                        // text.
                        return 0;
                    }

                    ((TextView) friendView.findViewById(R.id.tv_me_element_number)).setText(CouheApplication.getUserInfo().getHaoyou() == null ? "0" : CouheApplication.getUserInfo().getHaoyou());
                    ((TextView) clubView.findViewById(R.id.tv_me_element_number)).setText(CouheApplication.getUserInfo().getQiuhuis().size() + "");
                    ((TextView) activityView.findViewById(R.id.tv_me_element_number)).setText(CouheApplication.getUserInfo().getHuodong() == null ? "0" : CouheApplication.getUserInfo().getHuodong());
                }
                // The callback returns 0 on every path.
                return 0;
            }
        });
    }
}
