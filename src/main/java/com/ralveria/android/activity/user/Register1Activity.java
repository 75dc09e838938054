/*
 * First registration step: the user picks a gender tile and enters a nickname, and registerNext
 * sends both in a Bundle to Register2Activity with request code 55. Layout, views and toolbar come
 * through the BaseActivity hooks setContentView(Bundle), initViews and setToolbar. Any RESULT_OK
 * coming back from the next step is handed to finishResultAnim with its data. LoginActivity
 * started this screen with the same code 55 and closes itself on RESULT_OK.
 */
package com.ralveria.android.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.WebViewActivity;
import com.ralveria.android.util.ToastUtil;

public class Register1Activity extends BaseActivity {
    TextView tvMale;
    TextView tvFemale;
    EditText nickNameText;
    View maleView;
    View femaleView;

    /**
     * Null until a gender tile is tapped; after that it holds "男" (male) or "女" (female), the
     * value sent on as "gender".
     */
    String gender;
    String nickName;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_register1);
    }

    @Override
    protected void initViews() {
        tvMale = (TextView) findViewById(R.id.tv_register_sex_male);
        tvFemale = (TextView) findViewById(R.id.tv_register_sex_female);
        nickNameText = (EditText) findViewById(R.id.et_register_nickName);
        maleView = findViewById(R.id.rl_register_sex_male);
        femaleView = findViewById(R.id.rl_register_sex_female);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.text_regisger);
        // Fully transparent background with opaque black title text.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        toolbar.setTitleTextColor(Color.parseColor("#ff000000"));
        toolbar.setNavigationIcon(R.drawable.back_arrow_left);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Tapping a tile highlights it, clears the other one and records its gender; tapping the same
     * tile again leaves the state unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_register_sex_male:
                maleView.setBackgroundResource(R.drawable.shape_regist_gender_left_bg);
                femaleView.setBackgroundColor(Color.TRANSPARENT);
                tvMale.setTextColor(getResources().getColor(R.color.primary_color));
                tvFemale.setTextColor(getResources().getColor(R.color.login_text));
                gender = "男";
                break;
            case R.id.rl_register_sex_female:
                maleView.setBackgroundColor(Color.TRANSPARENT);
                femaleView.setBackgroundResource(R.drawable.shape_regist_gender_right_bg);
                tvMale.setTextColor(getResources().getColor(R.color.login_text));
                tvFemale.setTextColor(getResources().getColor(R.color.primary_color));
                gender = "女";
                break;
            case R.id.btn_register_done:
                registerNext();
                break;
            case R.id.text_yonghu_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("url","http://www.terms-site.example/mobile/agree.html");
                bundle.putString("title","用户协议");
                // Opens WebViewActivity with the page address under "url" and the title "用户协议"
                // (user agreement) under "title".
                go(WebViewActivity.class,bundle);
                break;
        }
    }

    /**
     * Checks run in order: empty nickname, nickname shorter than 2 characters, then missing
     * gender. For example "a" is rejected for length, while "ab" passes on to the gender check.
     */
    private void registerNext() {
        nickName = nickNameText.getText().toString();
        if (nickName != null && !nickName.equals("")) {
            if (nickName.length()<2) {
                ToastUtil.showToast(this, "用户名长度为2到10个字符");
            } else {
                if (gender != null && !gender.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname", nickName);
                    bundle.putString("gender", gender);

                    // Code 55 keeps the chain consistent: each registration step passes a
                    // RESULT_OK reply back to the screen that started it.
                    goResult(55, Register2Activity.class, bundle);
                } else {
                    ToastUtil.showToast(this, "请选择性别");
                }
            }
        } else {
            ToastUtil.showToast(this, "用户名不能为空");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here; only the result code is checked.
        if (resultCode == RESULT_OK) {
            finishResultAnim(data);
        }
    }

}
