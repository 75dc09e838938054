/*
 * Lets the user request a new bound phone number. The current number comes from CouheApplication's
 * user info. The menu's settings action validates the new number and the login password, confirms
 * in a dialog, then starts TypeCheckCodeActivity for result with request code 11, passing both
 * values. When that screen returns RESULT_OK for 11, this screen closes as well.
 */
package com.ralveria.android.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;

//更换绑定手机号页面
public class ChangePhoneNumberActivity extends BaseActivity {
    TextView tvOldPhone;
    EditText etNewPhone, etPassword;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_change_phone_number);
    }

    @Override
    protected void initViews() {
        tvOldPhone = (TextView)findViewById(R.id.text_old_phone);
        etNewPhone = (EditText)findViewById(R.id.edit_new_phone);
        etPassword = (EditText)findViewById(R.id.edit_password);

        // The mobile number is read once at setup, so a number changed while this screen is open
        // is not reflected here.
        tvOldPhone.setText("已绑定手机         " + CouheApplication.getUserInfo().getMobile());
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.change_phone_number);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_change_phone_number;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                final String phone = etNewPhone.getText().toString().trim();
                final String password = etPassword.getText().toString().trim();

                // Checks run in order and stop at the first failure, each with its own toast:
                // empty number, format per Tools.checkPhone, empty password, then length. Both
                // inputs are trimmed first, so input made only of spaces counts as empty.
                if (phone.isEmpty()){
                    ToastUtil.showToast("请输入新手机号");
                    return;
                }
                if (!Tools.checkPhone(phone)) {
                    ToastUtil.showToast("手机号格式不正确");
                    return;
                }

                if (password.isEmpty()){
                    ToastUtil.showToast("请输入登录密码");
                    return;
                }
                // Length must be 6 to 16 inclusive: a 5-character password is rejected and a
                // 16-character one passes.
                if (password.length()<6 || password.length()>16){
                    ToastUtil.showToast("密码长度为6到16位");
                    return;
                }

                // The dialog shows the number with a +86 prefix; only its right button proceeds,
                // and the locals are final so the callback can capture them.
                DialogUtil.showDialogStyle2(this,
                    "更换手机号","我们将发送验证码短信到\n+86   " + phone,
                    "取消", "确定", new DialogUtil.IDialog1Callback() {
                    @Override
                    public void onRight() {
                       Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("password", password);
                        goResult(11, TypeCheckCodeActivity.class, bundle);
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            finishAnim();
        }
    }
}
