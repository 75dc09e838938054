/*
 * Points home page for a club member: it shows the user's avatar through a Fresco drawee and sends
 * taps to the ranking or rules screens.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 球会积分主页
 */
public class QiuHuiIntegralActivity extends BaseActivity {

    SimpleDraweeView draweeUser;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qiu_hui_integral);
    }

    @Override
    protected void initViews() {
        draweeUser = (SimpleDraweeView) findViewById(R.id.drawee_user);

        FrescoData.fillDraweeView(draweeUser, "");
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The season-points row and the total-points row both pass only
            // IntegralRankActivity.class to go, so they open the same screen in the same way.
            case R.id.tr_this_season_integral:
                go(IntegralRankActivity.class);
                break;
            case R.id.tr_total_integral:
                go(IntegralRankActivity.class);
                break;
            case R.id.text_integral_rule:
                go(IntegralRuleActivity.class);
                break;

        }

    }
}
