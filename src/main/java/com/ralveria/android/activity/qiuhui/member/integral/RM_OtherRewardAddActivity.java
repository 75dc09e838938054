/*
 * Shows the activity_rm_other_reward_add layout under a toolbar with an up arrow; initViews and
 * onClick are empty, so the screen adds no behaviour beyond its layout.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class RM_OtherRewardAddActivity extends BaseActivity {
    EditText met;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_other_reward_add);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
}
