/*
 * Lets the user pick a repeat cycle from the shared list TempData.choseItem_repeate and returns
 * its content under tag_xunhuan. The grid, adapter and preselection by matching content work as in
 * the other single-choice screens. The menu action shows a toast when nothing is chosen and
 * otherwise scans the list for chosen items.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.TempData;
import com.ralveria.android.R;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.NoScrollGridView;
import com.ralveria.android.entity.ChoseItem;
import com.ralveria.android.util.ToastUtil;

/**
 * Describe:重复周期
 */
public class HD_Create_MoreSet3Activity extends BaseActivity {

    NoScrollGridView gridView;
    ChoseItemAdapter adapter;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create__more_set3);
    }

    @Override
    protected void initViews() {
        // This layout's grid uses the id grid_view1, unlike the grid_view id used by the other
        // choice screens.
        gridView = (NoScrollGridView) findViewById(R.id.grid_view1);

        gridView.setAdapter(adapter = new ChoseItemAdapter(this, TempData.choseItem_repeate.data));
        gridView.setOnItemClickListener(listener);
        adapter.setLimit(1);
        adapter.setReplace(true);

        //显示之前选择的结果
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String chose = bundle.getString("tag_xunhuan");
            // Preselects the first item whose content equals the incoming tag_xunhuan text.
            for (int i = 0; i < TempData.choseItem_repeate.data.size(); i++) {
                String content = TempData.choseItem_repeate.data.get(i).getContent();
                if (chose.equals(content)) {
                    adapter.choseItem(i);
                    break;
                }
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
        menuId = R.menu.menu_hd_create__more_set3;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        if (adapter.getChoseItemNum() == 0) {
            ToastUtil.showToast("请选择重复周期");
        } else {
            String xh = "";
            // The loop does not stop early, so if more than one item were flagged chosen, the last
            // one in list order would be returned.
            for (int i = 0; i < TempData.choseItem_repeate.data.size(); i++) {
                ChoseItem item = TempData.choseItem_repeate.data.get(i);
                if (item.isChose()) {
                    xh = item.getContent();
                }
            }
            // Reached only when getChoseItemNum is non-zero; xh keeps its empty default only if no
            // list item reports isChose.
            Intent intent = new Intent();
            intent.putExtra("tag_xunhuan", xh);
            finishResultAnim(intent);
        }
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Each tap is passed to choseItem on the grid's adapter; the result is read later from
            // the items' chosen flags.
            ChoseItemAdapter adapter = ((ChoseItemAdapter) adapterView.getAdapter());
            adapter.choseItem(i);
        }
    };
}
