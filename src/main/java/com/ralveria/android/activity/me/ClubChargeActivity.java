/*
 * Shows the club fee charge screen with fixed sample text: the club name, an available balance of
 * 100 and a remaining amount of 300 are written into three text views at setup. The toolbar gets
 * its title and an up arrow. Clicks read the view id but do nothing with it.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

//俱乐部会费充值页面
public class ClubChargeActivity extends BaseActivity {
    private TextView clubChargeInfo,account_sum_info,chargeRemainNumber;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_club_charge);
    }

    @Override
    protected void initViews() {
        clubChargeInfo = (TextView) findViewById(R.id.tv_club_charge_info);
        account_sum_info = (TextView) findViewById(R.id.tv_club_charge_account_sum);
        chargeRemainNumber = (TextView) findViewById(R.id.tv_club_charge_remain_number);

        clubChargeInfo.setText("平安俱乐部会费充值");
        account_sum_info.setText("当前账户余额可用100元");
        chargeRemainNumber.setText("300");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_club_charge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
