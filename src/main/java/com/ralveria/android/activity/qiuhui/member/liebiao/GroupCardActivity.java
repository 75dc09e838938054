/*
 * Shows one member's card within a club. initViews binds the views and, when the intent supplies a
 * non-empty user_id, asks QiuHuiApi.huiyuan_detail for that member together with qiuhui_id. The
 * reply arrives in onApiResult, which takes the "detail" node, parses it into userInfo and calls
 * showUserData to fill the avatar, the gender and position icons, and the counts and ranks.
 * userInfo stays null until a detail node parses, and onClick checks it before opening the
 * member's profile.
 */
package com.ralveria.android.activity.qiuhui.member.liebiao;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.entity.UserInfoQH;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @描述 群名片
 */

public class GroupCardActivity extends BaseActivity {

    SimpleDraweeView draweeUser;

    ImageView ivGender;
    ImageView ivPosition;

    TextView tvUsername, tvQunname, tvDengji;
    TextView tvCanyu, tvCanyuPm, tvHuoyue, tvHuoyuePm, tvJifen, tvJifenPm;
    TextView tvZongjifen, tvZongjifenPm, tvQueqin;

    /**
     * Parsed member detail. It is null until onApiResult parses a detail node, and both
     * showUserData and onClick read it.
     */
    UserInfoQH userInfo;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_card);
    }

    @Override
    protected void initViews() {
        // The progress dialog appears as the views are bound, before any request goes out.
        DialogUtil.showProgressDialog(this);

        draweeUser = findViewById(R.id.drawee_user);

        ivGender = findViewById(R.id.image_gender);
        ivPosition = findViewById(R.id.image_position);


        tvUsername = findViewById(R.id.text_user_name);
        tvQunname = findViewById(R.id.text_qun_name);
        tvDengji = findViewById(R.id.text_jineng);

        tvCanyu = findViewById(R.id.text_canyu);
        tvCanyuPm = findViewById(R.id.text_canyu_paiming);

        tvHuoyue = findViewById(R.id.text_huoyue);
        tvHuoyuePm = findViewById(R.id.text_huoyue_paiming);

        tvJifen = findViewById(R.id.text_saiji);
        tvJifenPm = findViewById(R.id.text_saiji_paiming);

        tvZongjifen = findViewById(R.id.text_zongjifen);
        tvZongjifenPm = findViewById(R.id.text_zongjifen_paiming);

        tvQueqin = findViewById(R.id.text_queqin);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String qiuhuiID = bundle.getString("qiuhui_id");
            String userID = bundle.getString("user_id");
            CouheApplication.getUserInfo();
            // Without a non-empty user_id no request is sent, so the card keeps its layout
            // defaults. qiuhui_id may be null and is passed on unchanged.
            if (userID != null && !userID.isEmpty()) {
                QiuHuiApi.huiyuan_detail(userID, qiuhuiID, this);
            }
        }
    }

    /**
     * Must run only once userInfo is set, and onApiResult calls it only after a non-null parse.
     */
    private void showUserData() {
        FrescoData.fillDraweeView(draweeUser, userInfo.getUser_avatar());
        // Any gender value other than "男", including a missing one, gets the female icon.
        ivGender.setImageResource("男".equals(userInfo.getUser_gender()) ? R.drawable.icon_user_male : R.drawable.icon_user_female);

        // Status 5, 4 and 3 each pick one of the three position badges. Any other status hides the
        // badge view.
        if (userInfo.getUser_status() == 5) {
            ivPosition.setImageResource(R.drawable.icon_huizhang);
        } else if (userInfo.getUser_status() == 4) {
            ivPosition.setImageResource(R.drawable.icon_fuhuizhang);
        } else if (userInfo.getUser_status() == 3) {
            ivPosition.setImageResource(R.drawable.icon_guanliyuan);
        } else {
            ivPosition.setVisibility(View.GONE);
        }

        tvUsername.setText(userInfo.getUser_nickname());
        tvQunname.setText("群昵称：" + userInfo.getNickname());
        // Values are joined into labels: a skill level of 2 reads "2级", and in the lines below a
        // rank of 3 reads "第3名".
        tvDengji.setText(userInfo.getJineng_dengji() + "级");

        tvCanyu.setText(userInfo.getCanyu_cishu() + "次");
        tvCanyuPm.setText("第" + userInfo.getCanyu_paiming() + "名");

        // Appending "" turns the value into a String for setText.
        tvHuoyue.setText(userInfo.getHuoyue_du() + "");
        tvHuoyuePm.setText("第" + userInfo.getHuoyue_paiming() + "名");

        tvJifen.setText(userInfo.getSaiji_jifen() + "");
        tvJifenPm.setText("第" + userInfo.getSaiji_paiming() + "名");

        tvZongjifen.setText(userInfo.getZong_jifen() + "");
        tvZongjifenPm.setText("第" + userInfo.getZong_paiming() + "名");

        tvQueqin.setText(userInfo.getQueqin() + "");
    }

    @Override
    protected void setToolbar(Toolbar toolBar) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the member's profile, passing the id under the key "userID". Taps before the
            // detail has loaded do nothing.
            case R.id.layout_user:
                if (userInfo == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("userID",userInfo.getUser_id());
                go(MyInformationActivity.class,bundle);
                break;
        }
    }

    @Override
    public int onApiResult(int apiCode, String result) {
        // Only a 200 from the base handling together with result code 310 is acted on. Every path
        // returns 0.
        if (super.onApiResult(apiCode, result) == 200) {
            if (apiCode == 310) {
                String detailJson = JsonUtil.getNodeJson(result, "detail");
                // An empty or missing detail node shows the "no such user in this club" toast. A
                // detail that fails to parse leaves the card unfilled with no toast.
                if (!TextUtils.isEmpty(detailJson)) {
                    userInfo = JsonUtil.getObj(UserInfoQH.class, detailJson);
                    if (userInfo != null) showUserData();
                } else {
                    ToastUtil.showToast("当前球会下无此用户");
                }
            }
        }
        return 0;
    }
}
