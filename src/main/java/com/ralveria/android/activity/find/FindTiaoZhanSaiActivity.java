/*
 * Sets up a screen that holds a vertically laid-out list under a toolbar with an up arrow, and its
 * click handler does nothing.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.adapter.ChallengeListAdapter;
import com.ralveria.android.entity.TiaoZhanEntity;

import java.util.ArrayList;

public class FindTiaoZhanSaiActivity extends BaseActivity {
    RecyclerView recyclerView;
    ChallengeListAdapter adapter;
    ArrayList<TiaoZhanEntity> data = new ArrayList<>();
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_find_tiao_zhan_sai);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A LinearLayoutManager built from just a context stacks items vertically, and the list
        // stays empty until an adapter is set on it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar installed just above, so this call must stay
        // after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onClick(View v) {

    }
}
