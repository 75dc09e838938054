/*
 * Entry screen for club finances. The club parcelable and huiyuan_status arrive as extras and are
 * passed on to QH_Caiwu_ZichanActivity, which may hand back an updated club; the details screen is
 * opened with no data. On the back key or the toolbar return, doFinish hands whatever club is held
 * at that moment back to the caller as "qiuhui".
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.QiuHuiEntity;

/**
 * 财务管理: opens the club's assets and its details. On exit it hands the latest club back as
 * "qiuhui".
 */
public class QH_Caiwu_ManagerActivity extends BaseActivity {

    private QiuHuiEntity qiuHuiEntity;
    /**
     * Bundle.getInt gives 0 when the extra is missing; the value is only passed on, never changed
     * here.
     */
    private int huiyuan_status;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__caiwu__manager);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qiuHuiEntity = bundle.getParcelable("qiuhui");
            huiyuan_status = bundle.getInt("huiyuan_status");
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("财务管理");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_zichan:
                Bundle bundle = new Bundle();
                bundle.putParcelable("qiuhui", qiuHuiEntity);
                bundle.putInt("huiyuan_status", huiyuan_status);
                // Request code 101 is the one onActivityResult checks.
                goResult(101, QH_Caiwu_ZichanActivity.class, bundle);
                break;
            case R.id.text_mingxi:
                // Opened without extras and without waiting for a result.
                go(QH_Caiwu_MingxiActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the held club; if the result lacks "qiuhui", getParcelableExtra returns null
        // and the held club becomes null.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null)
            qiuHuiEntity = data.getParcelableExtra("qiuhui");
    }

    @Override
    protected void onBackKey() {
        doFinish();
    }

    @Override
    protected void onMenuReturn() {
        doFinish();
    }

    private void doFinish() {
        Intent intent = new Intent();
        // Returned even if nothing changed, and null if no club came in.
        intent.putExtra("qiuhui", qiuHuiEntity);
        finishResultAnim(intent);
    }
}
