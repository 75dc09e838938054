/*
 * Lets the user set the average fee for the event being created, either as the fixed value "AA"
 * through a switch or as a typed amount. The incoming "average_fee" extra seeds the screen: "AA"
 * or a missing bundle turns the switch on, and any other string fills the edit box. While the
 * switch is checked, its listener hides the fee input row. The menu action returns the same key,
 * holding "AA" when checked or the trimmed typed amount otherwise.
 */
package com.ralveria.android.activity.qiuhui.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

public class SetAverageFeeActivity extends BaseActivity{
    SwitchCompat mSwitch;
    TextView tvAverageFee;
    EditText etAverageFee;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_average_fee);
    }

    @Override
    protected void initViews() {
        mSwitch = (SwitchCompat) findViewById(R.id.switch_compat);
        tvAverageFee = (TextView) findViewById(R.id.text_average_fee);
        etAverageFee = (EditText) findViewById(R.id.edit_average_fee);

        // Checked stands for "AA", so the separator line and the fee row are hidden. Unchecking
        // shows them again so an amount can be typed.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    findViewById(R.id.cut_line).setVisibility(View.GONE);
                    findViewById(R.id.layout_fee).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.cut_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_fee).setVisibility(View.VISIBLE);
                }
            }
        });

        // The listener is attached before this point, so when a setChecked call below changes the
        // switch state it also updates the fee row visibility.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String price = bundle.getString("average_fee");
            if (price.equals("AA")) {
                mSwitch.setChecked(true);
            } else {
                // A value such as "50" leaves the switch in its layout state and puts "50" in the
                // edit box for editing.
                etAverageFee.setText(price);
            }
        }else {
            mSwitch.setChecked(true);
        }

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_set_average_fee;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        Intent intent = new Intent();
        // When unchecked, the trimmed text is required. An empty or whitespace-only entry shows a
        // toast and returns before finishing, so no result is sent.
        if (!mSwitch.isChecked()) {
            String price = etAverageFee.getText().toString().trim();
            if(price.isEmpty()){
                ToastUtil.showToast("请填写费用");
                return;
            }
            intent.putExtra("average_fee", price);
        }else {
            intent.putExtra("average_fee", "AA");
        }
        finishResultAnim(intent);
    }

}
