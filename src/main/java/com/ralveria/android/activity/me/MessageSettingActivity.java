/*
 * Shows the message-settings screen. It inflates the layout, looks up five switch views and sets
 * the toolbar title with an up arrow. Nothing in the shown code reads the switches or sets
 * listeners on them.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class MessageSettingActivity extends BaseActivity {

    SwitchCompat scMsg, scNotice, scApply, scComment, scPrivateMsg;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_message_setting);
    }

    @Override
    protected void initViews() {
        scMsg=(SwitchCompat) findViewById(R.id.switch_message);
        scNotice=(SwitchCompat) findViewById(R.id.switch_notice);
        scApply=(SwitchCompat) findViewById(R.id.switch_apply);
        scComment=(SwitchCompat) findViewById(R.id.switch_comment);
        scPrivateMsg=(SwitchCompat) findViewById(R.id.switch_private_message);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.message_setting);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so any click routed here does nothing.
        switch (v.getId()){
        }
    }
}
