/*
 * Opens a club's member list. It reads the "qiuhuiID" extra and, only when it is non-null and
 * non-empty, calls QiuHuiApi.users with this activity as the callback; the reply goes through the
 * base class's onApiResult.
 */
package com.ralveria.android.activity.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.QiuHuiApi;

/**
 * 球会 会员列表
 */
public class HuiYuanListActivity extends BaseActivity {

    String qhId;
    RecyclerView recyclerView;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_hui_yuan_list);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            qhId = bundle.getString("qiuhuiID");
            // A missing or empty id sends no request, so no reply ever reaches onApiResult.
            if (qhId != null && !qhId.isEmpty()){
                QiuHuiApi.users(qhId,0,50,this);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        // The base class inflates this menu id; the selection handler defers entirely to the base.
        menuId = R.menu.menu_hui_yuan_list;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
    }

    @Override
    public int onApiResult(int api, String json) {
        // The status from the base handling is not used; this method returns 0 regardless.
        super.onApiResult(api, json);
        return 0;
    }
}
