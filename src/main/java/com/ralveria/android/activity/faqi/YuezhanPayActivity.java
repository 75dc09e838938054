/*
 * Shows a payment screen whose name TextView gets fixed text under a toolbar title taken from
 * resources.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class YuezhanPayActivity extends BaseActivity {
    private TextView yuezhanPayNameView;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_pay);
    }

    @Override
    protected void initViews() {
        yuezhanPayNameView = (TextView) findViewById(R.id.tv_yuezhan_pay_name);

        // The \n puts the slogan and the sign-up fee of 10 yuan on separate lines.
        yuezhanPayNameView.setText("以球会友，以球招亲\n报名费用:10元");
    }

    @Override
    public void onClick(View v) {
        // No case matches any view id, so clicks are ignored.
        switch (v.getId()) {
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_pay);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
