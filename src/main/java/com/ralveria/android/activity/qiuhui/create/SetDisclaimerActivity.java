/*
 * Edits a disclaimer and uses a string resource as its default. An incoming "disclaimer" equal to
 * that default leaves the box empty. On save, an empty box is turned back into the default, so the
 * default appears in the result but never as typed text.
 */
package com.ralveria.android.activity.qiuhui.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class SetDisclaimerActivity extends BaseActivity{

    EditText etDisclaimer;
    /**
     * Loaded once in initViews and used twice: to compare against the incoming text and as the
     * fallback on save.
     */
    String defaultDisclaimer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_disclaimer);
    }

    @Override
    protected void initViews() {
        etDisclaimer = (EditText) findViewById(R.id.edit_disclaimer);
        defaultDisclaimer = getResources().getString(R.string.set_disclaimer_default);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String disclaimer = bundle.getString("disclaimer");
            if(!disclaimer.equals(defaultDisclaimer)){
                etDisclaimer.setText(disclaimer);
            }
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_set_disclaimer;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String strDisclaimer = etDisclaimer.getText().toString().trim();
        // Blank or whitespace-only input becomes the default, so the returned disclaimer is never
        // empty.
        if(strDisclaimer.isEmpty()){
            strDisclaimer = defaultDisclaimer;
        }
        Intent intent = new Intent();
        intent.putExtra("disclaimer",strDisclaimer);
        finishResultAnim(intent);
    }

}
