/*
 * Takes a withdrawal amount for the entity passed in and submits it, but only once the user has a
 * withdrawal account. Each resume asks the server for the user's details. The 802 reply sets
 * txZhanghao, txName and hasAccount, which the submit button and the account row then read. The
 * account row opens either the account display screen or the account setup screen, depending on
 * hasAccount. A 309 reply to the submit moves on to the result screen with the account and the
 * typed amount.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.AccountApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;

/**
 * 提现
 *
 */
public class TiXianActivity extends BaseActivity{

    EditText etJine;
    TextView tvZhanghu;
    QiuHuiEntity qiuHuiEntity;
    /**
     * ke_tixian_jine is 0 when the extras lack it, because Bundle.getDouble falls back to 0. Here
     * it is only used in the input hint.
     */
    double ke_tixian_jine = 0, shengyujine = 0;
    /**
     * hasAccount starts true, so until the first 802 reply arrives, both clicks behave as if an
     * account already exists.
     */
    boolean hasAccount = true;

    String txZhanghao, txName;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ti_xian);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);
        tvZhanghu = (TextView) findViewById(R.id.text_zhanghu);
        etJine = (EditText) findViewById(R.id.edit_jine);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            qiuHuiEntity = bundle.getParcelable("qiuhui");
            ke_tixian_jine = bundle.getDouble("ke_tixian_jine");
            etJine.setHint("当前剩余金额" + ke_tixian_jine + "元");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initViews means that coming back from the account screens
        // refreshes the account row, so a newly saved account turns hasAccount true.
        AccountApi.my(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                if(hasAccount){
                    String jine = etJine.getText().toString().trim();
                    if(jine.isEmpty()){
                        ToastUtil.showToast("请输入提现金额");
                    }else{
                        double txJine;
                        // A value such as 12.5 parses and is sent. Text like 1.2.3 throws, shows
                        // the same toast, and the break leaves the switch without sending a
                        // request.
                        try{
                            txJine = Double.parseDouble(jine);
                        }catch(NumberFormatException e){
                            ToastUtil.showToast("请输入提现金额");
                            break;
                        }
                        DialogUtil.showProgressDialog(this);
                        QiuHuiApi.tixian(qiuHuiEntity.getId(), txJine, this);
                    }
                }else{
                    ToastUtil.showToast("请设置提现账号");
                }
                break;
            case R.id.layout_zhanghu:
                LogUtil.e("设置了账户？  ： " + hasAccount);
                if(hasAccount){
                    Bundle bundle = new Bundle();
                    bundle.putString("tx_account", txZhanghao);
                    bundle.putString("tx_name", txName);
                    // The stored account and name are passed along so the display screen can show
                    // them without another request.
                    go(TiXianAccountActivity.class, bundle);
                }else{
                    go(TiXianAccountSetActivity.class);
                }
                break;
        }
    }

    @Override
    public int onApiResult(int result, String response) {
        if(super.onApiResult(result, response) == 200){
            switch (result){
                case 802:
                    String nodeJson = JsonUtil.getNodeJson(response, "detail");
                    txZhanghao = JsonUtil.getNodeJson(nodeJson, "tixian_zhanghao");
                    txName = JsonUtil.getNodeJson(nodeJson, "tixian_name");
                    // The account counts as missing when the node is absent, empty or the literal
                    // text null, which covers a null value returned as text.
                    if(txZhanghao == null || txZhanghao.isEmpty() || txZhanghao.equals("null")){
                        hasAccount = false;
                    }else{
                        hasAccount = true;
                        tvZhanghu.setText(txZhanghao);
                    }
                    break;
                case 309:
                    Bundle bundle = new Bundle();
                    bundle.putString("tx_account", txZhanghao);
                    // The amount is read again from the field, so the result screen gets the
                    // trimmed text the user typed, not the parsed number. The finish that follows
                    // keeps Back from returning to this filled-in form.
                    bundle.putString("tx_jine", etJine.getText().toString().trim());
                    go(TiXianResultActivity.class, bundle);
                    finish();
                    break;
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
