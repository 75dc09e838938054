/*
 * Edits the activity introduction text. initViews shows the incoming tag_jieshao string when it is
 * non-empty, and the menu action returns the trimmed text under the same key, or shows a toast and
 * stays open when it is blank.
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
 * Describe:活动介绍编辑
 */
public class HD_Create_MoreSet5Activity extends BaseActivity {

    EditText editText;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create__more_set5);
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.edit_text);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String intro = bundle.getString("tag_jieshao");
            // Skips null or empty values, so the layout's own initial content is kept in those
            // cases.
            if(intro!=null&&!intro.isEmpty()){
                editText.setText(intro);
            }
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
        menuId = R.menu.menu_hd_create__more_set5;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        // Trimming first means text made only of spaces counts as empty and is rejected.
        String intro = editText.getText().toString().trim();
        if(intro.isEmpty()){
            ToastUtil.showToast("请填写活动介绍");
        } else {
            Intent intent = new Intent();
            intent.putExtra("tag_jieshao",intro);
            // Only this branch finishes the screen; a blank entry leaves the user on it.
            finishResultAnim(intent);
        }

    }

}
