/*
 * Settings screen for choosing one of four points plans for competition events, plus a link to the
 * season dates. initViews finds the radio buttons and description texts for indexes 0 to 3 and
 * gives each radio a listener that makes it the only checked one and fades in its description.
 * Tapping a row first selects its plan, and tapping the row of the plan already selected opens the
 * plan detail screen with that index in the "whichRule" extra.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 竞技赛积分套餐设置主页面
 */
public class RM_ChallengeActivity extends BaseActivity {


    private TextView tvSeason;
    /**
     * These are parallel arrays: radios[i] and textViews[i] belong to the same plan, found by the
     * ids radio_rule_i and text_rule_i.
     */
    private AppCompatRadioButton radios[] = new AppCompatRadioButton[4];
    private TextView textViews[] = new TextView[4];

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_challenge);
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < 4; i++) {
            // The loop index is copied into a final local so that the anonymous listener captures
            // this iteration's value.
            final int index = i;
            radios[i] = (AppCompatRadioButton) findViewById(getResources()
                    .getIdentifier("radio_rule_" + i, "id", "com.ralveria.android"));
            textViews[i] = (TextView) findViewById(getResources()
                    .getIdentifier("text_rule_" + i, "id", "com.ralveria.android"));
            radios[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking reports false, which this listener ignores, so only a check does
                    // any work.
                    if (isChecked) {
                        // Every radio, this one included, is unchecked, and then only
                        // radios[index] is checked again, so at most one plan stays selected
                        // across the separate layouts.
                        for (AppCompatRadioButton radio : radios) {
                            radio.setChecked(false);
                        }
                        // The previous description is hidden with INVISIBLE rather than GONE, so
                        // its space stays reserved and the layout does not shift.
                        for (TextView textView : textViews) {
                            if (textView.getVisibility() == View.VISIBLE) {
                                textView.setVisibility(View.INVISIBLE);
                            }
                        }
                        radios[index].setChecked(true);
                        textViews[index].setVisibility(View.VISIBLE);
                        // The chosen description fades from transparent to opaque over 1000 ms.
                        ObjectAnimator.ofFloat(textViews[index], "alpha", 0, 1).setDuration(1000).start();
                    }
                }
            });
        }
        tvSeason = (TextView) findViewById(R.id.text_season);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_rule_0:
                // The first tap selects the plan through the listener. Only a tap on the plan
                // already checked opens its details, passing 0 as "whichRule" here and 1 to 3 in
                // the cases below.
                if (radios[0].isChecked()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("whichRule", 0);
                    go(RM_Challenge_RulePlanActivity.class, mBundle);
                } else {
                    radios[0].setChecked(true);
                }
                break;
            case R.id.layout_rule_1:
                if (radios[1].isChecked()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("whichRule", 1);
                    go(RM_Challenge_RulePlanActivity.class, mBundle);
                } else {
                    radios[1].setChecked(true);
                }
                break;
            case R.id.layout_rule_2:
                if (radios[2].isChecked()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("whichRule", 2);
                    go(RM_Challenge_RulePlanActivity.class, mBundle);
                } else {
                    radios[2].setChecked(true);
                }
                break;
            case R.id.layout_rule_3:
                if (radios[3].isChecked()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("whichRule", 3);
                    go(RM_Challenge_RulePlanActivity.class, mBundle);
                } else {
                    radios[3].setChecked(true);
                }
                break;
            case R.id.layout_season:
                go(RM_Challenge_SeasonSetActivity.class);
                break;
        }
    }
}
