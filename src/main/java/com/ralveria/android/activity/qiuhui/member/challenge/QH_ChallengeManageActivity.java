/*
 * Forwards its own launch extras unchanged to one of two challenge screens, chosen by which text
 * view was clicked, and does nothing when it was started without extras.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class QH_ChallengeManageActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_challenge_manage);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        // Read on each click, so the next screen always receives the bundle this one was started
        // with.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            switch (v.getId()) {
                case R.id.text_daiqueren: {
                    go(QH_ChallengeDaiquerenActivity.class, bundle);
                }
                break;
                case R.id.text_daipizhun: {
                    go(QH_ChallengeDaipizhunActivity.class, bundle);
                }
                break;
            }
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
