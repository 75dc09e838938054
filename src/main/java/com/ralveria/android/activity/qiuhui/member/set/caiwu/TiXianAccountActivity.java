/*
 * Shows the withdrawal account and holder name passed in by the launching screen, and lets the
 * user start changing them. The modify button opens the phone verification screen with request
 * code 101. When that screen reports RESULT_OK for the same code, this screen closes as well, so
 * the old details are not shown again.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * 提现账号
 *
 */
public class TiXianAccountActivity extends BaseActivity{

    TextView tvAccount, tvName;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ti_xian_account);
    }

    @Override
    protected void initViews() {
        tvAccount = (TextView) findViewById(R.id.text_tx_account);
        tvName = (TextView) findViewById(R.id.text_tx_name);
        // Both extras come from the withdrawal screen's account row. If no extras are present, the
        // two text views keep their layout text.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String txAccount = bundle.getString("tx_account");
            String txName = bundle.getString("tx_name");
            tvAccount.setText(txAccount);
            tvName.setText(txName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_modify:
                // Request code 101 must match the check in onActivityResult, or a successful
                // change would leave this screen open.
                goResult(101, TiXianAccountVerifyActivity.class, null);
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks matter. A cancelled verification, or a reply to any other request, leaves
        // this screen open.
        if(resultCode == RESULT_OK && requestCode == 101){
            finish();
        }
    }
}
