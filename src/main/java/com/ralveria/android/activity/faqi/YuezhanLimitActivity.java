/*
 * Shows a grid of three ChoseItem options whose labels come from string resources. Tapping a cell
 * tells the adapter to select that position. The adapter is set to a limit of one and has replace
 * turned on.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.NoScrollGridView;
import com.ralveria.android.entity.ChoseItem;

import java.util.ArrayList;

public class YuezhanLimitActivity extends BaseActivity {
    private NoScrollGridView gridView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_limit);
    }

    @Override
    protected void initViews() {
        // Each item gets its loop index, 0, 1 or 2, as its id, and its label is the string at the
        // base id plus that index.
        ArrayList<ChoseItem> items = new ArrayList<>();
        // three consecutive string resources starting at this id
        for (int i = 0; i < 3; i++) {
            items.add(new ChoseItem(i, getResources().getString(2131166469 + i)));
        }
        gridView = (NoScrollGridView) findViewById(R.id.nsgv_yuezhan_limit);

        // The listener casts parent.getAdapter() to ChoseItemAdapter, so it depends on the adapter
        // set below. It is attached first but fires only on a tap, after setAdapter has already
        // run.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ChoseItemAdapter) (parent.getAdapter())).choseItem(position);
            }
        });
        ChoseItemAdapter itemAdapter = new ChoseItemAdapter(this, items);
        // These two calls pass a limit of 1 and replace enabled to the adapter; how they govern
        // selection is decided inside ChoseItemAdapter.
        itemAdapter.setLimit(1);
        itemAdapter.setReplace(true);
        gridView.setAdapter(itemAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_limit);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
