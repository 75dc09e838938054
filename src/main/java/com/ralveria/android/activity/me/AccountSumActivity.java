/*
 * Shows the account balance and sends the user on to the charge or withdraw screens. The balance
 * first comes from an AccountUser parcelable passed in the extras under "my_account". After the
 * charge screen returns RESULT_OK for request 1, it calls AccountApi.my. It then refreshes the
 * balance when onApiResult receives api 802 with a "detail" node.
 */
package com.ralveria.android.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.AccountUser;
import com.ralveria.android.http.AccountApi;
import com.ralveria.android.http.JsonUtil;

//账户总额
public class AccountSumActivity extends BaseActivity {
    TextView tvMoney;
    AccountUser accountUser;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_account_sum);
    }

    @Override
    protected void initViews() {
        tvMoney = (TextView)findViewById(R.id.tv_account_sum_number);

        //初始化界面信息
        Bundle bundle = getIntent().getExtras();
        // Without extras the balance text keeps whatever the layout sets; the ￥ prefix is only
        // added once an AccountUser has been read.
        if (bundle!=null){
            accountUser = bundle.getParcelable("my_account");
            tvMoney.setText("￥"+accountUser.getCash_amount());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_account_sum_charge:
                // Request code 1 ties this launch to the reload in onActivityResult; the withdraw
                // screen is started without asking for a result.
                goResult(1,ChargeActivity.class,null);
                break;
            case R.id.btn_account_sum_withdraw:
                go(WithdrawRequestActivity.class);
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.account_sum);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 1:
                    AccountApi.my(this);
                    break;
            }
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // Parsing happens only when the base class returns 200; this method returns 0 in every
        // case.
        if (super.onApiResult(api, json) == 200){
            switch (api){
                case 802:
                    accountUser = JsonUtil.getObj(AccountUser.class, JsonUtil.getNodeJson(json,"detail"));
                    tvMoney.setText("￥"+accountUser.getCash_amount());
                    break;
            }
        }
        return 0;
    }
}
