/*
 * Second registration step: collects a phone number and password, shows a confirmation dialog with
 * the number, and on confirmation starts Register3Activity with request code 55. The bundle sent
 * onward is this screen's own intent extras, so the nickname and gender from Register1Activity
 * travel together with the new phone and password entries. next() validates the input and stores
 * both fields before the dialog opens. onActivityResult passes any RESULT_OK reply on through
 * finishResultAnim.
 */
package com.ralveria.android.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;

public class Register2Activity extends BaseActivity {
    EditText etPhone;
    EditText etPassword;
    CheckBox cbShowPwd;

    String phoneNumber;
    String password;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_register2);
    }

    @Override
    protected void initViews() {
        etPhone = (EditText) findViewById(R.id.et_register2_phone_number);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        cbShowPwd = (CheckBox) findViewById(R.id.cb_register_password_switch);
        // Registered once in initViews; until the box is first toggled, the field keeps the input
        // type set by its layout.
        cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // visible password text vs. hidden password text
                etPassword.setInputType(isChecked ? 0x91 : 0x81);
            }
        });
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.text_regisger);
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        toolbar.setTitleTextColor(Color.parseColor("#ff000000"));
        toolbar.setNavigationIcon(R.drawable.back_arrow_left);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register2_next:
                if (next()) {
                    // The dialog shows the trimmed number after a "+86" prefix; only the
                    // right-hand "确定" (confirm) action is handled here.
                    DialogUtil.showDialogStyle1(this, "+86  " + etPhone.getText().toString().trim(), "修改", "确定", new DialogUtil.IDialog1Callback() {
                        @Override
                        public void onRight() {
                            // With no extras nothing happens, because the nickname and gender from
                            // the previous step would be missing; otherwise the same Bundle is
                            // extended in place and sent on.
                            Bundle bundle = getIntent().getExtras();
                            if (bundle != null) {
                                bundle.putString("phone", phoneNumber);
                                bundle.putString("password", password);

                                goResult(55, Register3Activity.class, bundle);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns true only when every check passes, after storing the raw field text in phoneNumber
     * and password. Each failure shows one toast, checked in order: empty number, number rejected
     * by Tools.checkPhone, empty password, password shorter than 6 characters. For example a
     * 5-character password fails and a 6-character one passes.
     */
    private boolean next() {
        phoneNumber = etPhone.getText().toString();
        password = etPassword.getText().toString();
        if (phoneNumber != null && !phoneNumber.equals("")) {
            if (Tools.checkPhone(phoneNumber)) {
                if (password != null && !password.equals("")) {
                    if (password.length() < 6) {
                        ToastUtil.showToast("密码长度为6到16位字符");
                    } else {
                        return true;
                    }
                } else {
                    ToastUtil.showToast(this, "请输入密码");
                }
            } else {
                ToastUtil.showToast(this, "请输入正确手机号");
            }
        } else {
            ToastUtil.showToast(this, "请输入手机号");
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any RESULT_OK reply is forwarded with its data.
        if (resultCode == RESULT_OK) {
            finishResultAnim(data);
        }
    }
}
