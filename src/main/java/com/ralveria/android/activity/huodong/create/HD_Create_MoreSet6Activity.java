/*
 * Edits the disclaimer text of an activity, with the string resource set_disclaimer_default as the
 * fallback. The default is loaded in initViews and kept out of the edit field. On save it is
 * substituted when the field is blank, so a blank field returns the default under tag_mianze.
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

/**
 * Describe: 免责声明
 */
public class HD_Create_MoreSet6Activity extends BaseActivity {

    EditText editText;
    /**
     * Loaded in initViews and read again in onMenuItemClick, so the menu action depends on
     * initViews having run.
     */
    String defaultDisclaimer;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create__more_set6);
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.edit_text);
        defaultDisclaimer = getResources().getString(R.string.set_disclaimer_default);
        //设置之前的免责声明
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String disclaimer = bundle.getString("tag_mianze");
            // An incoming disclaimer equal to the default leaves the field empty; saving it
            // unchanged then returns the default again, so the default round-trips without
            // appearing as user text.
            if(disclaimer != null && !disclaimer.equals(defaultDisclaimer)){
                editText.setText(disclaimer);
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
        menuId = R.menu.menu_hd_create__more_set6;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        String strDisclaimer = editText.getText().toString().trim();
        if(strDisclaimer.isEmpty()){
            strDisclaimer = defaultDisclaimer;
        }

        Intent intent = new Intent();
        intent.putExtra("tag_mianze",strDisclaimer);
        finishResultAnim(intent);
    }

}
