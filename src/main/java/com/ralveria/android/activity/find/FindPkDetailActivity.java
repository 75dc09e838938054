/*
 * Sets up the PK detail screen, inflating its layout and showing an up button on the toolbar. It
 * loads no data and handles no clicks.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class FindPkDetailActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_find_pk_detail);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setToolbar(Toolbar toolBar) {

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
}
