/*
 * Confirms a submitted withdrawal by showing the account and amount strings passed from the
 * withdrawal screen. The acknowledge button closes the screen with finishAnim.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class TiXianResultActivity extends BaseActivity{

    TextView tvAccount, tvJine;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ti_xian_result);
    }

    @Override
    protected void initViews() {
        tvAccount = (TextView) findViewById(R.id.text_tixian_zhanghao);
        tvJine = (TextView) findViewById(R.id.text_tixian_jine);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String txAccount = bundle.getString("tx_account");
            String txJine = bundle.getString("tx_jine");
            tvAccount.setText(txAccount);
            // The amount arrives as the raw text the user typed, so it appears unformatted with
            // the yuan suffix added. For example, 12.50 is shown as 12.50元.
            tvJine.setText(txJine + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_i_know:
                finishAnim();
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
