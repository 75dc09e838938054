/*
 * Lets the user pick one of three cost options by tapping its row. Each row's click checks the
 * matching RadioButton, unchecks the rest and stores the chosen index.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class YuezhanCostActivity extends BaseActivity {
    private RadioButton[] radioButtons;
    /**
     * Index into radioButtons of the chosen option; it stays -1 until a row is tapped.
     */
    private int currentSelected = -1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_cost);
    }

    @Override
    protected void initViews() {
        // Array order fixes the index used by onClick: 0 is rb_cost_aa, 1 is rb_my_pay and 2 is
        // rb_cost_pay.
        radioButtons = new RadioButton[3];
        radioButtons[0] = (RadioButton) findViewById(R.id.rb_cost_aa);
        radioButtons[1] = (RadioButton) findViewById(R.id.rb_my_pay);
        radioButtons[2] = (RadioButton) findViewById(R.id.rb_cost_pay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cost_aa:
                setSelectedPay(0);
                break;
            // The row id is spelled ll_cose_my_may in the layout resources and maps to index 1,
            // rb_my_pay.
            case R.id.ll_cose_my_may:
                setSelectedPay(1);
                break;
            case R.id.ll_cost_pay:
                setSelectedPay(2);
                break;

        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_cost);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setSelectedPay(int i) {
        // Clearing every button first keeps only button i checked. i must be 0 to 2, or the array
        // access throws.
        for (RadioButton radioButton : radioButtons) {
            radioButton.setChecked(false);
        }
        radioButtons[i].setChecked(true);
        this.currentSelected = i;
    }
}
