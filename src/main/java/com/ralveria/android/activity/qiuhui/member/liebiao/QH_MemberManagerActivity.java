/*
 * Shows one member's details within a club and lets a viewer with status 5 open edit screens or
 * remove the member. initViews reads the club id, the user id and the viewer's huiyuan_status from
 * the extras. onResume requests the member detail each time the screen becomes visible, so changes
 * made in the launched edit screens appear on return. onApiResult parses api 310 into userInfo and
 * fills the views, and closes the screen on api 305. The click handlers check userInfo because it
 * stays null until the first detail reply.
 */
package com.ralveria.android.activity.qiuhui.member.liebiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.UserInfoQH;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class QH_MemberManagerActivity extends BaseActivity {
    SimpleDraweeView draweeView;
    ImageView ivGender, ivPosition;
    TextView tvUser, tvNickname, tvQuanxian, tvHuifei, tvCika;
    String qiuhuiID, userID;
    /**
     * Stays null until an api 310 reply parses. show() runs only after that.
     */
    UserInfoQH userInfo;
    /**
     * This is the viewer's status, not the shown member's, and it gates the edit actions below.
     */
    int huiyuan_status;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_member_manager);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);
        draweeView = (SimpleDraweeView) findViewById(R.id.drawee_user);
        ivGender = (ImageView) findViewById(R.id.image_gender);
        ivPosition = (ImageView) findViewById(R.id.image_position);
        tvUser = (TextView) findViewById(R.id.text_user);
        tvNickname = (TextView) findViewById(R.id.text_nickname);
        tvQuanxian = (TextView) findViewById(R.id.text_quanxian);
        tvHuifei = (TextView) findViewById(R.id.text_huifei);
        tvCika = (TextView) findViewById(R.id.text_cika);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qiuhuiID = bundle.getString("qiuhui_id");
            userID = bundle.getString("user_id");
            huiyuan_status = bundle.getInt("huiyuan_status", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is re-fetched on every resume, so values edited elsewhere are reloaded.
        QiuHuiApi.huiyuan_detail(userID, qiuhuiID, this);
    }

    private void show() {

        FrescoData.fillDraweeView(draweeView, userInfo.getUser_avatar());
        // Calling equals on the literal tolerates a null gender, which falls to the female icon.
        ivGender.setImageResource("男".equals(userInfo.getUser_gender()) ? R.drawable.icon_user_male : R.drawable.icon_user_female);

        // The role icon is set for statuses above 2 and cleared otherwise.
        // The icon, the role text and the permission checks all use
        // getStatus.
        if (userInfo.getStatus() > 2)
            ivPosition.setImageResource((userInfo.getStatus() == 5) ? R.drawable.icon_huizhang : (userInfo.getStatus() == 4) ? R.drawable.icon_fuhuizhang : R.drawable.icon_guanliyuan);
        else
            ivPosition.setImageDrawable(null);

        tvUser.setText(userInfo.getUser_nickname());
        // A null or empty club nickname shows a placeholder instead.
        tvNickname.setText((userInfo.getNickname() == null || userInfo.getNickname().isEmpty()) ? "未设置" : userInfo.getNickname());
        tvQuanxian.setText((userInfo.getStatus() == 5) ? "会长" : (userInfo.getStatus() == 4) ? "副会长" : (userInfo.getStatus() == 3) ? "管理员" : "会员");
        tvHuifei.setText(userInfo.getShengyu_jine() + "元");
        tvCika.setText(userInfo.getShengyu_cishu() + "次");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_nickname:
                // The incoming extras are passed on unchanged, and this action has no status
                // check.
                go(ModifyNicknameActivity.class, getIntent().getExtras());
                break;
            case R.id.layout_quanxian:
                // A viewer without status 5 gets no response here. A viewer with status 5 cannot
                // change the permissions of a status-5 member.
                if (huiyuan_status == 5) {
                    if (userInfo != null && userInfo.getStatus() != 5) {
                        Bundle bunQx = new Bundle();
                        bunQx.putString("qiuhui_id", qiuhuiID);
                        bunQx.putString("user_id", userID);
                        bunQx.putInt("user_status", userInfo.getStatus());
                        go(ModifyQuanXianActivity.class, bunQx);
                    } else {
                        ToastUtil.showToast("不能修改会长的权限");
                    }
                }
                break;
            case R.id.layout_huifei:
                if (huiyuan_status == 5) {
                    // Before the detail arrives, the tap is ignored without a message.
                    if (userInfo == null) break;
                    Bundle bundle = new Bundle();
                    bundle.putString("qiuhui_id", qiuhuiID);
                    bundle.putString("user_id", userID);
                    bundle.putDouble("shengyu_jine", userInfo.getShengyu_jine());
                    go(ModifyHuifeiActivity.class, bundle);
                } else {
                    ToastUtil.showToast("您不是会长，不能操作");
                }
                break;
            case R.id.layout_cika:
                if (huiyuan_status == 5) {
                    if (userInfo == null) break;
                    Bundle bundle = new Bundle();
                    bundle.putString("qiuhui_id", qiuhuiID);
                    bundle.putString("user_id", userID);
                    bundle.putInt("shengyu_cishu", userInfo.getShengyu_cishu());
                    go(ModifyCikaActivity.class, bundle);
                } else {
                    ToastUtil.showToast("您不是会长，不能操作");
                }
                break;
            case R.id.btn_tichu:
                if (userInfo != null) {
                    // Removal is blocked in this order: a status-5 member, any remaining count
                    // above 0, then any remaining amount above 0. For example, a count of 0 and an
                    // amount of 12.5 stops at the third check.
                    if (userInfo.getStatus() == 5) {
                        ToastUtil.showToast("不能将会长踢出球会。");
                        return;
                    }
                    if (userInfo.getShengyu_cishu() > 0) {
                        ToastUtil.showToast(userInfo.getUser_nickname() + "在本球会尚有未使用的次卡，不能踢出。");
                        return;
                    }
                    if (userInfo.getShengyu_jine() > 0) {
                        ToastUtil.showToast(userInfo.getUser_nickname() + "在本球会尚有未消费的金额，不能踢出。");
                        return;
                    }
                    DialogUtil.showConfirmAndCancelDialog(this,
                            "确定要将" + userInfo.getUser_nickname() + "踢出球会?",
                            new DialogUtil.PositiveButtonCallback() {
                                @Override
                                public void onPositiveButtonClick() {
                                    // Sets the member's status to -1. A successful api 305 reply
                                    // then closes the screen in onApiResult.
                                    QiuHuiApi.status(qiuhuiID, userID, -1, QH_MemberManagerActivity.this);
                                }
                            });
                } else {
                    ToastUtil.showToast("用户信息错误");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int onApiResult(int api, String json) {
        if (super.onApiResult(api, json) == 200) {
            // Replies are acted on only when the base class returns 200. A detail that fails to
            // parse leaves the views as they were.
            if (api == 310) {
                Class<UserInfoQH> c = UserInfoQH.class;
                String detail = JsonUtil.getNodeJson(json, "detail");
                userInfo = JsonUtil.getObj(c, detail);
                if (userInfo != null)
                    show();
            } else if (api == 305) {
                finishAnim();
            }
        }
        return 0;
    }
}
