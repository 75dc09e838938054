/*
 * Lets the user pick one activity type from the shared list TempData.choseItem_activity_type. The
 * adapter is built on that same list, and the grid click listener forwards taps to
 * adapter.choseItem. The menu action reads the chosen flag back from the list items and returns
 * the first chosen item's content under tag_type. The incoming tag_type value is matched by
 * content to preselect an entry.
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
 * Describe: 活动类型
 */
public class HD_Create_MoreSet1Activity extends BaseActivity {

    NoScrollGridView gridView;
    ChoseItemAdapter adapter;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create__more_set1);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initViews() {
        gridView = (NoScrollGridView) findViewById(R.id.grid_view);

        // The assignment inside the call keeps the adapter in a field, so onMenuItemClick can ask
        // it for the chosen count.
        gridView.setAdapter(adapter = new ChoseItemAdapter(this, TempData.choseItem_activity_type.data));
        gridView.setOnItemClickListener(listener);
        adapter.setLimit(1);
        adapter.setReplace(true);

        //显示之前选择的结果
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String chose = bundle.getString("tag_type");
            // Compares by display text, so the first item whose content equals the passed value is
            // preselected; if none match, nothing is chosen.
            for (int i = 0; i < TempData.choseItem_activity_type.data.size(); i++) {
                String content = TempData.choseItem_activity_type.data.get(i).getContent();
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
    protected void setMenuId() {
        menuId = R.menu.menu_hd_create__more_set1;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        if (adapter.getChoseItemNum() == 0) {
            ToastUtil.showToast("至少选择一项");
            return;
        }

        String choseType = "";
        //获取选择类型
        for (int i = 0; i < TempData.choseItem_activity_type.data.size(); i++) {
            ChoseItem item = TempData.choseItem_activity_type.data.get(i);
            if (item.isChose()) {
                choseType = item.getContent();
                break;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("tag_type", choseType);
        finishResultAnim(intent);
    }


    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Takes the adapter from the clicked view rather than from the field; in this screen
            // both refer to the same instance.
            ChoseItemAdapter adapter = ((ChoseItemAdapter) adapterView.getAdapter());
            adapter.choseItem(i);
        }
    };
}
