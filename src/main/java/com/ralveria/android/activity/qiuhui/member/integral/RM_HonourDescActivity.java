/*
 * Shows the details screen for one scheme. It reads the zero-based position from the whichHonour
 * extra sent by RM_HonourActivity and puts it in the toolbar title.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class RM_HonourDescActivity extends BaseActivity {
    private int index = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_honour_desc);
    }

    @Override
    protected void initViews() {
        // getExtras is read directly, so the activity must be started with a Bundle that holds
        // whichHonour.
        index = getIntent().getExtras().getInt("whichHonour");
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        // The title shows index plus one, so the first scheme appears as 1.
        toolbar.setTitle("头衔 ：" + (index + 1));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
}
