/*
 * Shows the bind screen from activity_bind under a toolbar titled with the bind string and an up
 * arrow. No views are looked up, and clicks do nothing.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

//绑定
public class BindActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_bind);
    }

    @Override
    protected void initViews() { }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.bind);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
