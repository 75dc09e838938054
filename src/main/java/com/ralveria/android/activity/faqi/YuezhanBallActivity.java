/*
 * Lets the user pick one of two ball options by tapping its row. The row's click selects the
 * matching RadioButton and records its index in currentSelected.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class YuezhanBallActivity extends BaseActivity {
    private RadioButton[] radioButtons;
    /**
     * Index into radioButtons of the chosen option; it stays -1 until a row is tapped.
     */
    private int currentSelected = -1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_ball);
    }

    @Override
    protected void initViews() {
        // Array order fixes the index: 0 is rb_ball_organizer and 1 is rb_ball_aa, matching the
        // onClick cases.
        radioButtons = new RadioButton[2];
        radioButtons[0] = (RadioButton) findViewById(R.id.rb_ball_organizer);
        radioButtons[1] = (RadioButton) findViewById(R.id.rb_ball_aa);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ball_organizer:
                setSelectedPay(0);
                break;
            case R.id.ll_ball_aa:
                setSelectedPay(1);
                break;

        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_ball);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setSelectedPay(int i) {
        // Unchecks every button before checking button i, so only button i stays checked whatever
        // was checked before. i must be 0 or 1, or the array access throws.
        for (RadioButton radioButton :
                radioButtons) {
            radioButton.setChecked(false);
        }
        radioButtons[i].setChecked(true);
        this.currentSelected = i;
    }
}
