/*
 * Shows the set-password layout under a titled toolbar with an up arrow. initViews and onClick are
 * empty, so the class adds no behaviour beyond the layout and BaseActivity.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class ModifyPasswordActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_modify_password);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.set_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
}
