/*
 * Shows a result screen whose toolbar title, tip and HTML-formatted message come from the starting
 * intent's extras. The got button, the back key and the toolbar up action all finish through
 * finishResultAnim with no result intent.
 */
package com.ralveria.android.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class ChargeSuccessActivity extends BaseActivity {
    TextView tvTip,tvMsg;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_charge_success);
    }

    String title;

    @Override
    protected void initViews() {
        tvTip = (TextView) findViewById(R.id.text_tip);
        tvMsg = (TextView) findViewById(R.id.text_msg);

        // The intent must carry extras, because the bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");

        tvTip.setText(bundle.getString("tip"));
        tvMsg.setText(Html.fromHtml(bundle.getString("msg")));

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_got) {
            finishResultAnim(null);
        }
    }

    @Override
    protected void onBackKey() {
        finishResultAnim(null);
    }

    @Override
    protected void onMenuReturn() {
        finishResultAnim(null);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        // Uses the title read in initViews.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
