/*
 * Shows QH_MessageBoardHdFragment in R.id.container, built from the "qiuhui_id" string extra,
 * under a toolbar titled 留言板 with a back arrow.
 */
package com.ralveria.android.activity.qiuhui.member.message_board;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.fragment.QH_MessageBoardHdFragment;

/**
 * 球会留言板: hosts QH_MessageBoardHdFragment with the club's events ("qiuhui_id"); a row opens
 * the event's comments.
 */
public class QH_MessageBoardActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh_message_board);
    }

    @Override
    protected void initViews() {
        // replace leaves exactly one fragment in the container each time initViews runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                QH_MessageBoardHdFragment.newInstance(getIntent().getStringExtra("qiuhui_id"))).commit();
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("留言板");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }
}
