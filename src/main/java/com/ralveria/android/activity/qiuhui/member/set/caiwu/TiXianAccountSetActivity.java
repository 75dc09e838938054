/*
 * Collects a holder name and an Alipay account and sends them to the server, using one of two
 * calls. If a verification code came in the extras, as it does from the phone verification screen,
 * the reset call is used with that code. Otherwise the plain set call is used, which is how the
 * withdrawal screen reaches it when no account exists. The reply comes back through onApiResult,
 * which closes the screen on success and in one failure case.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;

public class TiXianAccountSetActivity extends BaseActivity{

    EditText etUsername, etAlipayAccount;
    /**
     * smsCode stays null when the screen opens without extras, and that selects the set call
     * rather than the reset call.
     */
    String name = null, account = null, smsCode = null;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ti_xian_account_set);
    }

    @Override
    protected void initViews() {
        etUsername = (EditText) findViewById(R.id.edit_username);
        etAlipayAccount = (EditText) findViewById(R.id.edit_alipay_account);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            smsCode = bundle.getString("code");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                // Both fields are trimmed first, so input made only of spaces counts as empty. It
                // stops with a toast before any progress dialog or request.
                name = etUsername.getText().toString().trim();
                account = etAlipayAccount.getText().toString().trim();
                if(name.isEmpty()){
                    ToastUtil.showToast("请输入用户名");
                    return;
                }
                if(account.isEmpty()){
                    ToastUtil.showToast("请输入支付宝账号");
                    return;
                }
                DialogUtil.showProgressDialog(this);
                // An empty code string is treated like a missing one and falls back to the plain
                // set call.
                if(smsCode != null && !smsCode.isEmpty()){
                    UserApi.tixian_zhanghao_reset(name, account, smsCode, this);
                }else{
                    UserApi.tixian_zhanghao(name, account, this);
                }
                break;
        }
    }

    @Override
    public int onApiResult(int result, String response) {
        // The base handler's return value decides the branch. On 200, replies 607 and 610 both
        // close the screen, but through different finish methods.
        if(super.onApiResult(result, response) == 200){
            switch (result){
                case 607:
                    finishAnim();
                    break;
                case 610:
                    finishResultAnim(null);
                    break;
            }
        }else if(result == 610){
            String desp = JsonUtil.getNodeJson(response, "description");
            LogUtil.e("des----------> " + desp);
            if(desp.startsWith("验"))
            {
                LogUtil.e("finish...................");
                finishAnim();
            }
        }
        return 0;
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
