/*
 * Lets the user edit a whole-number limit time for an activity being created. initViews shows the
 * number passed in under tag_limit_time. The menu action strips leading zeros, rejects an empty
 * value with a toast, and returns the parsed integer under the same key through finishResultAnim.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

/**
 * Describe: 设置包场截止时间
 */
public class HD_Create_EndTimeActivity extends BaseActivity {

    EditText editText;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create_end_time);
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.edit_text);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt yields 0 when the key is absent, so a missing value shows as "0" in the
            // field.
            int time = bundle.getInt("tag_limit_time");
            editText.setText(""+time);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_hd_create_end_time;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        //去掉开头的0
        String s = editText.getText().toString().trim();

        // Strips every leading zero before parsing: "007" becomes "7", while "0" or "000" becomes
        // empty and is rejected below, so zero is never returned.
        while (s.startsWith("0")){
            s = s.substring(1,s.length());
        }

        if(s.isEmpty()){
            ToastUtil.showToast("请输入时间");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("tag_limit_time",Integer.parseInt(s));
        finishResultAnim(intent);
    }

}
