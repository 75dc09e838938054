package com.ralveria.android.activity.qiuhui.browse;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * 微信群: opened without extras when the club has a WeChat group; it shows how to join.
 */
public class QH_WeChatGroupActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh_wechat_group);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("球会微信群");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }
}
