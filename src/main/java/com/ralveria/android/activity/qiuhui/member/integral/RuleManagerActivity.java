/*
 * Serves as a menu that opens one screen for each integral rule: challenge, activity join, other
 * rewards, honour and manual assignment.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * 积分规则管理
 */
public class RuleManagerActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rule_manager);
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
        // Each listed row id starts its screen through go; clicks from any other view match no
        // case and do nothing.
        switch (v.getId()) {
            case R.id.tr_challenge_integral:
                go(RM_ChallengeActivity.class);
                break;

            case R.id.tr_activity_join_integral:
                go(RM_JoinActivity.class);
                break;

            case R.id.tr_other_reward:
                go(RM_OtherRewardActivity.class);
                break;

            case R.id.tr_integral_honour:
                go(RM_HonourActivity.class);
                break;

            case R.id.tr_hand_assign_integral:
                go(RM_HandAssignActivity.class);
                break;
        }
    }
}
