/*
 * First step of a password reset. The next menu action checks the typed phone number, confirms it
 * in a dialog and starts ForgetPassword2Activity with request code 56, passing the number under
 * "phone". When that activity finishes with RESULT_OK, its result intent is passed straight on as
 * this activity's result.
 */
package com.ralveria.android.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;

/**
 * 重置密码1
 */
public class ForgetPasswordActivity extends BaseActivity {

    EditText editTextPhone;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initViews() {
        editTextPhone = (EditText) findViewById(R.id.et_reset_phonenum);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar mToolbar) {
        mToolbar.setTitle(R.string.title_activity_reset_password);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void setMenuId() {
        // Inflates menu_yuezhan_detail, whose action_next item triggers the phone check below.
        this.menuId = R.menu.menu_yuezhan_detail;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                final String phoneStr = editTextPhone.getText().toString();
                // An empty number, or one rejected by Tools.checkPhone, shows a toast and stops
                // before any dialog.
                if (phoneStr == null || phoneStr.equals("")) {
                    ToastUtil.showToast(ForgetPasswordActivity.this, "请输入手机号");
                    return;
                }
                if (!Tools.checkPhone(phoneStr)) {
                    ToastUtil.showToast(ForgetPasswordActivity.this, "请输入正确手机号");
                    return;
                }
                // Only the right-hand "确定" button continues; the dialog shows the number with a
                // +86 prefix.
                DialogUtil.showDialogStyle2(ForgetPasswordActivity.this, "确认手机号码", "我们将发送验证码到这个号码：\n +86  " + phoneStr, "取消", "确定", new DialogUtil.IDialog1Callback() {
                    @Override
                    public void onRight() {
                        Bundle data = new Bundle();
                        if (data != null) {
                            data.putString("phone", phoneStr);
                            goResult(56, ForgetPassword2Activity.class, data);
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the phone number returned by the second step only for request 56 with RESULT_OK
        // and non-null data; other results are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 56) {
                finishResultAnim(data);
            }
        }
    }


}
