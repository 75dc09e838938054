/*
 * Shows a static about screen: it inflates activity_about and sets the toolbar as the action bar
 * with an up arrow. It looks up no views and does nothing on click.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

//关于页面
public class AboutActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_about);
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
