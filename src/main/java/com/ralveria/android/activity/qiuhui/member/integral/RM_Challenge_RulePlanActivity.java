/*
 * Detail screen for one competition points plan: it reads the plan index 0 to 3 from the
 * "whichRule" extra, makes the matching layout_rule_ view visible, and puts index + 1 into the
 * toolbar title.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * 竞技赛积分套餐界面
 */
public class RM_Challenge_RulePlanActivity extends BaseActivity {

    private int index;

    private View v0, v1, v2, v3;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_challenge_rule_plan);
    }

    @Override
    protected void initViews() {
        // The starting intent must carry extras, and getInt gives 0 when "whichRule" is absent.
        index = getIntent().getExtras().getInt("whichRule");
        findViewById(getResources().getIdentifier("layout_rule_" + index, "id", "com.ralveria.android")).setVisibility(View.VISIBLE);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        // The {index} placeholder in the title is replaced by the one-based plan number, so index
        // 2 shows 3. It uses the field set in initViews, and while that is still 0 the title shows
        // 1.
        toolbar.setTitle(getResources().getString(R.string.rm_challenge_rule_plan_title).replace("{index}", "" + (index + 1)));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
}
