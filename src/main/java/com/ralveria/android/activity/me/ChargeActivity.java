/*
 * Charges the user's account through an online payment. A click on the charge button checks the
 * amount, sends it with UserApi.chongzhi and shows a progress dialog. A 200 result for api 605
 * yields a "charge" node under "detail", which is handed to PingppUtil.alipay. The payment result
 * comes back to onActivityResult with request code 837. On success it opens ChargeSuccessActivity
 * for request 1, and when that returns RESULT_OK this screen finishes with finishResultAnim.
 */
package com.ralveria.android.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.ChargeSuccessActivity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PingppUtil;
import com.ralveria.android.util.ToastUtil;

//充值页面
public class ChargeActivity extends BaseActivity {
    EditText editText;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_charge);
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.et_charge_number);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a text that is exactly "0" is cleared, so a lone leading zero cannot stay:
                // typing 0 leaves the field empty, while 10, or 0.5 pasted in whole, is kept.
                // Setting "" fires this watcher again, but the empty text no longer matches.
                if (s.toString().equals("0")) {
                    String strCharge = "";
                    editText.setText(strCharge);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.account_charge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_account_charge:
                //充值
                String str = editText.getText().toString().trim();
                if (str.isEmpty()){
                    ToastUtil.showToast("请输入充值金额");
                    break;
                }
                // The check below rejects zero and negative values; for example "0.00" parses to
                // 0.0 and shows the zero toast.
                double charge = Double.parseDouble(str);
                if (charge <= 0) {
                    ToastUtil.showToast("充值金额为0");
                    break;
                }

                UserApi.chongzhi(charge, this);
                DialogUtil.showProgressDialog(this);
                break;
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        if (super.onApiResult(api, json) == 200){
            switch (api){
                case 605:
                    // The charge node is nested two levels deep: first detail, then charge inside
                    // it.
                    String charge = JsonUtil.getNodeJson(JsonUtil.getNodeJson(json, "detail"), "charge");
                    PingppUtil.alipay(this, charge);
                    break;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 837: 支付插件返回
            if (requestCode == 837 && data != null){
                String result = data.getExtras().getString("pay_result");
                String error_msg = data.getExtras().getString("error_msg"); // 错误信息
                if (result != null){
                    String errMsg = "";
                    if (result.equals("success")) {
                        ToastUtil.showToast("支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "充值");
                        bundle.putString("tip", "充值成功");
                        // The success text embeds the amount still in the field, wrapped in an
                        // HTML font tag.
                        bundle.putString("msg", "已向<font color='#00cccc'>个人账户</font>充值" + editText.getText().toString().trim() + "元成功");

                        goResult(1, ChargeSuccessActivity.class, bundle);
                    } else if (result.equals("cancel")) {
                        // A cancel whose error_msg is user_cancelled gets its own message; any
                        // other cancel falls back to the generic one.
                        if (error_msg != null && error_msg.equals("user_cancelled"))
                            errMsg = "用户取消支付";
                        else errMsg = "支付已取消";
                    } else if (result.equals("fail")){
                        errMsg = "支付失败";
                    }else if (result.equals("invalid")) {
                        errMsg = "未检测到支付插件";
                    }

                    // errMsg stays empty after success or for an unrecognised pay_result, so no
                    // dialog appears then; otherwise the dialog's single button closes this
                    // screen.
                    if (!errMsg.isEmpty()){
                        DialogUtil.showDialogStyle3(this, "系统提示", errMsg, "稍后重试", new DialogUtil.IDialog1Callback() {
                            @Override
                            public void onRight() {
                                finishAnim();
                            }
                        });
                    }
                }
            } else if (requestCode == 1){
                finishResultAnim(null);
            }
        }
    }
}
