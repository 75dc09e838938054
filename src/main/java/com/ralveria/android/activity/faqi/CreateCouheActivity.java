/*
 * Shows the create-club form from its layout, titles the toolbar and enables the up arrow; it
 * wires no views, and its click handler has no cases.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * 创建球会页面
 *
 * @className CreateCouheActivity
 */
public class CreateCouheActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_couhe);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_create_couhe);
        setSupportActionBar(toolbar);
        // This must follow setSupportActionBar, so that the toolbar is the action bar being
        // configured.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
